/*
 * Shows one case's details as a fixed four-row list: client contact, lead id and status, the list
 * of services, and the paid amount. getItemViewType maps each position to one of four view types,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it from
 * the first entry of the matching list in the shared MyCaseServiceModel. The services row holds
 * its own nested RecyclerView, backed by a MyCaseServiceInnerDetailAdapter that is built anew on
 * each bind. The host context must implement DhashbordNavigationDeleget, since the constructor
 * casts it.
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

public class MyCheckoutServiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type ids equal the row positions: position 0 is USER_DETAIL, 1 is LEAD_DETAIL, 2 is
     * SERVICE_DETAIL and 3 is PAYMENT_DETAIL.
     */
    private final int USER_DETAIL = 0, LEAD_DETAIL = 1, SERVICE_DETAIL = 2, PAYMENT_DETAIL = 3;
    /**
     * Supplies all four rows. onBindViewHolder reads index 0 of each list without a size check, so
     * an empty list throws IndexOutOfBoundsException when its row is bound.
     */
    private MyCaseServiceModel itemsData;
    Context mContext;
    MyCaseExtraProInnerDetailAdapter mMyCaseExtraProInnerDetailAdapter;
    /**
     * A new instance replaces this one every time the services row is bound, so it refers to the
     * last one created.
     */
    MyCaseServiceInnerDetailAdapter mMyCaseServiceInnerDetailAdapter;
    private String mType = "";
    /**
     * One row for each of the four sections, positions 0 to 3.
     */
    int itemCount = 4;

    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public MyCheckoutServiceDetailAdapter(Context context, MyCaseServiceModel mMyCaseServiceModel, String mType) {
        this.itemsData = mMyCaseServiceModel;
        this.mContext = context;
        this.mType = mType;
        // Throws ClassCastException if the context does not implement DhashbordNavigationDeleget.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // For positions 0 to 3 the returned type equals the position. Any other position gives -1,
        // which onCreateViewHolder sends to its default branch.
        if (position == 0)
            return USER_DETAIL;
        else if (position == 1)
            return LEAD_DETAIL;
        else if (position == 2)
            return SERVICE_DETAIL;
        else if (position == 3)
            return PAYMENT_DETAIL;
        else
            return -1;
    }

    // Implement the onCreateViewHolder() method
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder returnVal;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Each type gets its own layout and holder class. onBindViewHolder casts the holder by the
        // same type, so each pairing here must match the cast used there.
        switch (viewType){
            case USER_DETAIL:
                view = inflater.inflate(R.layout.layout_mycase_user_detail_vh, viewGroup, false);
                returnVal = new ViewHolderUserDetail(view);
                break;
            case LEAD_DETAIL:
                view = inflater.inflate(R.layout.layout_mycase_lead_detail_vh, viewGroup, false);
                returnVal = new ViewHolderLeadDetails(view);
                break;
            case SERVICE_DETAIL:
                view = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                returnVal = new ViewHolderServiceDetail(view);
                break;
            case PAYMENT_DETAIL:
                view = inflater.inflate(R.layout.payment_detail_vh, viewGroup, false);
                returnVal = new ViewHolderPaymentDetail(view);
                break;
            // Any unknown type, such as -1, gets the services layout and holder.
            default:
                view = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                returnVal = new ViewHolderServiceDetail(view);
                break;
        }

        return returnVal;
    }

    // Implement the onBindViewHolder() method
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Set item views based on your views and data model
        switch (viewHolder.getItemViewType()) {
            case USER_DETAIL:
                ViewHolderUserDetail vh1 = (ViewHolderUserDetail) viewHolder;
                vh1.label1.setText("Client Detail");
                // Every client field is read from the first entry of the user details list.
                vh1.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserFname());
                vh1.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserEmail());
                vh1.myCase_user_detail_phone_tv.setText("Phone No.: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserPhone());
                // The parts are joined with " ," except the pin code, which follows a bare comma.
                // For parts A to F the text reads "Address: A ,B ,C ,D ,E,F".
                vh1.myCase_user_detail_address_tv.setText("Address: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_streetAddress() + " ," + itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_area() + " ," + itemsData.getLead_user_deatils_modelArrayList().get(0).getCity_name() + " ," + itemsData.getLead_user_deatils_modelArrayList().get(0).getState_name() + " ," + itemsData.getLead_user_deatils_modelArrayList().get(0).getCountry_name() + "," + itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_pin_code());
                break;
            case LEAD_DETAIL:
                ViewHolderLeadDetails vh2 = (ViewHolderLeadDetails) viewHolder;
                vh2.label1.setText("Lead Details");
                // The case id and the status both come from the first lead entry only.
                vh2.myCase_leadid_tv.setText("Case ID: " + itemsData.getLead_details_modelArrayList().get(0).getLeadServiceId());
                vh2.myCase_leadstatus_tv.setText("Lead Status: " + itemsData.getLead_details_modelArrayList().get(0).getLead_status());
                break;
            case SERVICE_DETAIL:
                ViewHolderServiceDetail vh3 = (ViewHolderServiceDetail) viewHolder;
                vh3.label1.setText("Service Detail");

                // A fresh vertical layout manager and inner adapter are attached on each bind.
                // This way a recycled holder shows the current service list and never a previous
                // one.
                vh3.llm = new LinearLayoutManager(mContext);
                vh3.llm.setOrientation(LinearLayoutManager.VERTICAL);
                vh3.mycase_service_rc.setLayoutManager(vh3.llm);
                mMyCaseServiceInnerDetailAdapter = new MyCaseServiceInnerDetailAdapter(mContext, itemsData.getLead_service_modelArrayList());
                vh3.mycase_service_rc.setAdapter(mMyCaseServiceInnerDetailAdapter);
                // With no item animator, the nested list changes its items without animation.
                vh3.mycase_service_rc.setItemAnimator(null);
                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetail vh4 = (ViewHolderPaymentDetail) viewHolder;
                vh4.label1.setText("Payment Detail");
                // Shows the first payment entry's paid amount after "Rs."; a value of 500 reads
                // "Rs.500".
                vh4.total_payment_detail_tv.setText("Rs."+itemsData.getPayment_details_modelArrayList().get(0).getPaid_amount());
                break;
            default:
                // For an unknown type only the cast runs, and nothing is bound.
                ViewHolderServiceDetail default_vh2 = (ViewHolderServiceDetail) viewHolder;
                break;
        }
    }

    public class ViewHolderUserDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_user_detail_fname_tv, myCase_user_detail_email_tv, myCase_user_detail_phone_tv, myCase_user_detail_address_tv;

        public ViewHolderUserDetail(View v) {
            super(v);
            // Each holder looks up its views once, here, so binding only has to set text.
            label1 = (TextView) v.findViewById(R.id.myCaseUserDetail_tv);
            myCase_user_detail_fname_tv = (TextView) v.findViewById(R.id.myCase_user_detail_fname_tv);
            myCase_user_detail_email_tv = (TextView) v.findViewById(R.id.myCase_user_detail_email_tv);
            myCase_user_detail_phone_tv = (TextView) v.findViewById(R.id.myCase_user_detail_phone_tv);
            myCase_user_detail_address_tv = (TextView) v.findViewById(R.id.myCase_user_detail_address_tv);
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

    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder {
        public TextView label1;
        public RecyclerView mycase_service_rc;
        /**
         * Set in onBindViewHolder rather than in the constructor, so it stays null until the
         * holder is first bound.
         */
        public LinearLayoutManager llm;

        public ViewHolderServiceDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc = (RecyclerView) v.findViewById(R.id.mycase_service_rc);
        }
    }

    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {
        public TextView label1, total_payment_detail_tv;


        public ViewHolderPaymentDetail(View v) {
            super(v);
            label1 = (TextView) v.findViewById(R.id.myCasePaymentDetail_tv);
            total_payment_detail_tv = (TextView) v.findViewById(R.id.total_payment_detail_tv);
        }
    }
}
