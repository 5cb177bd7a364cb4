/*
 * Shows one lead as a fixed list of four cards in a RecyclerView: lead ID and status, the lead's
 * services, client contact and address, and payment. Each position maps to its own view type.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the single AllLeadServicQautationContainerModel passed in. The service card hosts a
 * nested RecyclerView driven by AgentAllLeadServiceInnerDetailAdapter. The payment card hides its
 * content unless the lead is marked paid. The context must implement AgentNavigationDeleget,
 * because the constructor casts it.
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
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.utility.SimpleDividerItemDecoration;

public class AllLeadServiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and item types have the values 0 and 1, the same as the position-based constants
     * below. This is why getItemViewType can mix both sets for positions 0 to 3.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    private String mType = "";
    /**
     * The card count is fixed, and getItemCount returns it, so exactly four positions exist
     * whatever the size of the model's service list.
     */
    int itemCount = 4;
    /**
     * Holds the nested adapter created by the latest bind of the service card; each bind replaces
     * it.
     */
    AgentAllLeadServiceInnerDetailAdapter mAgentAllLeadServiceInnerDetailAdapter;

    /**
     * Position-based view types whose value equals the card's position. getItemViewType returns
     * CLIENT_DETAIL for 2 and PAYMENT_DETAIL for 3, and both switches below match on them.
     */
    private final int LEAD_DETAIL = 0;
    private final int SERVICE_DETAIL = 1;
    private final int CLIENT_DETAIL = 2;
    private final int PAYMENT_DETAIL = 3;

    AgentNavigationDeleget mAgentNavigationDeleget;

    /**
     * This single model backs all four cards, and each bind reads a sub-model from it. It must be
     * non-null, with lead and user parts set, and with payment details set whenever the lead is
     * paid.
     */
    private AllLeadServicQautationContainerModel itemsData;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to view type: 0 is lead, 1 is service, 2 is client and 3 is payment. Any
        // other position yields -1, which onCreateViewHolder sends to its default branch and
        // onBindViewHolder leaves unbound. With itemCount at 4, only 0 to 3 occur.
        return position == 0 ? ITEM_VIEW_TYPE_HEADER : position == 1 ? ITEM_VIEW_TYPE_ITEM : position == 2 ? CLIENT_DETAIL : position == 3 ? PAYMENT_DETAIL : -1;
    }

    public AllLeadServiceDetailAdapter(Context context, AllLeadServicQautationContainerModel itemsData, String mType) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.mType = mType;
        // Throws ClassCastException if the context does not implement AgentNavigationDeleget, so
        // the adapter can only be built from such a host.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Each layout is inflated against the parent with attachToRoot false, which gives the view
        // the parent's layout params without attaching it; RecyclerView attaches it later.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case ITEM_VIEW_TYPE_HEADER:
                View v = inflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderLeadDetails(v);
                break;
            case ITEM_VIEW_TYPE_ITEM:
                View v2 = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(v2);
                break;
            case CLIENT_DETAIL:
                View v3 = inflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderUserDetail(v3);
                break;
            case PAYMENT_DETAIL:
                View v4 = inflater.inflate(R.layout.layout_mycase_payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderPaymentDetail(v4);
                break;
            // Unknown types fall back to a service-detail holder, so a holder is always returned;
            // onBindViewHolder's default branch leaves it empty.
            default:
                View v1 = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(v1);
                break;

        }


        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Switches on the holder's view type, not the position; the two agree because the type
        // equals the position here.
        switch (viewHolder.getItemViewType()) {

            case ITEM_VIEW_TYPE_HEADER:
                ViewHolderLeadDetails vh0 = (ViewHolderLeadDetails) viewHolder;
                vh0.label1.setText("Lead Details");
                // The case ID shown is the complaint number from the lead sub-model.
                vh0.myCase_leadid_tv.setText("Case ID: " + itemsData.getLead_details_modelArrayList().getComplaint_no());
                vh0.myCase_leadstatus_tv.setText("Lead Status: " + itemsData.getLead_details_modelArrayList().getLead_status());
                break;

            case ITEM_VIEW_TYPE_ITEM:
                ViewHolderServiceDetail vh1 = (ViewHolderServiceDetail) viewHolder;
                vh1.label1.setText("Service Detail");
                // A fresh vertical LinearLayoutManager and a fresh nested adapter are built on
                // every bind, so the inner list reflects the current service list of itemsData.
                vh1.llm = new LinearLayoutManager(mContext);
                vh1.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh1.mycase_service_rc.setLayoutManager(vh1.llm);
                mAgentAllLeadServiceInnerDetailAdapter = new
                        AgentAllLeadServiceInnerDetailAdapter(mContext, itemsData.getLead_service_ins_modelList());
                vh1.mycase_service_rc.setAdapter(mAgentAllLeadServiceInnerDetailAdapter);
                // With a null item animator, the nested list shows no add, remove or change
                // animations.
                vh1.mycase_service_rc.setItemAnimator(null);
                // The divider is added once; a rebound holder keeps the one it has.
                if (vh1.mycase_service_rc.getItemDecorationCount() == 0) {
                    vh1.mycase_service_rc.addItemDecoration(new SimpleDividerItemDecoration(mContext));
                }
                break;

            case CLIENT_DETAIL:
                ViewHolderUserDetail vh2 = (ViewHolderUserDetail) viewHolder;
                vh2.label1.setText("Client Detail");
                vh2.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().getUserFname());
                vh2.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().getUserEmail());
                vh2.myCase_user_detail_phone_tv.setText("Phone No.: " + itemsData.getLead_user_deatils_modelArrayList().getUserPhone());
                // Builds the address as street, a space, area, then state, country and pin code
                // separated by commas. For example, "12 Main Rd", "North", "S", "C" and "100001"
                // give "Address :12 Main Rd North,S,C,100001".
                vh2.myCase_user_detail_address_tv.setText("Address :"
                        + itemsData.getLead_user_deatils_modelArrayList().getUser_streetAddress() + " "
                        + itemsData.getLead_user_deatils_modelArrayList().getUser_area() + ","
                        + itemsData.getLead_user_deatils_modelArrayList().getState_name() + ","
                        + itemsData.getLead_user_deatils_modelArrayList().getCountry_name() + ","
                        + itemsData.getLead_user_deatils_modelArrayList().getUser_pin_code());
                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetail vh3 = (ViewHolderPaymentDetail) viewHolder;
                // The payment content shows only when lead_paid equals "yes" in any letter case.
                // Otherwise the LinearLayout is set to GONE, which also clears a recycled holder
                // that showed payment data before. getLead_paid must not return null, since
                // equalsIgnoreCase is called on its result.
                if (itemsData.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("yes")) {
                    vh3.mycase_payment_ll.setVisibility(View.VISIBLE);
                    vh3.label1.setText("Payment Detail");
                    vh3.myCase_payment_detail_tra_id_tv.setText("Payment Method: " + itemsData.getPayment_details_modelArrayList().getPayment_method());
                    vh3.myCase_payment_detail_paid_amount_tv.setText("Transaction Id: " + itemsData.getPayment_details_modelArrayList().getTxn_Id());
                    vh3.myCase_payment_detail_total_amount_tv.setText("Paid Amount: Rs." + itemsData.getPayment_details_modelArrayList().getPaid_amount());
                    vh3.myCase_payment_detail_method_tv.setText("Total Amount: Rs." + itemsData.getPayment_details_modelArrayList().getTotal_amount());
                } else {
                    vh3.mycase_payment_ll.setVisibility(View.GONE);
                }
                break;

            default:
                break;

        }

    }


    /**
     * Looks up the header card's title view and the case ID and status views, which
     * onBindViewHolder fills for position 0.
     */
    public class ViewHolderLeadDetails extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_leadid_tv;
        public TextView myCase_leadstatus_tv;

        public ViewHolderLeadDetails(View v) {
            super(v);

            label1 = (TextView) v.findViewById(R.id.myCaseLeadDetail_tv);
            myCase_leadid_tv = (TextView) v.findViewById(R.id.myCase_leadid_tv);
            myCase_leadstatus_tv = (TextView) v.findViewById(R.id.myCase_leadstatus_tv);

        }

    }


    /**
     * Looks up an agent card's title, name, email and phone views from the given view.
     */
    public class ViewHolderAgentDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_agent_detail_fname_tv;
        public TextView myCase_agent_detail_email_tv;
        public TextView myCase_agent_detail_phone_tv;

        public ViewHolderAgentDetail(View v) {
            super(v);

            label1 = (TextView) v.findViewById(R.id.myCaseAgentDetail_tv);
            myCase_agent_detail_fname_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_fname_tv);
            myCase_agent_detail_email_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_email_tv);
            myCase_agent_detail_phone_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_phone_tv);


        }

    }

    /**
     * Looks up the client card's title, name, email, phone and address views, which
     * onBindViewHolder fills for position 2.
     */
    public class ViewHolderUserDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_user_detail_fname_tv;
        public TextView myCase_user_detail_email_tv;
        public TextView myCase_user_detail_phone_tv;
        public TextView myCase_user_detail_address_tv;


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
     * Besides the text views, keeps the LinearLayout that onBindViewHolder switches between
     * VISIBLE and GONE by paid status.
     */
    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_payment_detail_tra_id_tv;
        public TextView myCase_payment_detail_paid_amount_tv;
        public TextView myCase_payment_detail_total_amount_tv;
        public TextView myCase_payment_detail_method_tv;
        public LinearLayout mycase_payment_ll;

        public ViewHolderPaymentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            myCase_payment_detail_method_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_total_amount_tv);
            mycase_payment_ll = (LinearLayout) v.findViewById(R.id.mycase_payment_ll);

        }

    }

    /**
     * llm is assigned during binding, not in the constructor, so it is null until the holder is
     * first bound.
     */
    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public RecyclerView mycase_service_rc;

        public LinearLayoutManager llm;


        public ViewHolderServiceDetail(View v) {
            super(v);

            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);


        }

    }


}
