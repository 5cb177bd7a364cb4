/*
 * Shows cart quotation groups as rows, each with its own nested product list and a tax-inclusive
 * total, and lets the user delete a group. Tapping a row's delete icon stores that group's price
 * in the shared getPrice field and opens a confirm dialog. Confirming starts DeletCartTask, which
 * posts the delete off the main thread and, when the server answers with status "true", calls
 * removeAt. removeAt drops the row and passes the stored price to the listener, so getPrice must
 * still hold the deleted group's price when the task finishes. The hosting context must implement
 * DhashbordNavigationDeleget.
 */
package app.com.cctv.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CartProductDataModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyCartQuatationProductAdapter extends RecyclerView.Adapter<MyCartQuatationProductAdapter.ViewHolder> {

    MyCartInnerProductDataAdapter mMyCartInnerProductDataAdapter;
    private String mType = "";
    Context mContext;
    private ArrayList<CartProductDataModel> itemsData;
    int itemCount = 0;
    /**
     * Price of the group last chosen for deletion; it is written in the holder's click handler and
     * read back in removeAt, and each new delete tap replaces it.
     */
    int getPrice = 0;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    ProductRecyclerViewClickListener recyclerViewClickListener;

    /**
     * Callback that receives a removed group's price; the adapter calls it with a null view and
     * position 0, so only the third argument carries data.
     */
    public interface ProductRecyclerViewClickListener {
        public void onProductRecyclerViewListItemClicked(View v, int position,int getPrice);
    }

    public MyCartQuatationProductAdapter(Context context, ArrayList<CartProductDataModel> itemsData, String type,ProductRecyclerViewClickListener recyclerViewClickListener) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.mType = type;
        this.recyclerViewClickListener = recyclerViewClickListener;
        // The cast throws ClassCastException unless the context passed in implements
        // DhashbordNavigationDeleget.
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cart_productSubCate_item_txt, cart_productCate_item_txt, cart_productbrand_item_txt,
                cart_productlocation_item_txt, tv_data_product_totalInclusiveTax_txt;
        public RecyclerView cart_recyclerView_product;
        public LinearLayoutManager llq;
        Context mContext;
        private ImageView delete_cart_img;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            cart_productCate_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productCate_item_txt);
            cart_productSubCate_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productSubCate_item_txt);
            cart_recyclerView_product = (RecyclerView) itemLayoutView.findViewById(R.id.cart_recyclerView_product);
            cart_productlocation_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productlocation_item_txt);
            cart_productbrand_item_txt = (TextView) itemLayoutView.findViewById(R.id.cart_productbrand_item_txt);
            tv_data_product_totalInclusiveTax_txt = (TextView) itemLayoutView.findViewById(R.id.tv_data_product_totalInclusiveTax_txt);
            delete_cart_img = (ImageView) itemLayoutView.findViewById(R.id.delete_cart_img);
            delete_cart_img.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == delete_cart_img) {
                // Price and quotation id are both read with Integer.parseInt, so each must be a
                // whole-number string; a value such as "1499.50" throws NumberFormatException
                // here, before any dialog opens.
                getPrice=Integer.parseInt(itemsData.get(getAdapterPosition()).getData_price());
                confirmAlertView(Integer.parseInt(itemsData.get(getAdapterPosition()).getProductQuotationId()), getAdapterPosition());
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_cart_product, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        itemCount = itemCount + 1;
        CartProductDataModel mCartProductDataModel = itemsData.get(position);
        viewHolder.cart_productCate_item_txt.setText(mCartProductDataModel.getProductCate());
        viewHolder.cart_productSubCate_item_txt.setText("Technology: " + mCartProductDataModel.getProductSubcat());
        viewHolder.cart_productlocation_item_txt.setText("Location: " + mCartProductDataModel.getLocation());
        viewHolder.cart_productbrand_item_txt.setText("Brand: " + mCartProductDataModel.getBrand());

        viewHolder.llq = new LinearLayoutManager(mContext);
        viewHolder.llq.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.cart_recyclerView_product.setLayoutManager(viewHolder.llq);
        // A new inner adapter is built on every bind from this group's product list and price; the
        // field keeps only the most recently bound one.
        mMyCartInnerProductDataAdapter = new MyCartInnerProductDataAdapter(mContext,mCartProductDataModel.getArrayListProductDataModel(),mCartProductDataModel.getData_price());
        // Visibility is set on every bind because holders are reused between rows.
        viewHolder.tv_data_product_totalInclusiveTax_txt.setVisibility(View.VISIBLE);
        viewHolder.tv_data_product_totalInclusiveTax_txt.setText("Total Price (Including All Tax):Rs." + mCartProductDataModel.getData_price());
        viewHolder.cart_recyclerView_product.setAdapter(mMyCartInnerProductDataAdapter);
        // With no item animator, changes in the nested list are applied without animation.
        viewHolder.cart_recyclerView_product.setItemAnimator(null);
    }

    /**
     * Removes the item at the given position and reports the removed price to the listener.
     */
    public void removeAt(int position) {
        // The item leaves the list before the notifications so the RecyclerView sees matching
        // sizes; the range change then rebinds later rows at their new positions, e.g. with 4 rows
        // and position 1 removed, size drops to 3 and rows from position 1 on are rebound.
        itemsData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsData.size());
        // Sends the price stored in getPrice when the delete icon was tapped; the null view and
        // position 0 carry no meaning here.
        recyclerViewClickListener.onProductRecyclerViewListItemClicked(null, 0,getPrice);
    }

    /**
     * @return the size of the dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    //confirm alert type selection
    public void confirmAlertView(final int getProductQuotationId, final int getPosition) {
        // requestFeature must run before setContentView, since a window feature cannot be
        // requested once content has been set.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_dialog);
        Button mDialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button mDialogOk = (Button) dialog.findViewById(R.id.dialog_yes);
        TextView mDialog_info = (TextView) dialog.findViewById(R.id.dialog_info);
        mDialog_info.setText("Are you sure you want to Delete !!!");
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first; the task then gets the quotation id as params[0] and
                // the row position as params[1].
                dialog.dismiss();
                (new DeletCartTask()).execute(getProductQuotationId,getPosition);
            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Carries the server reply from doInBackground to onPostExecute through its fields; the row
     * position is fixed at tap time and passed unchanged to removeAt.
     */
    public class DeletCartTask extends AsyncTask<Integer, Integer, Void> {
        String status = "",mMessage="",userID="";
        int productQuotationId=0,pos=0;
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                userID = SharedPreferenceHelper.getUserId(mContext);
                productQuotationId=params[0];
                pos=params[1];
                HttpRequest httpRequest = new HttpRequest();
                // User id and quotation id travel as query parameters, and the request body is
                // empty.
                json = httpRequest.requestPost("https://www.storefront.example/json/delete-cart-product.php?userId=" + userID + "&productQuotationId=" + productQuotationId, "");
                // optString returns an empty string for a missing key, so a reply without status
                // is handled as a failure.
                status = json.optString("status");
                mMessage="" + json.optString("msg");
                String cartCount = json.optString("total_item");
                // The stored cart count changes only when total_item is present; a non-numeric
                // value throws here, but status and message are already set, so the delete still
                // counts as a success.
                if(!cartCount.equals("")) {
                    SharedPreferenceHelper.setCartCount(mContext,Integer.parseInt(cartCount));
                }
            } catch (Exception ex) {
                // Any failure, including a null reply from the request, ends here; if it happens
                // before status is read, status stays empty and onPostExecute takes the failure
                // branch.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The progress overlay opened in onPreExecute is closed before either branch runs.
            ProgressHUD.DismissDialog();
            // Only the exact string "true" counts as success; both branches show the server
            // message, but only success removes the row.
            if (status.equals("true")) {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
                removeAt(pos);
            } else {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
