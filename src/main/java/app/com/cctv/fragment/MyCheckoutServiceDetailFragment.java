/*
 * Shows the service-checkout screen for one MyCaseServiceModel, takes payment for it through the
 * Paytm SDK, and then reports the paid transaction to the app server. The two-argument constructor
 * stores the model and the host, and onCreateView builds the list from that model. A tap on the
 * pay row runs onStartTransaction, whose success callback fills the shared mPayAtmModel from the
 * gateway response. It then starts MyCheckServicePayNowTask, which posts those fields to the
 * server and, if the server accepts them, hands the same model to the host to open the success
 * screen.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.MyCheckoutServiceDetailAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.MyCaseModel;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.model.PayAtmModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class MyCheckoutServiceDetailFragment extends Fragment implements
        View.OnClickListener {

    private ImageView mBackButton;
    private LinearLayout ll_cart_count;
    private TextView mTextViewHeaderTitle;
    View rootView;
    private RecyclerView maycase_detail_RecyclerView;
    MyCheckoutServiceDetailAdapter mMyCheckoutServiceDetailAdapter;
    private LinearLayoutManager llm;
    Context mContext;
    private LinearLayout proceed_to_paynow_ll;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private String mLeadID = "",mLeadType="",mUserId="";
    private String totalAmount = "";
    private String orderId= "";
    private String customerId= "";
    private String userId= "";
    private String TXNID = "";
    private String STATUS = "";
    private String checkoutId= "";
    private  String mpayAtmResponce;
    /**
     * Shared by the payment callback, which fills it from the gateway response, and by
     * MyCheckServicePayNowTask, which reads it for the server call and then passes it on to the
     * success screen.
     */
    PayAtmModel mPayAtmModel=new PayAtmModel();
    private String lead_type = "";
    private String complaintId = "";
MyCaseServiceModel mMyCaseServiceModel;
    /**
     * The host Context must implement DhashbordNavigationDeleget, or the cast throws
     * ClassCastException; obj must be a MyCaseServiceModel or null.
     */
    @SuppressLint("ValidFragment")
    public MyCheckoutServiceDetailFragment(Context context, Object obj) {
        mMyCaseServiceModel = (MyCaseServiceModel) obj;
        mContext =context;
        mDhashbordNavigationDeleget =(DhashbordNavigationDeleget) context;
    }


    /**
     * Leaves the model, context and navigation delegate null, so onClick and onStartTransaction
     * can only work on an instance made with the two-argument constructor.
     */
    public MyCheckoutServiceDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       rootView = inflater.inflate(R.layout.checkout_service_detail_layout, container, false);
        initView(rootView);
        // These ids are created here and again in onResume, which always runs after onCreateView,
        // so the values a transaction uses are the ones from the latest resume.
        initOrderId();
        initCustomerId();
        // With no model the list stays without an adapter and shows nothing.
        if(mMyCaseServiceModel!=null){
            mMyCheckoutServiceDetailAdapter=new MyCheckoutServiceDetailAdapter(mContext,mMyCaseServiceModel,"Service");
            maycase_detail_RecyclerView.setAdapter(mMyCheckoutServiceDetailAdapter);
            maycase_detail_RecyclerView.setItemAnimator(null);}
        return rootView;
    }
/**
 * Creates a fresh order id and customer id each time the fragment comes back to the foreground,
 * for example after the payment screen closes, so a later attempt never reuses the previous
 * ORDER_ID.
 */
@Override
    public void onResume() {
        super.onResume();
    initOrderId();
    initCustomerId();
    }

    private void initView(View rootView) {
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        ll_cart_count= (LinearLayout) rootView.findViewById(R.id.ll_cart_count);
        ll_cart_count.setVisibility(View.GONE);
        mTextViewHeaderTitle=(TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText("Service Checkout");

        proceed_to_paynow_ll=(LinearLayout) rootView.findViewById(R.id.proceed_to_paynow_ll);
        maycase_detail_RecyclerView=(RecyclerView) rootView.findViewById(R.id.maycase_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        maycase_detail_RecyclerView.setLayoutManager(llm);
        proceed_to_paynow_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both checks run independently; only one of the two views can match a given click.
        if (view == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }
        if (view == proceed_to_paynow_ll) {
           onStartTransaction();
        }
    }
    /**
     * Gives "ORDER" followed by the 32 hex digits of a random UUID with its dashes removed, a
     * 37-character id.
     */
    private void initOrderId() {
        String orderId = "ORDER"+UUID.randomUUID().toString().replace("-", "");
        this.orderId=orderId;
    }
    /**
     * Multiplication binds before the string joins, so the result is "CUSTOMERID" plus 10000 or
     * 20000 plus a second number from 0 to 9999 written after it; for draws 1 and 42 this gives
     * "CUSTOMERID2000042".
     */
    private void initCustomerId() {
        Random r = new Random( System.currentTimeMillis() );
        String customerId = "CUSTOMERID"+(1 + r.nextInt(2)) * 10000
                + r.nextInt(10000);
        this.customerId=customerId;

    }
    /**
     * Puts the order fields into a map, wraps them in a PaytmOrder, names the server pages that
     * create and check the checksum, and opens the gateway flow; results come back only through
     * the callback below.
     */
    public void onStartTransaction() {
        Map<String, String> paramMap = new HashMap<String, String>();

        PaytmPGService Service = PaytmPGService.getProductionService();

        paramMap.put("ORDER_ID",  orderId);
        paramMap.put("MID", "YOUR_PAYTM_MID");
        paramMap.put("CUST_ID", customerId);
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        // Needs mMyCaseServiceModel to be set; the amount is passed exactly as the model's string
        // holds it.
        paramMap.put("TXN_AMOUNT", mMyCaseServiceModel.getTotalAmount());
        paramMap.put("THEME", "");
        paramMap.put("EMAIL", "");
        paramMap.put("MOBILE_NO", "");
        paramMap.put("REQUEST_TYPE", "DEFAULT");
        paramMap.put("CALLBACK_URL",
                "https://www.shop.example/json/paytm/verifyChecksum.php");

// Create Order
        PaytmOrder Order = new PaytmOrder(paramMap);

// initialize the paytm service
        PaytmMerchant Merchant = new PaytmMerchant(
                "https://www.shop.example/json/paytm/generateChecksum.php",
                "https://www.shop.example/json/paytm/verifyChecksum.php");

        // initialize has to run before startPaymentTransaction, because it gives the service the
        // order and merchant it will use.
        Service.initialize(Order, Merchant, null);

        Service.startPaymentTransaction(getActivity(), true, true,
                new PaytmPaymentTransactionCallback() {

                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        Log.d("LOG", "Payment  inErrorMessage " + inErrorMessage);


                    }


                    @Override
                    public void onTransactionSuccess(Bundle inResponse) {
                        // After successful transaction this method gets called.
                        Log.d("LOG",
                                "Payment Transaction is successful " + inResponse);
                        // Bundle.getString gives null for any key the gateway left out, so missing
                        // fields end up null in the model.
                        mPayAtmModel.setStatus(inResponse.getString("STATUS"));
                        mPayAtmModel.setBankname(inResponse.getString("BANKNAME"));
                        mPayAtmModel.setOrderid(inResponse.getString("ORDERID"));
                        mPayAtmModel.setTxnamount(inResponse.getString("TXNAMOUNT"));
                        mPayAtmModel.setTxndate(inResponse.getString("TXNDATE"));
                        mPayAtmModel.setMid(inResponse.getString("MID"));
                        mPayAtmModel.setTxnid(inResponse.getString("TXNID"));
                        mPayAtmModel.setRespcode(inResponse.getString("RESPCODE"));
                        mPayAtmModel.setPaymentmode(inResponse.getString("PAYMENTMODE"));
                        mPayAtmModel.setBanktxnid(inResponse.getString("BANKTXNID"));
                        mPayAtmModel.setCurrency(inResponse.getString("CURRENCY"));
                        mPayAtmModel.setGatewayname(inResponse.getString("GATEWAYNAME"));
                        mPayAtmModel.setIs_checksum_valid(inResponse.getString("IS_CHECKSUM_VALID"));
                        mPayAtmModel.setRespmsg(inResponse.getString("RESPMSG"));
                        // The server is told about the payment only on this path; failures,
                        // cancels and the other callbacks never start the task.
                        new MyCheckServicePayNowTask().execute();

                    }

                    @Override
                    public void onTransactionFailure(String inErrorMessage,
                                                     Bundle inResponse) {
                        // This method gets called if transaction failed. //
                        Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                        // Shows the gateway's error text in an alert; nothing is sent to the
                        // server.
                        AppUtil.setAlert("Paytm Error",inErrorMessage,mContext);

                    }

                    @Override
                    public void networkNotAvailable() { // If network is not
                        // available, then this
                        // method gets called.
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        // This method gets called if client authentication
                        // failed.
                        Log.d("LOG", "Payment  clientAuthenticationFailed "
                                + inErrorMessage);
                        // Only stores the message in the model, with no screen change, so the user
                        // gets no notice from this path.
                        mPayAtmModel.setRespmsg(inErrorMessage);
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {
                        Log.d("LOG", "Payment  onErrorLoadingWebPage " + inErrorMessage);

                    }

                    @Override
                    public void onBackPressedCancelTransaction() {

                    }

                });
    }
    /**
     * Reports a successful payment to the server on a background thread, then either opens the
     * success screen or shows the server's message as a toast.
     */
    public class MyCheckServicePayNowTask extends AsyncTask<String, Integer, Void> {

        String mMassage = "";
        boolean status = false;
        MyCaseModel myCaseModel = new MyCaseModel();
        String mTxnId="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request and dismissed in onPostExecute on every outcome, because
            // errors are caught inside doInBackground.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                userId = SharedPreferenceHelper.getUserId(mContext);
                lead_type = mMyCaseServiceModel.getLead_type();
                checkoutId = mMyCaseServiceModel.getCheckoutId();
                // Uses the first lead detail only; an empty list throws here, and the catch below
                // turns that into a failed result.
                complaintId = mMyCaseServiceModel.getLead_details_modelArrayList().get(0).getLeadServiceId();
                HttpRequest httpRequest = new HttpRequest();
                // All values are sent in the query string with an empty POST body, taking the
                // amount, transaction id and status from the gateway response saved in
                // mPayAtmModel.
                JSONObject json = httpRequest.requestPost("https://www.shop.example/json/payment-sucess.php" + "?userId=" + userId +"&TXNAMOUNT=" + mPayAtmModel.getTxnamount() +"&TXNID=" + mPayAtmModel.getTxnid()+"&STATUS=" + mPayAtmModel.getStatus() +"&checkoutId="+checkoutId+"&lead_type="+lead_type+"&complaintId="+complaintId, "");
                // getBoolean throws when "status" is missing or not a boolean, so a malformed
                // reply lands in the catch as a failure.
                status = json.getBoolean("status");
                if (status) {
                    mMassage = json.optString("msg");
                    mTxnId= json.optString("TXNID");
                } else {
                    mMassage = json.optString("msg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                status = false;
                // Replaces any server message with the generic request-failed text, so the toast
                // in onPostExecute always has something to show.
                mMassage = mContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status) {
                mPayAtmModel.setRespmsg(mMassage);
                mPayAtmModel.setLead_type(mMyCaseServiceModel.getLead_type());
                // The order id field now holds the complaint id instead of the gateway's ORDERID
                // before the model goes to the success screen.
                mPayAtmModel.setOrderid(complaintId);
                // Opens the success screen with the filled payment model, on the "Home" menu.
                mDhashbordNavigationDeleget.executeDhabordFragment("PaymentSuccessFragment",mPayAtmModel,"Home");

            } else {
                Toast.makeText(mContext, ""+mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
