/*
 * Builds the checkout quotation list with one row per cart product entry taken from the case
 * model. Each row shows category, subcategory, location, brand and the entry's price, plus a
 * nested vertical list of its products drawn by MyCheckputInnerProductDataAdapter. The first row
 * also shows a client panel filled from the first lead user entry. The last row shows a quotation
 * total read from the first payment entry. The model's cart list must be set before construction,
 * because the row count and every bind read that cached list, and the context must implement
 * DhashbordNavigationDeleget.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CartProductDataModel;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.model.ProductDataModel;

import java.util.ArrayList;

public class CheckoutQuatation_DetailAdapter extends RecyclerView.Adapter<CheckoutQuatation_DetailAdapter.ViewHolder> {


    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    /**
     * Case model that supplies the cart list, the lead user details shown in the first row and the
     * payment details shown in the last row.
     */
    private MyCaseServiceModel itemsData;


    /**
     * Cached from itemsData in the constructor and indexed directly by adapter position; its size
     * is the row count, so a null list makes getItemCount throw.
     */
    ArrayList<CartProductDataModel> cartProductDataModelArrayList;
    Context mContext;
    MyCaseServiceInnerDetailAdapter mMyCaseServiceInnerDetailAdapter;
    ArrayList<ProductDataModel> mProductDataModel;

    /**
     * Overwritten on every bind, so it only refers to the inner adapter of the most recently bound
     * row.
     */
    MyCheckputInnerProductDataAdapter mMyCheckputInnerProductDataAdapter;


    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private String mType = "";

    public CheckoutQuatation_DetailAdapter(Context context, MyCaseServiceModel itemsData, String type) {
        this.itemsData = itemsData;

        cartProductDataModelArrayList = this.itemsData.getCartProductDataModelArrayList();
        this.mContext = context;
        this.mType = type;
        // The cast throws ClassCastException when the context does not implement
        // DhashbordNavigationDeleget, so this adapter can only be built from such a host.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    // inflate the layout when view holder created
    @Override
    public CheckoutQuatation_DetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                         int viewType) {

        //Inflate the layout, initialize the View Holder
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_checkout_product, null);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }


    // Replace the contents of a view ( invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Get the data model based on position
        CartProductDataModel mCartProductDataModel = cartProductDataModelArrayList.get(position);

        // Both panels get a visibility on every path because holders are recycled; a holder first
        // bound at position 0 and later reused for a middle row would otherwise keep showing the
        // client panel.
        if (position == 0) {
            viewHolder.llcheckout_product_userdetail.setVisibility(View.VISIBLE);
            viewHolder.llcheckout_product_totalamount.setVisibility(View.GONE);

            viewHolder.label1.setText("Client Detail");
            // Reads entry 0 of the lead user list, so that list must hold at least one entry when
            // row 0 is bound, or get(0) throws IndexOutOfBoundsException.
            viewHolder.myCase_user_detail_fname_tv.setText("Name: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserFname());
            viewHolder.myCase_user_detail_email_tv.setText("Email: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserEmail());
            viewHolder.myCase_user_detail_phone_tv.setText("Phone No: " + itemsData.getLead_user_deatils_modelArrayList().get(0).getUserPhone());
        } else {
            viewHolder.llcheckout_product_userdetail.setVisibility(View.GONE);
        }
        // Hides the totals panel for every row; only the last-row block below turns it back on.
        viewHolder.llcheckout_product_totalamount.setVisibility(View.GONE);
        viewHolder.cart_productCate_item_txt.setText(mCartProductDataModel.getProductCate());
        viewHolder.cart_productSubCate_item_txt.setText(mCartProductDataModel.getProductSubcat());
        viewHolder.cart_productlocation_item_txt.setText(mCartProductDataModel.getLocation());
        viewHolder.cart_productbrand_item_txt.setText(mCartProductDataModel.getBrand());
        // A fresh vertical layout manager and inner adapter are created on each bind, so the
        // nested list shows this row's products even when the holder was earlier used for another
        // entry.
        viewHolder.llq = new LinearLayoutManager(mContext);
        viewHolder.llq.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.cart_recyclerView_product.setLayoutManager(viewHolder.llq);

        mMyCheckputInnerProductDataAdapter = new MyCheckputInnerProductDataAdapter(mContext, mCartProductDataModel.getArrayListProductDataModel(), mCartProductDataModel.getData_price());
        viewHolder.tv_data_product_totalInclusiveTax_txt.setVisibility(View.VISIBLE);
        // The price is appended exactly as getData_price returns it, so a price of 1500 shows as
        // "Total Price (Including All Tax):Rs.1500".
        viewHolder.tv_data_product_totalInclusiveTax_txt.setText("Total Price (Including All Tax):" + "Rs." + mCartProductDataModel.getData_price());
        viewHolder.cart_recyclerView_product.setAdapter(mMyCheckputInnerProductDataAdapter);
        // Removing the item animator turns off change animations in the nested product list.
        viewHolder.cart_recyclerView_product.setItemAnimator(null);

        // This block runs after the first-row block, so it wins when both apply. With a single
        // cart entry, position 0 is also the last position, so the client panel is hidden and only
        // the totals panel shows. With three entries, row 0 shows the client panel, row 1 shows
        // neither panel and row 2 shows the totals.
        if (position == (cartProductDataModelArrayList.size() - 1)) {
            viewHolder.llcheckout_product_userdetail.setVisibility(View.GONE);
            viewHolder.llcheckout_product_totalamount.setVisibility(View.VISIBLE);
            viewHolder.labelAmount.setText("Quatation Amount");
            viewHolder.myCase_amount_lable_tv.setText("Total (Inclusive tax) : ");
            // Reads entry 0 of the payment list, which must be non-empty when the last row is
            // bound.
            viewHolder.myCase_amount_val_tv.setText("Rs." + itemsData.getPayment_details_modelArrayList().get(0).getTotal_amount());
        }

    }


    // Return the size arraylist
    @Override
    public int getItemCount() {
        // One row per cart entry; the client and totals panels are drawn inside the first and last
        // of these rows, not as extra rows.
        return cartProductDataModelArrayList.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so each bind only sets text,
     * visibility and the nested adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayoutManager llq;


        private ImageView delete_cart_img;

        public TextView cart_productCate_item_txt;
        public TextView cart_productSubCate_item_txt;
        public RecyclerView cart_recyclerView_product;
        public TextView cart_productlocation_item_txt;
        public TextView cart_productbrand_item_txt;
        public TextView tv_data_product_totalInclusiveTax_txt;

        public TextView label1;

        public LinearLayout llcheckout_product_userdetail;
        public LinearLayout llcheckout_product_totalamount;

        public TextView myCase_user_detail_fname_tv;
        public TextView myCase_user_detail_email_tv;
        public TextView myCase_user_detail_phone_tv;
        public TextView myCase_user_detail_address_tv;

        public TextView labelAmount;
        public TextView myCase_amount_lable_tv;
        public TextView myCase_amount_val_tv;
        Context mContext;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            cart_productCate_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productCate_item_txt);
            cart_productSubCate_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productSubCate_item_txt);
            cart_recyclerView_product = (RecyclerView) itemLayoutView.findViewById(R.id.cart_recyclerView_product);
            cart_productlocation_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productlocation_item_txt);
            cart_productbrand_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productbrand_item_txt);
            tv_data_product_totalInclusiveTax_txt = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_totalInclusiveTax_txt);


            label1 = (TextView) itemLayoutView.findViewById(R.id.myCaseUserDetail_tv);
            myCase_user_detail_fname_tv = (TextView) itemLayoutView.findViewById(R.id.myCase_user_detail_fname_tv);
            myCase_user_detail_email_tv = (TextView) itemLayoutView.findViewById(R.id.myCase_user_detail_email_tv);
            myCase_user_detail_phone_tv = (TextView) itemLayoutView.findViewById(R.id.myCase_user_detail_phone_tv);
            myCase_user_detail_address_tv = (TextView) itemLayoutView.findViewById(R.id.myCase_user_detail_address_tv);


            labelAmount = (TextView) itemLayoutView.findViewById(R.id.myCaseQuatationAmountDetail_tv);
            myCase_amount_lable_tv = (TextView) itemLayoutView.findViewById(R.id.myCase_amount_lable_tv);
            myCase_amount_val_tv = (TextView) itemLayoutView.findViewById(R.id.myCase_amount_val_tv);

            llcheckout_product_userdetail = (LinearLayout) itemLayoutView.findViewById(R.id.llcheckout_product_userdetail);
            llcheckout_product_totalamount = (LinearLayout) itemLayoutView.findViewById(R.id.llcheckout_product_totalamount);


            delete_cart_img = (ImageView) itemLayoutView.findViewById(R.id.delete_cart_img);
            // The delete icon is hidden for every row, so the click listener registered next has
            // no visible target.
            delete_cart_img.setVisibility(View.GONE);
            delete_cart_img.setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {
            if (v == delete_cart_img) {

            }

        }

    }

}
