/*
 * Shows the sub-categories of one category in a three-column grid with a header row spanning the
 * top. The two-argument constructor takes the CatModel and its id and casts the host context to
 * the dashboard navigation delegate. onCreateView then calls initView, which wires the header bar
 * and cart badge, builds the grid and, if the network check passes, starts CategoryListTask. That
 * task posts the category id in the background, parses the returned data array into
 * mNewSubCatModelArray, and on the UI thread installs a NewSubCatAdapter. Taps on the back arrow
 * or the cart badge are handed to the delegate.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.NewSubCatAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.NewSubCatModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewSubCategoryFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private Bundle bundle;
    private RecyclerView mSubCategoryRecyclerView;
    GridLayoutManager mLayoutManager = null;
    NewSubCatAdapter mAdapter;
    private ArrayList<NewSubCatModel> mNewSubCatModelArray = new ArrayList<>();
    /**
     * Stays empty until the two-argument constructor copies it from the CatModel; the request
     * appends it as the cateId query value.
     */
    private String mCatId = "";
    CatModel mCatModel;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private Context mContext;
    private TextView tv_cart_count;

    /**
     * onResume and initView use mDhashbordNavigationDeleget and mContext, which only the
     * two-argument constructor sets.
     */
    public NewSubCategoryFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewSubCategoryFragment(Context context, Object object) {
        mCatModel = (CatModel) object;
        mCatId = mCatModel.getCatId();
        // The host context must implement DhashbordNavigationDeleget, or this cast throws
        // ClassCastException.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_subcat, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the cart screen, so the host's menu is set
        // back to "Home" each time.
        mDhashbordNavigationDeleget.goMenu("Home");
    }

    View header;

    private void initView(View rooView) {
        tv_cart_count = (TextView) rooView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);
        // The badge shows only for a non-zero stored count (a count of 3 shows "3"); a count of
        // zero uses GONE, so the badge takes no space in the bar.
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }
        mBackButton = (ImageView) rooView.findViewById(R.id.imgvDrawer);
        mBackButton.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_new_product));

        mSubCategoryRecyclerView = (RecyclerView) rooView.findViewById(R.id.subcategory_recyclerView);
        mLayoutManager = new GridLayoutManager(mContext, 3);
        mSubCategoryRecyclerView.setLayoutManager(mLayoutManager);
        // The RecyclerView is passed only so the header gets matching layout params; false keeps
        // it unattached until the adapter is built in onPostExecute.
        header = LayoutInflater.from(mContext).inflate(R.layout.producttwo_header, mSubCategoryRecyclerView, false);
        mSubCategoryRecyclerView.setHasFixedSize(true);
        // Any exception from the network check or the task start is only logged, and the grid
        // stays empty.
        try {
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                new CategoryListTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the two views wired in initView; clicks from any
        // other view do nothing.
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }
        if (v == tv_cart_count) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
        }
    }

    /**
     * status and mMassage are written in doInBackground and read in onPostExecute, which AsyncTask
     * always runs afterwards on the UI thread.
     */
    public class CategoryListTask extends AsyncTask<String, Integer, Void> {
        String mMassage = "";
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and dismissed first thing in onPostExecute, whether
            // the request succeeded or not.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                HttpRequest httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://" + "www.securecam.example" + "/" + "json/product_sub_cat.php?cateId=" + mCatId, "");
                // getBoolean throws if "status" is missing or not a boolean; the catch then leaves
                // status false, so onPostExecute toasts whatever mMassage holds, empty if nothing
                // was read.
                status = json.getBoolean("status");

                if (status) {
                    // The success text is read from "message", while the failure branch reads
                    // "msg".
                    mMassage = json.optString("message");
                    JSONArray posts = json.getJSONArray("data");
                    JsonParsh mJsonParsh = new JsonParsh();
                    // Replaces the field's list with the parsed one rather than adding to it.
                    mNewSubCatModelArray = mJsonParsh.getSubCateGory(posts);
                } else {
                    mMassage = json.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void param) {
            ProgressHUD.DismissDialog();

            if (status) {
                if (mNewSubCatModelArray != null) {
                    mAdapter = new NewSubCatAdapter(mContext, header, mNewSubCatModelArray, mCatId);
                    mSubCategoryRecyclerView.setAdapter(mAdapter);
                    mSubCategoryRecyclerView.setItemAnimator(null);

                    // With a span count of 3, the header position gets span 3 and fills a whole
                    // row, while every other position gets span 1, so items sit three per row
                    // below it.
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return (mAdapter.isHeader(position) ? mLayoutManager.getSpanCount() : 1);
                        }
                    });
                }
            } else {
                // Concatenating with "" turns the message into a String.
                Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
