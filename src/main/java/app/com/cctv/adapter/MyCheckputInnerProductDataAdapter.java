/*
 * Lists the products of a checkout entry, one row per ProductDataModel, with name, quantity, unit
 * price, line total and an image. Rows map one-to-one to list positions, with no header offset.
 * The host context must implement DhashbordNavigationDeleget, because the constructor casts it.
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

public class MyCheckputInnerProductDataAdapter extends RecyclerView.Adapter<MyCheckputInnerProductDataAdapter.ViewHolder> {

    /**
     * Kept by reference and not copied, so changes the caller makes appear after the adapter is
     * notified. The row count and the position lookup both read this list.
     */
    private ArrayList<ProductDataModel> itemsData;
    Context mContext;
    private String dataPrice="";

    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public MyCheckputInnerProductDataAdapter(Context context, ArrayList<ProductDataModel> itemsData, String mdataPrice) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.dataPrice = mdataPrice;
        // Throws ClassCastException if the context does not implement DhashbordNavigationDeleget.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        // create a new view
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_cart_inner_product, null);
        ViewHolder viewHolder = new  ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Get the data model based on position
        ProductDataModel mProductDataModel = itemsData.get(position);

        // Set item views based on your views and data model
        viewHolder.data_product_name.setText(mProductDataModel.getProductName());
        viewHolder.tv_data_product_Quantity.setText(mProductDataModel.getQuantity());
        // The price view takes getProductSinglePrice and the total view takes getProductPrice,
        // each after "Rs."; a value of 250 reads "Rs.250".
        viewHolder.tv_data_product_price.setText("Rs."+mProductDataModel.getProductSinglePrice());
        viewHolder.tv_data_product_total_price.setText("Rs."+mProductDataModel.getProductPrice());

        // An empty image string skips Picasso, leaving the ImageView as it was. A null string
        // throws NullPointerException at this equals call. Picasso shows the placeholder until the
        // download finishes.
        if(!mProductDataModel.getProduct_image().equals("")){
            Picasso.with(mContext)
                    .load(mProductDataModel.getProduct_image())
                    .placeholder(R.mipmap.access_control_systems)
                    .into(viewHolder.data_product_img);
        }
    }

    // Return the size arraylist
    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        Context mContext;
        public ImageView data_product_img;
        public TextView data_product_name,tv_data_product_Quantity, tv_data_product_price, tv_data_product_total_price;

        /**
         * The views are found once per holder and reused across binds.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            this.data_product_name = (TextView) itemLayoutView.findViewById(R.id.data_product_name);
            this.tv_data_product_Quantity = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_Quantity);
            this.tv_data_product_price = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_price);
            this.tv_data_product_total_price = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_total_price);
            this.data_product_img = (ImageView) itemLayoutView.findViewById(R.id.data_product_img);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
