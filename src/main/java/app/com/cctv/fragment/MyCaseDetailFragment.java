/*
 * Loads and shows the details of one case chosen from a list, with a cart-count badge and back
 * navigation in the header. The case id comes from the CatModel handed to the constructor, and the
 * hosting context doubles as the navigation delegate. onCreateView binds the views and, when the
 * device is online, starts MyCaseDetailTask. That task posts the case id to the server off the
 * main thread and parses the reply into myCaseDetailModelArrayList. It then fills the text views
 * from the first parsed row. onResume only re-marks the menu and refreshes the badge; it does not
 * fetch again.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.MyCaseAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCaseDetailModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class MyCaseDetailFragment extends Fragment implements View.OnClickListener {
    MyCaseAdapter mMyCaseAdapter;
    private Context mContext;
    View rootView;

    DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private LinearLayoutManager llm;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private Bundle bundle;
    private TextView maycasedetailDateTv, maycasedetailCaseid_tv, maycasedetailAddress_tv, maycasedetailFault_tv, maycasedetailFault_number_tv, maycasedetailOpen_tv,
            maycasedetailTechnology_tv, maycasedetail_timeslot_tv, maycasedetail_phone_tv, maycasedetail_servicename_tv;
    private String strCaseId;
    /**
     * Replaced wholesale by the background task with the parser's result; only the element at
     * index 0 is ever displayed.
     */
    ArrayList<MyCaseDetailModel> myCaseDetailModelArrayList  = new ArrayList<>();
    private TextView tv_cart_count;
    private String strUserID;
    public MyCaseDetailFragment() {

    }

    /**
     * Only the case id is taken from the passed object, which must be a CatModel. The context must
     * implement DhashbordNavigationDeleget, or the cast throws ClassCastException before the
     * fragment is used.
     */
    @SuppressLint("ValidFragment")
    public MyCaseDetailFragment(Context context, Object object) {
        CatModel mCatModel = (CatModel) object;
        strUserID = SharedPreferenceHelper.getUserId(context);
        strCaseId = mCatModel.getCaseId();
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    /**
     * The fragment lifecycle runs this after onCreateView, so tv_cart_count is already bound. The
     * badge is re-read on every resume because the stored cart count may have changed on another
     * screen; a count of 0 hides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("MyCase");
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }


    }

    /**
     * mContext is set here from the activity, so the task's progress dialog and toasts depend on
     * this running first.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_mycasedetail, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * The badge lookup uses the field rootView while the other lookups use the parameter rooView;
     * onCreateView assigns the field before calling this, so both point at the same inflated
     * layout.
     */
    private void initView(View rooView) {
        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }

        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.MyCaseDetailFragment));
        mBackButton = (ImageView) rooView.findViewById(R.id.imgvDrawer);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);

        maycasedetailDateTv = (TextView) rooView.findViewById(R.id.maycasedetail_date_tv);
        maycasedetailOpen_tv = (TextView) rooView.findViewById(R.id.maycasedetail_open_tv);
        maycasedetailCaseid_tv = (TextView) rooView.findViewById(R.id.maycasedetail_caseid_tv);
        maycasedetailTechnology_tv = (TextView) rooView.findViewById(R.id.maycasedetail_technology_tv);
        maycasedetailFault_tv = (TextView) rooView.findViewById(R.id.maycasedetail_fault_tv);
        maycasedetailFault_number_tv = (TextView) rooView.findViewById(R.id.maycasedetail_fault_number_tv);
        maycasedetailAddress_tv = (TextView) rooView.findViewById(R.id.maycasedetail_address_tv);
        maycasedetail_timeslot_tv = (TextView) rooView.findViewById(R.id.maycasedetail_timeslot_tv);
        maycasedetail_phone_tv = (TextView) rooView.findViewById(R.id.maycasedetail_phone_tv);
        maycasedetail_servicename_tv = (TextView) rooView.findViewById(R.id.maycasedetail_servicename_tv);
        // The fetch starts once per view creation and only when online. Offline, a toast appears
        // and every detail field keeps its layout text.
        try {
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                new MyCaseDetailTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both checks run independently, and a clicked view can match at most one of them.
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }
        if (v == tv_cart_count) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
        }
    }

    /**
     * The progress dialog is shown in onPreExecute and dismissed in onPostExecute, both on the
     * main thread, with the network call in between on a worker thread.
     */
    public class MyCaseDetailTask extends AsyncTask<String, Integer, Void> {
        /**
         * A fresh task starts with status false and an empty message, so anything that stops the
         * server's status being read leaves the failure branch to run.
         */
        boolean mStatus = false;
        String mMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.shop.example/json/mycaseDetail.php?caseId=" + strCaseId, "");
                JsonParsh mJsonParsh = new JsonParsh();
                Log.v("json ", "" + json);
                // getBoolean throws when "status" is missing or not boolean; the catch then leaves
                // mStatus false. The message is read from "message" on success but from "msg" on
                // failure.
                mStatus = json.getBoolean("status");

                if (mStatus) {
                    mMessage = json.optString("message");
                    myCaseDetailModelArrayList = mJsonParsh.getMyCaseDetail(json);
                } else {
                    mMessage = json.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed before branching, so it closes on both success and failure.
            ProgressHUD.DismissDialog();
            if (mStatus) {
                // A successful reply with a null or empty list leaves every field untouched and
                // shows no toast.
                if (myCaseDetailModelArrayList != null && myCaseDetailModelArrayList.size() != 0) {
                    maycasedetail_servicename_tv.setText(myCaseDetailModelArrayList.get(0).getServiceName());
                    maycasedetail_timeslot_tv.setText(myCaseDetailModelArrayList.get(0).getServiceTimeslot());
                    maycasedetail_phone_tv.setText(myCaseDetailModelArrayList.get(0).getUserPhone());
                    // An empty service date skips the date line entirely. Otherwise the text is
                    // built as month-day-year; Calendar.MONTH is zero-based and goes through
                    // AppUtil.getMonth. For example, a day of 7 gives the month text, then "-7-",
                    // then the four-digit year.
                    if (myCaseDetailModelArrayList.get(0).getServiceDate().length() != 0) {
                        Calendar cal = AppUtil.getCalendarObj(myCaseDetailModelArrayList.get(0).getServiceDate());
                        maycasedetailDateTv.setText(AppUtil.getMonth(cal.get(Calendar.MONTH)) + "-" + cal.get(Calendar.DAY_OF_MONTH) + "-" + cal.get(Calendar.YEAR));
                    }
                    maycasedetailOpen_tv.setText("Status: " + myCaseDetailModelArrayList.get(0).getCaseStatus());
                    maycasedetailCaseid_tv.setText(myCaseDetailModelArrayList.get(0).getCaseId());
                    maycasedetailTechnology_tv.setText(myCaseDetailModelArrayList.get(0).getTechnology());
                    maycasedetailFault_tv.setText(myCaseDetailModelArrayList.get(0).getFault());
                    maycasedetailFault_number_tv.setText(myCaseDetailModelArrayList.get(0).getNo_Fault());
                    maycasedetailAddress_tv.setText(myCaseDetailModelArrayList.get(0).getStreet() + " " + myCaseDetailModelArrayList.get(0).getStreet2() + myCaseDetailModelArrayList.get(0).getCity() + " " + myCaseDetailModelArrayList.get(0).getZip() + " " + myCaseDetailModelArrayList.get(0).getStreet2() + " " + myCaseDetailModelArrayList.get(0).getCountry_id());
                }
            } else {
                // If an exception happened before any message was read, mMessage is still "", so
                // the toast is empty.
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
