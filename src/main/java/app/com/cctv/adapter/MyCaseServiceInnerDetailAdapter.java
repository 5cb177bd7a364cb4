/*
 * Lists the service line items of one case, one row per lead_service_ins_model, inside the nested
 * list of the case detail's service section. onBindViewHolder fills each row and switches it
 * between two arrangements based on the item's sub category name. The checkout and delete controls
 * in the shared row layout are hidden once in the holder, so they never show in these rows.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.lead_service_ins_model;

import java.util.ArrayList;

public class MyCaseServiceInnerDetailAdapter extends RecyclerView.Adapter<MyCaseServiceInnerDetailAdapter.ViewHolder> {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private ArrayList<lead_service_ins_model> itemsData;
    private String mType = "";

    /**
     * The context must implement DhashbordNavigationDeleget, or the cast throws
     * ClassCastException. The list is used as given, and getItemCount reads its size, so a null
     * list fails on the first count.
     */
    public MyCaseServiceInnerDetailAdapter(Context context, ArrayList<lead_service_ins_model> itemsData) {
        this.itemsData = itemsData;
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }


    // Create new views
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder


        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_service_item, null);

        // The row was inflated with a null root, so the XML root's layout_ attributes are not
        // applied. The row takes default layout params from the RecyclerView's layout manager
        // instead.
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;


    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {


        viewHolder.cartItem_txt_1.setText(itemsData.get(position).getServiceTypeName());

        // Date and timeslot are combined as "D (S) " for a date D and slot S, including the
        // trailing space.
        viewHolder.cartItem_txt_2.setText(itemsData.get(position).getServiceDate() + " (" + itemsData.get(position).getServiceTimeslot() + ") ");

        viewHolder.cart_tech_txt_3.setText("Technology:" + itemsData.get(position).getTechnologyName());

        viewHolder.cart_brand_txt.setText("Brand :" + itemsData.get(position).getBrandName());

        viewHolder.cartItem_txt_5.setText("Rs." + itemsData.get(position).getServicePrice());

        viewHolder.mycase_item_sub_type_txt.setText(itemsData.get(position).getSubCateName());

        // A sub category of "Service", in any letter case, selects the service arrangement: total
        // price hidden, additional info shown, and cart_No_fault_txt showing the fault. Any other
        // value shows location, item count and total price instead. Both branches set both
        // containers' visibility so that a recycled row of the other kind is reset. The sub
        // category name must be non-null, or equalsIgnoreCase throws NullPointerException.
        if (itemsData.get(position).getSubCateName().equalsIgnoreCase("Service")) {
            viewHolder.cart_item_totalprice_rl.setVisibility(View.GONE);
            viewHolder.cart_item_add_info_ll.setVisibility(View.VISIBLE);
            viewHolder.cart_No_fault_txt.setText("Fault : " + itemsData.get(position).getFaultName());
            viewHolder.cart_item_add_info_val_txt.setText(itemsData.get(position).getAdditionalDesc());

        } else {
            viewHolder.cart_item_totalprice_rl.setVisibility(View.VISIBLE);
            viewHolder.cart_item_add_info_ll.setVisibility(View.GONE);
            viewHolder.cart_No_fault_txt.setText("Location :" + itemsData.get(position).getLocationName());
            viewHolder.cart_No_of_item_txt.setText("Number of Items : " + itemsData.get(position).getNo_of_item());
            viewHolder.cart_item_totalprice_val_rl.setText("Rs." + itemsData.get(position).getTotalPrice());
        }


    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context mContext;

        public TextView mycase_item_sub_type_txt;
        public TextView cartItem_txt_1;
        public TextView cartItem_txt_2;
        public TextView cart_tech_txt_3;
        public TextView cartItem_txt_4;
        public TextView cartItem_txt_5;
        public TextView cart_No_of_item_txt, cart_item_totalprice_val_rl, cart_item_add_info_val_txt;
        public LinearLayout cart_item_add_info_ll;
        public RelativeLayout cart_item_totalprice_rl;
        public TextView cart_brand_txt;
        private ImageView delete_cart_img;
        private Button checkout_btn;
        public TextView cart_No_fault_txt;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            mycase_item_sub_type_txt = (TextView) itemLayoutView.findViewById(R.id.mycase_item_sub_type_txt);
            cartItem_txt_1 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_1);
            cartItem_txt_2 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_2);
            cart_tech_txt_3 = (TextView) itemLayoutView.findViewById(R.id.cart_tech_txt_3);
            cartItem_txt_4 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_4);
            cartItem_txt_5 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_5);
            cart_No_of_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_No_of_item_txt);
            cart_item_totalprice_val_rl = (TextView) itemLayoutView.findViewById(R.id.cart_item_totalprice_val_rl);
            cart_item_add_info_val_txt = (TextView) itemLayoutView.findViewById(R.id.cart_item_add_info_val_txt);
            cart_item_add_info_ll = (LinearLayout) itemLayoutView.findViewById(R.id.cart_item_add_info_ll);
            cart_item_totalprice_rl = (RelativeLayout) itemLayoutView.findViewById(R.id.cart_item_totalprice_rl);
            // Brand text goes into the view with id cart_fault_txt. cart_No_fault_txt carries
            // either the fault or the location, depending on the sub category.
            cart_brand_txt = (TextView) itemLayoutView.findViewById(R.id.cart_fault_txt);
            cart_No_fault_txt = (TextView) itemLayoutView.findViewById(R.id.cart_No_fault_txt);

            delete_cart_img = (ImageView) itemLayoutView.findViewById(R.id.delete_cart_img);
            checkout_btn = (Button) itemLayoutView.findViewById(R.id.checkout_btn);
            // Hidden once at creation. onBindViewHolder never touches these views, so they stay
            // hidden when the holder is recycled.
            checkout_btn.setVisibility(View.GONE);
            delete_cart_img.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View v) {

        }


    }


}
