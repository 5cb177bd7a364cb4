/*
 * Renders one case as a vertical list of seven fixed sections: lead, service, service payment,
 * client, agent, inventory products and inventory payment. Each adapter position equals its view
 * type. onCreateViewHolder inflates one layout per section, and onBindViewHolder fills it from the
 * single MyCaseServiceModel passed in. The service and inventory product sections each host a
 * nested RecyclerView whose inner adapter is rebuilt on every bind. Most sections read only the
 * first entry of their model list.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.MyCaseServiceModel;

public class MyCaseServiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private MyCaseServiceModel itemsData;
    MyCaseServiceInnerDetailAdapter mMyCaseServiceInnerDetailAdapter;
    MyCaseExtraProInnerDetailAdapter mMyCaseExtraProInnerDetailAdapter;
    private String mType="";
    /**
     * Fixed at 7, matching the section constants 0 to 6. The count does not depend on the model,
     * so every section position is always requested, whatever the lists hold.
     */
    int itemCount=7;
    /**
     * These constants serve as both adapter positions and view types. getItemViewType relies on
     * position N having view type N, so reordering or adding a section means renumbering these,
     * keeping them within 0 to itemCount - 1, and changing itemCount to match.
     */
    private final int LEAD_DETAIL=0;
    private final int SERVICE_DETAIL=1;
    private final int PAYMENT_DETAIL=2;
    private final int USER_DETAIL=3;
    private final int AGENT_DETAIL=4;
    private final int PRODUCT_DETAIL=5;
    private final int PRODUCT_PAYMENT_DETAIL=6;



    /**
     * The context must implement DhashbordNavigationDeleget, or the cast throws ClassCastException
     * when the adapter is built. The model is kept by reference, so changes to its lists show up
     * the next time a section is bound.
     */
    public MyCaseServiceDetailAdapter(Context context, MyCaseServiceModel itemsData,String mType) {
        this.itemsData = itemsData;
        mContext=context;
        this.mType=mType;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to view type one to one. For example, position 3 yields USER_DETAIL (3)
        // and position 6 yields PRODUCT_PAYMENT_DETAIL (6). Any position outside 0 to 6 falls
        // through to -1, which cannot be asked for while itemCount stays 7.
        int viewType=-1;
        if (position == LEAD_DETAIL) {
            viewType = LEAD_DETAIL;
        } else if(position==SERVICE_DETAIL)
        {
            viewType = SERVICE_DETAIL;
        }
        else
        {
            if(position==PAYMENT_DETAIL)
            {
                viewType=PAYMENT_DETAIL;
            }
            else
            {
                if(position==USER_DETAIL)
                {
                    viewType=USER_DETAIL;
                }
                else
                {
                    if(position==AGENT_DETAIL)
                    {
                        viewType=AGENT_DETAIL;
                    }
                    else
                    {
                        if(position==PRODUCT_DETAIL)
                        {
                            viewType=PRODUCT_DETAIL;
                        }
                        else
                        {
                            if(position==PRODUCT_PAYMENT_DETAIL)
                            {
                                viewType=PRODUCT_PAYMENT_DETAIL;
                            }
                            else
                            {
                                viewType = -1;
                            }
                        }
                    }
                }
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());


        // Both payment sections inflate the same payment layout but wrap it in different holder
        // classes. Only ViewHolderPaymentDetail also looks up the mycase_payment_ll container, so
        // its whole block can be hidden.
        switch (viewType) {
            case LEAD_DETAIL:
                View leadView = inflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderLeadDetails(leadView);
                break;
            case SERVICE_DETAIL:
                View serviceView = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(serviceView);
                break;
            case PAYMENT_DETAIL:
                View paymentView = inflater.inflate(R.layout.layout_mycase_payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServicePaymentSDetail(paymentView);
                break;
            case USER_DETAIL:
                View userView = inflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderUserDetail(userView);
                break;
            case AGENT_DETAIL:
                View agentView = inflater.inflate(R.layout.layout_mycase_agent_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderAgentDetail(agentView);
                break;
            case PRODUCT_DETAIL:
                View extraProductView = inflater.inflate(R.layout.layout_mycase_extrat_product_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderExtraProductDetail(extraProductView);
                break;
            case PRODUCT_PAYMENT_DETAIL:
                View paymentView2 = inflater.inflate(R.layout.layout_mycase_payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderPaymentDetail(paymentView2);
                break;

            // Reached only for a view type outside 0 to 6, such as -1. It falls back to a service
            // detail holder, so a non-null holder is always returned to the RecyclerView.
            default:
                View paymentSerView2 = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(paymentSerView2);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatches on the holder's view type, not the position. Each cast below must match the
        // holder class that onCreateViewHolder created for that type, or a ClassCastException
        // follows.
        switch (viewHolder.getItemViewType()) {
            case LEAD_DETAIL:
                final ViewHolderLeadDetails vh1 = (ViewHolderLeadDetails) viewHolder;
                vh1.label1.setText("Lead Details");
                // The lead, service payment, client and agent sections read element 0 of their
                // lists. Each of those lists needs at least one entry, or get(0) throws
                // IndexOutOfBoundsException while the section is bound.
                vh1.myCase_leadid_tv.setText("Case Id: "+itemsData.getLead_details_modelArrayList().get(0).getLeadServiceId());
                vh1.myCase_leadstatus_tv.setText("Lead Status: "+itemsData.getLead_details_modelArrayList().get(0).getLead_status());
                break;
            case SERVICE_DETAIL:
                final ViewHolderServiceDetail vh5 = (ViewHolderServiceDetail) viewHolder;
                vh5.label1.setText("Service Detail");
                // A new LinearLayoutManager and inner adapter are created on every bind, replacing
                // the previous ones on this holder. The adapter field keeps only the latest
                // instance. Setting the item animator to null stops the nested list from animating
                // item changes.
                vh5.llm = new LinearLayoutManager(mContext);
                vh5.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh5.mycase_service_rc.setLayoutManager(vh5.llm);
                mMyCaseServiceInnerDetailAdapter =new MyCaseServiceInnerDetailAdapter(mContext, itemsData.getLead_service_modelArrayList());
                vh5.mycase_service_rc.setAdapter(mMyCaseServiceInnerDetailAdapter);
                vh5.mycase_service_rc.setItemAnimator(null);

                break;
            case PAYMENT_DETAIL:
                final ViewHolderServicePaymentSDetail vh4 = (ViewHolderServicePaymentSDetail) viewHolder;
                vh4.label1.setText("Service Payment Detail");
                vh4.myCase_payment_detail_tra_id_tv.setText("Transaction Id: "+itemsData.getPayment_service_modelArrayList().get(0).getTxn_Id());
                // Amounts are concatenated as they come from the model, with no number formatting,
                // after a fixed Rs. prefix.
                vh4.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: Rs. "+itemsData.getPayment_service_modelArrayList().get(0).getPaid_amount());
                vh4.myCase_payment_detail_total_amount_tv.setText("Total Amount: Rs. "+itemsData.getPayment_service_modelArrayList().get(0).getTotal_amount());
                vh4.myCase_payment_detail_method_tv.setText("Payment Method: "+itemsData.getPayment_service_modelArrayList().get(0).getPayment_method());
                break;
            case USER_DETAIL:
                final ViewHolderUserDetail vh2 = (ViewHolderUserDetail) viewHolder;
                vh2.label1.setText("Client Detail");
                vh2.myCase_user_detail_fname_tv.setText("Name: "+itemsData.getLead_user_deatils_modelArrayList().get(0).getUserFname());
                vh2.myCase_user_detail_email_tv.setText("Email: "+itemsData.getLead_user_deatils_modelArrayList().get(0).getUserEmail());
                vh2.myCase_user_detail_phone_tv.setText("Phone No.: "+itemsData.getLead_user_deatils_modelArrayList().get(0).getUserPhone());
                // Joins the address parts with commas in this order: street, area, city, state,
                // country, pin code. String concatenation renders any null part as the text null,
                // so an address with no area reads like "X,null,Y,...".
                vh2.myCase_user_detail_address_tv.setText("Address:"+itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_streetAddress()+","+itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_area()+","+itemsData.getLead_user_deatils_modelArrayList().get(0).getCity_name()+","+itemsData.getLead_user_deatils_modelArrayList().get(0).getState_name()+","+itemsData.getLead_user_deatils_modelArrayList().get(0).getCountry_name()+","+itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_pin_code());
                break;
            case AGENT_DETAIL:
                final ViewHolderAgentDetail vh3 = (ViewHolderAgentDetail) viewHolder;
                vh3.label1.setText("Agent Detail");
                vh3.myCase_agent_detail_fname_tv.setText("Name: "+itemsData.getAgent_deatils_modelArrayList().get(0).getEngineer_name());
                vh3.myCase_agent_detail_email_tv.setText("Email: "+itemsData.getAgent_deatils_modelArrayList().get(0).getEngineer_email());
                vh3.myCase_agent_detail_phone_tv.setText("Phone No: "+itemsData.getAgent_deatils_modelArrayList().get(0).getEngineer_phone());
                break;
            case PRODUCT_DETAIL:
                final ViewHolderExtraProductDetail vh6 = (ViewHolderExtraProductDetail) viewHolder;
                // When the inventory product list is empty, nothing here is set, so the label and
                // nested list keep whatever the inflated layout holds. With entries, the nested
                // list is wired the same way as the service section.
                if(itemsData.getLead_extra_product_ins_modelArrayList().size()!=0) {
                    vh6.label1.setText("Inventory Products");
                    vh6.llm = new LinearLayoutManager(mContext);
                    vh6.llm.setOrientation(LinearLayoutManager.VERTICAL);
                    vh6.mycase_exPro_rc.setLayoutManager(vh6.llm);
                    mMyCaseExtraProInnerDetailAdapter = new MyCaseExtraProInnerDetailAdapter(mContext, itemsData.getLead_extra_product_ins_modelArrayList());
                    vh6.mycase_exPro_rc.setAdapter(mMyCaseExtraProInnerDetailAdapter);
                    vh6.mycase_exPro_rc.setItemAnimator(null);
                }

                break;
            case PRODUCT_PAYMENT_DETAIL:
                final ViewHolderPaymentDetail vh7 = (ViewHolderPaymentDetail) viewHolder;
                // Whether the inventory payment block shows depends on whether the inventory
                // product list has entries. With products present, the block is made visible and
                // element 0 of getPayment_details_modelArrayList must exist. With none, the whole
                // container is GONE. Setting VISIBLE explicitly restores a holder that was hidden
                // on an earlier bind.
                if(itemsData.getLead_extra_product_ins_modelArrayList().size()!=0) {
                    vh7.mycase_payment_ll.setVisibility(View.VISIBLE);
                    vh7.label1.setText("Inventory Payment Detail");
                    vh7.myCase_payment_detail_tra_id_tv.setText("Transaction Id: "+itemsData.getPayment_details_modelArrayList().get(0).getTxn_Id());
                    vh7.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: Rs."+itemsData.getPayment_details_modelArrayList().get(0).getPaid_amount());
                    vh7.myCase_payment_detail_total_amount_tv.setText("Total Amount: Rs."+itemsData.getPayment_details_modelArrayList().get(0).getTotal_amount());
                    vh7.myCase_payment_detail_method_tv.setText("Payment Method: "+itemsData.getPayment_details_modelArrayList().get(0).getPayment_method());
                }
                else {
                    vh7.mycase_payment_ll.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Holds the lead section's title, case id and status views. The views are looked up once here,
     * so binding does not repeat findViewById.
     */
    public class ViewHolderLeadDetails extends RecyclerView.ViewHolder  {

        public TextView label1,myCase_leadid_tv,myCase_leadstatus_tv;

        public ViewHolderLeadDetails(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseLeadDetail_tv);
            myCase_leadid_tv = (TextView) v.findViewById(R.id.myCase_leadid_tv);
            myCase_leadstatus_tv = (TextView) v.findViewById(R.id.myCase_leadstatus_tv);
        }

    }
    /**
     * Holds the service section title and its nested RecyclerView. llm stays null until the first
     * bind assigns it.
     */
    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder
    {
        public TextView label1;
        public LinearLayoutManager llm;
        public RecyclerView mycase_service_rc;

        public ViewHolderServiceDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);


        }
    }
    /**
     * Same shape as ViewHolderServiceDetail but with the inventory product ids. llm is likewise
     * assigned only when the product list is non-empty at bind time.
     */
    public class ViewHolderExtraProductDetail extends RecyclerView.ViewHolder
    {
        public TextView label1;
        public LinearLayoutManager llm;
        public RecyclerView mycase_exPro_rc;

        public ViewHolderExtraProductDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseExProDetail_tv);
            mycase_exPro_rc = (RecyclerView) v.findViewById(R.id.mycase_exPro_rc);


        }
    }
    /**
     * Holds the client section's title, name, email, phone and address views. The address view
     * receives the comma-joined address built in onBindViewHolder.
     */
    public class ViewHolderUserDetail extends RecyclerView.ViewHolder {

        public TextView label1,myCase_user_detail_fname_tv,myCase_user_detail_email_tv,myCase_user_detail_phone_tv,myCase_user_detail_address_tv;

        public ViewHolderUserDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseUserDetail_tv);
            myCase_user_detail_fname_tv = (TextView) v.findViewById(R.id.myCase_user_detail_fname_tv);
            myCase_user_detail_email_tv = (TextView) v.findViewById(R.id.myCase_user_detail_email_tv);
            myCase_user_detail_phone_tv = (TextView) v.findViewById(R.id.myCase_user_detail_phone_tv);
            myCase_user_detail_address_tv = (TextView) v.findViewById(R.id.myCase_user_detail_address_tv);
        }

    }
    /**
     * Holds the agent section's title, name, email and phone views, filled from the first agent
     * entry.
     */
    public class ViewHolderAgentDetail extends RecyclerView.ViewHolder  {

        public TextView label1,myCase_agent_detail_fname_tv,myCase_agent_detail_email_tv,myCase_agent_detail_phone_tv;

        public ViewHolderAgentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseAgentDetail_tv);
            myCase_agent_detail_fname_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_fname_tv);
            myCase_agent_detail_email_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_email_tv);
            myCase_agent_detail_phone_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_phone_tv);
        }

    }
    /**
     * Used for the service payment section. It has the same text views as ViewHolderPaymentDetail
     * but no outer container, so this section has no hidden state.
     */
    public class ViewHolderServicePaymentSDetail extends RecyclerView.ViewHolder
    {
        public TextView label1,myCase_payment_detail_tra_id_tv,myCase_payment_detail_paid_amount_tv,myCase_payment_detail_total_amount_tv,myCase_payment_detail_method_tv;

        public ViewHolderServicePaymentSDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            myCase_payment_detail_method_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_total_amount_tv);


        }
    }
    /**
     * Used for the inventory payment section. mycase_payment_ll is the container that
     * onBindViewHolder switches between VISIBLE and GONE.
     */
    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder
    {
        public TextView label1,myCase_payment_detail_tra_id_tv,myCase_payment_detail_paid_amount_tv,myCase_payment_detail_total_amount_tv,myCase_payment_detail_method_tv;
        public LinearLayout mycase_payment_ll;

        public ViewHolderPaymentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            myCase_payment_detail_method_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_total_amount_tv);
            mycase_payment_ll=(LinearLayout) v.findViewById(R.id.mycase_payment_ll);


        }
    }



}
