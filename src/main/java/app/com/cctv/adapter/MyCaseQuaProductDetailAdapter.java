/*
 * Lists the products of a quotation, one row per ProductDetailModel in itemsData. Each row shows
 * the name, the quantity, and the unit and total prices prefixed with "Rs.", plus a product image.
 * Rows are inflated from extra_product_item, and images are loaded with Picasso. When the model
 * has no image URL, the row falls back to a fixed mipmap. The context passed in must implement
 * DhashbordNavigationDeleget, or the constructor's cast throws.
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
import app.com.cctv.model.ProductDetailModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCaseQuaProductDetailAdapter extends RecyclerView.Adapter<MyCaseQuaProductDetailAdapter.ViewHolder>{

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private ArrayList<ProductDetailModel> itemsData;
    private String mType = "";
    public  MyCaseQuaProductDetailAdapter(Context context, ArrayList<ProductDetailModel> itemsData) {
        this.itemsData = itemsData;
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }


    /**
     * Inflating with a null root drops the layout_ attributes declared on the layout's root view,
     * since there is no parent to build layout parameters from.
     */
    @Override
    public MyCaseQuaProductDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.extra_product_item,null);

        // create ViewHolder

        MyCaseQuaProductDetailAdapter.ViewHolder viewHolder = new MyCaseQuaProductDetailAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(MyCaseQuaProductDetailAdapter.ViewHolder viewHolder, final int position) {

        viewHolder.extra_product_description.setText(itemsData.get(position).getProduct_name());
        viewHolder.tv_extra_product_Quantity.setText(itemsData.get(position).getProduct_quantity());
        // A price is shown as "Rs." followed directly by the value, so a price of 500 renders as
        // "Rs.500". The total price uses the same format.
        viewHolder.tv_extra_product_price.setText("Rs."+itemsData.get(position).getProduct_price());
        viewHolder.tv_extra_product_total_price.setText("Rs."+itemsData.get(position).getProduct_total_price());
        // getProduct_image must not be null here, since equals is called on it. An empty string
        // selects the default-image branch.
        if(!itemsData.get(position).getProduct_image().equals("")){
            // The placeholder mipmap shows until the download finishes. If the load fails, the
            // view keeps the placeholder, because no error image is set.
            Picasso.with(mContext).load(itemsData.get(position).getProduct_image()).
                    placeholder(R.mipmap.access_control_systems).into(viewHolder.product_img);
        }else {
            // Cancelling is needed because a recycled holder may still have a Picasso load pending
            // from an earlier row. That load would otherwise replace the default image when it
            // completes.
            Picasso.with(mContext).cancelRequest(viewHolder.product_img);
            viewHolder.product_img.setImageResource(R.mipmap.access_control_systems);
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows itemsData, so an empty list shows no rows.
        return itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        Context mContext;
        public TextView cartItem_txt_4;
        public TextView cartItem_txt_5;
        private Button checkout_btn;

        public TextView extra_product_description;
        public TextView tv_extra_product_Quantity;
        public TextView tv_extra_product_price;
        public TextView tv_extra_product_total_price;
        public ImageView product_img;
        public ImageView delete_cart_img;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
           extra_product_description=(TextView)itemLayoutView.findViewById(R.id.extra_product_description);
           tv_extra_product_Quantity=(TextView)itemLayoutView.findViewById(R.id.tv_extra_product_Quantity);
           tv_extra_product_price=(TextView)itemLayoutView.findViewById(R.id.tv_extra_product_price);
           tv_extra_product_total_price=(TextView)itemLayoutView.findViewById(R.id.tv_extra_product_total_price);
           product_img=(ImageView)itemLayoutView.findViewById(R.id.product_img);
        }




        @Override
        public void onClick(View view) {

        }
    }
}
