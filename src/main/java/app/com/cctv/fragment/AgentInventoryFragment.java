/*
 * Lets an agent build a cart of inventory products for a lead and submit it to a server. On view
 * creation it starts a background fetch of the product catalogue that feeds an autocomplete field.
 * Picking a suggestion stores that product's id and price in fields, and the add button combines
 * them with the typed quantity into a cart row whose line total is price times quantity. The
 * submit button joins the cart into comma-separated query parameters and posts them; on success
 * the host activity is asked to show the current-lead screen. The cart list, grand total and
 * request strings are shared fields, written by the click handler, the cart adapter callback and
 * the tasks' main-thread callbacks.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.InventoryCartAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.interfaces.UpdateGrandTotal;
import app.com.cctv.model.InventoryCalculationModel;
import app.com.cctv.model.InventoryModel;
import app.com.cctv.model.PastLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnClickListener for the add, submit and back controls, and UpdateGrandTotal so the
 * cart adapter can hand back its edited list.
 */
public class AgentInventoryFragment extends Fragment implements View.OnClickListener, UpdateGrandTotal {
    View rootView;
    Context mContext;
    private Button inventory_submit_btn, dialog_cash, dialog_check, dialog_cancel;
    private EditText product_name_ev, product_qty_ev;
    private Button product_add_product_btn;

    AutoCompleteAdapter adapter;
    AutoCompleteTextView product_search_tv;

    PastLeadServicQautationContainerModel mPastLeadServicQautationContainerModel;

    private RelativeLayout agent_back_rr;
    private TextView grand_total_tv;

    AgentNavigationDeleget mAgentNavigationDeleget;

    InventoryCartAdapter mInventoryCartAdapter;

    /**
     * Cart rows, each carrying a precomputed line total; refreshGrandTotal replaces the whole
     * reference.
     */
    ArrayList<InventoryCalculationModel> addcartArray = new ArrayList<InventoryCalculationModel>();
    RecyclerView inventory_add_cart_RecyclerView;

    private LinearLayoutManager llm;

    /**
     * productId and productPrice hold the last autocomplete pick; an empty productPrice means
     * nothing is picked, and both are reset after each successful add.
     */
    String productId = "0";
    String productPrice = "";
    /**
     * Sum of the integer line totals, always recomputed from zero by grandTotal.
     */
    int mGrandTotal = 0;

    /**
     * Product catalogue from the server; null until GetInventoryListTask succeeds, and it is the
     * same list object the autocomplete adapter shows and filters.
     */
    private ArrayList<InventoryModel> arrayInventory;

    /**
     * Query string built on submit and read later by AgentInventoryInsertTask on its background
     * thread.
     */
    private String requestInventory = "";
    private String agentId = "";
    private String userId = "";
    private String agentEmail = "";
    private String agentPassword = "";
    private String leadId = "";

    /**
     * mPaymentType is written by the payment dialog buttons just before AgentInventoryPayment is
     * started, which reads it when building its request.
     */
    private String mPaymentType = "";
    private String mPaymentId = "";

    /**
     * Comma-joined cart values; each submit overwrites them starting at the first cart row, so
     * earlier submits do not accumulate.
     */
    String getAllProductId = "";
    String getAllProductName = "";
    String getAllProduct_price = "";
    String getAllQuantity = "";

    /**
     * The context must implement AgentNavigationDeleget or the cast throws, and obj must be a
     * PastLeadServicQautationContainerModel; onCreateView reads the user, agent and lead ids from
     * it.
     */
    @SuppressLint("ValidFragment")
    public AgentInventoryFragment(Context mContext, Object obj) {
        this.mContext = mContext;
        mPastLeadServicQautationContainerModel = (PastLeadServicQautationContainerModel) obj;
        mAgentNavigationDeleget = (AgentNavigationDeleget) mContext;
    }

    /**
     * Leaves the model and delegate null, while onCreateView reads the lead ids from that model.
     */
    public AgentInventoryFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the cart, current pick and constructor fields on the same instance when the
        // activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No container means nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.agent_inventory_layout, container, false);
        product_search_tv = (AutoCompleteTextView) rootView.findViewById(R.id.product_search_tv);
        product_name_ev = (EditText) rootView.findViewById(R.id.product_name_ev);
        product_qty_ev = (EditText) rootView.findViewById(R.id.product_qty_ev);
        product_add_product_btn = (Button) rootView.findViewById(R.id.product_add_product_btn);

        inventory_submit_btn = (Button) rootView.findViewById(R.id.inventory_submit_btn);
        inventory_add_cart_RecyclerView = (RecyclerView) rootView.findViewById(R.id.inventory_add_cart_RecyclerView);

        grand_total_tv = (TextView) rootView.findViewById(R.id.grand_total_tv);

        agent_back_rr = (RelativeLayout) rootView.findViewById(R.id.agent_back_rr);
        agent_back_rr.setVisibility(View.VISIBLE);
        agent_back_rr.setOnClickListener(this);

        inventory_submit_btn.setOnClickListener(this);

        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        inventory_add_cart_RecyclerView.setLayoutManager(llm);

        // The task's doInBackground also writes agentId from SharedPreferenceHelper, while the
        // lines below write it from the lead model.
        new GetInventoryListTask().execute();

        userId = mPastLeadServicQautationContainerModel.getLead_user_deatils_modelArrayList().getUserId();
        agentEmail = SharedPreferenceHelper.getAgentEmail(mContext);
        agentPassword = SharedPreferenceHelper.getAgentPassword(mContext);
        agentId = mPastLeadServicQautationContainerModel.getLead_user_deatils_modelArrayList().getAgentId();
        leadId = mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id();

        product_add_product_btn.setOnClickListener(this);

        // The adapter wraps arrayInventory itself and its filter clears and refills that list, so
        // position i in the dropdown indexes the same filtered entries.
        product_search_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                product_name_ev.setText(arrayInventory.get(i).getProductName());
                productId = arrayInventory.get(i).getProductId();
                productPrice = arrayInventory.get(i).getProduct_price();
            }
        });

        return rootView;

    }

    @Override
    public void onClick(View view) {
        // Adding needs a picked product first, then a non-empty quantity; either missing only
        // shows a toast.
        if (view == product_add_product_btn) {
            Log.e("String ", "" + product_name_ev.getText().toString());
            InventoryCalculationModel mInventoryCalculationModel;
            mInventoryCalculationModel = new InventoryCalculationModel();
            mInventoryCalculationModel.setProductName(product_name_ev.getText().toString());
            if (productPrice.length() == 0) {
                Toast.makeText(getActivity(), "Select Product", Toast.LENGTH_SHORT).show();
            } else if (product_qty_ev.getText().length() != 0) {
                mInventoryCalculationModel.setQuantity(product_qty_ev.getText().toString());
                mInventoryCalculationModel.setProduct_price(productPrice);
                mInventoryCalculationModel.setProductId(productId);

                // calulateProductPrise parses price and quantity with Integer.parseInt, so a value
                // like "2.5" throws NumberFormatException, which nothing here catches.
                addcartArray.add(calulateProductPrise(mInventoryCalculationModel));

                // Clears the inputs and the pick so the next row needs a fresh selection.
                product_name_ev.setText("");
                product_search_tv.setText("");
                product_qty_ev.setText("");
                productId = "0";
                productPrice = "";
                // A new adapter is created on every add over the same list, with this fragment as
                // the callback for later edits.
                mInventoryCartAdapter = new InventoryCartAdapter(mContext, addcartArray, this);
                inventory_add_cart_RecyclerView.setAdapter(mInventoryCartAdapter);
                inventory_add_cart_RecyclerView.setItemAnimator(null);
                grandTotal();
            } else {
                Toast.makeText(getActivity(), "Enter Qty", Toast.LENGTH_SHORT).show();
            }

        }
        if (view == inventory_submit_btn) {
            // The whole request string is rebuilt on every pass, so only the final pass's value is
            // sent.
            for (int i = 0; i < addcartArray.size(); i++) {

                try {
                    // Example: rows with ids 4 and 9 and quantities 2 and 1 give productId=4,9,
                    // quantity=2,1 and no_of_product=2.
                    if (addcartArray.size() > 1) {

                        if (i == 0) {
                            getAllProductId = addcartArray.get(i).getProductId();
                            getAllProductName = addcartArray.get(i).getProductName();
                            getAllProduct_price = addcartArray.get(i).getProduct_price();
                            getAllQuantity = addcartArray.get(i).getQuantity();
                        } else {
                            getAllProductId = getAllProductId + "," + addcartArray.get(i).getProductId();
                            getAllProductName = getAllProductName + "," + addcartArray.get(i).getProductName();
                            getAllProduct_price = getAllProduct_price + "," + addcartArray.get(i).getProduct_price();
                            getAllQuantity = getAllQuantity + "," + addcartArray.get(i).getQuantity();
                        }


                        // Only the joined product names are URL-encoded; ids, prices, quantities
                        // and the lead values go in as they stand.
                        requestInventory = "userId=" + userId + "&agentEmail=" + agentEmail + "&productId=" + getAllProductId + "&productName=" + URLEncoder.encode(getAllProductName, "UTF-8") + "&product_price=" + getAllProduct_price + "&quantity=" + getAllQuantity + "&agentId=" + agentId + "&leadId=" + leadId + "&no_of_product=" + addcartArray.size();

                        Log.v("requestInventory  ", "" + requestInventory);
                    } else {
                        // A single row needs no joining, so its values are used directly.
                        getAllProductId = addcartArray.get(i).getProductId();
                        getAllProductName = addcartArray.get(i).getProductName();
                        getAllProduct_price = addcartArray.get(i).getProduct_price();
                        getAllQuantity = addcartArray.get(i).getQuantity();

                        requestInventory = "userId=" + userId + "&agentEmail=" + agentEmail + "&productId=" + getAllProductId + "&productName=" + URLEncoder.encode(getAllProductName, "UTF-8") + "&product_price=" + getAllProduct_price + "&quantity=" + getAllQuantity + "&agentId=" + agentId + "&leadId=" + leadId + "&no_of_product=" + addcartArray.size();

                        Log.v("requestInventory 1  ", "" + requestInventory);
                    }

                } catch (Exception ex) {
                    // An encoding failure only logs, leaving requestInventory as built on the
                    // previous pass.
                    ex.printStackTrace();
                }
            }

            // With an empty cart the loop never runs, so the task posts whatever requestInventory
            // already holds, which is empty before the first submit.
            Log.e("requestInventory  ", "" + requestInventory);
            new AgentInventoryInsertTask().execute();
        }

        if (view == agent_back_rr) {
            // Hands navigation to the host activity through its delegate.
            mAgentNavigationDeleget.goBack(false);
        }

    }

    /**
     * Copies id, name and price into a new model and stores the line total as a string. Example:
     * price "250" and quantity "3" give grandtotal "750". Quantity is re-stored from the parsed
     * int, so "03" becomes "3".
     */
    private InventoryCalculationModel calulateProductPrise(InventoryCalculationModel mInventoryCalculationModel) {
        InventoryCalculationModel model = new InventoryCalculationModel();

        model.setProductId(mInventoryCalculationModel.getProductId());
        model.setProductName(mInventoryCalculationModel.getProductName());
        model.setProduct_price(mInventoryCalculationModel.getProduct_price());

        int price = Integer.parseInt(mInventoryCalculationModel.getProduct_price());
        int qty = Integer.parseInt(mInventoryCalculationModel.getQuantity());

        int calPrice = price * qty;
        model.setGrandtotal("" + calPrice);
        model.setQuantity("" + qty);

        return model;
    }

    /**
     * Builds the payment dialog; each of its three buttons dismisses it, records a payment type
     * and starts AgentInventoryPayment, including cancel.
     */
    public void alertView() {
        final Dialog dialog = new Dialog(mContext);

        // Window features must be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.inventory_payment_confirm_dialog);

        dialog_cash = (Button) dialog.findViewById(R.id.dialog_cash);
        dialog_check = (Button) dialog.findViewById(R.id.dialog_check);
        dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);

        dialog_cash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPaymentType = "cash";
                new AgentInventoryPayment().execute();
            }

        });

        dialog_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPaymentType = "check";
                new AgentInventoryPayment().execute();
            }

        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPaymentType = "cancel";
                new AgentInventoryPayment().execute();
            }

        });
        dialog.show();
    }

    /* Calculate GRAND TOTAL*/
    public void grandTotal() {
        // Example: line totals "750" and "200" give "Rs. 950"; an empty cart shows "Rs. 0".
        mGrandTotal = 0;
        for (int i = 0; i < addcartArray.size(); i++) {
            int getPrice = Integer.parseInt(addcartArray.get(i).getGrandtotal().toString());
            mGrandTotal = mGrandTotal + getPrice;
        }
        grand_total_tv.setText("Rs. " + mGrandTotal);
    }

    //Implament METHOD FORM INTERFACE
    @Override
    public void refreshGrandTotal(ArrayList<InventoryCalculationModel> updateArray) {
        // Adopts the adapter's edited list so a later submit and the total both use it.
        addcartArray = updateArray;
        grandTotal();

    }

    /**
     * Fetches the catalogue and installs the autocomplete adapter on the main thread.
     */
    public class GetInventoryListTask extends AsyncTask<String, Integer, Void> {

        String status = "", mMessage = "";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                agentId = SharedPreferenceHelper.getAgentId(mContext);

                HttpRequest mHttpRequest = new HttpRequest();

                json = mHttpRequest.requestPost("https://www.shop.example/json/inventory-product.php", "");
                // If the request or parsing throws, status stays "" and onPostExecute takes the
                // failure branch with an empty message.
                status = json.optString("status");
                if (status.equals("true")) {
                    // The success text is read from "message", the failure text from "msg".
                    mMessage = json.optString("message");

                    JsonParsh mJsonParsh = new JsonParsh();
                    arrayInventory = mJsonParsh.getInventoryList(json);

                } else {
                    mMessage = json.optString("msg");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
                // The adapter exists only after a successful fetch; until then the search field
                // offers no suggestions.
                adapter = new AutoCompleteAdapter(getActivity(), R.layout.agent_inventory_layout, R.id.lbl_name, arrayInventory);
                product_search_tv.setAdapter(adapter);
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Posts the cart built by onClick and, on success, moves to the current-lead screen.
     */
    public class AgentInventoryInsertTask extends AsyncTask<String, Integer, Void> {

        String status = "", mMessage = "";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                HttpRequest mHttpRequest = new HttpRequest();
                // All cart values travel in the URL query; the body is empty.
                json = mHttpRequest.requestPost("https://www.shop.example/json/insert-inventory.php?" + requestInventory, "");
                status = json.optString("status");
                if (status.equals("true")) {
                    mMessage = json.optString("msg");

                } else {
                    mMessage = json.optString("msg");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
                // On success the host is asked for AgentCurrentLeadFragment with no extra object.
                Toast.makeText(getActivity(), mMessage + "  Show Pop up", Toast.LENGTH_SHORT).show();
                mAgentNavigationDeleget.executeAgentFragment("AgentCurrentLeadFragment", null);
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Posts the payment type chosen in alertView, with ids and email in the query and the password
     * in a JSON body.
     */
    public class AgentInventoryPayment extends AsyncTask<String, Integer, Void> {

        String status = "", mMessage = "";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                // Refreshes agentId from SharedPreferenceHelper before building the URL.
                agentId = SharedPreferenceHelper.getAgentId(mContext);

                HttpRequest mHttpRequest = new HttpRequest();

                json = mHttpRequest.requestPost("https://www.shop.example/json/agent-update-payment-status.php?agentId=" + agentId + "&paymentId=" + mPaymentId + "&leadId=" + leadId + "&paymentStatus=" + mPaymentType + "&agentEmail=" + agentEmail, new JSONObject().put("agentPassword", agentPassword).toString());
                status = json.optString("status");
                Log.e("json ", "" + json);
                if (status.equals("true")) {
                    mMessage = json.optString("msg");


                } else {
                    mMessage = json.optString("msg");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Shows catalogue rows and filters them by product name. tempItems is a snapshot of the full
     * catalogue taken at construction, and suggestions is a single list reused by every filter
     * pass.
     */
    public class AutoCompleteAdapter extends ArrayAdapter<InventoryModel> {

        List<InventoryModel> items, tempItems, suggestions;
        int resource, textViewResourceId;
        Context context;

        public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, ArrayList<InventoryModel> mItems) {
            super(context, resource, textViewResourceId, mItems);

            this.context = context;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.items = mItems;
            // The snapshot is needed because items is the very list that publishResults clears and
            // refills.
            tempItems = new ArrayList<InventoryModel>(mItems);
            suggestions = new ArrayList<InventoryModel>();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Rows always use row_inventory, whatever resource the constructor received.
                view = inflater.inflate(R.layout.row_inventory, parent, false);
            }
            InventoryModel mInventoryModel = items.get(position);
            if (mInventoryModel != null) {
                TextView lblName = (TextView) view.findViewById(R.id.lbl_name);
                // The label shows name then id, for example "Dome Camera 12".
                if (lblName != null)
                    lblName.setText(mInventoryModel.getProductName() + " " + mInventoryModel.getProductId());
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        /**
         * Matches against the full snapshot, so narrowing then widening the typed text brings back
         * earlier hits.
         */
        Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The product name is what the field shows after a pick.
                return ((InventoryModel) (resultValue)).getProductName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring match; "cam" matches "Dome Camera".
                if (constraint != null) {
                    // The same suggestions list is cleared and returned as the result each time.
                    suggestions.clear();
                    for (InventoryModel product : tempItems) {
                        if (product.getProductName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(product);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint yields count 0, so publishResults leaves the list as it
                    // is.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<InventoryModel> filterList = (List<InventoryModel>) results.values;
                // Zero matches leave the previous contents in place; only a non-empty result
                // replaces them.
                if (results != null && results.count > 0) {
                    clear();
                    for (InventoryModel inventory : filterList) {
                        add(inventory);
                        // Notifies once per added item, not once at the end.
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }
}
