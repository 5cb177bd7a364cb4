/*
 * Shows a case's details as a fixed list of four sections, all backed by one
 * PastLeadServicQautationContainerModel: lead details, the service list, client details and
 * payment details, in that order. getItemViewType maps each position to a view type.
 * onCreateViewHolder inflates the matching section layout and holder, and onBindViewHolder casts
 * the holder back by that view type and fills it from the model. The service section nests a
 * vertical RecyclerView driven by AgentAllLeadServiceInnerDetailAdapter over the model's service
 * list. The payment section is filled only when the lead is marked paid.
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

public class CurrentLeadServiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * LEAD_DETAIL, SERVICE_DETAIL, CLIENT_DETAIL and PAYMENT_DETAIL hold the same values, 0 to 3,
     * as the view types getItemViewType returns for those positions. This is why the switches in
     * onCreateViewHolder and onBindViewHolder can mix both sets of names. INVENTORY_DETAIL is 4,
     * which lies outside the four rows this adapter reports.
     */
    private final int LEAD_DETAIL = 0;
    private final int SERVICE_DETAIL = 1;
    private final int CLIENT_DETAIL = 2;
    private final int INVENTORY_DETAIL = 4;
    private final int PAYMENT_DETAIL = 3;
    private PastLeadServicQautationContainerModel itemsData;


    /**
     * Fixed row count: the list always has exactly four sections, whatever the model holds.
     */
    int itemCount = 4;
    Context mContext;

    PostLeadInnerProductDataAdapter mPostLeadInnerProductDataAdapter;

    /**
     * Replaced on every bind of the service row, so it refers to the inner adapter attached most
     * recently.
     */
    AgentAllLeadServiceInnerDetailAdapter mAgentAllLeadServiceInnerDetailAdapter;

    private String mType = "";
    AgentNavigationDeleget mAgentNavigationDeleget;

    public CurrentLeadServiceDetailAdapter(Context context, PastLeadServicQautationContainerModel itemsData, String type) {

        this.itemsData = itemsData;
        this.mContext = context;
        mType = type;
        // Throws ClassCastException unless the context implements AgentNavigationDeleget.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;

    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Stays -1 for any position outside 0 to 3; with itemCount fixed at 4, such a position is
        // not requested.
        int type = -1;

        switch (position) {
            case LEAD_DETAIL:
                type = ITEM_VIEW_TYPE_HEADER;
                break;

            case SERVICE_DETAIL:
                type = ITEM_VIEW_TYPE_ITEM;
                break;

            case CLIENT_DETAIL:
                // Positions 2 and 3 return their own constant as the view type; for example,
                // position 3 gives view type 3, which onCreateViewHolder matches as
                // PAYMENT_DETAIL.
                type = CLIENT_DETAIL;
                break;

            case PAYMENT_DETAIL:
                type = PAYMENT_DETAIL;
                break;
            default:
                break;
        }

        return type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                // Passing the parent with attachToRoot false applies the parent's layout params to
                // the section root without attaching it; RecyclerView attaches the view itself.
                View leadView = inflater.inflate(R.layout.layout_mycase_lead_detail_vh, parent, false);
                vh = new ViewHolderLeadDetails(leadView);
                break;

            case CLIENT_DETAIL:
                View userView = inflater.inflate(R.layout.layout_mycase_user_detail_vh, parent, false);
                vh = new ViewHolderUserDetail(userView);
                break;

            case PAYMENT_DETAIL:
                View paymentView = inflater.inflate(R.layout.layout_mycase_payment_detail_vh, parent, false);
                vh = new ViewHolderPaymentDetail(paymentView);
                break;
            case ITEM_VIEW_TYPE_ITEM:
                View serviceView = inflater.inflate(R.layout.layout_mycase_service_detail_vh, parent, false);
                vh = new ViewHolderServiceDetail(serviceView);
                break;

            // Any unmatched view type gets a service-detail holder, so vh is always assigned;
            // onBindViewHolder has no case for such a type and leaves that holder unfilled.
            default:
                View v0 = inflater.inflate(R.layout.layout_mycase_service_detail_vh, parent, false);
                vh = new ViewHolderServiceDetail(v0);

        }

        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's view type rather than on the position, so each cast matches the
        // holder class that onCreateViewHolder created for that type.
        switch (holder.getItemViewType()) {
            case ITEM_VIEW_TYPE_HEADER:
                ViewHolderLeadDetails vh1 = (ViewHolderLeadDetails) holder;

                vh1.label1.setText("Lead Details");
                // The getters ending in ArrayList return a single object here, read directly
                // without an index.
                vh1.myCase_leadid_tv.setText("Case ID: " + itemsData.getLead_details_modelArrayList().getComplaint_no());
                vh1.myCase_leadstatus_tv.setText("Lead Status: " + itemsData.getLead_details_modelArrayList().getLead_status());
                break;

            case CLIENT_DETAIL:
                ViewHolderUserDetail vh2 = (ViewHolderUserDetail) holder;
                vh2.label1.setText("Client Detail");

                vh2.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().getUserFname());
                vh2.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().getUserEmail());
                vh2.myCase_user_detail_phone_tv.setText("Phone No.: " + itemsData.getLead_user_deatils_modelArrayList().getUserPhone());
                // Street and area are joined with a space, but the pin code is appended straight
                // after the area: street S, area A and pin P give "S AP".
                vh2.myCase_user_detail_address_tv.setText(itemsData.getLead_user_deatils_modelArrayList().getUser_streetAddress() + " " + itemsData.getLead_user_deatils_modelArrayList().getUser_area() + itemsData.getLead_user_deatils_modelArrayList().getUser_pin_code());
                break;

            case PAYMENT_DETAIL:
                ViewHolderPaymentDetail vh4 = (ViewHolderPaymentDetail) holder;
                // Any letter case of "yes" counts as paid, and a null paid flag throws
                // NullPointerException because equalsIgnoreCase is called on it. When the lead is
                // not paid, the whole payment container is hidden, so no payment values show.
                if (itemsData.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("yes")) {
                    vh4.mycase_payment_ll.setVisibility(View.VISIBLE);
                    vh4.label1.setText("Payment Detail");

                    vh4.myCase_payment_detail_tra_id_tv.setText("Transaction Id: " + itemsData.getPayment_details_modelArrayList().getTxn_Id());
                    vh4.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: " + itemsData.getPayment_details_modelArrayList().getPaid_amount());
                    vh4.myCase_payment_detail_total_amount_tv.setText("Total Amount: " + itemsData.getPayment_details_modelArrayList().getTotal_amount());
                    vh4.myCase_payment_detail_method_tv.setText("Payment Method: " + itemsData.getPayment_details_modelArrayList().getPayment_method());

                } else {
                    vh4.mycase_payment_ll.setVisibility(View.GONE);
                }
                break;

            case ITEM_VIEW_TYPE_ITEM:
                ViewHolderServiceDetail vh5 = (ViewHolderServiceDetail) holder;

                vh5.label1.setText("Service Detail");
                // A new vertical layout manager and a new inner adapter are created on every bind,
                // so the nested list reflects the model's current service list.
                vh5.llm = new LinearLayoutManager(mContext);
                vh5.llm.setOrientation(LinearLayoutManager.VERTICAL);


                vh5.mycase_service_rc.setLayoutManager(vh5.llm);

                mAgentAllLeadServiceInnerDetailAdapter = new AgentAllLeadServiceInnerDetailAdapter(mContext, itemsData.getLead_service_ins_modelList());
                vh5.mycase_service_rc.setAdapter(mAgentAllLeadServiceInnerDetailAdapter);
                // Removing the item animator turns off change animations in the nested service
                // list.
                vh5.mycase_service_rc.setItemAnimator(null);
                // addItemDecoration appends this divider to the nested RecyclerView's existing
                // decorations rather than replacing them.
                vh5.mycase_service_rc.addItemDecoration(new SimpleDividerItemDecoration(mContext));

                break;

        }

    }


    /**
     * Holds the payment section views; mycase_payment_ll is the container toggled by the paid
     * flag, and the text views inside it carry the transaction id, paid amount, total and method.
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
     * Binds the same view ids as ViewHolderServiceDetail, a header text and a nested RecyclerView,
     * and leaves llm for the caller to set.
     */
    public class ViewHolderInventory extends RecyclerView.ViewHolder {

        public LinearLayoutManager llm;
        public TextView label1;
        public RecyclerView mycase_service_rc;


        public ViewHolderInventory(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);

            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);
        }
    }

    /**
     * Looks up a header label plus agent name, email and phone text views from the ids of an agent
     * detail layout.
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
     * Holds the client section views, which are all filled in the CLIENT_DETAIL case of
     * onBindViewHolder.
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
     * Holds the header label, case id and lead status views of the first section.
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
     * llm stays null until the service row is bound; the bind then assigns a new manager and
     * installs it on mycase_service_rc.
     */
    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder {

        public LinearLayoutManager llm;
        public TextView label1;


        public RecyclerView mycase_service_rc;


        public ViewHolderServiceDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);

            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);

        }
    }
}
