/*
 * Loads and shows the detail of one "my case" lead as a vertical list. The two-argument
 * constructor copies the lead id and type from a CatModel and casts the context to the navigation
 * delegate. onCreateView binds the header, the cart badge and the RecyclerView, then starts
 * GetServiceDetailTask. That task reads the user id, posts a query built from lead id, lead type
 * and user id, and parses the JSON into a MyCaseServiceModel. Back on the UI thread it installs an
 * adapter only when parsing produced a model.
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
import app.com.cctv.adapter.MyCaseQuatation_DetailAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

public class MyCaseProductDetailFragment extends Fragment implements
		View.OnClickListener
{
	Context mContext;
	View rootView;
	private RecyclerView maycase_detail_RecyclerView;
	private LinearLayoutManager llm;
	MyCaseQuatation_DetailAdapter mMyCaseQuatation_DetailAdapter;
	MyCaseServiceModel myCaseProductModels;
	public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
	private TextView mTextViewHeaderTitle;
	private ImageView mBackButton;
	private TextView tv_cart_count;
	/**
	 * These stay empty until the two-argument constructor copies them from the CatModel. They are
	 * concatenated directly into the request query string.
	 */
	private String mLeadID = "";
	private String mLeadType = "";
	private String mUserId = "";

	public MyCaseProductDetailFragment()
	{
	}

	@SuppressLint("ValidFragment")
	public MyCaseProductDetailFragment(Context mContext, Object object)
	{
		// The cast throws ClassCastException unless object is a CatModel. The cast on the context
		// below likewise requires the hosting context to implement DhashbordNavigationDeleget.
		CatModel mCatModel = (CatModel) object;
		this.mLeadID = mCatModel.getLead_id();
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
		// Started after initView so the RecyclerView field is already bound when onPostExecute
		// sets the adapter on it.
		new GetServiceDetailTask().execute();
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The cart count is re-read on every resume so the badge follows cart changes made on
		// other screens. For example, a count of 3 shows "3", while 0 hides the badge.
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
		// Text is set only when a user id is stored. Visibility is left to onResume, which runs
		// after onCreateView.
		if (!SharedPreferenceHelper.getUserId(mContext).equals(""))
		{
			tv_cart_count.setText(String
					.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
		}
		mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
		// The header's drawer image is reused as a back arrow.
		mBackButton.setBackgroundResource(R.mipmap.icon_back);
		mBackButton.setOnClickListener(this);
		mTextViewHeaderTitle = (TextView) rootView
				.findViewById(R.id.textViewHeaderTitle);
		mTextViewHeaderTitle.setVisibility(View.VISIBLE);
		mTextViewHeaderTitle.setText("Product");
		maycase_detail_RecyclerView = (RecyclerView) rootView
				.findViewById(R.id.maycase_detail_RecyclerView);
		llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		maycase_detail_RecyclerView.setLayoutManager(llm);
	}

	@Override
	public void onClick(View v)
	{
		// Two separate checks, but a view can match at most one of them.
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
				// The user id is read on the worker thread each time the task runs and is sent
				// with the query.
				mUserId = SharedPreferenceHelper.getUserId(mContext);
				httpRequestFault = new HttpRequest();
				JSONObject jsonObjectFault = httpRequestFault.requestPost(
						"https://www.shop.example/json/" + "mycaseDetail.php"
								+ "?lead_id=" + mLeadID + "&lead_type="
								+ mLeadType + "&userId=" + mUserId, "");

				JsonParsh mJsonParsh = new JsonParsh();
				// If the request or parsing throws, the stack trace is printed and the model keeps
				// its previous value (null on first load), so onPostExecute adds no adapter.
				myCaseProductModels = mJsonParsh
						.getMyCaseProductDetail(jsonObjectFault);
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
			// The dialog is dismissed before the null check, so it also closes when loading
			// failed.
			ProgressHUD.DismissDialog();
			if (myCaseProductModels != null)
			{
				mMyCaseQuatation_DetailAdapter = new MyCaseQuatation_DetailAdapter(
						mContext, myCaseProductModels, "Service");
				maycase_detail_RecyclerView
						.setAdapter(mMyCaseQuatation_DetailAdapter);
				// Item change animations are disabled for this list.
				maycase_detail_RecyclerView.setItemAnimator(null);
			}
		}
	}
}
