/*
 * Shows the service detail of one "my case" lead in a vertical list under the "My Order Detail"
 * header. The two-argument constructor takes lead id, lead service id and lead type from a
 * CatModel and keeps the context as the navigation delegate. onCreateView binds the views and
 * launches GetServiceDetailTask. The task queries with lead id, lead type and the stored user id,
 * then parses the reply with getMyCaseServiceDetail. onPostExecute shows a
 * MyCaseServiceDetailAdapter only when a model came back, and onResume keeps the menu selection
 * and cart badge current.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.adapter.MyCaseServiceDetailAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

public class MyCaseServiceDetailFragment extends Fragment implements
		View.OnClickListener
{
	Context mContext;
	View rootView;
	MyCaseServiceDetailAdapter mMyCaseServiceAdapter;
	private RecyclerView maycase_detail_RecyclerView;
	private LinearLayoutManager llm;
	MyCaseServiceModel myCaseServiceModel;
	public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
	private TextView mTextViewHeaderTitle;
	private ImageView mBackButton;
	private TextView tv_cart_count;
	/**
	 * Empty until filled from the CatModel in the two-argument constructor. Lead id and lead type
	 * go into the request query.
	 */
	private String mLeadID = "";
	private String mLead_serviceId = "";
	private String mLeadType = "";
	private String mUserId = "";

	public MyCaseServiceDetailFragment()
	{
	}

	@SuppressLint("ValidFragment")
	public MyCaseServiceDetailFragment(Context mContext, Object object)
	{
		// Requires object to be a CatModel and mContext to implement DhashbordNavigationDeleget.
		// Otherwise a ClassCastException is thrown during construction.
		CatModel mCatModel = (CatModel) object;
		this.mLeadID = mCatModel.getLead_id();
		this.mLead_serviceId = mCatModel.getLead_service_id();
		this.mLeadType = mCatModel.getLead_type();
		this.mContext = mContext;
		mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) mContext;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.mycase_service_detail_layout,
				container, false);
		initView(rootView);
		// Runs after initView, because onPostExecute needs maycase_detail_RecyclerView to be
		// bound.
		new GetServiceDetailTask().execute();
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The MyCase menu entry is reselected on each resume. The badge is then refreshed from
		// shared preferences, shown with the number when nonzero (for example "5") and hidden when
		// 0.
		mDhashbordNavigationDeleget.goMenu("MyCase");
		// Cart Non Zero condition
		if (SharedPreferenceHelper.getCartCount(mContext) != 0)
		{
			tv_cart_count.setVisibility(View.VISIBLE);
			tv_cart_count.setText(String.valueOf(SharedPreferenceHelper
					.getCartCount(mContext)));
		}
		else
		{
			tv_cart_count.setVisibility(View.GONE);
		}

	}

	private void initView(View rootView)
	{
		tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
		tv_cart_count.setOnClickListener(this);

		// Only a logged-in user, meaning a non-empty stored id, gets the count text here. Whether
		// the badge is visible is decided in onResume.
		if (!SharedPreferenceHelper.getUserId(mContext).equals(""))
		{
			tv_cart_count.setText(String
					.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
		}
		mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
		mBackButton.setBackgroundResource(R.mipmap.icon_back);
		mBackButton.setOnClickListener(this);
		mTextViewHeaderTitle = (TextView) rootView
				.findViewById(R.id.textViewHeaderTitle);
		mTextViewHeaderTitle.setVisibility(View.VISIBLE);
		mTextViewHeaderTitle.setText("My Order Detail");
		maycase_detail_RecyclerView = (RecyclerView) rootView
				.findViewById(R.id.maycase_detail_RecyclerView);
		llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		maycase_detail_RecyclerView.setLayoutManager(llm);
	}

	@Override
	public void onClick(View v)
	{
		// Back and badge clicks are both routed to the hosting delegate. The badge opens
		// MyCartFragmentMain titled "Cart" with no argument object.
		if (v == mBackButton)
		{
			mDhashbordNavigationDeleget.goBack();
		}

		if (v == tv_cart_count)
		{
			mDhashbordNavigationDeleget
					.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
		}
	}

	/**
	 * This Task For Parsing Json Data
	 * 
	 **/
	public class GetServiceDetailTask extends
			AsyncTask<String, Integer, Void>
	{

		HttpRequest httpRequest = null;
		HttpRequest httpRequestFault = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			ProgressHUD.show(mContext, "Loading...", true, false);
		}

		@Override
		protected Void doInBackground(String... params)
		{
			try
			{
				// The user id is fetched on the background thread at request time rather than at
				// construction.
				mUserId = SharedPreferenceHelper.getUserId(mContext);

				httpRequestFault = new HttpRequest();
				JSONObject jsonObjectFault = httpRequestFault.requestPost("https://www.shop.example/json/"+"mycaseDetail.php" + "?lead_id="
						+ mLeadID + "&lead_type=" + mLeadType + "&userId="
						 + mUserId, "");

				JsonParsh mJsonParsh = new JsonParsh();
				// Any exception from the request or parsing is only printed. myCaseServiceModel
				// then stays null on a first load, and the list remains empty.
				myCaseServiceModel = mJsonParsh
						.getMyCaseServiceDetail(jsonObjectFault);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Dismissal happens unconditionally so the loading dialog never outlives a failed
			// request.
			ProgressHUD.DismissDialog();
			if (myCaseServiceModel != null)
			{
				mMyCaseServiceAdapter = new MyCaseServiceDetailAdapter(
						mContext, myCaseServiceModel, "Service");
				maycase_detail_RecyclerView
						.setAdapter(mMyCaseServiceAdapter);
				// The item animator is removed after the adapter is set.
				maycase_detail_RecyclerView.setItemAnimator(null);
			}
		}
	}
}
