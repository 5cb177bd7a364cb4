/*
 * Shows the services of one product model in a single-column RecyclerView grid with a header row
 * from service_two_header, and keeps a cart-count badge current. The two-argument constructor
 * stores the model, its service list and the navigation delegate. onCreateView then inflates the
 * layout and initView wires the badge, back icon, title and adapter. onResume refreshes the badge
 * and tells the delegate to mark the "Home" menu. Taps on the back icon and the badge are sent
 * through DhashbordNavigationDeleget.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.adapter.ServiceListAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.ProductServicesModel;
import app.com.cctv.model.ServiceModel;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

public class ServiceListFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private TextView mTextViewHeaderTitle,tv_cart_count;
    private ImageView mBackButton;

    private RecyclerView categoryRecyclerView;
    ServiceListAdapter mAdapter;
    GridLayoutManager mLayoutManager=null;
    View header;
    private Bundle bundle;
    ProductServicesModel mProductServicesModel;
    ArrayList<ServiceModel> serviceModelArrayList;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    @SuppressLint("ValidFragment")
    public ServiceListFragment(Context context, Object object) {
        mProductServicesModel=(ProductServicesModel)object;
        serviceModelArrayList=mProductServicesModel.getServiceModelArrayList();
        mContext=context;
        mDhashbordNavigationDeleget=(DhashbordNavigationDeleget) context;
    }

    /**
     * Leaves the model, list, context and delegate null.
     */
    public ServiceListFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_product, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }
        mDhashbordNavigationDeleget.goMenu("Home");
    }

    private void initView(View inflate) {

        tv_cart_count=(TextView)inflate.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);

        // Sets the badge once when the view is built. onResume runs afterwards and repeats the
        // same check.
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }

        mBackButton = (ImageView) inflate.findViewById(R.id.imgvDrawer);
        mBackButton.setOnClickListener(this);

        mTextViewHeaderTitle = (TextView) inflate.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_our_services));

        categoryRecyclerView = (RecyclerView) inflate.findViewById(R.id.category_recyclerView);
        // With one span, both the header and the rows get a span size of 1 from the lookup below.
        // The header-versus-row split only matters if the span count is raised.
        mLayoutManager = new GridLayoutManager(mContext,1);
        categoryRecyclerView.setLayoutManager(mLayoutManager);

        // Inflated against the RecyclerView but not attached, so it gets that parent's layout
        // params while the adapter decides where it appears.
        header = LayoutInflater.from(mContext).inflate(R.layout.service_two_header, categoryRecyclerView, false);
        categoryRecyclerView.setHasFixedSize(true);

        // Any exception while building the adapter is logged, and the screen opens with an empty
        // list.
        try
        {
            // Without a service list no adapter is set, and the list stays empty.
            if (serviceModelArrayList!=null){
                mAdapter=new ServiceListAdapter(mContext, header,serviceModelArrayList, mProductServicesModel);
                categoryRecyclerView.setAdapter(mAdapter);
                categoryRecyclerView.setItemAnimator(null);

                // The header row spans the full width of the grid
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return (mAdapter.isHeader(position) ? mLayoutManager.getSpanCount() : 1);
                    }
                });
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if(view==mBackButton){
            mDhashbordNavigationDeleget.goBack();
        }
        // Opens the cart through the delegate with the title "Cart".
        if (view == tv_cart_count) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
        }
    }

}
