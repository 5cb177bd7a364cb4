/*
 * Shows one of three server-provided text pages (about us, terms and conditions or privacy policy)
 * in a WebView, picked by the execution type of the CatModel passed to the two-argument
 * constructor. onCreateView inflates the layout, and initView sets the header title from that type
 * and, if the device is online, starts getDataTask. The task shows a progress HUD, fetches and
 * parses the matching JSON page on a background thread, then dismisses the HUD and loads the
 * parsed text into the WebView. The no-argument constructor leaves mcatModel and the navigation
 * delegate null, so only the two-argument one sets up the state this screen reads.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;

import org.json.JSONObject;

public class AboutUsAndPrivetPolicy extends Fragment implements View.OnClickListener {
    View rootView;
    private ImageView mBackButton, mOurService, mNewProduct;
    private TextView tv_cart_count;
    private FrameLayout fl_cartcount;
    private TextView mTextViewHeaderTitle;
    private String mDataGetUrl = "";
    private Context mContext;
    /**
     * The hosting context cast to the navigation interface; used to select the menu on resume and
     * to go back on the back button.
     */
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private WebView cctv_webview;
    private CatModel mcatModel;

    public AboutUsAndPrivetPolicy() {
    }

    /**
     * Throws ClassCastException if context does not implement DhashbordNavigationDeleget or object
     * is not a CatModel.
     */
    @SuppressLint("ValidFragment")
    public AboutUsAndPrivetPolicy(Context context, Object object) {
        this.mContext = context;
        this.mcatModel = (CatModel) object;
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the delegate call is printed and ignored, so onResume still
        // completes.
        try {
            mDhashbordNavigationDeleget.goMenu("Setting");
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the constructor context with the attached activity, which the progress HUD in
        // getDataTask uses.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_aboutus, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        fl_cartcount = (FrameLayout) rootView.findViewById(R.id.fl_cartcount);
        // The cart count badge is hidden on this screen.
        fl_cartcount.setVisibility(View.GONE);
        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setVisibility(View.GONE);
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        cctv_webview = (WebView) rootView.findViewById(R.id.cctv_webview);
        // Any type other than "AboutUs" or "TermAndCondition" falls through to the privacy policy;
        // doInBackground repeats the same three-way split to choose the URL, so the two must
        // change together.
        if (mcatModel.getExicutionType().equals("AboutUs")) {
            mTextViewHeaderTitle.setText(getResources().getString(R.string.About_Us));
        } else if (mcatModel.getExicutionType().equals("TermAndCondition")) {
            mTextViewHeaderTitle.setText(getResources().getString(R.string.Terms_Conditions));
        } else {
            mTextViewHeaderTitle.setText(getResources().getString(R.string.Privacy_Policy));
        }
        // When offline no request is made and no message is shown, so the WebView stays empty.
        if (AppUtil.hasInternetAccess(getActivity())) {
            new getDataTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton)
            mDhashbordNavigationDeleget.goBack();
    }

    public class getDataTask extends AsyncTask<String, Integer, Void> {
        /**
         * Written on the background thread in doInBackground and read on the UI thread in
         * onPostExecute, which runs after it returns.
         */
        String mMassage = "";
        boolean status = false;
        String getText = "";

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
                HttpRequest httpRequest = new HttpRequest();
                // The endpoint is picked by the same rule as the header title in initView.
                if (mcatModel.getExicutionType().equals("AboutUs"))
                    mDataGetUrl = "https://www.shop.example/json/about-us.php";
                else if (mcatModel.getExicutionType().equals("TermAndCondition"))
                    mDataGetUrl = "https://www.shop.example/json/terms-conditions.php";
                else
                    mDataGetUrl = "https://www.shop.example/json/privacy-policy.php";
                JSONObject jsonObject = httpRequest.requestPost(mDataGetUrl, "");
                // getBoolean throws if "status" is missing or not a boolean; the catch then leaves
                // getText as "", so an empty page is loaded.
                status = jsonObject.getBoolean("status");
                mMassage = jsonObject.optString("message");
                JsonParsh mJsonParsh = new JsonParsh();
                getText = mJsonParsh.getAboutusAndPrivacyPolicy(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // With a null MIME type the WebView treats the data as text/html.
            cctv_webview.loadData(getText, null, null);
        }
    }

}
