/*
 * Lists the user's saved addresses. When the view is created it checks connectivity, then fetches
 * the addresses for the stored user id on a background task and shows them in a vertical
 * RecyclerView. The add and back buttons go through the DhashbordNavigationDeleget supplied by the
 * hosting context, which also gets goMenu("Setting") on each resume. Only the two-argument
 * constructor sets the context and delegate that the fragment later uses.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.AddressAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.AddressModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListFragment extends Fragment implements View.OnClickListener{
    private RecyclerView address_recyclerView;
    private Button add_address_btn;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private LinearLayoutManager llm;
    View rootView;
    private ArrayList<AddressModel> mAddressModelArrayList = new ArrayList<>();
    AddressAdapter mAddressAdapter;
    String userID = "",odoo_userId = "";
    private LinearLayout ll_cart_count;
    Context mContext;

    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    public AddressListFragment() {
    }
    /**
     * The context must implement DhashbordNavigationDeleget, or the cast throws
     * ClassCastException. The object argument is not used.
     */
    @SuppressLint("ValidFragment")
    public AddressListFragment(Context context, Object object) {
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no container no view is built, and the address request is not started.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.address_layout, container, false);
        ll_cart_count = (LinearLayout) rootView.findViewById(R.id.ll_cart_count);
        // The shared layout's cart count section is hidden on this screen.
        ll_cart_count.setVisibility(View.GONE);
        address_recyclerView = (RecyclerView) rootView.findViewById(R.id.address_recyclerView);
        add_address_btn = (Button) rootView.findViewById(R.id.add_address_btn);
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_address));
        add_address_btn.setOnClickListener(this);


        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        address_recyclerView.setLayoutManager(llm);
        try
        {
            // When offline, only a toast is shown and the list stays empty until the fragment's
            // view is created again.
            if(!AppUtil.hasInternetAccess(getActivity())){
                Toast.makeText(getActivity(),R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            }else {
                new AddressListTask().execute();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("Setting");
    }
    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }

        if(v == add_address_btn)
        {
            // Opens the add-address screen with no model object, under the "Setting" menu.
            mDhashbordNavigationDeleget.executeDhabordFragment("AddAddressFragmenet",null, "Setting");
        }
    }

    /**
     * Fetches the user's addresses and sets the adapter only when at least one address came back.
     */
    public class AddressListTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...",true,false);
        }

        @Override
        protected Void doInBackground(String... param) {

            try {
                // The ids are read here, on the background thread, using the context passed to the
                // constructor.
                userID = SharedPreferenceHelper.getUserId(mContext);
                odoo_userId = SharedPreferenceHelper.getOdooUserId(mContext);
                HttpRequest mReq = new HttpRequest();
                JSONObject mJsonObject = mReq.requestPost("https://api.shop.example/json/my-address.php?userId="+userID, "");
                JSONArray json_data = mJsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                // If any step above throws, the list keeps its earlier value, which is the initial
                // empty list on first load.
                mAddressModelArrayList = mJsonParsh.getAddressList(json_data);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // With a null or empty list no adapter is set, so the RecyclerView shows nothing and
            // no empty-state message appears.
            if (mAddressModelArrayList != null) {
                if (mAddressModelArrayList.size() != 0) {
                    mAddressAdapter = new AddressAdapter(mContext, mAddressModelArrayList);
                    address_recyclerView.setAdapter(mAddressAdapter);
                    address_recyclerView.setItemAnimator(null);
                }
            }
        }
    }
}
