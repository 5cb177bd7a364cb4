/*
 * Shows the products inside a lead, one row each, with name, quantity, unit price, total price and
 * an image. The constructor keeps the caller's list and the context; the context is used for
 * Picasso loads and is also cast to the navigation delegate. onBindViewHolder fills text fields
 * straight from each ProductDataModel. It either loads the product image from its path or resets
 * the row to a fixed placeholder. The ViewHolder only looks up the row's views.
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
import app.com.cctv.model.ProductDataModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllLeadInnerProductDataAdapter extends RecyclerView.Adapter<AllLeadInnerProductDataAdapter.ViewHolder>
{
    public AgentNavigationDeleget mAgentNavigationDeleget;

    private ArrayList<ProductDataModel> itemsData;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    public AllLeadInnerProductDataAdapter(Context context, ArrayList<ProductDataModel> itemsData)
    {
        this.itemsData=itemsData;
        mContext=context;
        // The cast requires the context to implement AgentNavigationDeleget; any other context
        // throws ClassCastException even though no row here calls the delegate.
        mAgentNavigationDeleget=((AgentNavigationDeleget)context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Every product row uses the same inner-product layout, whatever the viewType.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_cart_inner_product, null);
        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position)
    {

        final ProductDataModel mProductDetailModel=itemsData.get(position);

        viewHolder.data_product_name.setText(mProductDetailModel.getProductName());
        viewHolder.tv_data_product_Quantity.setText(mProductDetailModel.getQuantity());
        // Both prices get a "Rs." prefix by string concatenation, so a unit price of 250 shows
        // "Rs.250" and a total of 500 shows "Rs.500".
        viewHolder.tv_data_product_price.setText("Rs."+mProductDetailModel.getProductSinglePrice());
        viewHolder.tv_data_product_total_price.setText("Rs."+mProductDetailModel.getProductPrice());
        // getProduct_image must not be null, or equals throws. An empty path cancels any load
        // pending for a recycled row and shows the placeholder, which also shows while Picasso loads.
        if(!mProductDetailModel.getProduct_image().equals("")){
            // Picasso binds the request to this ImageView, so loading into a recycled row replaces
            // whatever request that row had before.
            Picasso.with(mContext).load(mProductDetailModel.getProduct_image()).placeholder(R.mipmap.access_control_systems).into(viewHolder.data_product_img);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.data_product_img);
            viewHolder.data_product_img.setImageResource(R.mipmap.access_control_systems);
        }




    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list, which the adapter holds by reference.
        return itemsData.size();
    }



    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView data_product_name,tv_data_product_Quantity,tv_data_product_price,tv_data_product_total_price;
        public ImageView data_product_img;
        Context mContext;
        /**
         * Looks up the four text views and the image view once per holder, so binding does not
         * repeat the findViewById calls.
         */
        public ViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);
            data_product_name=(TextView)itemLayoutView.findViewById(R.id.data_product_name);
            tv_data_product_Quantity=(TextView)itemLayoutView.findViewById(R.id.tv_data_product_Quantity);
            tv_data_product_price=(TextView)itemLayoutView.findViewById(R.id.tv_data_product_price);
            tv_data_product_total_price=(TextView)itemLayoutView.findViewById(R.id.tv_data_product_total_price);
            data_product_img=(ImageView) itemLayoutView.findViewById(R.id.data_product_img);



        }

        @Override
        public void onClick(View view)
        {


        }

    }

}
