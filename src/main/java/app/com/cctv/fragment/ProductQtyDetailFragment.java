/*
 * Shows the result of a quotation request. The two-argument constructor unpacks a ProdctQtyModel
 * into its product list and its TodatDetailModel list. onCreateView inflates the layout and gives
 * both lists, with the model itself, to a ProductDetailListAdapter shown as a one-column list. The
 * header shows the cart count badge and a back button that returns through the host's
 * DhashbordNavigationDeleget. The model must arrive through the two-argument constructor, because
 * the empty constructor leaves the model, the lists and the delegate null.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.adapter.ProductDetailListAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.MyCaseDetailModel;
import app.com.cctv.model.ProdctQtyModel;
import app.com.cctv.model.ProductDetailModel;
import app.com.cctv.model.TodatDetailModel;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

public class ProductQtyDetailFragment extends Fragment implements View.OnClickListener {
     View rootView;
    private Context mContext;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private TextView tv_cart_count;
    private RecyclerView productDetailRecyclerView;
    private ProdctQtyModel mProdctQtyModel;
    ArrayList<ProductDetailModel> productDetailModelArrayList;
    ArrayList<TodatDetailModel> todatDetailModelArrayList;
    ArrayList<MyCaseDetailModel> myCaseDetailModelArrayList=new ArrayList<>();
    GridLayoutManager mLayoutManager=null;
    private LinearLayoutManager llm;
    DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    private View header;
    private View footer;
    private ProductDetailListAdapter mProductDetailListAdapter;
    private TextView grandTotalPriceTextView;
    private TextView totalPriceTextView;
    public ProductQtyDetailFragment(){}
    @SuppressLint("ValidFragment")
    public ProductQtyDetailFragment(Context context,Object object){
        mProdctQtyModel= (ProdctQtyModel) object;
        productDetailModelArrayList=mProdctQtyModel.getProductArray();
        todatDetailModelArrayList=mProdctQtyModel.getTodatDetailModelArray();
        mDhashbordNavigationDeleget=(DhashbordNavigationDeleget)context;
                }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is set before initView, because initView uses it for the cart count and the
        // adapter.
        mContext=getActivity();
         rootView = inflater.inflate(
                R.layout.product_qty_detaillayout, container, false);
        initView(rootView);
        return rootView;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, including a return from another fragment, so the host gets "Home"
        // each time this screen comes back.
        mDhashbordNavigationDeleget.goMenu("Home");

    }


    private void initView(View rooView) {
        // The badge shows the stored cart count only when it is non-zero; a count of 0 hides it,
        // so no "0" badge appears.
        tv_cart_count=(TextView) rootView.findViewById(R.id.tv_cart_count);
        if(SharedPreferenceHelper.getCartCount(mContext)!=0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        }
        else {
            tv_cart_count.setVisibility(View.GONE);
        }


        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.QuotationDetail));

        mBackButton = (ImageView) rooView.findViewById(R.id.imgvDrawer);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);

        productDetailRecyclerView = (RecyclerView) rooView.findViewById(R.id.product_detail_recyclerView);
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        mLayoutManager = new GridLayoutManager(mContext, 1);
        productDetailRecyclerView.setLayoutManager(mLayoutManager);
        productDetailRecyclerView.setHasFixedSize(true);
        try {
            // With a null product list no adapter is set and the list stays blank. Any exception
            // from the adapter constructor is printed and swallowed, which gives the same blank
            // list.
            if (productDetailModelArrayList != null) {
                mProductDetailListAdapter = new ProductDetailListAdapter(mContext, productDetailModelArrayList
                        ,todatDetailModelArrayList,mProdctQtyModel);
                productDetailRecyclerView.setAdapter(mProductDetailListAdapter);
                // With a null item animator, item updates redraw at once, without the default
                // change animation.
                productDetailRecyclerView.setItemAnimator(null);
            }
        }catch (Exception ex){ex.printStackTrace();}



    }

    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener in this fragment.
        if (view == mBackButton) {
            mDhashbordNavigationDeleget.goBack();

        }

    }


}
