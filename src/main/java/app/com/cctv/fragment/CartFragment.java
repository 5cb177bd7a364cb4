/*
 * Shows the user's cart as two lists, service items and quotation products, with a grand total, a
 * login prompt for guests and a checkout button. onResume checks connectivity and the stored user
 * id, then starts CartListTask. That task fetches the cart off the main thread, stores the item
 * count in shared preferences and replaces mServiceQuatationModelt and both lists; its
 * onPostExecute then picks which list to show and builds its adapter. Adapter removal callbacks
 * subtract the item's price from the matching total and fetch the cart again. onClick switches
 * tabs and passes the active tab's ids and total to the hosting activity for checkout.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.adapter.MyCartAdapter;
import app.com.cctv.adapter.MyCartQuatationProductAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CartProductDataModel;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCartModel;
import app.com.cctv.model.ServiceQuatationModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;
import app.com.cctv.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Listens for clicks on its own views and receives removal callbacks from both cart adapters, so
 * each adapter is built with this fragment as its listener.
 */
public class CartFragment extends Fragment implements View.OnClickListener , MyCartAdapter.RecyclerViewClickListener , MyCartQuatationProductAdapter.ProductRecyclerViewClickListener{

    private ImageView mImgvBottomTabHome, mImgvBottomTabSetting, mImgvBottomTabCart, mImgvBottomTabMyCase , mBackButton;
    private TextView mTextViewHeaderTitle , textViewHeaderTitle , total_price_tv , tv_cart_count , cart_message_lable;
    private LinearLayout serviceTab , quatationTab  , cart_total_panel_ll , cart_login_view , proceed_to_checkout_ll, mycart_recycler_rl;
    private Button cart_login_btn;
    private RecyclerView cartRecyclerViewService , cartRecyclerViewQuatation;
    View rootView;
    private RelativeLayout rlDrawer;
    private Context mContext;
    MyCartAdapter mMyCartAdapterService;
    MyCartQuatationProductAdapter mMyCartQuatationProductAdapter;


    private  LinearLayoutManager llm , llq;
    /**
     * Set only by the two-argument constructor, which casts the given context, so the hosting
     * activity must implement this interface before onResume or any click can use it.
     */
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    /**
     * Holds the last parsed cart: both item lists, the running service and quotation totals, and
     * the comma-separated ids sent at checkout. Each successful CartListTask replaces it with a
     * new instance.
     */
    ServiceQuatationModel mServiceQuatationModelt = new ServiceQuatationModel();
    /**
     * Both lists start empty, so the size checks in onClick work before the first fetch; after a
     * successful fetch they are taken from mServiceQuatationModelt.
     */
    ArrayList<MyCartModel> mServcieArray = new ArrayList<>();
    ArrayList<CartProductDataModel> mQuatationArray = new ArrayList<>();

    /**
     * Both ids are read from shared preferences on CartListTask's background thread; userId goes
     * into the request query string.
     */
    private String userId = "";
    private String odoo_userId = "";
    /**
     * Only the value "service" selects the service ids and total at checkout. Every other value,
     * including "product", "quotation" and the starting empty string, selects the quotation ones.
     */
    private String activeTap = "";



    public CartFragment() {

    }
    /**
     * Keeps the context and casts it to the navigation interface; a context that does not
     * implement DhashbordNavigationDeleget throws ClassCastException here.
     */
    @SuppressLint("ValidFragment")
    public CartFragment(Context context, Object data) {

        mContext=context;
        mDhashbordNavigationDeleget= (DhashbordNavigationDeleget) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks Cart as the current entry in the host's menu on every resume.
        mDhashbordNavigationDeleget.goMenu("Cart");

        try {


            // When offline only a toast is shown, so the lists and totals keep what the last fetch
            // left.
            if (!AppUtil.hasInternetAccess(getActivity())) {

                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                // An empty stored user id means a guest: the login panel shows, the total panel
                // hides, and no request is made.
                if((SharedPreferenceHelper.getUserId(mContext)).equals("")){

                    cart_login_view.setVisibility(View.VISIBLE);
                    cart_total_panel_ll.setVisibility(View.GONE);

                }else{

                    mycart_recycler_rl.setVisibility(View.VISIBLE);
                    cart_login_view.setVisibility(View.GONE);
                    cart_total_panel_ll.setVisibility(View.VISIBLE);
                    // A new task is started on each resume, because an AsyncTask instance can run
                    // only once; its onPostExecute fills the lists when the response arrives.
                    new CartListTask().execute();
                }
            }

            // This runs right after the branch above, before the task finishes, so it uses the
            // count stored by the previous fetch. A count of 0 shows the login panel again even
            // for a signed-in user, and a non-zero count hides it. hideBottomButton in
            // onPostExecute later sets the panels again from the fresh count.
            if(SharedPreferenceHelper.getCartCount(mContext) !=0){
                tv_cart_count.setVisibility(View.VISIBLE);
                tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
                cart_login_view.setVisibility(View.GONE);
            }else{
                tv_cart_count.setVisibility(View.GONE);
                cart_login_view.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity();
        // mContext was switched to the attaching activity just above, so every later preference
        // read uses that activity.
        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        initView(rootView);
        return rootView;

    }

    /**
     * Binds every view used later and registers this fragment for the drawer, tab, checkout and
     * login clicks. Each list gets its own divider decoration and vertical layout manager.
     */
    private void initView(View rootView) {

        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);


        rlDrawer=(RelativeLayout)rootView.findViewById(R.id.rlDrawer);
        rlDrawer.setOnClickListener(this);


        mycart_recycler_rl = (LinearLayout) rootView.findViewById(R.id.mycart_recycler_rl);
        total_price_tv = (TextView) rootView.findViewById(R.id.total_price_tv);

        cartRecyclerViewService = (RecyclerView) rootView.findViewById(R.id.cart_recyclerView_service);
        cartRecyclerViewQuatation = (RecyclerView) rootView.findViewById(R.id.cart_recyclerView_quatation);
        serviceTab = (LinearLayout) rootView.findViewById(R.id.service_tab_ll);
        quatationTab = (LinearLayout) rootView.findViewById(R.id.quatation_tab_ll);
        proceed_to_checkout_ll = (LinearLayout) rootView.findViewById(R.id.proceed_to_checkout_ll);
        proceed_to_checkout_ll.setOnClickListener(this);

        serviceTab.setOnClickListener(this);
        quatationTab.setOnClickListener(this);

        textViewHeaderTitle = (TextView)rootView.findViewById(R.id.textViewHeaderTitle);
        cart_login_view = (LinearLayout) rootView.findViewById(R.id.cart_login_view);
        cart_total_panel_ll = (LinearLayout) rootView.findViewById(R.id.cart_total_panel_ll);
        cart_login_btn = (Button) rootView.findViewById(R.id.cart_login_btn);
        cart_message_lable = (TextView) rootView.findViewById(R.id.cart_message_lable);

        cart_login_btn.setOnClickListener(this);


        textViewHeaderTitle.setText(R.string.cart);
        // List
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        cartRecyclerViewService.setLayoutManager(llm);
        cartRecyclerViewService.addItemDecoration(new SimpleDividerItemDecoration(
                getActivity()));

        // A second manager is needed because a LayoutManager can belong to only one RecyclerView.
        llq = new LinearLayoutManager(getActivity());
        llq.setOrientation(LinearLayoutManager.VERTICAL);
        cartRecyclerViewQuatation.setLayoutManager(llq);
        cartRecyclerViewQuatation.addItemDecoration(new SimpleDividerItemDecoration(
                getActivity()));

        // Sets the panels from the stored cart count before any fetch, so the first layout
        // reflects the last known cart.
        hideBottomButton();

    }




    /**
     * Called by MyCartAdapter after a service item is removed. The price is subtracted from the
     * cached service total and shown at once; for example, a total of 1500.0 and a price of 250
     * display "Grand Total: Rs.1250.00". The cart is then fetched again, and that fetch replaces
     * the total with the parsed one.
     */
    @Override
    public void onRecyclerViewListItemClicked(View v, int position, int price) {

        // The stored total is turned into its string form and parsed back into a Double, then the
        // int price is subtracted.
        Double getTotalPrice = Double.parseDouble(String.valueOf(mServiceQuatationModelt.getServiceTotalPrice())) - price;

        mServiceQuatationModelt.setServiceTotalPrice(getTotalPrice);
        total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getServiceTotalPrice()));

        // The badge still shows the stored count here; the refetch below writes the new
        // total_item.
        if(SharedPreferenceHelper.getCartCount(mContext) !=0){
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        }else{
            tv_cart_count.setVisibility(View.GONE);
        }

        if (!AppUtil.hasInternetAccess(getActivity())) {
            Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
        } else {
            if((SharedPreferenceHelper.getUserId(mContext)).equals("")){

                cart_login_view.setVisibility(View.VISIBLE);
                cart_total_panel_ll.setVisibility(View.GONE);

            }else{
                mycart_recycler_rl.setVisibility(View.VISIBLE);
                cart_login_view.setVisibility(View.GONE);
                cart_total_panel_ll.setVisibility(View.VISIBLE);
                new CartListTask().execute();
            }
        }

        // The stored count is still the old one here, so onPostExecute calls this again once the
        // new count is stored.
        hideBottomButton();
    }

    /**
     * Shows the login panel without its button, as the empty-cart message, only when a signed-in
     * user has a stored count of 0. In every other case, guest or not, it hides the login panel
     * and shows the total and checkout panel.
     */
    public void hideBottomButton(){

        if(SharedPreferenceHelper.getCartCount(mContext)==0 && !SharedPreferenceHelper.getUserId(mContext).equals("") ){
            cart_login_view.setVisibility(View.VISIBLE);
            cart_login_btn.setVisibility(View.GONE);
            cart_total_panel_ll.setVisibility(View.GONE);
        }else{
            cart_login_view.setVisibility(View.GONE);
            cart_total_panel_ll.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Follows the same steps as onRecyclerViewListItemClicked, but for the quotation total. It
     * does not call hideBottomButton itself, so the panels change only when the refetch finishes
     * and onPostExecute calls it.
     */
    @Override
    public void onProductRecyclerViewListItemClicked(View v, int position, int price) {


        Double getTotalPrice = Double.parseDouble(String.valueOf(mServiceQuatationModelt.getQuatationTotalPrice())) - price;

        mServiceQuatationModelt.setQuatationTotalPrice(getTotalPrice);
        total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getQuatationTotalPrice()));

        if(SharedPreferenceHelper.getCartCount(mContext) !=0){
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        }else{
            tv_cart_count.setVisibility(View.GONE);
        }

        if (!AppUtil.hasInternetAccess(getActivity())) {
            Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
        } else {
            if((SharedPreferenceHelper.getUserId(mContext)).equals("")){

                cart_login_view.setVisibility(View.VISIBLE);
                cart_total_panel_ll.setVisibility(View.GONE);

            }else{
                mycart_recycler_rl.setVisibility(View.VISIBLE);
                cart_login_view.setVisibility(View.GONE);
                cart_total_panel_ll.setVisibility(View.VISIBLE);
                new CartListTask().execute();
            }
        }

    }

    /**
     * The clicked view is compared against several ifs in turn; only the two tab checks form an
     * if/else pair.
     */
    @Override
    public void onClick(View view) {

        // Asks the host to open or close the side menu, with a slide transition.
        if(view==rlDrawer){
            mDhashbordNavigationDeleget.leftMenuManage();
            getActivity().overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
        }

        // Opens the login and registration screen for a guest.
        if(view == cart_login_btn){

            Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
            getActivity().startActivity(mOurServiceIntent);
            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
        // When both lists are empty, the login panel shows, with its button only for a guest.
        // Otherwise an empty service list gets its own message, and a non-empty one gets a fresh
        // adapter and the service total.
        if(view == serviceTab){
            cartRecyclerViewService.setVisibility(View.VISIBLE);
            cartRecyclerViewQuatation.setVisibility(View.GONE);
            activeTap = "service";
            // Both lists empty counts as an empty cart whichever tab is picked, and the message
            // label keeps its current text.
            if(mServcieArray.size()==0 && mQuatationArray.size()==0 ){

                mycart_recycler_rl.setVisibility(View.GONE);
                cart_login_view.setVisibility(View.VISIBLE);

                if((SharedPreferenceHelper.getUserId(mContext)).equalsIgnoreCase("")){
                    cart_login_btn.setVisibility(View.VISIBLE);
                }else{
                    cart_login_btn.setVisibility(View.GONE);
                }


            }else if(mServcieArray!=null && mServcieArray.size()!=0){

                mycart_recycler_rl.setVisibility(View.VISIBLE);
                cart_login_view.setVisibility(View.GONE);

                // A new adapter is built on every tab switch, with item animation turned off for
                // the list.
                mMyCartAdapterService = new MyCartAdapter(mContext, mServcieArray, "Service",this);
                cartRecyclerViewService.setAdapter(mMyCartAdapterService);
                cartRecyclerViewService.setItemAnimator(null);

                total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getServiceTotalPrice()));
            }else{

                cart_message_lable.setText("Noting in Service/Installation!!!");
                mycart_recycler_rl.setVisibility(View.GONE);
                cart_login_view.setVisibility(View.VISIBLE);

                if((SharedPreferenceHelper.getUserId(mContext)).equalsIgnoreCase("")){
                    cart_login_btn.setVisibility(View.VISIBLE);
                }else{
                    cart_login_btn.setVisibility(View.GONE);
                }

            }

        }else if(view == quatationTab){


            // Quotation tab: the same three cases as the service tab, using the quotation list,
            // its adapter and the quotation total.
            cartRecyclerViewQuatation.setVisibility(View.VISIBLE);
            cartRecyclerViewService.setVisibility(View.GONE);

            // onPostExecute sets this to "quotation" instead; checkout treats both the same
            // because it tests only for "service".
            activeTap = "product";

            if(mQuatationArray.size()==0 && mServcieArray.size()==0){

                mycart_recycler_rl.setVisibility(View.GONE);
                cart_login_view.setVisibility(View.VISIBLE);

                if((SharedPreferenceHelper.getUserId(mContext)).equalsIgnoreCase("")){
                    cart_login_btn.setVisibility(View.VISIBLE);
                }else{
                    cart_login_btn.setVisibility(View.GONE);
                }

            }else if(mQuatationArray!=null && mQuatationArray.size()!=0){

                mycart_recycler_rl.setVisibility(View.VISIBLE);
                cart_login_view.setVisibility(View.GONE);

                mMyCartQuatationProductAdapter  = new MyCartQuatationProductAdapter(mContext, mQuatationArray, "Quatation",this);
                cartRecyclerViewQuatation.setAdapter(mMyCartQuatationProductAdapter);
                // RecycleView Animation Remove

                cartRecyclerViewQuatation.setItemAnimator(null);

                total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getQuatationTotalPrice()));

            }else{

                cart_message_lable.setText("Noting in Quatation!!!");
                mycart_recycler_rl.setVisibility(View.GONE);
                cart_login_view.setVisibility(View.VISIBLE);

                if((SharedPreferenceHelper.getUserId(mContext)).equalsIgnoreCase("")){
                    cart_login_btn.setVisibility(View.VISIBLE);
                }else{
                    cart_login_btn.setVisibility(View.GONE);
                }

            }
        }

        // Guests are sent to the login screen. Signed-in users get a CatModel carrying the active
        // tab, that tab's comma-separated ids and its current total, and the host opens
        // CartAddressListFragment with it, tagged "Cart".
        if(view==proceed_to_checkout_ll){

            if((SharedPreferenceHelper.getUserId(mContext)).length()!=0){
                Toast.makeText(mContext,"Checkout Continue",Toast.LENGTH_SHORT).show();

                CatModel mCatModel = new CatModel();
                if(activeTap.equals("service")){

                    mCatModel.setCommaSepCatIdService(mServiceQuatationModelt.getCommaSepServiceVal());
                    mCatModel.setActiveTabServiceQuatation(activeTap);
                    // The total includes any local subtractions made by removals since the last
                    // parse.
                    mCatModel.setTotalAmount(String.valueOf(mServiceQuatationModelt.getServiceTotalPrice()));
                    mDhashbordNavigationDeleget.executeDhabordFragment("CartAddressListFragment", mCatModel, "Cart");
                }else {

                    mCatModel.setCommaSepCatIdProduct(mServiceQuatationModelt.getCommaSepProductVal());
                    mCatModel.setActiveTabServiceQuatation(activeTap);
                    mCatModel.setTotalAmount(String.valueOf(mServiceQuatationModelt.getQuatationTotalPrice()));
                    mDhashbordNavigationDeleget.executeDhabordFragment("CartAddressListFragment", mCatModel, "Cart");
                }

            }else{
                // Go Login Page
                Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
                getActivity().startActivity(mOurServiceIntent);
                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        }
    }


    /**
     * Loads the cart in three steps: it shows a progress HUD, fetches and parses on a background
     * thread, then updates the views on the main thread. Fields and preferences written in
     * doInBackground are read in onPostExecute, which runs only after doInBackground returns.
     */
    public class CartListTask extends AsyncTask<String, Integer, Void> {
        /**
         * Carries the outcome to onPostExecute: status is true only when the server reports
         * success and reading the response finished, and mMassage holds the text to toast
         * otherwise.
         */
        String mMassage = "";
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissed in onPostExecute on every outcome, since doInBackground catches all
            // exceptions.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                // The ids are read again on each run, so a login since the last fetch is picked
                // up.
                userId = SharedPreferenceHelper.getUserId(mContext);
                odoo_userId = SharedPreferenceHelper.getOdooUserId(mContext);

                HttpRequest httpRequest = new HttpRequest();
                // The user id is appended to the query string, and an empty string is passed as
                // the second argument.
                JSONObject json = httpRequest.requestPost("https://www.shop.example/json/my-cart.php?userId=" + userId, "");

                // A missing status key or a failed request throws before this point. The catch
                // then leaves status false, and onPostExecute only shows the failure message.
                status = json.getBoolean("status");

                // On success the message is read from "message", on failure from "msg"; both paths
                // store total_item as the cart count.
                if (status) {

                    this.mMassage = json.optString("message");

                    //Set Count
                    SharedPreferenceHelper.setCartCount(mContext,Integer.parseInt(String.valueOf(json.getString("total_item"))));

                    // Throws when the response has no service list
                    json.getJSONArray("data_service");
                    // If data_service is missing, the line above throws and this parse never runs.
                    // The lists keep whatever they held before, and the catch reports the failure.
                    JsonParsh mJsonParsh = new JsonParsh();
                    // One parse fills both lists, both totals and the comma-separated ids,
                    // replacing the previous model.
                    mServiceQuatationModelt = mJsonParsh.getMyCartList(json);

                    // Both lists are taken from the new model, so the adapters and totals reflect
                    // the same response.
                    mServcieArray = mServiceQuatationModelt.getServiceArrayList();
                    mQuatationArray = mServiceQuatationModelt.getCartProductDataModelArrayList();
                } else {
                    this.mMassage = json.optString("msg");
                    // A missing or non-numeric total_item throws here, and the catch replaces the
                    // msg text with the failure message.
                    SharedPreferenceHelper.setCartCount(mContext,Integer.parseInt(String.valueOf(json.getString("total_item"))));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                status = false;
                // Every failure, including a parse error in JsonParsh, ends with this resource
                // string and status false.
                this.mMassage = mContext.getString(R.string.RequestFailedMessage);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The HUD is dismissed first, before any view work.
            ProgressHUD.DismissDialog();

            if (status) {

                // With both lists non-empty, the service tab is shown first, so the first two
                // branches do the same work.
                if(mServcieArray!=null && mServcieArray.size()!=0 && mQuatationArray!=null && mQuatationArray.size()!=0){

                    cartRecyclerViewService.setVisibility(View.VISIBLE);
                    cartRecyclerViewQuatation.setVisibility(View.GONE);
                    mycart_recycler_rl.setVisibility(View.VISIBLE);
                    cart_login_view.setVisibility(View.GONE);
                    activeTap = "service";
                    mMyCartAdapterService = new MyCartAdapter(mContext, mServcieArray, "Service",CartFragment.this);
                    cartRecyclerViewService.setAdapter(mMyCartAdapterService);
                    cartRecyclerViewService.setItemAnimator(null);

                    total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getServiceTotalPrice()));

                }else if(mServcieArray!=null && mServcieArray.size()!=0){
                    cartRecyclerViewService.setVisibility(View.VISIBLE);
                    cartRecyclerViewQuatation.setVisibility(View.GONE);
                    mycart_recycler_rl.setVisibility(View.VISIBLE);
                    cart_login_view.setVisibility(View.GONE);
                    activeTap = "service";
                    mMyCartAdapterService = new MyCartAdapter(mContext, mServcieArray, "Service",CartFragment.this);
                    cartRecyclerViewService.setAdapter(mMyCartAdapterService);
                    cartRecyclerViewService.setItemAnimator(null);

                    total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getServiceTotalPrice()));
                }else if(mQuatationArray!=null && mQuatationArray.size()!=0){
                    // Shown only when the service list is empty and the quotation list is not.
                    cartRecyclerViewService.setVisibility(View.GONE);
                    cartRecyclerViewQuatation.setVisibility(View.VISIBLE);
                    cart_login_view.setVisibility(View.GONE);
                    activeTap = "quotation";
                    mMyCartQuatationProductAdapter  = new MyCartQuatationProductAdapter(mContext, mQuatationArray, "Quatation",CartFragment.this);
                    cartRecyclerViewQuatation.setAdapter(mMyCartQuatationProductAdapter);
                    cartRecyclerViewQuatation.setItemAnimator(null);

                    total_price_tv.setText("Grand Total: Rs." + String.format("%.2f",mServiceQuatationModelt.getQuatationTotalPrice()));
                }else{
                    // On success with both lists empty, the login panel is shown instead of the
                    // lists.
                    mycart_recycler_rl.setVisibility(View.GONE);
                    cart_login_view.setVisibility(View.VISIBLE);
                }

                // The badge uses the count just stored from total_item.
                if(SharedPreferenceHelper.getCartCount(mContext) !=0){
                    tv_cart_count.setVisibility(View.VISIBLE);
                    tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
                }else{
                    tv_cart_count.setVisibility(View.GONE);
                }
                // Runs last, so its panel choice wins over the branches above; for example, a
                // signed-in user with total_item 0 sees the login panel without its button.
                hideBottomButton();

            } else {

                // mMassage holds "msg" from a failure response, or the failure message if the
                // request or its reading threw.
                Toast.makeText(mContext, ""+mMassage, Toast.LENGTH_SHORT).show();
                // On failure the lists keep their previous content, and only the panels are reset
                // from the stored count.
                hideBottomButton();
            }

        }
    }
}
