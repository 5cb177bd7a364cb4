/*
 * Builds a quotation request for one subcategory: the user picks a location, then a brand, and
 * enters a quantity. initView sets up placeholder spinners and starts LocationListTask; choosing a
 * real location starts BrandListTask, which fills the brand spinner. The Get Quotation button runs
 * CheckQuatationTask, and if the server reports success it runs QuantityResultTask, whose parsed
 * ProdctQtyModel goes to the host to open ProductQtyDetailFragment. The tasks share the fragment's
 * fields (selected ids, quantity, spinner lists, mProdctQtyModel): doInBackground writes them and
 * onPostExecute reads them on the UI thread. Each of the four tasks shows a progress dialog before
 * it starts and dismisses it when it finishes.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.adapter.BrandSppinerAdapter;
import app.com.cctv.adapter.QuatatioSppinerAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.BrandNameModel;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.ProdctQtyModel;
import app.com.cctv.model.QuatationModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Quatation extends Fragment implements View.OnClickListener {

   View rootView;
    private TextView mTextViewHeaderTitle;
    private ImageView mBackButton;
    private Spinner spinner1,spinner2;
    QuatatioSppinerAdapter mQuatatioSppinerAdapter,mQuatatioQuantityAdapter;
    BrandSppinerAdapter mQuatatioBrandAdapter;
    /**
     * Backs spinner1. LocationListTask replaces the whole list on success, so every adapter must
     * be rebuilt over the current reference.
     */
    private ArrayList<QuatationModel> mQuatationModelArray = new ArrayList<>();
    /**
     * Backs spinner2. onResume clears it before setSpinnerHint adds the placeholder, and
     * BrandListTask replaces it with the parsed list.
     */
    private ArrayList<BrandNameModel> mBrandArray = new ArrayList<>();
    private ArrayList<QuatationModel> mQtyArray = new ArrayList<>();
    private TextView tv_cart_count;
    private String mSubCatId="";
    private String mCatId="";
    CatModel mCatModel;
    /**
     * Holds "" until a location other than the placeholder is chosen; it is sent as location_Id.
     */
    String getLocationId="";
    /**
     * Has no initial value; only the brand spinner's listener sets it, and that listener exists
     * only after a successful brand load.
     */
    String getBrandId;
    /**
     * Read from the field when the button is pressed; it is URL-encoded as UTF-8 before it goes
     * into the result request.
     */
    String getQuantity="";
    Context mContext;
    private EditText no_qty_ev;
    private Button mGet_Quatation_btn;

    private Bundle bundle;
    public Quatation(){}
    ProdctQtyModel mProdctQtyModel;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    @SuppressLint("ValidFragment")
    public Quatation(Context context, Object object) {
        mCatModel= (CatModel) object;
        mContext=context;
        mSubCatId=mCatModel.getSubId();
        mCatId=mCatModel.getCatId();
        mDhashbordNavigationDeleget=(DhashbordNavigationDeleget)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_quatation, container, false);
        initView(rootView);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            mBrandArray.clear();
            setSpinnerHint();
            if(SharedPreferenceHelper.getCartCount(mContext)!=0) {
                tv_cart_count.setVisibility(View.VISIBLE);
                tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
            }
            else {
                tv_cart_count.setVisibility(View.GONE);
            }

            // The host gets "Home" on every resume, as in the detail screen.
            mDhashbordNavigationDeleget.goMenu("Home");

        }catch (Exception ex){ex.printStackTrace();}

    }
    private void initView(View rooView) {
        tv_cart_count=(TextView) rootView.findViewById(R.id.tv_cart_count);
        // Tapping the badge opens the cart through the host (see onClick).
        tv_cart_count.setOnClickListener(this);
        if(SharedPreferenceHelper.getCartCount(mContext)!=0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        }
        else {
            tv_cart_count.setVisibility(View.GONE);
        }
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.title_activity_Quotation));

        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setOnClickListener(this);

        mGet_Quatation_btn = (Button) rootView.findViewById(R.id.Get_Quatation_btn);
        mGet_Quatation_btn.setOnClickListener(this);

        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);




        no_qty_ev=(EditText) rootView.findViewById(R.id.no_qty_ev);
        // The hint text depends on the category id ("19" and "22" share one text). Any other id
        // keeps the hint set in the layout.
        if(mCatId.equals("23")) {
            no_qty_ev.setHint("No of Staff / Employee");
        }
        else if(mCatId.equals("21")) {
                    no_qty_ev.setHint("No of cctv Camera");
        }
        else if(mCatId.equals("19")) {
            no_qty_ev.setHint("No of smoke sensor qty");
        }
        else if(mCatId.equals("22")) {
            no_qty_ev.setHint("No of smoke sensor qty");
        }
        else if(mCatId.equals("24")) {
            no_qty_ev.setHint("No of video door system qty");
        }

        try {

            setSpinnerHint();
            // Locations load as soon as the view is built. Brands load later, only after a real
            // location is chosen.
            new LocationListTask().execute();


        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Each placeholder has id "0". The selection listeners skip id "0", so choosing a placeholder
     * leaves getLocationId and getBrandId unchanged. The location placeholder goes only into an
     * empty list: a loaded list already starts with it.
     */
    public void setSpinnerHint(){
        QuatationModel qml=new QuatationModel();
        qml.setLocation_Id("0");
        qml.setLocationName("Where you want?");
        if(mQuatationModelArray.isEmpty()) {
            mQuatationModelArray.add(qml);
        }
        //set adapter for spinner
        mQuatatioSppinerAdapter = new QuatatioSppinerAdapter(getActivity(),
                android.R.layout.simple_spinner_item, mQuatationModelArray);
        spinner1.setAdapter(mQuatatioSppinerAdapter);

        // get(0) is safe here because the add above guarantees at least one entry; before any
        // load, that entry is the placeholder.
        spinner1.setPrompt(mQuatationModelArray.get(0).getLocationName());


        BrandNameModel qmlBrand=new BrandNameModel();
        qmlBrand.setBrand_Id("0");
        qmlBrand.setBrandName("Brand");
        // This placeholder is added even when the list is not empty, so the list must be cleared
        // before each call; onResume does this.
        mBrandArray.add(qmlBrand);
        //set adapter for spinner
        mQuatatioBrandAdapter = new BrandSppinerAdapter(getActivity(),
                android.R.layout.simple_spinner_item, mBrandArray);
        spinner2.setAdapter(mQuatatioBrandAdapter);
        spinner2.setPrompt(mBrandArray.get(0).getBrandName());


        
    }

    @Override
    public void onClick(View view) {
        if (view == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }

        if(view==mGet_Quatation_btn){
            // Only an empty field is rejected here; the location and brand selections are not
            // checked before sending.
            getQuantity=no_qty_ev.getText().toString();
            if (getQuantity.length() == 0) {
                Toast.makeText(mContext, "Please enter Quantity", Toast.LENGTH_SHORT).show();
            }
            else if (SharedPreferenceHelper.getUserId(mContext).equals("")){
                loginAlertView();
                    }
            else {
                new CheckQuatationTask().execute();
            }

        }

        if(view==tv_cart_count){
         mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain",null,"Cart");

        }
    }

    public void loginAlertView(){
        // OK dismisses the dialog and opens LoginRegister_tabview with a slide transition; Cancel
        // only dismisses. Neither one resends the quotation afterwards.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_dialog);
        Button mDialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button mDialogOk = (Button) dialog.findViewById(R.id.dialog_yes);
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
                getActivity().startActivity(mOurServiceIntent);
                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Asks the server whether a quotation may be made for this subcategory and user. mStatus
     * starts false, so a network error, invalid JSON or a missing "status" all show the failure
     * toast, with whatever message was read, possibly empty.
     */
    public class CheckQuatationTask extends AsyncTask<String, Integer, Void> {
        boolean mStatus=false;
        String mMessage="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                mProdctQtyModel=new ProdctQtyModel();

                String userID= SharedPreferenceHelper.getUserId(mContext);
                SharedPreferenceHelper.getOdooUserId(mContext);
                HttpRequest httpRequest=new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.quote-portal.example/json/check-quatation.php?subcateId="+mSubCatId+"&userId="+userID,"");
                // getBoolean throws when "status" is missing or not a boolean; the catch below
                // swallows it, so mStatus stays false.
                mStatus=json.getBoolean("status");
                if (mStatus) {
                    mMessage = json.optString("message");


                } else {
                    // On failure the server's text is read from "msg", not "message".
                    mMessage = json.optString("msg");
                }


            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            ProgressHUD.DismissDialog();
            if(mStatus){
                // The result request starts only from here, so the two calls run one after the
                // other and never overlap.
                new QuantityResultTask().execute();

            }
            else {
                Toast.makeText(mContext, "" + mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the subcategory, location, brand, quantity, category id and user id. optBoolean turns
     * a missing or non-boolean "status" into false without throwing.
     */
    public class QuantityResultTask extends AsyncTask<String, Integer, Void> {
        boolean mStatus=false;
        String mMessage="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                mProdctQtyModel=new ProdctQtyModel();

                String userID= SharedPreferenceHelper.getUserId(mContext);
                SharedPreferenceHelper.getOdooUserId(mContext);
                HttpRequest httpRequest=new HttpRequest();
                // Only the quantity is URL-encoded; the other values go into the query as stored.
                JSONObject json = httpRequest.requestPost("https://www.quote-portal.example/json/quote_result.php?sub_cateId="+mSubCatId+"&location_Id="+getLocationId+"&brandId="+getBrandId+"&quantity="+URLEncoder.encode(getQuantity, "UTF-8")+"&servicetype="+mCatId+"&userId="+userID,"");
                Log.d("JSOn : ",""+json);
                mStatus=json.optBoolean("status");
                if (mStatus) {
                    mMessage = json.optString("message");
                    JsonParsh mJsonParsh = new JsonParsh();
                     // On success the model built above is replaced with the parsed product
                     // details that the next screen shows.
                     mProdctQtyModel = mJsonParsh.getProductDetailDetail(json);
                }else{
                    mMessage = json.optString("msg");
                }


            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            ProgressHUD.DismissDialog();
            if(mStatus){
                // Clearing the field means another request needs a new quantity. The parsed model
                // goes to the host as the object that ProductQtyDetailFragment's constructor
                // casts, and an alert then says the quotation was emailed.
                no_qty_ev.setText("");
                mDhashbordNavigationDeleget.executeDhabordFragment("ProductQtyDetailFragment",
                         mProdctQtyModel,"Home");
                AppUtil.setAlert("Vision Guard Store", "This quatation has been sent your registered email id", mContext);

            }
            else {
                Toast.makeText(mContext, "" + mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Loads the brands for the subcategory; the request carries only sub_cateId. On success it
     * replaces mBrandArray, attaches the selection listener and rebuilds the spinner's adapter; on
     * failure it shows the message and keeps the old list.
     */
    public class BrandListTask extends AsyncTask<String, Integer, Void> {
        String mMassage="";
        boolean status=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest=new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.quote-portal.example/json/product-brand.php?sub_cateId="+mSubCatId,"");
                status = json.getBoolean("status");
                if (status) {
                    mMassage = json.optString("message");
                    JSONArray posts = json.getJSONArray("data");
                    JsonParsh mJsonParsh = new JsonParsh();
                    // This assignment swaps the list reference, which is why onPostExecute builds
                    // a new adapter instead of reusing the old one.
                    mBrandArray = mJsonParsh.getBrand(posts);
                } else {
                    mMassage = json.optString("msg");
                }
            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            ProgressHUD.DismissDialog();
            if (status) {
                // The listener is attached only after a successful load, so getBrandId cannot be
                // set before brands arrive.
                spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        BrandNameModel mBrandNameModel=mQuatatioBrandAdapter.getItem(position);
                        if(!mBrandNameModel.getBrand_Id().equals("0")){
                            getBrandId=mBrandNameModel.getBrand_Id();

                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapter) {

                    }
                });
                mQuatatioBrandAdapter = new BrandSppinerAdapter(getActivity(),
                        android.R.layout.simple_spinner_item, mBrandArray);
                spinner2.setAdapter(mQuatatioBrandAdapter);
                spinner2.setPrompt(mBrandArray.get(0).getBrandName());

            }
            else {
                Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the locations for the subcategory and installs spinner1's selection listener. On
     * failure the spinner keeps the placeholder-only list and no listener, so no brand load can
     * start.
     */
    public class LocationListTask extends AsyncTask<String, Integer, Void> {
        String mMassage="";
        boolean status=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest=new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.quote-portal.example/json/product-location.php?sub_cateId="+mSubCatId,"");
                status = json.getBoolean("status");
                if (status) {
                    mMassage = json.optString("message");
                    JSONArray posts = json.getJSONArray("data");
                    JsonParsh mJsonParsh = new JsonParsh();
                    mQuatationModelArray = mJsonParsh.getLocation(posts);
                } else {
                    mMassage = json.optString("msg");
                }
            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            ProgressHUD.DismissDialog();
            if (status) {
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Choosing a real location records its id and starts a fresh BrandListTask,
                    // which replaces the brand list each time. The "0" placeholder, including any
                    // initial selection event for position 0, does nothing.
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        QuatationModel user=mQuatatioSppinerAdapter.getItem(position);
                        if(!user.getLocation_Id().equals("0")){
                            getLocationId=user.getLocation_Id();
                            // Offline, only a toast appears and the brand spinner stays as it was,
                            // but getLocationId has already taken the new value.
                            if (!AppUtil.hasInternetAccess(getActivity())) {
                                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                            } else {
                                new BrandListTask().execute();
                            }

                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapter) {

                    }
                });
                // A new adapter is needed because mQuatationModelArray now points at the parsed
                // list, not at the list the old adapter holds.
                mQuatatioSppinerAdapter = new QuatatioSppinerAdapter(getActivity(),
                        android.R.layout.simple_spinner_item, mQuatationModelArray);
                spinner1.setAdapter(mQuatatioSppinerAdapter);
                spinner1.setPrompt(mQuatationModelArray.get(0).getLocationName());

            }
            else {
                Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
