/*
 * Shows one case's details as a fixed list of six sections in a RecyclerView: lead, user, agent,
 * payment, service and extra products. getItemCount always reports six rows, and getItemViewType
 * maps each row position to the section type with the same number. onCreateViewHolder inflates the
 * matching layout and holder class for that type. onBindViewHolder fills the holder from the
 * itemsData entry at that same position, reading the first element of the entry's nested list. The
 * service and extra-product sections each host a nested vertical RecyclerView, which gets a fresh
 * inner adapter on every bind.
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
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.MyCaseServiceModel;

import java.util.ArrayList;

/**
 * Each row reads its own entry of itemsData, so the list must hold at least six entries. Every
 * nested list read here must have at least one element, or get throws IndexOutOfBoundsException
 * during binding.
 */
public class MyCaseProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private ArrayList<MyCaseServiceModel> itemsData;
    private String mType = "";
    /**
     * The row count is fixed and does not follow itemsData.size(). Raising it past six gives rows
     * typed -1, for example position 6. Those rows get a service holder that onBindViewHolder
     * leaves unfilled.
     */
    int itemCount=6;
    /**
     * These section type ids double as row positions: getItemViewType returns the position itself
     * for 0 to 5. The service and extra-product binds also use these constants as indexes into
     * itemsData.
     */
    private final int LEAD_DETAIL=0;
    private final int USER_DETAIL=1;
    private final int AGENT_DETAIL=2;
    private final int PAYMENT_DETAIL=3;
    private final int SERVICE_DETAIL=4;
    private final int EXTRA_PRODUCT_DETAIL=5;
    MyCaseServiceInnerDetailAdapter mMyCaseServiceInnerDetailAdapter;
    MyCaseExtraProInnerDetailAdapter mMyCaseExtraProInnerDetailAdapter;
    public MyCaseProductDetailAdapter(Context context, ArrayList<MyCaseServiceModel> itemsData, String type) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.mType = type;

        // The cast throws ClassCastException at construction if the context does not implement
        // DhashbordNavigationDeleget.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
       // Position 3, for example, yields PAYMENT_DETAIL (3). Any position outside 0 to 5 yields
       // -1, which onCreateViewHolder and onBindViewHolder route to their default branches.
       int viewType=0;
        if (position == 0){
            viewType=LEAD_DETAIL;
        }else if (position == 1){
            viewType= USER_DETAIL;
        }else if (position == 2){
            viewType= AGENT_DETAIL;
        }else if (position == 3){
            viewType= PAYMENT_DETAIL;
        }
        else if (position == 4){
            viewType= SERVICE_DETAIL;
        }
        else if (position == 5){
            viewType= EXTRA_PRODUCT_DETAIL;
        }
        else {
            viewType=-1;
        }
        return viewType;
    }

    /**
     * RecyclerView calls this once per needed holder, passing a value returned by getItemViewType.
     * Inflating with the parent and attachToRoot false keeps the layout's own size attributes and
     * leaves attaching the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (ViewType) {
            case LEAD_DETAIL:
                View leadView = inflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderLeadDetails(leadView);
                break;
            case USER_DETAIL:
                View userView = inflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderUserDetail(userView);
                break;
            case AGENT_DETAIL:
                View agentView = inflater.inflate(R.layout.layout_mycase_agent_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderAgentDetail(agentView);
                break;
            case PAYMENT_DETAIL:
                View paymentView = inflater.inflate(R.layout.layout_mycase_payment_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderPaymentDetail(paymentView);
                break;
            case SERVICE_DETAIL:
                View serviceView = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(serviceView);
                break;
            case EXTRA_PRODUCT_DETAIL:
                View extraProductView = inflater.inflate(R.layout.layout_mycase_extrat_product_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderExtraProductDetail(extraProductView);
                break;
            // Type -1, and any other unknown value, falls back to the service layout and holder,
            // so a non-null holder is always returned.
            default:
                View defaultView = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(defaultView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The switch uses the holder's own view type, fixed when the holder was created, so each
        // cast below matches the class built for that type in onCreateViewHolder.
        switch (viewHolder.getItemViewType()) {
            case LEAD_DETAIL:
                ViewHolderLeadDetails vh1 = (ViewHolderLeadDetails) viewHolder;
                vh1.label1.setText("Lead Detail");
                // Lead id and status both come from the first lead-detail record of entry 0.
                vh1.myCase_leadid_tv.setText("Case ID: "+itemsData.get(position).getLead_details_modelArrayList().get(0).getLead_id());
                vh1.myCase_leadstatus_tv.setText("Lead Type: "+itemsData.get(position).getLead_details_modelArrayList().get(0).getLead_status());
                break;

            case USER_DETAIL:
                ViewHolderUserDetail vh2 = (ViewHolderUserDetail) viewHolder;
                vh2.label1.setText("User Detail");
                // Name, email, phone and address all come from the first user-detail record of
                // entry 1.
                vh2.myCase_user_detail_fname_tv.setText("Name: "+itemsData.get(position).getLead_user_deatils_modelArrayList().get(0).getUserFname());
                vh2.myCase_user_detail_email_tv.setText("Email: "+itemsData.get(position).getLead_user_deatils_modelArrayList().get(0).getUserEmail());
                vh2.myCase_user_detail_phone_tv.setText("Phone No.: "+itemsData.get(position).getLead_user_deatils_modelArrayList().get(0).getUserPhone());
                // Street and area are joined by a space, and the pin code is appended directly
                // after the area with no separator.
                vh2.myCase_user_detail_address_tv.setText(itemsData.get(position).getLead_user_deatils_modelArrayList().get(0).getUser_streetAddress()+" "+itemsData.get(position).getLead_user_deatils_modelArrayList().get(0).getUser_area()+itemsData.get(position).getLead_user_deatils_modelArrayList().get(0).getUser_pin_code());
                break;
            case AGENT_DETAIL:
                ViewHolderAgentDetail vh3 = (ViewHolderAgentDetail) viewHolder;
                vh3.label1.setText("Agent Detail");
                // Agent fields come from the first agent-detail record of entry 2.
                vh3.myCase_agent_detail_fname_tv.setText("Name: "+itemsData.get(position).getAgent_deatils_modelArrayList().get(0).getEngineer_name());
                vh3.myCase_agent_detail_email_tv.setText("Email: "+itemsData.get(position).getAgent_deatils_modelArrayList().get(0).getEngineer_email());
                vh3.myCase_agent_detail_phone_tv.setText("Phone No: "+itemsData.get(position).getAgent_deatils_modelArrayList().get(0).getEngineer_phone());

                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetail vh4 = (ViewHolderPaymentDetail) viewHolder;
                vh4.label1.setText("Payment Detail");
                // The four payment fields come from the first payment-detail record of entry 3.
                vh4.myCase_payment_detail_tra_id_tv.setText("Transaction Id: "+itemsData.get(position).getPayment_details_modelArrayList().get(0).getTxn_Id());
                vh4.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: "+itemsData.get(position).getPayment_details_modelArrayList().get(0).getPaid_amount());
                vh4.myCase_payment_detail_total_amount_tv.setText("Total Amount: "+itemsData.get(position).getPayment_details_modelArrayList().get(0).getTotal_amount());
                vh4.myCase_payment_detail_method_tv.setText("Payment Method: "+itemsData.get(position).getPayment_details_modelArrayList().get(0).getPayment_method());


                break;
            case SERVICE_DETAIL:
                ViewHolderServiceDetail vh5 = (ViewHolderServiceDetail) viewHolder;
                vh5.label1.setText("Service Detail");
                // A new layout manager and inner adapter are built on every bind, replacing any
                // left on a recycled holder. The inner adapter is also kept in a field, which only
                // holds the one from the latest bind.
                vh5.llm = new LinearLayoutManager(mContext);
                vh5.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh5.mycase_service_rc.setLayoutManager(vh5.llm);
                // Index SERVICE_DETAIL (4) equals this row's position, so this reads the same
                // entry the other sections would read by position. It passes that entry's whole
                // service list rather than its first element.
                mMyCaseServiceInnerDetailAdapter = new MyCaseServiceInnerDetailAdapter(mContext,itemsData.get(SERVICE_DETAIL).getLead_service_modelArrayList());
                vh5.mycase_service_rc.setAdapter(mMyCaseServiceInnerDetailAdapter);
                // A null item animator turns off the nested list's item animations.
                vh5.mycase_service_rc.setItemAnimator(null);

                break;
            case EXTRA_PRODUCT_DETAIL:
                ViewHolderExtraProductDetail vh6 = (ViewHolderExtraProductDetail) viewHolder;
                vh6.label1.setText("Extra Product");
                vh6.llm = new LinearLayoutManager(mContext);
                vh6.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh6.mycase_exPro_rc.setLayoutManager(vh6.llm);
                // Index EXTRA_PRODUCT_DETAIL (5) is this row's position; the entry's whole
                // extra-product list goes to the inner adapter.
                mMyCaseExtraProInnerDetailAdapter = new MyCaseExtraProInnerDetailAdapter(mContext,itemsData.get(EXTRA_PRODUCT_DETAIL).getLead_extra_product_ins_modelArrayList());
                vh6.mycase_exPro_rc.setAdapter(mMyCaseExtraProInnerDetailAdapter);
                vh6.mycase_exPro_rc.setItemAnimator(null);

                break;
            // Rows typed -1 are left with whatever content their layout inflated with.
            default:
                break;
        }
    }


    /**
     * Holds the user-section views. Each id must exist in layout_mycase_user_detail_vh:
     * findViewById returns null for a missing id, and setText in onBindViewHolder would then throw
     * NullPointerException.
     */
    public class ViewHolderUserDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_user_detail_fname_tv;
        public TextView myCase_user_detail_email_tv;
        public TextView myCase_user_detail_phone_tv;
        public TextView myCase_user_detail_address_tv;

        public ViewHolderUserDetail(View v) {
            super(v);
            label1=(TextView)v.findViewById(R.id.myCaseUserDetail_tv);
            myCase_user_detail_fname_tv=(TextView)v.findViewById(R.id.myCase_user_detail_fname_tv);
            myCase_user_detail_email_tv=(TextView)v.findViewById(R.id.myCase_user_detail_email_tv);
            myCase_user_detail_phone_tv=(TextView)v.findViewById(R.id.myCase_user_detail_phone_tv);
            myCase_user_detail_address_tv=(TextView)v.findViewById(R.id.myCase_user_detail_address_tv);
        }

    }
    public class ViewHolderLeadDetails extends RecyclerView.ViewHolder  {

        public TextView label1;
        public TextView myCase_leadid_tv;
        public TextView myCase_leadstatus_tv;

        public ViewHolderLeadDetails(View v) {
            super(v);
            label1=(TextView)v.findViewById(R.id.myCaseLeadDetail_tv);
            myCase_leadid_tv=(TextView)v.findViewById(R.id.myCase_leadid_tv);
            myCase_leadstatus_tv=(TextView)v.findViewById(R.id.myCase_leadstatus_tv);
        }

    }

    public class ViewHolderAgentDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_agent_detail_fname_tv;
        public TextView myCase_agent_detail_email_tv;
        public TextView myCase_agent_detail_phone_tv;

        public ViewHolderAgentDetail(View v) {
            super(v);
            label1=(TextView)v.findViewById(R.id.myCaseAgentDetail_tv);
            myCase_agent_detail_fname_tv=(TextView)v.findViewById(R.id.myCase_agent_detail_fname_tv);
            myCase_agent_detail_email_tv=(TextView)v.findViewById(R.id.myCase_agent_detail_email_tv);
            myCase_agent_detail_phone_tv=(TextView)v.findViewById(R.id.myCase_agent_detail_phone_tv);
        }

    }

    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public TextView myCase_payment_detail_tra_id_tv;
        public TextView myCase_payment_detail_paid_amount_tv;
        public TextView myCase_payment_detail_total_amount_tv;
        public TextView myCase_payment_detail_method_tv;

        public ViewHolderPaymentDetail(View v) {
            super(v);
            label1=(TextView)v.findViewById(R.id.myCasePaymentDetail_tv);
            myCase_payment_detail_method_tv=(TextView)v.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv=(TextView)v.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv=(TextView)v.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv=(TextView)v.findViewById(R.id.myCase_payment_detail_total_amount_tv);
        }

    }

    /**
     * The holder also serves type -1 rows. llm is set only in onBindViewHolder, not here.
     */
    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder {

        public TextView label1; public LinearLayoutManager llm;
        public RecyclerView mycase_service_rc ;

        public ViewHolderServiceDetail(View v) {
            super(v);
            label1=(TextView)v.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc=(RecyclerView)v.findViewById(R.id.mycase_service_rc);
        }

    }

    /**
     * llm is likewise set only during binding; the constructor looks up just the label and the
     * nested list.
     */
    public class ViewHolderExtraProductDetail extends RecyclerView.ViewHolder {

        public TextView label1;
        public RecyclerView mycase_exPro_rc ; public LinearLayoutManager llm;
        public ViewHolderExtraProductDetail(View v) {
            super(v);
            label1=(TextView)v.findViewById(R.id.myCaseExProDetail_tv);
            mycase_exPro_rc=(RecyclerView)v.findViewById(R.id.mycase_exPro_rc);
        }

    }
}
