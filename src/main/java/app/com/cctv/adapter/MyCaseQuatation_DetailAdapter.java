/*
 * Renders one case's quotation as six fixed cards: quotation summary, a nested list of quoted
 * products, total amount, client, agent and payment. getItemViewType maps each position to one
 * card type, onCreateViewHolder inflates that type's layout into its inner holder class, and
 * onBindViewHolder fills the holder from the single MyCaseServiceModel given to the constructor.
 * Every card except the product list reads only element 0 of its list in that model, so each of
 * those lists must hold at least one entry by the time its card binds. The Context passed in must
 * also implement DhashbordNavigationDeleget.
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

/**
 * Holders are created as the base RecyclerView.ViewHolder type and cast back to their concrete
 * class in onBindViewHolder, keyed on the holder's own view type.
 */
public class MyCaseQuatation_DetailAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Refers to the product-list adapter made by the latest bind of the product card; each bind of
     * that card replaces it with a new instance.
     */
    MyCaseQuaProductDetailAdapter mMyCaseQuaProductDetailAdapter;
    MyCaseServiceInnerDetailAdapter mMyCaseServiceInnerDetailAdapter;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    /**
     * The one case whose data fills every card; it is read again on each bind, so a card shows
     * changes to its list only after that card is rebound.
     */
    private MyCaseServiceModel itemsData;
    private String mType = "";
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * Row count is fixed at six and does not depend on how many entries the model's lists hold.
     */
    int itemCount = 6;
    /**
     * Each card type constant equals the position it is shown at: getItemViewType maps position 0
     * to QUATATION_DETAIL through position 5 to PAYMENT_DETAIL.
     */
    private final int QUATATION_DETAIL = 0;
    private final int QUATATION_PRODUCT_DETAIL = 1;
    private final int QUATATION_AMOUNT_DETAIL = 2;
    private final int USER_DETAIL = 3;
    private final int AGENT_DETAIL = 4;
    private final int PAYMENT_DETAIL = 5;

    public MyCaseQuatation_DetailAdapter(Context context, MyCaseServiceModel itemsData, String type) {
        this.itemsData = itemsData;
        mContext = context;
        mType = type;
        // Throws ClassCastException if the Context does not implement DhashbordNavigationDeleget,
        // so the adapter must be built with such a host.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 for any position outside 0 to 5, and onCreateViewHolder sends that type to its
        // default branch.
        int viewType = -1;
        if (position == 0) {
            viewType = QUATATION_DETAIL;
        } else if (position == 1) {
            viewType = QUATATION_PRODUCT_DETAIL;
        } else if (position == 2) {
            viewType = QUATATION_AMOUNT_DETAIL;
        } else if (position == 3) {
            viewType = USER_DETAIL;
        } else if (position == 4) {
            viewType = AGENT_DETAIL;
        } else if (position == 5) {
            viewType = PAYMENT_DETAIL;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The pairing of type to holder class here must match the casts in onBindViewHolder; if a
        // type were given a different holder, the cast there would throw ClassCastException.
        switch (viewType) {
            case QUATATION_DETAIL:
                View quatationDetailView = inflater.inflate(R.layout.layout_mycase_qautation_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderQuatationDetails(quatationDetailView);
                break;
            case QUATATION_PRODUCT_DETAIL:
                View quatationProductView = inflater.inflate(R.layout.layout_mycase_extrat_product_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderQuatationProductDetail(quatationProductView);
                break;
            case QUATATION_AMOUNT_DETAIL:
                View amountView = inflater.inflate(R.layout.layout_mycase_quatation_amout_vh, viewGroup, false);
                viewHolder = new ViewHolderProductAmountDetail(amountView);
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

            // Any type not listed, such as -1, gets the service layout and
            // ViewHolderServiceDetail, which onBindViewHolder leaves exactly as inflated.
            default:
                View serviceView = inflater.inflate(R.layout.layout_mycase_service_detail_vh, viewGroup, false);
                viewHolder = new ViewHolderServiceDetail(serviceView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Switches on the holder's view type rather than the position; with the mapping in
        // getItemViewType both lead to the same card.
        switch (viewHolder.getItemViewType()) {
            case QUATATION_DETAIL:

                ViewHolderQuatationDetails mViewHolderQuatationDetails = (ViewHolderQuatationDetails) viewHolder;
                mViewHolderQuatationDetails.label1.setText("Quatation Details");
                // All summary fields come from element 0 of the quotation product list, and an
                // empty list throws IndexOutOfBoundsException on the first get(0). Example: a
                // sub-category name X is shown as "Technology: #X".
                mViewHolderQuatationDetails.myCase_Quatation_txt_1_tv.setText("Technology: #" + itemsData.getQutationProductModelArrayList().get(0).getSubCateName());
                mViewHolderQuatationDetails.myCase_Quatation_txt_0_tv.setText(itemsData.getQutationProductModelArrayList().get(0).getServiceTypeName());
                mViewHolderQuatationDetails.myCase_Quatation_txt_2_tv.setText("Lead ID: #" + itemsData.getQutationProductModelArrayList().get(0).getLeadQuoteId());
                mViewHolderQuatationDetails.myCase_Quatation_txt_3_tv.setText("Location: " + itemsData.getQutationProductModelArrayList().get(0).getLocationName());
                mViewHolderQuatationDetails.myCase_Quatation_txt_4_tv.setText("Brand: " + itemsData.getQutationProductModelArrayList().get(0).getBrandName());

                break;
            case QUATATION_PRODUCT_DETAIL:
                ViewHolderQuatationProductDetail mViewHolderQuatationProductDetail = (ViewHolderQuatationProductDetail) viewHolder;
                mViewHolderQuatationProductDetail.label1.setText("Quatation Products");
                // A new LinearLayoutManager and nested adapter are made on every bind of this
                // card, so a recycled holder does not keep an earlier manager or product list.
                mViewHolderQuatationProductDetail.llm = new LinearLayoutManager(mContext);
                mViewHolderQuatationProductDetail.llm.setOrientation(LinearLayoutManager.VERTICAL);
                mViewHolderQuatationProductDetail.mycase_exPro_rc.setLayoutManager(mViewHolderQuatationProductDetail.llm);
                // Unlike the other cards, this one hands the whole product detail list to the
                // nested adapter instead of reading element 0.
                mMyCaseQuaProductDetailAdapter = new MyCaseQuaProductDetailAdapter(mContext, itemsData.getProductDetailModelArrayList());
                mViewHolderQuatationProductDetail.mycase_exPro_rc.setAdapter(mMyCaseQuaProductDetailAdapter);
                // A null item animator turns off add, remove, move and change animations in the
                // nested list.
                mViewHolderQuatationProductDetail.mycase_exPro_rc.setItemAnimator(null);
                break;
            case QUATATION_AMOUNT_DETAIL:
                ViewHolderProductAmountDetail mViewHolderProductAmountDetail = (ViewHolderProductAmountDetail) viewHolder;
                mViewHolderProductAmountDetail.label1.setText("Quatation Amount");
                mViewHolderProductAmountDetail.myCase_amount_lable_tv.setText("Total price (Inclusive All tax) :");
                // Only element 0's total is shown, prefixed with "Rs.": a total of 1500 reads
                // "Rs.1500".
                mViewHolderProductAmountDetail.myCase_amount_val_tv.setText("Rs." + itemsData.getProductAmountModelArrayList().get(0).getTotal_amount());
                break;
            case USER_DETAIL:
                ViewHolderUserDetail mViewHolderUserDetail = (ViewHolderUserDetail) viewHolder;
                mViewHolderUserDetail.label1.setText("Client Detail");
                mViewHolderUserDetail.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserFname());
                mViewHolderUserDetail.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserEmail());
                mViewHolderUserDetail.myCase_user_detail_phone_tv.setText("Phone No: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserPhone());
                // Joins six address fields of client element 0 in fixed order, with " ," after
                // street, area and city and a bare "," after state and country: fields A to F give
                // "Address:A ,B ,C ,D,E,F". A null field prints as "null" through string
                // concatenation.
                mViewHolderUserDetail.myCase_user_detail_address_tv.setText("Address:" + itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_streetAddress() + " ," +
                        itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_area() + " ," +
                        itemsData.getLead_user_deatils_modelArrayList().get(0).getCity_name() + " ," +
                        itemsData.getLead_user_deatils_modelArrayList().get(0).getState_name() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().get(0).getCountry_name() + "," +
                        itemsData.getLead_user_deatils_modelArrayList().get(0).getUser_pin_code());
                break;

            case AGENT_DETAIL:
                ViewHolderAgentDetail mViewHolderAgentDetail = (ViewHolderAgentDetail) viewHolder;
                mViewHolderAgentDetail.label1.setText("Agent Detail");
                // Reads element 0 of the agent list and shows only its name, email and phone.
                mViewHolderAgentDetail.myCase_agent_detail_fname_tv.setText("Name: " + itemsData.getAgent_deatils_modelArrayList().get(0).getEngineer_name());
                mViewHolderAgentDetail.myCase_agent_detail_email_tv.setText("Email: " + itemsData.getAgent_deatils_modelArrayList().get(0).getEngineer_email());
                mViewHolderAgentDetail.myCase_agent_detail_phone_tv.setText("Phone No: " + itemsData.getAgent_deatils_modelArrayList().get(0).getEngineer_phone());

                break;
            case PAYMENT_DETAIL:
                ViewHolderPaymentDetail mViewHolderPaymentDetail = (ViewHolderPaymentDetail) viewHolder;
                mViewHolderPaymentDetail.label1.setText("Payment Detail");
                // Needs at least one payment entry; paid and total amounts are printed as stored,
                // without the "Rs." prefix the amount card adds.
                mViewHolderPaymentDetail.myCase_payment_detail_tra_id_tv.setText("Transaction Id: " + itemsData.getPayment_details_modelArrayList().get(0).getTxn_Id());
                mViewHolderPaymentDetail.myCase_payment_detail_paid_amount_tv.setText("Paid Amount: " + itemsData.getPayment_details_modelArrayList().get(0).getPaid_amount());
                mViewHolderPaymentDetail.myCase_payment_detail_total_amount_tv.setText("Total Amount: " + itemsData.getPayment_details_modelArrayList().get(0).getTotal_amount());
                mViewHolderPaymentDetail.myCase_payment_detail_method_tv.setText("Payment Method: " + itemsData.getPayment_details_modelArrayList().get(0).getPayment_method());

                break;
            // Reached only by types outside the six, whose ViewHolderServiceDetail views are left
            // as the layout defines them.
            default:

                break;
        }


    }

    /**
     * Holds the title and five text views of the quotation summary card, each looked up once when
     * the view is inflated.
     */
    public class ViewHolderQuatationDetails extends RecyclerView.ViewHolder {
        public TextView label1, myCase_Quatation_txt_0_tv, myCase_Quatation_txt_1_tv,
                myCase_Quatation_txt_2_tv, myCase_Quatation_txt_3_tv,
                myCase_Quatation_txt_4_tv;

        public ViewHolderQuatationDetails(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCaseQuatationDetail_tv);
            myCase_Quatation_txt_0_tv = (TextView) itemView.findViewById(R.id.myCase_Quatation_txt_0_tv);
            myCase_Quatation_txt_1_tv = (TextView) itemView.findViewById(R.id.myCase_Quatation_txt_1_tv);
            myCase_Quatation_txt_2_tv = (TextView) itemView.findViewById(R.id.myCase_Quatation_txt_2_tv);
            myCase_Quatation_txt_3_tv = (TextView) itemView.findViewById(R.id.myCase_Quatation_txt_3_tv);
            myCase_Quatation_txt_4_tv = (TextView) itemView.findViewById(R.id.myCase_Quatation_txt_4_tv);
        }
    }


    /**
     * llm is assigned during bind rather than here, so it is null until the holder is first bound.
     */
    public class ViewHolderQuatationProductDetail extends RecyclerView.ViewHolder {
        public TextView label1;
        public RecyclerView mycase_exPro_rc;
        public LinearLayoutManager llm;

        public ViewHolderQuatationProductDetail(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCaseExProDetail_tv);
            mycase_exPro_rc = (RecyclerView) itemView.findViewById(R.id.mycase_exPro_rc);
        }
    }

    /**
     * Holds the title, the fixed price label and the price value of the amount card.
     */
    public class ViewHolderProductAmountDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_amount_lable_tv, myCase_amount_val_tv;


        public ViewHolderProductAmountDetail(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCaseQuatationAmountDetail_tv);
            myCase_amount_lable_tv = (TextView) itemView.findViewById(R.id.myCase_amount_lable_tv);
            myCase_amount_val_tv = (TextView) itemView.findViewById(R.id.myCase_amount_val_tv);

        }
    }

    /**
     * Built only for unknown view types; nothing in this adapter sets its label, its
     * RecyclerView's adapter or a layout manager.
     */
    public class ViewHolderServiceDetail extends RecyclerView.ViewHolder {
        public TextView label1;
        public RecyclerView mycase_service_rc;
        public LinearLayoutManager llm;

        public ViewHolderServiceDetail(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCaseServiceDetail_tv);
            mycase_service_rc = (RecyclerView) itemView.findViewById(R.id.mycase_service_rc);
        }
    }

    /**
     * Holds the title plus name, email, phone and combined address views of the client card.
     */
    public class ViewHolderUserDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_user_detail_fname_tv, myCase_user_detail_email_tv, myCase_user_detail_phone_tv, myCase_user_detail_address_tv;

        public ViewHolderUserDetail(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCaseUserDetail_tv);
            myCase_user_detail_fname_tv = (TextView) itemView.findViewById(R.id.myCase_user_detail_fname_tv);
            myCase_user_detail_email_tv = (TextView) itemView.findViewById(R.id.myCase_user_detail_email_tv);
            myCase_user_detail_phone_tv = (TextView) itemView.findViewById(R.id.myCase_user_detail_phone_tv);
            myCase_user_detail_address_tv = (TextView) itemView.findViewById(R.id.myCase_user_detail_address_tv);
        }
    }

    /**
     * Holds the title plus name, email and phone views of the agent card.
     */
    public class ViewHolderAgentDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_agent_detail_fname_tv, myCase_agent_detail_email_tv, myCase_agent_detail_phone_tv;

        public ViewHolderAgentDetail(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCaseAgentDetail_tv);
            myCase_agent_detail_fname_tv = (TextView) itemView.findViewById(R.id.myCase_agent_detail_fname_tv);
            myCase_agent_detail_email_tv = (TextView) itemView.findViewById(R.id.myCase_agent_detail_email_tv);
            myCase_agent_detail_phone_tv = (TextView) itemView.findViewById(R.id.myCase_agent_detail_phone_tv);

        }
    }

    /**
     * Holds the title plus transaction id, paid amount, total amount and method views of the
     * payment card.
     */
    public class ViewHolderPaymentDetail extends RecyclerView.ViewHolder {
        public TextView label1, myCase_payment_detail_tra_id_tv, myCase_payment_detail_paid_amount_tv,
                myCase_payment_detail_total_amount_tv, myCase_payment_detail_method_tv;

        public ViewHolderPaymentDetail(View itemView) {
            super(itemView);
            label1 = (TextView) itemView.findViewById(R.id.myCasePaymentDetail_tv);
            // Lookups run in a different order from the field declaration; each id is fetched on
            // its own, so the order has no effect.
            myCase_payment_detail_method_tv = (TextView) itemView.findViewById(R.id.myCase_payment_detail_method_tv);
            myCase_payment_detail_tra_id_tv = (TextView) itemView.findViewById(R.id.myCase_payment_detail_tra_id_tv);
            myCase_payment_detail_paid_amount_tv = (TextView) itemView.findViewById(R.id.myCase_payment_detail_paid_amount_tv);
            myCase_payment_detail_total_amount_tv = (TextView) itemView.findViewById(R.id.myCase_payment_detail_total_amount_tv);

        }
    }

}
