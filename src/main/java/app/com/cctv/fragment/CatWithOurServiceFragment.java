/*
 * Runs the home screen: two auto-scrolling image pagers, a cart-count badge, and tiles that ask
 * the hosting activity (through DhashbordNavigationDeleget) to open other screens. initView either
 * starts SliderListTask or, when the static mSliderModel is already loaded, calls
 * tapAndBottomAdapterValue directly. SliderListTask calls that same method once its data arrives.
 * CartCountTask runs only for a logged-in user with network access, saves the count in shared
 * preferences and redraws the badge from there. The slider model, pager references and page
 * counters are static, so they carry over to later instances of this fragment.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.SlidingImagBottome_Adapter;
import app.com.cctv.adapter.SlidingImage_Adapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.SliderModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CatWithOurServiceFragment extends Fragment implements
		View.OnClickListener {

	private ImageView mNewProduct;
	private ImageView mOurService;
	private View rootView;
	/**
	 * Static, so each call to tapAndBottomAdapterValue points them at the pagers of the view being
	 * set up.
	 */
	private static ViewPager mPagerTop, mPagerBottom;
	/**
	 * Once SliderListTask fills this, every later instance reuses it and skips the network fetch;
	 * only SliderListTask assigns it.
	 */
	public static SliderModel mSliderModel;
	/**
	 * Index the top pager's timer will show next; it wraps to 0 when it reaches NUM_PAGES.
	 */
	private static int currentPage = 0;
	private static int NUM_PAGES = 0;
	private static int NUM_PAGES_BOTTOM = 0;
	private static int currentPage_Bottom = 0;
	private RelativeLayout rlDrawer;
	private Context mContext;
	private TextView tv_cart_count;
	/**
	 * The bottom pager first moves after 800 ms and then every 16 s; the top one starts after 2 s
	 * and moves every 6 s.
	 */
	final long DELAY_MS_BOTTOM = 800;
	final long PERIOD_MS_BOTTOM = 16000;
	final long DELAY_MS_TOP = 2000;
	final long PERIOD_MS_TOP = 6000;
	private Timer swipeTimer, swipeTimer1;
	public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

	public CatWithOurServiceFragment() {
	}

	@SuppressLint("ValidFragment")
	public CatWithOurServiceFragment(Context context) {
		mContext = context;
		mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any failure of goMenu, including a null delegate, is caught and only printed.
		try {
			mDhashbordNavigationDeleget.goMenu("Home");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The pagers' timers go with the view; the next view starts its own.
		if (swipeTimer != null) {
			swipeTimer.cancel();
			swipeTimer1.cancel();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces any context given to the constructor with the attached activity for the life of
		// this view.
		mContext = getActivity();
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		initView();
		return rootView;
	}

	private void initView() {

		tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
		tv_cart_count.setOnClickListener(this);
		// The badge shows the stored count; a count of zero hides it.
		if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
			tv_cart_count.setVisibility(View.VISIBLE);
			tv_cart_count.setText(String.valueOf(SharedPreferenceHelper
					.getCartCount(mContext)));

		} else {
			tv_cart_count.setVisibility(View.GONE);
		}

		mNewProduct = (ImageView) rootView.findViewById(R.id.llnewproduct);
		mOurService = (ImageView) rootView.findViewById(R.id.llourservice);
		rlDrawer = (RelativeLayout) rootView.findViewById(R.id.rlDrawer);
		rlDrawer.setOnClickListener(this);
		mNewProduct.setOnClickListener(this);
		mOurService.setOnClickListener(this);

		// With no cached model and no network, only a toast appears: no adapters are set and no
		// timers start.
		if (mSliderModel == null) {
			if (!AppUtil
					.hasInternetAccess(getActivity())) {
				Toast.makeText(getActivity(), R.string.OfflineMessase,
						Toast.LENGTH_SHORT).show();

			} else {
				new SliderListTask().execute();
			}
		} else {
			tapAndBottomAdapterValue();
		}

		// An empty user id means no one is logged in, so the cart count is not requested.
		if (!SharedPreferenceHelper.getUserId(mContext).equals("")) {
			if (AppUtil.hasInternetAccess(getActivity())) {
				new CartCountTask().execute();
			}
		}

	}

	/**
	 * Needs rootView inflated and mSliderModel non-null. A Timer runs on its own background
	 * thread, so each tick posts a Runnable to a Handler created here on the main thread, and the
	 * page changes on the UI thread.
	 */
	public void tapAndBottomAdapterValue() {
		mPagerTop = (ViewPager) rootView.findViewById(R.id.viewpager_home);
		mPagerTop.setAdapter(new SlidingImage_Adapter(getActivity(),
				mSliderModel.getDataSilderList()));
		NUM_PAGES = mSliderModel.getDataSilderList().size();

		// Auto start of viewpager
		final Handler handler = new Handler();
		final Runnable Update = new Runnable() {
			public void run() {
				// With 3 slides the pager shows 0, 1, 2. When the counter reaches 3 it is reset,
				// so the next tick shows 0 again. The post-increment shows the current index and
				// then advances it.
				if (currentPage == NUM_PAGES) {
					currentPage = 0;
				}
				mPagerTop.setCurrentItem(currentPage++, true);
			}
		};
		swipeTimer = new Timer();
		swipeTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(Update);
			}
		}, DELAY_MS_TOP, PERIOD_MS_TOP);

		// Viewpager Bottom
		mPagerBottom = (ViewPager) rootView
				.findViewById(R.id.viewpager_home_bottom);
		mPagerBottom.setAdapter(new SlidingImagBottome_Adapter(getActivity(),
				mSliderModel.getDataBrandList()));
		// The bottom pager uses the brand list and its own counter, so the two pagers cycle on
		// their own.
		NUM_PAGES_BOTTOM = mSliderModel.getDataBrandList().size();

		// Auto start of viewpager
		final Handler handler1 = new Handler();
		final Runnable Update1 = new Runnable() {
			public void run() {
				if (currentPage_Bottom == NUM_PAGES_BOTTOM) {
					currentPage_Bottom = 0;
				}
				mPagerBottom.setCurrentItem(currentPage_Bottom++, true);
			}
		};
		swipeTimer1 = new Timer();
		swipeTimer1.schedule(new TimerTask() {
			@Override
			public void run() {
				handler1.post(Update1);
			}
		}, DELAY_MS_BOTTOM, PERIOD_MS_BOTTOM);

	}

	/**
	 * The tile and drawer checks form one chain, and the badge is checked on its own; each
	 * compares the clicked view by reference.
	 */
	@Override
	public void onClick(View v) {
		if (v == mNewProduct) {
			mDhashbordNavigationDeleget.executeDhabordFragment(
					"NewProductFragment", null,
					"Home");
			getActivity().overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
			// Here R.anim.trans_left_in is for opening fragment
			// R.anim.trans_left_out is for closing fragment
		} else if (v == mOurService) {
			mDhashbordNavigationDeleget.executeDhabordFragment(
					"OurServicesFragment", null,
					"Home");
		} else if (v == rlDrawer) {
			mDhashbordNavigationDeleget.leftMenuManage();
		}

		if (v == tv_cart_count) {
			mDhashbordNavigationDeleget.executeDhabordFragment(
					"MyCartFragmentMain", null, "Cart");
		}

	}

	/**
	 * Posts with an empty body and reads status and message. The static model is replaced only
	 * when status is true.
	 */
	public class SliderListTask extends AsyncTask<String, Integer, Void> {

		String mMassage = "";
		boolean status = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown before the request and dismissed in onPostExecute on every path.
			ProgressHUD.show(mContext, "Loading...", true, false);

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				HttpRequest mReq = new HttpRequest();
				JSONObject json = mReq.requestPost("https://www.shop.example/json/main_slider.php",
						"");
				status = json.optBoolean("status");
				mMassage = json.optString("message");

				if (status) {
					JsonParsh mJsonParsh = new JsonParsh();
					mSliderModel = mJsonParsh.getSliderList(json);
				}

			} catch (Exception e) {
				// If the request or parse throws, status keeps its last value, so a failure before
				// status was read shows the message toast instead of the pagers.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			ProgressHUD.DismissDialog();

			if (status) {
				// A true status with a null parse result leaves the pagers unset.
				if (mSliderModel != null) {
					tapAndBottomAdapterValue();
				}
			} else {
				Toast.makeText(mContext, "" + mMassage, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Runs the cart-count request in the background and stores the result. The badge is then drawn
	 * from shared preferences, not straight from the response.
	 */
	public class CartCountTask extends AsyncTask<String, Integer, Void> {

		String mMassage = "";
		boolean status = false;
		String cartCount = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				HttpRequest httpRequest = new HttpRequest();
				JSONObject json = httpRequest.requestPost(
						"https://www.shop.example/json/cart_count.php"
								+ "?userId="
								+ SharedPreferenceHelper.getUserId(mContext),
						"");
				// getBoolean throws when "status" is missing or not a boolean; the catch below
				// then skips the count update.
				status = json.getBoolean("status");
				cartCount = json.optString("total_item");

				// An empty total_item keeps the stored count. A non-numeric value throws
				// NumberFormatException, which is caught, and the stored count is also kept.
				if (!cartCount.equals("")) {
					SharedPreferenceHelper.setCartCount(mContext,
							Integer.parseInt(cartCount));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs whether or not the request worked, so the badge shows the last stored count.
			if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
				tv_cart_count.setVisibility(View.VISIBLE);
				tv_cart_count.setText(String.valueOf(SharedPreferenceHelper
						.getCartCount(mContext)));

			} else {
				tv_cart_count.setVisibility(View.GONE);
			}

		}
	}

}
