/*
 * Renders one lead's record as a vertical list of five fixed sections: lead summary, quotation
 * products, payment total, client contact, and lead data that depends on status. Each position
 * maps one-to-one to a view-type number. onCreateViewHolder turns that number into a holder class
 * with its layout, and onBindViewHolder casts the holder back and fills its views from the single
 * container model passed to the constructor. The quotation section hosts a nested RecyclerView
 * driven by AllLeadInnerProductDataAdapter. Every section reads its part of the model directly, so
 * each part it uses must be set before the list is bound.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;

public class AgentAllPastLeadDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values equal LEAD_DETAIL and PRODUCT_DETAIL (0 and 1). Returning them from
     * getItemViewType therefore selects those two sections in the create and bind switches.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    AgentAllLeadServiceInnerDetailAdapter mAgentAllLeadServiceInnerDetailAdapter;
    Context mContext;
    AllLeadServicQautationContainerModel itemsData;
    AgentNavigationDeleget mAgentNavigationDeleget;

    /**
     * Fixed section count: positions 0 to 4, one per section, whatever the model holds. Changing
     * the number of sections means updating this value, getItemViewType and both switches
     * together.
     */
    int itemCount = 5;

    /**
     * Section ids double as view types. They must stay distinct and match what getItemViewType
     * returns for each position.
     */
    private final int LEAD_DETAIL = 0;
    private final int PRODUCT_DETAIL = 1;
    private final int PAYMENT_DETAIL = 2;
    private final int CLIENT_DETAIL = 3;
    private final int LEAD_DATA_DETAIL = 4;


    /**
     * Holds the inner adapter created by the latest bind of the quotation section; each bind
     * replaces it.
     */
    AllLeadInnerProductDataAdapter mAllLeadInnerProductDataAdapter;

    /**
     * The context is cast to AgentNavigationDeleget, so a context that does not implement it
     * throws ClassCastException at construction.
     */
    public AgentAllPastLeadDetailAdapter(Context context, AllLeadServicQautationContainerModel itemsData) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    // each position has its own section type
    @Override
    public int getItemViewType(int position) {
        // Position equals view type: 0 and 1 come from the header and item constants, and 2 to 4
        // from the section constants. For example, position 3 yields 3, which is CLIENT_DETAIL.
        // Any position outside 0 to 4 yields -1, which onCreateViewHolder sends to its default
        // branch.
        switch (position) {
            case 0:
                return ITEM_VIEW_TYPE_HEADER;
            case 1:
                return ITEM_VIEW_TYPE_ITEM;
            case 2:
                return PAYMENT_DETAIL;
            case 3:
                return CLIENT_DETAIL;
            case 4:
                return LEAD_DATA_DETAIL;
            default:
                return -1;
        }
    }

    // Return the view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Unknown types, including -1, fall to ViewHolderServiceDetail, which uses the same layout
        // as the quotation holder. onBindViewHolder has no case for them, so such a row keeps its
        // inflated content.
        switch (viewType) {
            case LEAD_DETAIL:
                // attachToRoot is false: the RecyclerView attaches the row itself, while the
                // parent still supplies the layout params.
                viewHolder = new ViewHolderLeadDetails(inflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false));
                break;
            case PAYMENT_DETAIL:
                viewHolder = new ViewHolderPaymentDetails(inflater.inflate(R.layout.payment_lead_detail_vh, viewGroup, false));
                break;
            case CLIENT_DETAIL:
                viewHolder = new ViewHolderUserDetail(inflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false));
                break;
            case LEAD_DATA_DETAIL:
                viewHolder = new ViewHolderLeadDataDetail(inflater.inflate(R.layout.layout_agent_leaddata_detail_vh, viewGroup, false));
                break;
            case PRODUCT_DETAIL:
                viewHolder = new ViewHolderInventory(inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false));
                break;
            default:
                viewHolder = new ViewHolderServiceDetail(inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        // Switching on the holder's own view type, not on position, keeps each cast below matched
        // to the class created for that type.
        switch (viewHolder.getItemViewType()) {
            case LEAD_DETAIL:
                ViewHolderLeadDetails vh1 = (ViewHolderLeadDetails) viewHolder;
                vh1.label1.setText("Lead Details");
                // Example: a quote id of 42 shows as "Case ID : 42". The status line below uses ":
                // " with no space before the colon.
                vh1.myCase_leadid_tv.setText("Case ID" + " : " + itemsData.getLead_details_modelArrayList().getLeadQuoteId());
                vh1.myCase_leadstatus_tv.setText("Lead Status" + ": " + itemsData.getLead_details_modelArrayList().getLead_status());
                break;
            case PRODUCT_DETAIL:
                ViewHolderInventory vh6 = (ViewHolderInventory) viewHolder;
                vh6.label1.setText("Quatation Detail");
                // The holder's llm stays null until this line. Each bind creates a fresh vertical
                // manager and a fresh inner adapter over the model's product list, replacing
                // whatever the nested list showed before.
                vh6.llm = new LinearLayoutManager(mContext);
                vh6.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh6.mycase_service_rc.setLayoutManager(vh6.llm);
                mAllLeadInnerProductDataAdapter = new AllLeadInnerProductDataAdapter(mContext, itemsData.getLead_ProductDataModelList());
                vh6.mycase_service_rc.setAdapter(mAllLeadInnerProductDataAdapter);
                // Null turns off the nested list's add, remove and change animations.
                vh6.mycase_service_rc.setItemAnimator(null);
                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetails vh4 = (ViewHolderPaymentDetails) viewHolder;
                vh4.label1.setText("Payment Details");
                // The total is appended with no space or formatting, so a total of 1500 shows as
                // "Rs.1500".
                vh4.past_grand_total_tv.setText("Rs." + itemsData.getProductAmountModelList().getTotal_amount());
                break;
            case CLIENT_DETAIL:
                ViewHolderUserDetail vh2 = (ViewHolderUserDetail) viewHolder;
                vh2.label1.setText("Client Details");
                vh2.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().getUserFname());
                vh2.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().getUserEmail());
                vh2.myCase_user_detail_phone_tv.setText("Phone No.: " + itemsData.getLead_user_deatils_modelArrayList().getUserPhone());
                // Six address parts are joined by commas with no spaces. String concatenation
                // writes a null part as the word null, so a missing area appears as null between
                // two commas.
                vh2.myCase_user_detail_address_tv.setText("Address: " + itemsData.getLead_user_deatils_modelArrayList().getUser_streetAddress() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().getUser_area() + "," + itemsData.getLead_user_deatils_modelArrayList().getCity_name() + "," + itemsData.getLead_user_deatils_modelArrayList().getState_name() + "," + itemsData.getLead_user_deatils_modelArrayList().getCountry_name() + "," + itemsData.getLead_user_deatils_modelArrayList().getUser_pin_code());
                break;
            case LEAD_DATA_DETAIL:
                ViewHolderLeadDataDetail vh5 = (ViewHolderLeadDataDetail) viewHolder;
                vh5.leaddataDetail_tv.setText("Lead Data Details");
                // Status is compared case-insensitively and must be non-null, because
                // equalsIgnoreCase is called on it. A status matching none of the three values
                // runs no branch, so the section keeps its inflated text. For cancel, only status
                // and remark are filled and the other four rows are hidden.
                if (itemsData.getProductLeadDataModelList().getLead_status().equalsIgnoreCase("cancel")) {
                    vh5.lead_data_status_tv.setText("Lead Status :" + " " + itemsData.getProductLeadDataModelList().getLead_status());
                    vh5.lead_data_remark_tv.setText("Lead Remark : " + itemsData.getProductLeadDataModelList().getRemark());
                    vh5.lead_data_follow_up_date_tv.setVisibility(View.GONE);
                    vh5.lead_data_paymentStatus_tv.setVisibility(View.GONE);
                    vh5.lead_data_payment_method_tv.setVisibility(View.GONE);
                    vh5.lead_data_txn_Id_tv.setVisibility(View.GONE);
                } else if (itemsData.getProductLeadDataModelList().getLead_status().equalsIgnoreCase("follow_up")) {
                    vh5.lead_data_status_tv.setText("Lead Status :" + " " + itemsData.getProductLeadDataModelList().getLead_status());
                    vh5.lead_data_remark_tv.setText("Lead Remark : " + itemsData.getProductLeadDataModelList().getRemark());
                    vh5.lead_data_follow_up_date_tv.setText("Followup Date : " + itemsData.getProductLeadDataModelList().getFollow_up_date());
                    vh5.lead_data_paymentStatus_tv.setVisibility(View.GONE);
                    vh5.lead_data_payment_method_tv.setVisibility(View.GONE);
                    vh5.lead_data_txn_Id_tv.setVisibility(View.GONE);
                } else if (itemsData.getProductLeadDataModelList().getLead_status().equalsIgnoreCase("complete")) {
                    vh5.lead_data_status_tv.setText("Lead Status :" + " " + itemsData.getProductLeadDataModelList().getLead_status());
                    vh5.lead_data_remark_tv.setText("Lead Remark : " + itemsData.getProductLeadDataModelList().getRemark());
                    vh5.lead_data_follow_up_date_tv.setVisibility(View.GONE);
                    vh5.lead_data_paymentStatus_tv.setText("Payment Status : " + itemsData.getProductLeadDataModelList().getPaymentStatus());
                    vh5.lead_data_payment_method_tv.setText("Payment Method : " + itemsData.getProductLeadDataModelList().getPayment_method());
                    vh5.lead_data_txn_Id_tv.setText("Transaction Id : " + itemsData.getProductLeadDataModelList().getTxn_Id());
                }

                break;
        }
    }


    /**
     * Holder for the lead summary: the section title plus case id and status lines, each looked up
     * once from the inflated row.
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
     * Holder for the status-dependent section. Its seven views are found once here and then
     * filled, or hidden, on every bind according to the status.
     */
    public class ViewHolderLeadDataDetail extends RecyclerView.ViewHolder {
        public TextView leaddataDetail_tv;
        public TextView lead_data_status_tv;
        public TextView lead_data_remark_tv;
        public TextView lead_data_follow_up_date_tv;
        public TextView lead_data_paymentStatus_tv;
        public TextView lead_data_payment_method_tv;
        public TextView lead_data_txn_Id_tv;


        public ViewHolderLeadDataDetail(View v) {
            super(v);
            leaddataDetail_tv = (TextView) v.findViewById(R.id.leaddataDetail_tv);
            lead_data_status_tv = (TextView) v.findViewById(R.id.lead_data_status_tv);
            lead_data_remark_tv = (TextView) v.findViewById(R.id.lead_data_remark_tv);
            lead_data_follow_up_date_tv = (TextView) v.findViewById(R.id.lead_data_follow_up_date_tv);
            lead_data_paymentStatus_tv = (TextView) v.findViewById(R.id.lead_data_paymentStatus_tv);
            lead_data_payment_method_tv = (TextView) v.findViewById(R.id.lead_data_payment_method_tv);
            lead_data_txn_Id_tv = (TextView) v.findViewById(R.id.lead_data_txn_Id_tv);

        }
    }

    /**
     * label1 is taken from the grand-total label view, so the bind's "Payment Details" text
     * replaces that label.
     */
    public class ViewHolderPaymentDetails extends RecyclerView.ViewHolder {
        public TextView label1;
        public TextView myCase_leadid_tv;
        public TextView past_grand_total_tv;

        public ViewHolderPaymentDetails(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.past_grand_total_lable_tv);
            past_grand_total_tv = (TextView) v.findViewById(R.id.past_grand_total_tv);

        }
    }

    /**
     * Created only for view types that have no named case. It looks up the same title and nested
     * list ids as ViewHolderInventory and leaves llm null.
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

    /**
     * Holder for client contact: the section title plus name, email, phone and address lines.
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
     * Looks up a title and the agent name, email and phone views by id from the row it is given.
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
     * Looks up a title and the payment method, transaction id, paid amount and total amount views
     * by id.
     */
    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_payment_detail_method_tv;
        public TextView myCase_payment_detail_tra_id_tv;
        public TextView myCase_payment_detail_paid_amount_tv;
        public TextView myCase_payment_detail_total_amount_tv;

        public ViewHolderPaymentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            myCase_payment_detail_method_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_total_amount_tv);

        }
    }

    /**
     * Holder for the quotation section. Its nested RecyclerView gets a layout manager and adapter
     * only in onBindViewHolder.
     */
    public class ViewHolderInventory extends RecyclerView.ViewHolder {
        public TextView label1;
        public RecyclerView mycase_service_rc;
        public LinearLayoutManager llm;

        public ViewHolderInventory(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);
        }
    }
}
