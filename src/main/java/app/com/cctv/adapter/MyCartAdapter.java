/*
 * Lists cart entries, each showing service type, subcategory, date with time slot, technology and
 * brand, plus either fault and extra description (subcategory "Service") or location, item count
 * and total price. Tapping delete stores the row's service price, asks for confirmation, and then
 * DeletCartTask posts the user id and cart id to the delete endpoint on a background thread. A
 * "true" status removes the row through removeAt, which reports the stored price to
 * RecyclerViewClickListener so the host can adjust its totals. The checkout button is hidden in
 * every row; its click path would open CartAddressListFragment through the context's
 * DhashbordNavigationDeleget.
 */
package app.com.cctv.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCartModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.ViewHolder> {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * The caller's own list; removeAt deletes from it directly.
     */
    private ArrayList<MyCartModel> itemsData;
    Context mContext;
    RecyclerViewClickListener recyclerViewClickListener;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private String mType = "";

    public MyCartAdapter(Context context, ArrayList<MyCartModel> itemsData, String type, RecyclerViewClickListener recyclerViewClickListener) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.mType = type;
        this.recyclerViewClickListener = recyclerViewClickListener;
        // The context must implement DhashbordNavigationDeleget, or this cast throws while the
        // adapter is built.
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_cart, null);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData

        MyCartModel mMyCartModel = itemsData.get(position);
        viewHolder.cartItem_txt_1.setText(mMyCartModel.getServiceTypeName());
        viewHolder.cart_item_sub_type_txt.setText(mMyCartModel.getSubCateName());
        viewHolder.cartItem_txt_2.setText(mMyCartModel.getServiceDate() + " (" + mMyCartModel.getServiceTimeslot() + ") ");
        viewHolder.cart_tech_txt_3.setText("Technology:" + mMyCartModel.getTechnologyName());
        viewHolder.cart_brand_txt.setText("Brand :" + mMyCartModel.getBrandName());
        // Match ignores case, so "service" and "SERVICE" also take the service layout.
        if (mMyCartModel.getSubCateName().equalsIgnoreCase("Service")) {
            viewHolder.cart_item_totalprice_rl.setVisibility(View.GONE);
            viewHolder.cart_item_add_info_ll.setVisibility(View.VISIBLE);
            viewHolder.cart_No_fault_txt.setText("Fault :" + mMyCartModel.getFaultName());
            viewHolder.cart_item_add_info_val_txt.setText(mMyCartModel.getAdditionalDesc());
            viewHolder.cart_No_Itemtxt.setVisibility(View.GONE);
        } else {
            viewHolder.cart_item_totalprice_rl.setVisibility(View.VISIBLE);
            viewHolder.cart_item_add_info_ll.setVisibility(View.GONE);
            viewHolder.cart_No_fault_txt.setText("Location :" + mMyCartModel.getLocationName());
            viewHolder.cart_item_totalprice_val_rl.setText("Rs." + mMyCartModel.getTotalPrice());
            viewHolder.cart_No_Itemtxt.setVisibility(View.VISIBLE);
            viewHolder.cart_No_Itemtxt.setText("Number Of Items : " + mMyCartModel.getNo_of_item());
        }
        // Service price is shown for both layouts.
        viewHolder.cartItem_txt_5.setText("Rs." + mMyCartModel.getServicePrice());

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView cartItem_txt_1, cart_item_sub_type_txt, cartItem_txt_2, cart_tech_txt_3, cartItem_txt_4, cartItem_txt_5, cart_item_add_info_val_txt, cart_No_fault_txt, cart_No_Itemtxt;
        public TextView cart_item_totalprice_val_rl, cart_brand_txt;
        public LinearLayout cart_item_add_info_ll;
        public RelativeLayout cart_item_totalprice_rl;
        private ImageView delete_cart_img;
        private Button checkout_btn;
        Context mContext;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            cartItem_txt_1 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_1);
            cart_item_sub_type_txt = (TextView) itemLayoutView.findViewById(R.id.cart_item_sub_type_txt);
            cartItem_txt_2 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_2);
            cart_tech_txt_3 = (TextView) itemLayoutView.findViewById(R.id.cart_tech_txt_3);
            cartItem_txt_4 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_4);
            cartItem_txt_5 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_5);
            cart_item_add_info_val_txt = (TextView) itemLayoutView.findViewById(R.id.cart_item_add_info_val_txt);
            cart_brand_txt = (TextView) itemLayoutView.findViewById(R.id.cart_fault_txt);
            cart_No_fault_txt = (TextView) itemLayoutView.findViewById(R.id.cart_No_fault_txt);
            cart_No_Itemtxt = (TextView) itemLayoutView.findViewById(R.id.cart_No_Itemtxt);
            delete_cart_img = (ImageView) itemLayoutView.findViewById(R.id.delete_cart_img);
            cart_item_totalprice_rl = (RelativeLayout) itemLayoutView.findViewById(R.id.cart_item_totalprice_rl);
            cart_item_add_info_ll = (LinearLayout) itemLayoutView.findViewById(R.id.cart_item_add_info_ll);
            cart_item_totalprice_val_rl = (TextView) itemLayoutView.findViewById(R.id.cart_item_totalprice_val_rl);
            checkout_btn = (Button) itemLayoutView.findViewById(R.id.checkout_btn);
            // Hidden in every row, so its listener below only runs if this visibility is changed.
            checkout_btn.setVisibility(View.GONE);
            delete_cart_img.setOnClickListener(this);
            checkout_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == delete_cart_img) {
                // The price is saved now because the row is gone from itemsData by the time
                // removeAt reports it; it must be an integer string or parseInt throws.
                getPrice = Integer.parseInt(itemsData.get(getAdapterPosition()).getServicePrice());
                // The cart id is parsed to int because DeletCartTask takes Integer parameters.
                confirmAlertView(Integer.parseInt(itemsData.get(getAdapterPosition()).getCartId()), getAdapterPosition());
            }
            if (view == checkout_btn) {
                CatModel mCatModel = new CatModel();
                // Only the cart id and service name are copied into the model sent with the
                // navigation call.
                mCatModel.setCartId(itemsData.get(getAdapterPosition()).getCartId());
                mCatModel.setServiceName(itemsData.get(getAdapterPosition()).getServiceTypeName());
                mDhashbordNavigationDeleget.executeDhabordFragment("CartAddressListFragment", mCatModel, "Cart");

            }
        }
    }

    /**
     * Holds the price of the most recent delete tap only; a second tap before the first task
     * finishes replaces it.
     */
    int getPrice = 0;

    public void removeAt(int position) {
        itemsData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsData.size());
        // The listener gets a null view and position 0; only the third argument, the deleted row's
        // price, carries data.
        recyclerViewClickListener.onRecyclerViewListItemClicked(null, 0, getPrice);
    }

    public void confirmAlertView(final int getCartId, final int getPosition) {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Reuses the login dialog layout for its cancel and yes buttons and info text.
        dialog.setContentView(R.layout.login_dialog);
        Button mDialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button mDialogOk = (Button) dialog.findViewById(R.id.dialog_yes);
        TextView dialog_info = (TextView) dialog.findViewById(R.id.dialog_info);
        dialog_info.setText("Are you sure you want to Delete !!!");
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cart id and row position arrive in doInBackground as params[0] and params[1].
                new DeletCartTask().execute(getCartId, getPosition);
            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Implemented by the host to learn the price of a deleted cart row.
     */
    public interface RecyclerViewClickListener {
        void onRecyclerViewListItemClicked(View v, int position, int prce);
    }


    /**
     * Fields carry results from the background thread to onPostExecute; status stays "" if the
     * request throws.
     */
    public class DeletCartTask extends AsyncTask<Integer, Integer, Void> {
        String status = "";
        String mMessage = "";
        String userID = "";
        int mCartID = 0;
        int pos = 0;
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request starts; onPostExecute dismisses it on both
            // outcomes.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                userID = SharedPreferenceHelper.getUserId(mContext);
                mCartID = params[0];
                pos = params[1];
                HttpRequest httpRequest = new HttpRequest();
                // User id and cart id go in the query string; the POST body is empty.
                json = httpRequest.requestPost("https://www.shop.example/json/delete-cart.php?userId=" + userID + "&cartId=" + mCartID, "");
                // optString returns "" for a missing key, so an absent status takes the failure
                // branch below.
                status = json.optString("status");
                mMessage = json.optString("msg");
                String cartCount = json.optString("total_item");
                // Empty or missing total_item leaves the stored cart count unchanged; "3" stores
                // 3.
                if (!cartCount.equals("")) {
                    SharedPreferenceHelper.setCartCount(mContext, Integer.parseInt(cartCount));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // Only the exact string "true" counts as success; "TRUE" or "" shows the message and
            // keeps the row.
            if (status.equals("true")) {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
                // Removes by the position captured when delete was tapped.
                removeAt(pos);
            } else {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
