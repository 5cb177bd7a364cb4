/*
 * Fills a list of extra products for a case, one row per lead_extra_product_ins_model, with
 * product name, quantity, unit price, total price and an image. Images load through Picasso when
 * the model has an image URL; otherwise the row shows a fixed placeholder.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.lead_extra_product_ins_model;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCaseExtraProInnerDetailAdapter extends RecyclerView.Adapter<MyCaseExtraProInnerDetailAdapter.ViewHolder> {

    private String mType = "";
    Context mContext;
    private ArrayList<lead_extra_product_ins_model> itemsData;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    public MyCaseExtraProInnerDetailAdapter(Context context, ArrayList<lead_extra_product_ins_model> itemsData) {
        this.itemsData = itemsData;
        this.mContext = context;
        // The cast throws ClassCastException unless the context implements
        // DhashbordNavigationDeleget.
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cartItem_txt_4, cartItem_txt_5,tv_extra_product_Quantity,tv_extra_product_price,
                tv_extra_product_total_price,extra_product_description;
        private ImageView product_img;
        private Button checkout_btn;
        Context mContext;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            product_img = (ImageView) itemLayoutView.findViewById(R.id.product_img);
            extra_product_description = (TextView) itemLayoutView.findViewById(R.id.extra_product_description);
            tv_extra_product_Quantity = (TextView) itemLayoutView.findViewById(R.id.tv_extra_product_Quantity);
            tv_extra_product_price = (TextView) itemLayoutView.findViewById(R.id.tv_extra_product_price);
            tv_extra_product_total_price = (TextView) itemLayoutView.findViewById(R.id.tv_extra_product_total_price);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_product_item, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.extra_product_description.setText(itemsData.get(position).getProductName());
        viewHolder.tv_extra_product_Quantity.setText(itemsData.get(position).getQuantity());
        // Prices are shown as the model supplies them, behind an "Rs." prefix, with no formatting
        // or arithmetic.
        viewHolder.tv_extra_product_price.setText("Rs."+itemsData.get(position).getUnit_price());
        viewHolder.tv_extra_product_total_price.setText("Rs."+itemsData.get(position).getProduct_total_price());

        // getProductImage must not be null, because equals is called on it; an empty string
        // selects the placeholder branch.
        if(!itemsData.get(position).getProductImage().equals("")){
            // The placeholder is shown while the image loads.
            Picasso.with(mContext).load(itemsData.get(position).getProductImage()).placeholder(R.mipmap.access_control_systems)
                    .into(viewHolder.product_img);
        } else {
            // Holders are recycled, so a load started for an earlier row could finish later and
            // put its image into this row; cancelling it first prevents that.
            Picasso.with(mContext).cancelRequest(viewHolder.product_img);
            viewHolder.product_img.setImageResource(R.mipmap.access_control_systems);
        }
    }

    /**
     * @return the size of the dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        // Row count equals the list size; no header rows are added.
        return itemsData.size();
    }
}
