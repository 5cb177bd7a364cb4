/*
 * Shows the signed-in user's saved addresses in a vertical RecyclerView. onCreateView sets up the
 * header, back and add buttons, then starts AddressListTask when online. The task fetches the list
 * in the background and, on the UI thread, builds a CartAddressAdapter with the list and the
 * CatModel passed to the constructor. Back and add only call back into the host, which must
 * implement DhashbordNavigationDeleget.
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
import app.com.cctv.adapter.CartAddressAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.AddressModel;
import app.com.cctv.model.CatModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;
import app.com.cctv.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

public class CartAddressListFragment extends Fragment implements View.OnClickListener {

    View rootView;
    private RecyclerView address_recyclerView;
    private LinearLayoutManager llm;
    private ArrayList<AddressModel> mAddressModelArrayList = new ArrayList<AddressModel>();
    CartAddressAdapter mCartAddressAdapter;
    private ImageView mBackButton;
    private Button add_address_btn;
    private LinearLayout ll_cart_count;
    private TextView tv_cart_count;
    String userID = "",odoo_userId = "";
    private TextView mTextViewHeaderTitle;
    String mCartId="",mServiceName="";

    Context mContext;
    CatModel mCatModel;

    public CartAddressListFragment() {
    }

    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    /**
     * The context must implement DhashbordNavigationDeleget. obj is cast to CatModel and forwarded
     * unchanged to the adapter.
     */
    @SuppressLint("ValidFragment")
    public CartAddressListFragment(Context context,Object obj) {
        this.mContext = context;
        mCatModel = (CatModel)obj;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }

    /**
     * Returns null when there is no container. Otherwise it builds the list screen and, if online,
     * loads addresses; when offline it only shows the offline toast and the list stays empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.address_layout, container, false);

        // The count text is filled in only for a signed-in user (non-empty id). The row holding it
        // is hidden right below in every case.
        if(!SharedPreferenceHelper.getUserId(mContext).equals("") ){
            tv_cart_count = (TextView)rootView.findViewById(R.id.tv_cart_count);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));}

        ll_cart_count = (LinearLayout)rootView.findViewById(R.id.ll_cart_count);
        ll_cart_count.setVisibility(View.GONE);

        address_recyclerView = (RecyclerView)rootView.findViewById(R.id.address_recyclerView);

        add_address_btn = (Button)rootView.findViewById(R.id.add_address_btn);

        mBackButton  = (ImageView)rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_address));

        add_address_btn.setOnClickListener(this);

        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        address_recyclerView.setLayoutManager(llm);
        address_recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        try {

            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(),R.string.OfflineMessase,Toast.LENGTH_SHORT).show();
            } else {
                new AddressListTask().execute();
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("Cart");
    }

    @Override
    public void onClick(View v) {
        if(v == mBackButton){
            mDhashbordNavigationDeleget.goBack();
        }

        // Asks the host to open the add-address screen under "Cart", passing no model.
        if(v==add_address_btn){
            mDhashbordNavigationDeleget.executeDhabordFragment("CartAddAddressFragmenet",null,"Cart");
        }
    }

    /**
     * Fetches the user's addresses from the server and turns the "data" array into AddressModel
     * objects.
     */
    public class AddressListTask extends AsyncTask<String, Integer, Void> {


        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }


        @Override
        protected Void doInBackground(String... params) {

            try {
                // Reads the user id again at request time, so the list matches whoever is signed
                // in when the task runs.
                userID = SharedPreferenceHelper.getUserId(mContext);
                HttpRequest httpRequest = new HttpRequest();
                JSONArray posts = null;
                posts = httpRequest.requestPost("https://www.shopapp.example/json/my-address.php?userId="+userID, "").getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                mAddressModelArrayList = mJsonParsh.getAddressList(posts);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // The adapter is attached only for a non-empty result. After a failed or empty fetch,
            // the RecyclerView keeps no adapter and shows nothing.
            if(mAddressModelArrayList != null && mAddressModelArrayList.size() != 0) {
                mCartAddressAdapter = new CartAddressAdapter(mContext,mAddressModelArrayList,mCatModel);
                address_recyclerView.setAdapter(mCartAddressAdapter);
                // Removing the item animator turns off the default item change animations for this
                // list.
                address_recyclerView.setItemAnimator(null);
            }
        }
    }
}
