/*
 * Shows the new-product categories as a three-column grid with a header row that spans the full
 * width, plus a cart badge and a back button. initView sets up the views, then uses
 * productNewArray if it already holds items, or else runs CategoryListTask to fetch the categories
 * from the server. Both paths build the same adapter and span rule. No fetch happens while
 * offline; only a toast is shown. Taps on the badge and back button go to the host through
 * DhashbordNavigationDeleget.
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
import app.com.cctv.adapter.NewProductCatAdapter;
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

public class NewProductFragment extends Fragment implements
        View.OnClickListener {
    private TextView tv_cart_count;

    private ImageView mBackButton;

    private TextView mTextViewHeaderTitle;

    private View rootView;

    private RecyclerView categoryRecyclerView;
    GridLayoutManager mLayoutManager = null;

    /**
     * Public and kept on the instance, so a view rebuilt from the same fragment reuses the loaded
     * categories without another request.
     */
    public ArrayList<ProductServicesModel> productNewArray = new ArrayList<>();
    View header;
    NewProductCatAdapter mAdapter;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private Context mContext;

    /**
     * The host Context must implement DhashbordNavigationDeleget, or the cast throws; obj is not
     * used.
     */
    @SuppressLint("ValidFragment")
    public NewProductFragment(Context context, Object obj) {
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }

    /**
     * Leaves mContext and the delegate null, so the cart lookup and navigation here need an
     * instance made with the two-argument constructor.
     */
    public NewProductFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_product, container,
                false);
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);
        // The badge is shown only for a non-zero count; at zero it is GONE, so it cannot be tapped
        // to open the cart.
        int cartCount = SharedPreferenceHelper.getCartCount(mContext);
        if (cartCount != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }

        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_new_product));

        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.category_recyclerView);
        // Three columns; the span rule set below makes the header fill all of them.
        mLayoutManager = new GridLayoutManager(mContext, 3);
        categoryRecyclerView.setLayoutManager(mLayoutManager);
        // Inflated with the list as parent but not attached, because the adapter adds it as a row
        // itself.
        header = LayoutInflater.from(mContext).inflate(R.layout.product_one_header, categoryRecyclerView, false);
        categoryRecyclerView.setHasFixedSize(true);


        try {
            // When offline only a toast is shown; the grid stays empty and no task starts, even if
            // cached items exist.
            boolean hasInternet = AppUtil.hasInternetAccess(getActivity());
            if (!hasInternet) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
// An empty list starts a fetch, whose onPostExecute sets up the same adapter and span rule used on
// this branch.
if(productNewArray.size()!=0){
                mAdapter = new NewProductCatAdapter(mContext, header, productNewArray);
                categoryRecyclerView.setAdapter(mAdapter);
                categoryRecyclerView.setItemAnimator(null);

                // With 3 columns, a header position returns 3 and takes a whole row, while every
                // other position returns 1, so items fill three per row below it.
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return mAdapter.isHeader(position) ? mLayoutManager.getSpanCount() : 1;
                    }
                });
            }else {
    new CategoryListTask().execute();}
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks the host to mark "Home" as the current menu.
        mDhashbordNavigationDeleget.goMenu("Home");
    }

    @Override
    public void onClick(View view) {
        if (view == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }
        if (view == tv_cart_count) {
            // Opens the cart screen with no data object, on the "Cart" menu.
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");

        }
    }

    /**
     * Fetches the category list in the background and, on success, builds the grid adapter on the
     * UI thread.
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
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.shop.example/json/product_category.php", "");
                // optBoolean gives false when "status" is missing, so a reply without it shows the
                // server message as a failure.
                status = json.optBoolean("status");
                mMassage = json.optString("message");
                if (status) {
                    JSONArray posts = json.getJSONArray("data");
                    JsonParsh mJsonParsh = new JsonParsh();
                    // Replaces the whole list with the parsed one, so a later view rebuild takes
                    // the cached branch in initView.
                    productNewArray = mJsonParsh.getProductCatList(posts);
                }
            } catch (Exception ex) {
                // Errors are only logged here, and nothing in this catch changes status.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status) {
                    // Guards against a null list from the parser before the adapter is built.
                    if(productNewArray!=null){
                mAdapter = new NewProductCatAdapter(mContext,header,productNewArray);
                categoryRecyclerView.setAdapter(mAdapter);
                categoryRecyclerView.setItemAnimator(null);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return mAdapter.isHeader(position) ? mLayoutManager.getSpanCount() : 1;
                    }
                });}
            } else {
                // Shows the server's "message" text, which is empty when the key is absent.
                Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
