/*
 * Shows product lines inside one cart entry: name, quantity, price, single price and an image. The
 * image loads through Picasso from the model's URL, or falls back to a fixed placeholder resource
 * when the URL is empty. Rows are display only: the holders register no click listeners.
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
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.ProductDataModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCartInnerProductDataAdapter extends RecyclerView.Adapter<MyCartInnerProductDataAdapter.ViewHolder> {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private ArrayList<ProductDataModel> itemsData;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private String dataPrice = "";

    public MyCartInnerProductDataAdapter(Context context, ArrayList<ProductDataModel> itemsData, String price) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.dataPrice = price;
        // The context must implement DhashbordNavigationDeleget or this cast throws when the
        // adapter is created.
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_cart_inner_product, null);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData

        ProductDataModel mProductDataModel = itemsData.get(position);
        viewHolder.data_product_name.setText(mProductDataModel.getProductName());
        viewHolder.tv_data_product_Quantity.setText(mProductDataModel.getQuantity());
        viewHolder.tv_data_product_price.setText("Rs." + mProductDataModel.getProductPrice());
        viewHolder.tv_data_product_total_price.setText("Rs." + mProductDataModel.getProductSinglePrice());
        // An empty image string skips Picasso and uses the placeholder as background; any other
        // string is loaded as a URL.
        if(!mProductDataModel.getProduct_image().equals(""))
        {
            // The placeholder shows until Picasso finishes loading and stays if the load fails.
            Picasso.with(mContext).load(mProductDataModel.getProduct_image()).placeholder(R.mipmap.access_control_systems).into(viewHolder.data_product_img);
        }else{
            // Sets the background rather than the image, so a drawable a recycled row got earlier
            // from Picasso is not cleared here.
            viewHolder.data_product_img.setBackgroundResource(R.mipmap.access_control_systems);
        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView data_product_name, tv_data_product_Quantity, tv_data_product_price, tv_data_product_total_price;
        public ImageView data_product_img;
        Context mContext;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            data_product_name = (TextView) itemLayoutView.findViewById(R.id.data_product_name);
            tv_data_product_Quantity = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_Quantity);
            tv_data_product_price = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_price);
            tv_data_product_total_price = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_total_price);
            data_product_img = (ImageView) itemLayoutView.findViewById(R.id.data_product_img);

        }

        /**
         * Empty, and no view registers this holder as listener, so row taps do nothing.
         */
        @Override
        public void onClick(View view) {

        }
    }


}
