/*
 * Builds a four-row RecyclerView detail view for one lead from the single container model passed
 * to the constructor. getItemViewType maps each position to a view type with the same number.
 * onCreateViewHolder inflates the layout and holder class for that type. onBindViewHolder casts
 * the holder back and calls one configure method, which reads its section from itemsData and sets
 * the label and field texts. The product row nests a second RecyclerView whose adapter is rebuilt
 * from the model's product list on each bind. The constructor requires the context to also
 * implement AgentNavigationDeleget.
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

/**
 * Fixed four-row detail screen for a single lead. Rows 0 to 3 each show one section of the
 * container model, and each row is chosen by its position, not by a list.
 */
public class AgentAllProductLeadDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The row count is fixed here and not taken from itemsData: one row for each of the four
     * sections, positions 0 to 3.
     */
    int itemCount = 4;
    /**
     * View type keys matched by onCreateViewHolder and onBindViewHolder. PAYMENT_DETAIL is 2 and
     * CLIENT_DETAIL is 3, so the payment row sits above the client row. LEAD_DETAIL and
     * PRODUCT_DETAIL must equal ITEM_VIEW_TYPE_HEADER and ITEM_VIEW_TYPE_ITEM, since
     * getItemViewType returns those for positions 0 and 1.
     */
    private final int LEAD_DETAIL = 0;
    private final int PRODUCT_DETAIL = 1;
    private final int CLIENT_DETAIL = 3;
    private final int PAYMENT_DETAIL = 2;

    /**
     * Holds every section in one model, and the configure methods dereference it without null
     * checks, so it must be non-null before the first bind.
     */
    private AllLeadServicQautationContainerModel itemsData;
    /**
     * Replaced with a new instance each time the product row is bound.
     */
    AllLeadInnerProductDataAdapter mAllLeadInnerProductDataAdapter;
    Context mContext;
    AgentNavigationDeleget mAgentNavigationDeleget;
    AgentAllLeadServiceInnerDetailAdapter mAgentAllLeadServiceInnerDetailAdapter;
    /**
     * getItemViewType returns these for positions 0 and 1, while the switches test LEAD_DETAIL and
     * PRODUCT_DETAIL, so each pair must keep the same value (0 and 1).
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Stays -1 for any position outside 0 to 3. onCreateViewHolder then falls to its default
        // branch, and onBindViewHolder binds nothing.
        int ViewType = -1;
       // Each position maps to a type of the same number: 0 gives HEADER (0), 1 gives ITEM (1), 2
       // gives PAYMENT_DETAIL (2) and 3 gives CLIENT_DETAIL (3).
       if ((position == 0)) {

           ViewType = ITEM_VIEW_TYPE_HEADER;


        } else if (position == 1) {

           ViewType = ITEM_VIEW_TYPE_ITEM;


        } else if (position == 3) {

           ViewType = CLIENT_DETAIL;


        } else if (position == 2) {

           ViewType = PAYMENT_DETAIL;


        }
        return ViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder= null;

        View view;
        // Each type gets its own layout and holder class. onBindViewHolder casts back to these
        // same classes, so a change here must be mirrored there or the cast throws
        // ClassCastException.
        switch (viewType) {
            case LEAD_DETAIL:

                view = inflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderLeadDetails(view);
                break;
            case PRODUCT_DETAIL:
                view = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderInventory(view);
                break;
            case CLIENT_DETAIL:
                view = inflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderUserDetail(view);
                break;
            case PAYMENT_DETAIL:
                view = inflater.inflate(R.layout.payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderPaymentDetails(view);
                break;
            // Reached only for a type not listed above, such as -1. It reuses the service layout
            // with ViewHolderServiceDetail, a holder the bind switch does not handle.
            default:
                view = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Switches on the holder's own view type rather than on position, so it matches the class
        // chosen in onCreateViewHolder. The position is passed on, but none of the configure
        // methods read it.
        switch (viewHolder.getItemViewType()) {
            case LEAD_DETAIL:
                ViewHolderLeadDetails vh1 = (ViewHolderLeadDetails) viewHolder;
                configureViewHolderLead(vh1, position);
                break;
            case PRODUCT_DETAIL:

                ViewHolderInventory vh2 = (ViewHolderInventory) viewHolder;
                configureViewHolderProductDetail(vh2, position);
                break;
            case CLIENT_DETAIL:
                ViewHolderUserDetail vh3 = (ViewHolderUserDetail) viewHolder;
                configureViewHolderUser(vh3, position);
                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetails vh4 = (ViewHolderPaymentDetails) viewHolder;
                configureViewHolderPaymentdetail(vh4, position);
                break;

            default:
                break;
        }
    }

    public class ViewHolderLeadDetails extends RecyclerView.ViewHolder {
        public TextView label1, myCase_leadid_tv, myCase_leadstatus_tv;

        public ViewHolderLeadDetails(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseLeadDetail_tv);
            myCase_leadid_tv = (TextView) v.findViewById(R.id.myCase_leadid_tv);
            myCase_leadstatus_tv = (TextView) v.findViewById(R.id.myCase_leadstatus_tv);
        }
    }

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

    public class ViewHolderPaymentDetails extends RecyclerView.ViewHolder {
        public TextView label1, total_payment_detail_tv, total_payment_detail_lable_tv;

        public ViewHolderPaymentDetails(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            total_payment_detail_lable_tv = (TextView) v.findViewById(R.id.total_payment_detail_lable_tv);
            total_payment_detail_tv = (TextView) v.findViewById(R.id.total_payment_detail_tv);

        }
    }

    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_payment_detail_method_tv, myCase_payment_detail_paid_amount_tv, myCase_payment_detail_total_amount_tv, myCase_payment_detail_tra_id_tv;

        public ViewHolderPaymentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            myCase_payment_detail_method_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv = (TextView) v.findViewById(R.id.myCase_payment_detail_total_amount_tv);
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
     * Casting context to AgentNavigationDeleget throws ClassCastException at construction if the
     * host does not implement it.
     */
    public AgentAllProductLeadDetailAdapter(Context context, AllLeadServicQautationContainerModel itemsData, String key) {
        this.itemsData = itemsData;
        mContext = context;
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }


    /**
     * Gives the nested list a fresh vertical LinearLayoutManager and a new
     * AllLeadInnerProductDataAdapter over the model's product list on every bind, so a recycled
     * holder never keeps a stale inner list. Clearing the item animator turns off the inner list's
     * add, remove and change animations.
     */
    private void configureViewHolderProductDetail(ViewHolderInventory vh1, int position) {
        vh1.label1.setText("Quatation Detail");
        vh1.llm = new LinearLayoutManager(mContext);
        vh1.llm.setOrientation(LinearLayoutManager.VERTICAL);
        vh1.mycase_service_rc.setLayoutManager(vh1.llm);
        mAllLeadInnerProductDataAdapter = new AllLeadInnerProductDataAdapter(mContext, itemsData.getLead_ProductDataModelList());
        vh1.mycase_service_rc.setAdapter(mAllLeadInnerProductDataAdapter);
        vh1.mycase_service_rc.setItemAnimator(null);

    }

    private void configureViewHolderLead(ViewHolderLeadDetails vh2, int position) {
        vh2.label1.setText("Lead Details");
        // The getter returns a single object here, which is read directly for the id and the
        // status. A null value prints as the text null through string concatenation.
        vh2.myCase_leadid_tv.setText("Case ID : " + itemsData.getLead_details_modelArrayList().getLeadQuoteId());
        vh2.myCase_leadstatus_tv.setText("Lead Status: " + itemsData.getLead_details_modelArrayList().getLead_status());
    }

    private void configureViewHolderUser(ViewHolderUserDetail vh3, int position) {
        vh3.label1.setText("Client Details");
        vh3.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().getUserFname());
        vh3.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().getUserEmail());
        vh3.myCase_user_detail_phone_tv.setText("Phone No.: " + itemsData.getLead_user_deatils_modelArrayList().getUserPhone());
        // Joins six address fields with " ," and uses a bare "," before the pin code, so fields A
        // to F read "Address:A ,B ,C ,D ,E,F". The getter is called once per field.
        vh3.myCase_user_detail_address_tv.setText("Address:" + itemsData.getLead_user_deatils_modelArrayList().getUser_streetAddress() + " ," + itemsData.getLead_user_deatils_modelArrayList().getUser_area() + " ," + itemsData.getLead_user_deatils_modelArrayList().getCity_name() + " ," + itemsData.getLead_user_deatils_modelArrayList().getState_name() + " ," + itemsData.getLead_user_deatils_modelArrayList().getCountry_name() + "," + itemsData.getLead_user_deatils_modelArrayList().getUser_pin_code());
    }

    private void configureViewHolderPaymentdetail(ViewHolderPaymentDetails vh4, int position) {
        vh4.label1.setText("Payment Details");
        // Only the amount text is set, so the label view found in the holder keeps whatever text
        // the layout gives it. A total of 500 shows as "Rs. 500".
        vh4.total_payment_detail_tv.setText("Rs. " + itemsData.getProductAmountModelList().getTotal_amount());

    }

}
