/*
 * Renders a fixed six-row detail screen for one lead from a single
 * PastLeadServicQautationContainerModel. getItemViewType maps each position to a section type,
 * onCreateViewHolder inflates a layout and holder class for that type, and onBindViewHolder fills
 * the holder from the matching part of the model. On screen the rows run as lead details, service
 * details, service payment, client details, inventory products and inventory payment. The service
 * and inventory rows each host a nested RecyclerView with its own adapter, and both inventory rows
 * fill only when getInventoryList is non-empty.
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
import app.com.cctv.model.PastLeadServicQautationContainerModel;
import app.com.cctv.utility.SimpleDividerItemDecoration;

public class PastLeadServiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private PastLeadServicQautationContainerModel itemsData;

    Context mContext;
    AgentNavigationDeleget mAgentNavigationDeleget;
    AgentAllLeadServiceInnerDetailAdapter mAgentAllLeadServiceInnerDetailAdapter;
    private String mType = "";
    PostLeadInnerProductDataAdapter mPostLeadInnerProductDataAdapter;

    public PastLeadServiceDetailAdapter(Context context, PastLeadServicQautationContainerModel Data, String getType) {
        this.itemsData = Data;
        mContext = context;
        mType = getType;
        // The context must implement AgentNavigationDeleget, or this cast throws
        // ClassCastException.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }


    /**
     * The row count is fixed at six whatever the model holds; it has to match the six positions
     * handled in getItemViewType, because any position past 5 would get view type -1.
     */
    int itemCount = 6;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * These are section view-type constants, and their numeric order is not the order on screen;
     * getItemViewType sets the screen order.
     */
    private final int LEAD_DETAIL = 0;
    private final int SERVICE_DETAIL = 1;
    private final int CLIENT_DETAIL = 2;
    private final int INVENTORY_DETAIL = 3;
    private final int PAYMENT_DETAIL = 4;
    private final int PRODUCT_PAYMENT_DETAIL = 5;

    /**
     * Maps a screen position to a section. For example, position 2 yields PAYMENT_DETAIL (value 4)
     * and position 3 yields CLIENT_DETAIL (value 2), so the constant values are not positions. A
     * position outside 0 to 5 keeps -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        switch (position) {
            case 0:
                viewType = LEAD_DETAIL;
                break;
            case 1:
                viewType = SERVICE_DETAIL;
                break;
            case 2:
                viewType = PAYMENT_DETAIL;
                break;
            case 3:
                viewType = CLIENT_DETAIL;
                break;
            case 4:
                viewType = INVENTORY_DETAIL;
                break;
            case 5:
                viewType = PRODUCT_PAYMENT_DETAIL;
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // Each type gets its own holder even where layouts are shared: INVENTORY_DETAIL reuses the
        // service detail layout, and PRODUCT_PAYMENT_DETAIL reuses both the payment layout and
        // ViewHolderPaymentDetail. RecyclerView pools holders by view type, so a holder built for
        // one section is never rebound as the other.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        switch (itemType) {
            case LEAD_DETAIL:
                View v = layoutInflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderLeadDetails(v);
                break;
            case SERVICE_DETAIL:
                View v2 = layoutInflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(v2);
                break;
            case CLIENT_DETAIL:
                View v3 = layoutInflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderUserDetail(v3);
                break;
            case PAYMENT_DETAIL:
                View v4 = layoutInflater.inflate(R.layout.layout_mycase_payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderPaymentDetail(v4);
                break;
            case INVENTORY_DETAIL:
                View v5 = layoutInflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderInventory(v5);
                break;
            case PRODUCT_PAYMENT_DETAIL:
                View v6 = layoutInflater.inflate(R.layout.layout_mycase_payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderPaymentDetail(v6);
                break;
            // Reached only for a view type other than the six constants, such as -1, and it falls
            // back to a service detail holder.
            default:
                View v7 = layoutInflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(v7);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Switching on the holder's view type rather than the position keeps each cast below
        // matched to the class that onCreateViewHolder created for that type.
        switch (viewHolder.getItemViewType()) {
            case LEAD_DETAIL:
                ViewHolderLeadDetails vh1 = (ViewHolderLeadDetails) viewHolder;
                vh1.label1.setText("Lead Details");
                // getLead_details_modelArrayList returns one object whose getters are read
                // directly, and the client and payment getters below work the same way; the case
                // ID shown is getComplaint_no.
                vh1.myCase_leadid_tv.setText("Case ID: " + itemsData.getLead_details_modelArrayList().getComplaint_no());
                vh1.myCase_leadstatus_tv.setText("Lead Status: " + itemsData.getLead_details_modelArrayList().getLead_status());
                break;
            case SERVICE_DETAIL:
                ViewHolderServiceDetail vh5 = (ViewHolderServiceDetail) viewHolder;
                vh5.label1.setText("Service Detail");
                // Every bind creates a new layout manager and a new inner adapter, so the nested
                // list always reflects the current getLead_service_ins_modelList. The adapter
                // reference kept in mAgentAllLeadServiceInnerDetailAdapter is replaced on each
                // bind.
                vh5.llm = new LinearLayoutManager(mContext);
                vh5.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh5.mycase_service_rc.setLayoutManager(vh5.llm);
                mAgentAllLeadServiceInnerDetailAdapter = new AgentAllLeadServiceInnerDetailAdapter(mContext, itemsData.getLead_service_ins_modelList());
                vh5.mycase_service_rc.setAdapter(mAgentAllLeadServiceInnerDetailAdapter);
                // Passing null turns off item change animations for the nested list.
                vh5.mycase_service_rc.setItemAnimator(null);
                vh5.mycase_service_rc.addItemDecoration(new SimpleDividerItemDecoration(mContext));
                break;
            case CLIENT_DETAIL:
                ViewHolderUserDetail vh2 = (ViewHolderUserDetail) viewHolder;
                vh2.label1.setText("Client Detail");
                vh2.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().getUserFname());
                vh2.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().getUserEmail());
                vh2.myCase_user_detail_phone_tv.setText("Phone No.: " + itemsData.getLead_user_deatils_modelArrayList().getUserPhone());
                // Joins the address parts with commas in the order street, area, city, state,
                // country, pin; through string concatenation, a null part appears as the text
                // "null".
                vh2.myCase_user_detail_address_tv.setText("Address: " + itemsData.getLead_user_deatils_modelArrayList().getUser_streetAddress() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().getUser_area() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().getCity_name() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().getState_name() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().getCountry_name() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().getUser_pin_code());
                break;
            case INVENTORY_DETAIL:
                ViewHolderInventory vh6 = (ViewHolderInventory) viewHolder;
                // With an empty inventory list this row is left as inflated, with no label, layout
                // manager or adapter set; a null list throws NullPointerException at size().
                if (itemsData.getInventoryList().size() != 0) {
                    vh6.label1.setText("Inventory Products");
                    vh6.llm = new LinearLayoutManager(mContext);
                    vh6.llm.setOrientation(LinearLayoutManager.VERTICAL);
                    vh6.mycase_service_rc.setLayoutManager(vh6.llm);
                    // The inner adapter maps each inventory product to one row with no header
                    // offset.
                    mPostLeadInnerProductDataAdapter = new PostLeadInnerProductDataAdapter(mContext, itemsData.getInventoryList());
                    vh6.mycase_service_rc.setAdapter(mPostLeadInnerProductDataAdapter);
                    vh6.mycase_service_rc.setItemAnimator(null);
                }
                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetail vh4 = (ViewHolderPaymentDetail) viewHolder;
                vh4.label1.setText("Service Payment Detail");
                vh4.myCase_payment_detail_tra_id_tv.setText("Transaction Id: " + itemsData.getPayment_details_modelArrayList().getTxn_Id());
                // The service amounts get an "Rs." prefix, and the values come straight from the
                // payment model with no formatting.
                vh4.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: Rs." + itemsData.getPayment_details_modelArrayList().getPaid_amount());
                vh4.myCase_payment_detail_total_amount_tv.setText("Total Amount: Rs." + itemsData.getPayment_details_modelArrayList().getTotal_amount());
                vh4.myCase_payment_detail_method_tv.setText("Payment Method: " + itemsData.getPayment_details_modelArrayList().getPayment_method());
                break;
            case PRODUCT_PAYMENT_DETAIL:
                ViewHolderPaymentDetail vh7 = (ViewHolderPaymentDetail) viewHolder;
                // This uses the same empty-inventory test as the inventory row. The whole payment
                // block is hidden with GONE when there are no products and set back to VISIBLE
                // otherwise, so a rebind after the data changes shows it again.
                if (itemsData.getInventoryList().size() != 0) {
                    vh7.mycase_payment_ll.setVisibility(View.VISIBLE);
                    vh7.label1.setText("Inventory Payment Detail");
                    // These values come from getPayment_Qty_modelArrayList, not from the service
                    // payment model that PAYMENT_DETAIL reads.
                    vh7.myCase_payment_detail_tra_id_tv.setText("Transaction Id: " + itemsData.getPayment_Qty_modelArrayList().getTxn_Id());
                    vh7.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: " + itemsData.getPayment_Qty_modelArrayList().getPaid_amount());
                    vh7.myCase_payment_detail_total_amount_tv.setText("Total Amount: " + itemsData.getPayment_Qty_modelArrayList().getTotal_amount());
                    vh7.myCase_payment_detail_method_tv.setText("Payment Method: " + itemsData.getPayment_Qty_modelArrayList().getPayment_method());
                } else {
                    vh7.mycase_payment_ll.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Holder for a titled section that contains a nested RecyclerView; llm is assigned in
     * onBindViewHolder, not in this constructor.
     */
    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder {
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
     * Does the same view lookups as ViewHolderServiceDetail but is a separate class, so it serves
     * as the holder for the INVENTORY_DETAIL type.
     */
    public class ViewHolderInventory extends RecyclerView.ViewHolder {
        public TextView label1;
        public LinearLayoutManager llm;
        public RecyclerView mycase_service_rc;

        public ViewHolderInventory(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);
        }
    }

    public class ViewHolderUserDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_user_detail_fname_tv, myCase_user_detail_email_tv, myCase_user_detail_phone_tv, myCase_user_detail_address_tv;

        public ViewHolderUserDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseUserDetail_tv);
            myCase_user_detail_fname_tv = (TextView) v.findViewById(R.id.myCase_user_detail_fname_tv);
            myCase_user_detail_email_tv = (TextView) v.findViewById(R.id.myCase_user_detail_email_tv);
            myCase_user_detail_phone_tv = (TextView) v.findViewById(R.id.myCase_user_detail_phone_tv);
            myCase_user_detail_address_tv = (TextView) v.findViewById(R.id.myCase_user_detail_address_tv);
        }
    }

    public class ViewHolderAgentDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_agent_detail_fname_tv, myCase_agent_detail_email_tv, myCase_agent_detail_phone_tv;

        public ViewHolderAgentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseAgentDetail_tv);
            myCase_agent_detail_fname_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_fname_tv);
            myCase_agent_detail_email_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_email_tv);
            myCase_agent_detail_phone_tv = (TextView) v.findViewById(R.id.myCase_agent_detail_phone_tv);
        }
    }

    /**
     * Both the PAYMENT_DETAIL and PRODUCT_PAYMENT_DETAIL rows use this holder; only the product
     * payment row changes the visibility of mycase_payment_ll.
     */
    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {
        public TextView label1;
        public TextView myCase_payment_detail_method_tv, myCase_payment_detail_tra_id_tv, myCase_payment_detail_paid_amount_tv, myCase_payment_detail_total_amount_tv;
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
     * Holds the title, case ID and lead status views for the row at position 0.
     */
    public class ViewHolderLeadDetails extends RecyclerView.ViewHolder {
        public TextView label1, myCase_leadid_tv, myCase_leadstatus_tv;

        public ViewHolderLeadDetails(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseLeadDetail_tv);
            myCase_leadid_tv = (TextView) v.findViewById(R.id.myCase_leadid_tv);
            myCase_leadstatus_tv = (TextView) v.findViewById(R.id.myCase_leadstatus_tv);
        }
    }
}
