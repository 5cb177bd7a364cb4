/*
 * Lists the products of a lead in a nested RecyclerView, one row per ProductDetailModel, with
 * positions mapping straight to list indexes. Each row shows the product name, quantity, unit
 * price and total price, with both prices prefixed by "Rs.", and a product image that Picasso
 * loads behind a placeholder.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.ProductDetailModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PostLeadInnerProductDataAdapter extends RecyclerView.Adapter<PostLeadInnerProductDataAdapter.ViewHolder> {
    private ArrayList<ProductDetailModel> itemsData;
    Context mContext;
    public AgentNavigationDeleget mAgentNavigationDeleget;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;


    public PostLeadInnerProductDataAdapter(Context context, ArrayList<ProductDetailModel> Data) {
        this.itemsData = Data;
        mContext = context;
        // The context must implement AgentNavigationDeleget, or this cast throws
        // ClassCastException when the adapter is built.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_cart_inner_product, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Unlike the header-offset category adapter, the position is used directly as the list
        // index.
        ProductDetailModel mProductDetailModel = itemsData.get(position);
        viewHolder.data_product_name.setText(mProductDetailModel.getProduct_name());
        viewHolder.tv_data_product_Quantity.setText(mProductDetailModel.getProduct_quantity());
        viewHolder.tv_data_product_price.setText("Rs." + mProductDetailModel.getProduct_price());
        viewHolder.tv_data_product_total_price.setText("Rs." + mProductDetailModel.getProduct_total_price());
        // An empty image string cancels any load pending for a recycled row and shows the
        // placeholder. A null image string throws NullPointerException from equals.
        if (!mProductDetailModel.getProduct_image().equals("")) {
            // For a non-empty image string, Picasso shows the placeholder in the recycled
            // ImageView until the new image arrives.
            Picasso.with(mContext).
                    load(mProductDetailModel.getProduct_image()).placeholder(R.mipmap.access_control_systems).into(viewHolder.data_product_img);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.data_product_img);
            viewHolder.data_product_img.setImageResource(R.mipmap.access_control_systems);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list throws NullPointerException here.
        return itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context mContext;
        public TextView data_product_name, tv_data_product_Quantity, tv_data_product_price, tv_data_product_total_price;
        public ImageView data_product_img;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            data_product_name = (TextView) itemLayoutView.findViewById(R.id.data_product_name);
            tv_data_product_Quantity = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_Quantity);
            tv_data_product_price = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_price);
            tv_data_product_total_price = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_total_price);
            data_product_img = (ImageView) itemLayoutView.findViewById(R.id.data_product_img);
        }

        @Override
        public void onClick(View v) {
        }
    }

}
