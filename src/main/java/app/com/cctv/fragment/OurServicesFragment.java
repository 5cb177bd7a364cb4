/*
 * Lists service types in a three-column grid topped by a header row. initView sets up the header
 * bar, cart badge and grid, then either builds the adapter straight from productServicesArray when
 * it already holds items or starts CategoryListTask. That task posts to the service-type endpoint,
 * parses the data array with JsonParsh.getProductList and fills the grid on the UI thread. Because
 * the list is an instance field, a view recreated on the same fragment instance reuses the loaded
 * items instead of requesting them again. The host context, cast to the dashboard navigation
 * delegate in the two-argument constructor, receives the back, cart and menu calls.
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
import app.com.cctv.adapter.OurServicesCatAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.ProductServicesModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OurServicesFragment extends Fragment implements View.OnClickListener {
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private RecyclerView categoryRecyclerView;
    GridLayoutManager mLayoutManager = null;
    OurServicesCatAdapter mAdapter;
    Context mContext;
    private TextView tv_cart_count;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    View header;
    /**
     * Starts empty and is replaced by the parsed list; its size decides whether initView reuses it
     * or makes a new request.
     */
    public ArrayList<ProductServicesModel> productServicesArray = new ArrayList<>();
    View rootView;

    public OurServicesFragment() {
    }

    /**
     * The second argument is ignored; only the context is kept, and it must implement
     * DhashbordNavigationDeleget, or the cast throws.
     */
    @SuppressLint("ValidFragment")
    public OurServicesFragment(Context context, Object object) {
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the host to select "Home" in its menu on every resume.
        mDhashbordNavigationDeleget.goMenu("Home");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_product, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rooView) {
        tv_cart_count = (TextView) rooView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);
        // A zero stored count hides the badge with GONE; any other value, for example 2, is shown
        // as its text.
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
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_our_services));
        categoryRecyclerView = (RecyclerView) rooView.findViewById(R.id.category_recyclerView);
        mLayoutManager = new GridLayoutManager(mContext, 3);
        categoryRecyclerView.setLayoutManager(mLayoutManager);
        // Inflated with the RecyclerView for its layout params but not attached; each adapter
        // built below receives this same header.
        header = LayoutInflater.from(mContext).inflate(R.layout.service_one_header, categoryRecyclerView, false);
        categoryRecyclerView.setHasFixedSize(true);
        try {
            // The offline check comes before both branches, so while offline even already-loaded
            // items are not bound and only the Toast appears.
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                // A non-empty list means an earlier task already filled it, so the adapter is
                // rebuilt without a network call.
                if (productServicesArray.size() != 0) {
                    mAdapter = new OurServicesCatAdapter(mContext, header, productServicesArray);
                    categoryRecyclerView.setAdapter(mAdapter);
                    categoryRecyclerView.setItemAnimator(null);
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The header position spans all 3 columns; every other item takes one
                            // column.
                            return (mAdapter.isHeader(position) ? mLayoutManager.getSpanCount() : 1);
                        }
                    });
                } else {
                    new CategoryListTask().execute();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }
        if (v == tv_cart_count) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
        }
    }

    /**
     * status and mMassage carry the result from doInBackground to onPostExecute.
     */
    public class CategoryListTask extends AsyncTask<String, Integer, Void> {
        String mMassage = "";
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                HttpRequest httpRequest = new HttpRequest();
                // The request body is empty; no parameters are sent for this list.
                JSONObject json = httpRequest.requestPost("https://" + "www.securecam.example" + "/json/servicetype.php/", "");
                status = json.getBoolean("status");
                // The message is read whether or not status is true, so onPostExecute can toast it
                // on failure.
                mMassage = json.optString("message");

                if (status) {
                    JSONArray posts = json.getJSONArray("data");
                    JsonParsh mJsonParsh = new JsonParsh();
                    // Replaces the shared list, which initView later checks to skip a new request.
                    productServicesArray = mJsonParsh.getProductList(posts);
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
                // Guards against the parser returning null; in that case nothing is bound and no
                // Toast is shown.
                if (productServicesArray != null) {
                    mAdapter = new OurServicesCatAdapter(mContext, header, productServicesArray);
                    categoryRecyclerView.setAdapter(mAdapter);
                    categoryRecyclerView.setItemAnimator(null);

                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return (mAdapter.isHeader(position) ? mLayoutManager.getSpanCount() : 1);
                        }
                    });
                }
            } else {
                // Reached when status is false, including when the request or parse threw before
                // status was set.
                Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
