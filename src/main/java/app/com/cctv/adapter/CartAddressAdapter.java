/*
 * Lists saved addresses during cart checkout and runs the checkout once an address is applied.
 * Edit copies the row's address into a new AddressModel and asks the dashboard host to open the
 * edit fragment. Apply stores the address ID in shared preferences and starts CartCheckoutTask,
 * which posts a service or product checkout depending on the CatModel's active tab. On success it
 * chains GetCheckoutDetailTask with the returned checkout ID, which loads the details, updates the
 * stored cart count and opens the matching checkout screen.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.AddressModel;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class CartAddressAdapter extends RecyclerView.Adapter<CartAddressAdapter.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    private ArrayList<AddressModel> itemsData;


    /**
     * Set by GetCheckoutDetailTask in the background and read in its onPostExecute; each later
     * checkout overwrites it.
     */
    MyCaseServiceModel mMyCaseServiceModel;
    /**
     * Supplies the active tab, the comma-separated product IDs and the total amount that both
     * tasks use.
     */
    CatModel mCatModel;
    /**
     * Host navigation; the constructor casts the context, so it must implement
     * DhashbordNavigationDeleget.
     */
    DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    /**
     * Same context as mContext; the tasks use it for preferences, the progress dialog and toasts.
     */
    Context mGetContext;


    public CartAddressAdapter(Context context, ArrayList<AddressModel> itemsData, CatModel mCatModel) {
        this.mContext = context;
        this.itemsData = itemsData;
        this.mCatModel = mCatModel;
        this.mGetContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_item_layout, null);

        // Inflated with a null root, so the row's root layout_ attributes get no params from the
        // RecyclerView.
        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AddressModel mAddressModel = itemsData.get(position);
        // Joins street, area, city and state with spaces and puts the pin code after a comma. For
        // example, "5 Lake St", "East", "Town", "State" and "400001" give "5 Lake St East Town
        // State, 400001".
        viewHolder.txtAddress.setText(
                mAddressModel.getUser_streetAddress() + " " +
                        mAddressModel.getUser_area() + " " +
                        mAddressModel.getUserCity() + " " +
                        mAddressModel.getUserState() + ", " +
                        mAddressModel.getUser_pin_code());
        // The holder keeps the bound address ID, so Apply uses the ID of the row it was last bound
        // to.
        viewHolder.addressId = mAddressModel.getAddressId();

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtAddress;
        public RelativeLayout mycase_item_rl;
        public Button address_edit_btn;
        public Button address_apply_btn;

        public String addressId = "";

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtAddress = (TextView) itemLayoutView.findViewById(R.id.address_txt);
            address_edit_btn = (Button) itemLayoutView.findViewById(R.id.address_edit_btn);
            // The layout's delete button is relabelled here and serves as the Apply button.
            address_apply_btn = (Button) itemLayoutView.findViewById(R.id.address_delete_btn);
            address_apply_btn.setText("Apply");
            address_edit_btn.setOnClickListener(this);
            address_apply_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Edit shows a toast, then copies the row at getAdapterPosition into a new
            // AddressModel instead of passing the list element. It then asks the host to open
            // CartAddressEditDetailFragment with "Cart" as the third argument.
            if (v == address_edit_btn) {
                Toast.makeText(v.getContext(), "Work progress....", Toast.LENGTH_SHORT).show();
                AddressModel mAddressModel = new AddressModel();
                mAddressModel.setAddressId(itemsData.get(getAdapterPosition()).getAddressId());
                mAddressModel.setUser_area(itemsData.get(getAdapterPosition()).getUser_area());
                mAddressModel.setUser_pin_code(itemsData.get(getAdapterPosition()).getUser_pin_code());
                mAddressModel.setUser_streetAddress(itemsData.get(getAdapterPosition()).getUser_streetAddress());
                mAddressModel.setUserCity(itemsData.get(getAdapterPosition()).getUserCity());
                mAddressModel.setUserState(itemsData.get(getAdapterPosition()).getUserState());
                mAddressModel.setUser_area(itemsData.get(getAdapterPosition()).getUser_area());
                mAddressModel.setAddressId(itemsData.get(getAdapterPosition()).getAddressId());
                mDhashbordNavigationDeleget.executeDhabordFragment("CartAddressEditDetailFragment", mAddressModel, "Cart");
            }

            if (v == address_apply_btn) {
                // The ID must be stored before the task starts, because CartCheckoutTask reads the
                // address ID from shared preferences, not from this holder.
                SharedPreferenceHelper.setAddressId(mContext, addressId);
                new CartCheckoutTask().execute();
            }
        }
    }

    public class CartCheckoutTask extends AsyncTask<String, String, String> {
        String status = "";
        String mMessage = "";
        String userID = "";
        String checkoutId = "";
        String mAddressId = "";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute dismisses it.
            ProgressHUD.show(mGetContext, "Loading...", true, false);
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                userID = SharedPreferenceHelper.getUserId(mGetContext);
                HttpRequest httpRequest = new HttpRequest();
                // The check is case-sensitive: only exactly "service" posts the service checkout.
                // Any other tab value posts the product checkout with the comma-separated IDs as
                // quotationId. Both requests carry their data in the URL and send an empty body.
                if (mCatModel.getActiveTabServiceQuatation().equals("service")) {
                    json = httpRequest.requestPost("https://www.shop.example/json/checkout.php?userId=" +
                            userID + "&addressId=" + SharedPreferenceHelper.getAddressId(mContext).toString(), "");
                } else {
                    json = httpRequest.requestPost("https://www.shop.example/json/checkoutProduct.php?userId=" +
                            userID + "&addressId=" + SharedPreferenceHelper.getAddressId(mContext).toString() +
                            "&quotationId=" + mCatModel.getCommaSepCatIdProduct(), "");
                }

                // A null response throws here and is caught below, so the task returns null with
                // status still empty.
                Log.d("response Checkout ", json.toString());
                status = json.optString("status");
                mMessage = json.optString("msg");

                // If the response lacks checkoutId, it stays empty, and that empty string is what
                // gets returned.
                if (json.has("checkoutId")) {
                    checkoutId = json.optString("checkoutId");
                }

                return checkoutId;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            ProgressHUD.DismissDialog();
            // Only the exact string "true" counts as success. The checkout ID from doInBackground
            // becomes the detail task's parameter, so the detail request runs only after a
            // successful checkout.
            if (status.equals("true")) {
                Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
                new GetCheckoutDetailTask().execute(result);
            } else {
                Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public class GetCheckoutDetailTask extends AsyncTask<String, String, Void> {
        String status = "";
        String mMessage = "";
        String userID = "";
        String checkoutId = "";
        String mAddressId = "";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mGetContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                userID = SharedPreferenceHelper.getUserId(mGetContext);
                // params[0] is the checkout ID passed in from CartCheckoutTask.onPostExecute.
                checkoutId = params[0];
                HttpRequest httpRequest = new HttpRequest();
                JsonParsh mJsonParsh = new JsonParsh();
                json = httpRequest.requestPost("https://www.shop.example/json/checkout-detail.php?checkoutId=" +
                        checkoutId + "&userId=" + userID + "&lead_type=" + mCatModel.getActiveTabServiceQuatation() +
                        "&via_device=android", "");
                Log.d("response ", json.toString());
                status = json.optString("status");
                String cartCount = json.optString("total_item");
                // An empty total_item leaves the stored cart count unchanged. A non-numeric one
                // throws NumberFormatException, which is caught below and turns the result into a
                // failure even if status was already "true".
                if (!cartCount.equals("")) {
                    SharedPreferenceHelper.setCartCount(mGetContext, Integer.parseInt(cartCount));
                }
                mMessage = json.optString("message");
                // Chooses the parser by tab, ignoring letter case here, before the matching detail
                // fragment is opened in onPostExecute.
                if (mCatModel.getActiveTabServiceQuatation().equalsIgnoreCase("service")) {
                    mMyCaseServiceModel = mJsonParsh.getCheckoutServiceDetail(json);
                } else {
                    mMyCaseServiceModel = mJsonParsh.getCheckoutProductDetail(json);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Forces failure and replaces any server message with the RequestFailedMessage
                // string resource.
                status = "false";
                mMessage = mGetContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // On success, the parsed model is given the cart's total amount, the tab as lead type
            // and the checkout ID before navigation. Both branches differ only in the fragment
            // name.
            if (status.equals("true")) {
                if (mCatModel.getActiveTabServiceQuatation().equalsIgnoreCase("service")) {
                    mMyCaseServiceModel.setTotalAmount(mCatModel.getTotalAmount());
                    mMyCaseServiceModel.setLead_type(mCatModel.getActiveTabServiceQuatation());
                    mMyCaseServiceModel.setCheckoutId(checkoutId);
                    mDhashbordNavigationDeleget.executeDhabordFragment("MyCheckoutServiceDetailFragment", mMyCaseServiceModel, "");
                } else {
                    mMyCaseServiceModel.setTotalAmount(mCatModel.getTotalAmount());
                    mMyCaseServiceModel.setLead_type(mCatModel.getActiveTabServiceQuatation());
                    mMyCaseServiceModel.setCheckoutId(checkoutId);
                    mDhashbordNavigationDeleget.executeDhabordFragment("MyCheckoutProductDetailFragment", mMyCaseServiceModel, "");
                }
                Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
