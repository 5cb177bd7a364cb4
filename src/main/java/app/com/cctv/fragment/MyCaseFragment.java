/*
 * Lists the signed-in user's cases in two tabs, service/installation and quotation, which share
 * one container and one empty-state label. When the user is logged in and online, onResume starts
 * MyCaseListTask. That task resets and refills the shared serviceArray and quatationArray from the
 * server, and builds adapters for both RecyclerViews. Tab clicks rebuild the chosen tab's adapter
 * from those cached lists and toggle which RecyclerView is visible. After loading, the task
 * replays the click of the currently visible tab so the label matches it. A user id of "" means
 * not logged in and shows a login prompt instead of fetching.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.adapter.MyCaseAdapter;
import app.com.cctv.adapter.MyCaseQuatationAdapter;
import app.com.cctv.adapter.MyCaseServiceAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.MyCaseModel;
import app.com.cctv.model.MyCaseProductDataModel;
import app.com.cctv.model.MyCaseServiceDataModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;
import app.com.cctv.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyCaseFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    MyCaseAdapter mMyCaseAdapter;
    MyCaseQuatationAdapter mMyCaseQuatationAdapter;
    MyCaseServiceAdapter mMyCaseServiceAdapter;
    private TextView textViewHeaderTitle, mycase_nothinglable_textview;
    private RelativeLayout rlDrawer, mycase_recyclerview_rl;
    private LinearLayoutManager llm, llq;
    private RecyclerView mycase_recyclerView_service, mycase_recyclerView_quatation;
    private LinearLayout mycase_service_tab_ll, mycase_quatation_tab_ll, case_login_view;
    private Button case_login_btn;
    private Context mContext;

    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    ArrayList<MyCaseModel> myCaseModelArrayList = new ArrayList<>();
    /**
     * Null until the first task runs; each task swaps in new lists, and tab clicks only read them.
     */
    ArrayList<MyCaseProductDataModel> quatationArray;
    ArrayList<MyCaseServiceDataModel> serviceArray;

    private String userId = "";
    private String odoo_userId = "";
    private TextView tv_cart_count;


    /**
     * The context must implement DhashbordNavigationDeleget, or the cast throws. mContext set here
     * is overwritten in onCreateView with the activity.
     */
    @SuppressLint("ValidFragment")
    public MyCaseFragment(Context context, Object object) {
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public MyCaseFragment() {
    }

    /**
     * Runs after onCreateView, so case_login_view and tv_cart_count are bound. The list is fetched
     * on every resume, including after returning from the login screen, so a fresh login shows
     * cases without further action.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("MyCase");
        try {
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                // Logged out: the login view is shown and no request is made, so the lists keep
                // whatever the last task left.
                if (SharedPreferenceHelper.getUserId(mContext).equals("")) {
                    case_login_view.setVisibility(View.VISIBLE);
                } else {
                    case_login_view.setVisibility(View.GONE);
                    new MyCaseListTask().execute();
                }
            }


            // The badge is refreshed even when offline, because this block sits outside the
            // connectivity branch.
            if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
                tv_cart_count.setVisibility(View.VISIBLE);
                tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
            } else {
                tv_cart_count.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_mycase, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Binds views and wires click listeners only; no data is loaded here, since loading waits for
     * onResume.
     */
    private void initView(View rootView) {
        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }
        mycase_recyclerview_rl = (RelativeLayout) rootView.findViewById(R.id.mycase_recyclerview_rl);
        mycase_nothinglable_textview = (TextView) rootView.findViewById(R.id.mycase_nothinglable_textview);
        mycase_recyclerView_service = (RecyclerView) rootView.findViewById(R.id.mycase_recyclerView_service);
        mycase_recyclerView_quatation = (RecyclerView) rootView.findViewById(R.id.mycase_recyclerView_quatation);

        mycase_service_tab_ll = (LinearLayout) rootView.findViewById(R.id.mycase_service_tab_ll);
        mycase_quatation_tab_ll = (LinearLayout) rootView.findViewById(R.id.mycase_quatation_tab_ll);
        mycase_service_tab_ll.setOnClickListener(this);
        mycase_quatation_tab_ll.setOnClickListener(this);

        rlDrawer = (RelativeLayout) rootView.findViewById(R.id.rlDrawer);
        textViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        case_login_btn = (Button) rootView.findViewById(R.id.case_login_btn);
        case_login_view = (LinearLayout) rootView.findViewById(R.id.case_login_view);
        textViewHeaderTitle.setText(R.string.My_case);
        rlDrawer.setOnClickListener(this);
        case_login_btn.setOnClickListener(this);

        // Each RecyclerView gets its own LayoutManager; one instance cannot be attached to two
        // RecyclerViews.
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mycase_recyclerView_service.setLayoutManager(llm);
        mycase_recyclerView_service.addItemDecoration(
                new SimpleDividerItemDecoration(getActivity()));

        llq = new LinearLayoutManager(getActivity());
        llq.setOrientation(LinearLayoutManager.VERTICAL);
        mycase_recyclerView_quatation.setLayoutManager(llq);
        mycase_recyclerView_quatation.addItemDecoration(
                new SimpleDividerItemDecoration(getActivity()));

    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, and each clicked view matches at most one of them.
        if (v == rlDrawer) {
            mDhashbordNavigationDeleget.leftMenuManage();
        }
        // Opens the login/register screen with a slide transition; on return, onResume re-reads
        // the user id.
        if (v == case_login_btn) {
            Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
            getActivity().startActivity(mOurServiceIntent);
            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
        // Logged-out users only get a toast here, and the visible list stays as it was.
        if (v == mycase_service_tab_ll) {
            if (!SharedPreferenceHelper.getUserId(mContext).equals("")) {
                mycase_recyclerView_service.setVisibility(View.VISIBLE);
                mycase_recyclerView_quatation.setVisibility(View.GONE);

                // The adapter is rebuilt from the cached list on every click, not reused, so it
                // always reflects the latest task result.
                if (serviceArray != null && serviceArray.size() != 0) {
                    mycase_recyclerview_rl.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setVisibility(View.GONE);
                    mMyCaseServiceAdapter = new MyCaseServiceAdapter(mContext, serviceArray, "Service");
                    mycase_recyclerView_service.setAdapter(mMyCaseServiceAdapter);
                    mycase_recyclerView_service.setItemAnimator(null);
                } else {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("Nothing in Service/Installation");
                }
                // This overrides the per-tab label when both lists are empty. With 0 services and
                // 3 quotations, this tab shows "Nothing in Service/Installation". With 0 and 0, it
                // shows "No Order Available".
                if ((serviceArray == null || serviceArray.size() == 0) && (quatationArray == null || quatationArray.size() == 0)) {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("No Order Available");
                }
            } else {
                Toast.makeText(mContext, "Please login", Toast.LENGTH_SHORT).show();
            }
        }
        // Mirrors the service branch with the lists swapped: the quotation RecyclerView shows and
        // the service one hides.
        if (v == mycase_quatation_tab_ll) {
            if (!SharedPreferenceHelper.getUserId(mContext).equals("")) {
                mycase_recyclerView_quatation.setVisibility(View.VISIBLE);
                mycase_recyclerView_service.setVisibility(View.GONE);
                if (quatationArray != null && quatationArray.size() != 0) {
                    mycase_recyclerview_rl.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setVisibility(View.GONE);
                    mMyCaseQuatationAdapter = new MyCaseQuatationAdapter(mContext, quatationArray, "Quatation");
                    mycase_recyclerView_quatation.setAdapter(mMyCaseQuatationAdapter);
                    mycase_recyclerView_quatation.setItemAnimator(null);
                } else {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("Nothing in Quatation");
                }
                if ((serviceArray == null || serviceArray.size() == 0) && (quatationArray == null || quatationArray.size() == 0)) {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("No Order Available");
                }
            } else {
                Toast.makeText(mContext, "Please login", Toast.LENGTH_SHORT).show();
            }
        }

        if (v == tv_cart_count) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
        }
    }

    /**
     * Reads and replaces the fragment's shared fields from the worker thread. AsyncTask makes
     * those writes visible to onPostExecute on the main thread.
     */
    public class MyCaseListTask extends AsyncTask<String, Integer, Void> {
        String mMassage = "";
        boolean status = false;
        MyCaseModel myCaseModel = new MyCaseModel();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Both lists are reset to empty before the request. If it fails, they stay empty,
                // and a later tab click shows "No Order Available" rather than older data.
                userId = SharedPreferenceHelper.getUserId(mContext);
                serviceArray = new ArrayList<MyCaseServiceDataModel>();
                quatationArray = new ArrayList<MyCaseProductDataModel>();

                HttpRequest httpRequest = new HttpRequest();
                // The user id travels in the query string, and the POST body is empty.
                JSONObject json = httpRequest.requestPost("https://www.shop.example/json/mycase.php?userId=" + userId, "");
                // A missing or non-boolean "status" throws here; status then stays false, and only
                // a toast with the possibly empty message follows.
                status = json.getBoolean("status");

                if (status) {
                    mMassage = json.optString("message");
                    JsonParsh mJsonParsh = new JsonParsh();
                    myCaseModel = mJsonParsh.getMyCaseList(json);
                    // Both cached lists now come from the parsed model, replacing the empty ones
                    // set above.
                    serviceArray = myCaseModel.getMyCaseServiceDataArrayList();
                    quatationArray = myCaseModel.getMyCaseProductDataArrayList();
                } else {
                    mMassage = json.optString("msg");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed first so the dialog closes on failure too.
            ProgressHUD.DismissDialog();
            // Both blocks below set the same container and label; the tab on screen is applied
            // again after them, so only its own empty message shows.
            if (status) {
                // Adapters are attached to both RecyclerViews whichever tab is showing, so each
                // list has content ready.
                if (serviceArray != null && serviceArray.size() != 0) {

                    mycase_recyclerview_rl.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setVisibility(View.GONE);

                    mMyCaseServiceAdapter = new MyCaseServiceAdapter(mContext, serviceArray, "Service");
                    mycase_recyclerView_service.setAdapter(mMyCaseServiceAdapter);
                    mycase_recyclerView_service.setItemAnimator(null);
                } else {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("Nothing in Service/Installation");
                }
                if (quatationArray != null && quatationArray.size() != 0) {
                    mycase_recyclerview_rl.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setVisibility(View.GONE);

                    mMyCaseQuatationAdapter = new MyCaseQuatationAdapter(mContext, quatationArray, "Quatation");
                    mycase_recyclerView_quatation.setAdapter(mMyCaseQuatationAdapter);
                    mycase_recyclerView_quatation.setItemAnimator(null);
                } else {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("Nothing in Quatation");
                }


                // When both lists are empty, the combined message replaces the per-tab ones set
                // just above.
                if (serviceArray.size() == 0 && quatationArray.size() == 0) {
                    mycase_recyclerview_rl.setVisibility(View.GONE);
                    mycase_nothinglable_textview.setVisibility(View.VISIBLE);
                    mycase_nothinglable_textview.setText("No Order Available");
                }
                // Replays the visible tab's click branch. If the quotation list is visible, its
                // branch runs and keeps it shown. Otherwise the service branch runs, which also
                // hides the quotation list. The label then ends with that tab's message.
                onClick(mycase_recyclerView_quatation.getVisibility() == View.VISIBLE ? mycase_quatation_tab_ll : mycase_service_tab_ll);
            } else {
                // On a false status, the lists are already empty from the reset, but the views are
                // not updated; only the toast appears.
                Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
