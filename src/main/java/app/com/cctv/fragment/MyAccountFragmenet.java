/*
 * Runs the profile screen. It loads the user's details into four text fields when opened and, when
 * the edit button is pressed, checks them and sends an update. One task class,
 * myAccountDetailTask, does both jobs and picks between them with the isEdit flag: onClick sets it
 * and doInBackground clears it. After a successful update the fragment pops itself off the back
 * stack. onResume marks the "Setting" menu entry through the delegate.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.ProfileModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;

import org.json.JSONObject;

public class MyAccountFragmenet extends Fragment implements
		View.OnClickListener {

	View rootView;
	private TextView tvUseraccount_mobile_number, tvUseraccount_fname,
			tvUseraccount_lname, tvUseraccount_email;
	private Button registerEditBtn;
	private LinearLayout ll_cart_count;
	private ImageView mBackButton;
	Context mContext;
	/**
	 * status and mMassage start empty and are written only on the update path, so after a load
	 * they keep whatever the last update left.
	 */
	String userID = "", status = "", mMassage = "", fName, lName, mEmail,
			mPhone;
	ProfileModel mProfileModel;
	/**
	 * True means the next task run sends an update instead of loading the profile.
	 */
	boolean isEdit = false;

	private TextView mTextViewHeaderTitle;
	public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

	public MyAccountFragmenet() {
	}

	@SuppressLint("ValidFragment")
	public MyAccountFragmenet(Context context, Object o) {
		mContext = context;
		mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		} else {

			mContext = getActivity();
			// Starts with an empty model, which the load's parse result replaces.
			mProfileModel = new ProfileModel();
			rootView = inflater.inflate(
					R.layout.myaccount_layout, container, false);
			ll_cart_count = (LinearLayout) rootView.findViewById(R.id.ll_cart_count);
			ll_cart_count.setVisibility(View.GONE);
			tvUseraccount_mobile_number = (TextView) rootView
					.findViewById(R.id.useraccount_mobile_number);
			tvUseraccount_fname = (TextView) rootView
					.findViewById(R.id.useraccount_fname);
			tvUseraccount_lname = (TextView) rootView
					.findViewById(R.id.useraccount_lname);
			tvUseraccount_email = (TextView) rootView
					.findViewById(R.id.useraccount_email);
			registerEditBtn = (Button) rootView
					.findViewById(R.id.register_edit_btn);
			mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
			mBackButton.setBackgroundResource(R.mipmap.icon_back);
			mBackButton.setOnClickListener(this);
			registerEditBtn.setOnClickListener(this);

			mTextViewHeaderTitle = (TextView) rootView
					.findViewById(R.id.textViewHeaderTitle);
			mTextViewHeaderTitle.setVisibility(View.VISIBLE);
			mTextViewHeaderTitle.setText(getResources().getString(
					R.string.str_myaccount));

			userID = SharedPreferenceHelper.getUserId(mContext);
			// The profile loads only with network access; otherwise the fields keep their layout
			// defaults.
			if (!AppUtil.hasInternetAccess(getActivity())) {
				Toast.makeText(getActivity(),
						R.string.OfflineMessase, Toast.LENGTH_SHORT)
						.show();

			} else {
				new myAccountDetailTask().execute();
			}
		}

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs each time the screen comes back to the front, not only on first display.
		mDhashbordNavigationDeleget.goMenu("Setting");
	}

	@Override
	public void onClick(View v) {

		if (v == mBackButton) {
			mDhashbordNavigationDeleget.goBack();
		}
		if (v == registerEditBtn) {
			// Set before the checks and cleared only when a task runs, so it stays true after a
			// failed check.
			isEdit = true;
			fName = tvUseraccount_fname.getText().toString();
			lName = tvUseraccount_lname.getText().toString();
			mEmail = tvUseraccount_email.getText().toString();
			mPhone = tvUseraccount_mobile_number.getText().toString();

			// The phone number must be exactly 10 characters: "98765" fails here before the name
			// checks. The first failing check shows its toast, and the task starts only when every
			// check passes.
			if (mPhone.length() != 10) {
				Toast.makeText(mContext, "Please enter valid phone number",
						Toast.LENGTH_SHORT).show();
			} else if (fName.length() == 0) {
				Toast.makeText(mContext, "Please enter First Name",
						Toast.LENGTH_SHORT).show();
			} else if (lName.length() == 0) {
				Toast.makeText(mContext, "Please enter Last Name",
						Toast.LENGTH_SHORT).show();
			} else if (!AppUtil.isValidEmailAddress(mEmail)) {
				Toast.makeText(mContext, "Please enter valid email Id",
						Toast.LENGTH_SHORT).show();
			} else {
				new myAccountDetailTask().execute();
			}
		}
	}

	public class myAccountDetailTask extends AsyncTask<String, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			ProgressHUD.show(mContext, "Loading...", true, false);

		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				if (isEdit) {
					// Cleared at once so the next run loads the profile unless the button sets the
					// flag again.
					isEdit = false;
					HttpRequest httpRequest = new HttpRequest();
					// Each field is URL-encoded as UTF-8, so "Ann Lee" is sent as "Ann+Lee". The
					// user id is appended as it is, and the body is empty.
					JSONObject json = httpRequest.requestPost(
							"https://www.shop.example/json/update-profile.php" + "?userId="
									+ userID + "&userFname=" + URLEncoder.encode(fName, "UTF-8")
									+ "&userLname=" + URLEncoder.encode(lName, "UTF-8") + "&userEmail="
									+ URLEncoder.encode(mEmail, "UTF-8") + "&userPhone="
									+ URLEncoder.encode(mPhone, "UTF-8"), "");

					status = json.optString("status");
					mMassage = json.optString("msg");

				} else {
					HttpRequest httpRequest = new HttpRequest();
					JSONObject json = httpRequest.requestPost(
							"https://www.shop.example/json/profile.php" + "?userId=" + userID, "");
					JsonParsh mJsonParsh = new JsonParsh();
					// Replaces the model with the parse result, which may be null.
					mProfileModel = mJsonParsh.getProfileDetail(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			ProgressHUD.DismissDialog();

			// Success is either status "true" or that exact message text; it shows the message and
			// leaves the screen.
			if (status.equals("true")
					|| mMassage.equals("Profile Update sucessfully!")) {
				Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT)
						.show();
				popBackFragment();
			}

			// The fields are filled from the model held now; a null model leaves them unchanged.
			if (mProfileModel != null) {
				tvUseraccount_mobile_number.setText(mProfileModel
						.getUserPhone());
				tvUseraccount_fname.setText(mProfileModel.getUserFname());
				tvUseraccount_lname.setText(mProfileModel.getUserLname());
				tvUseraccount_email.setText(mProfileModel.getUserEmail());
			}

		}
	}

	/**
	 * Pops only when the fragment is attached to an activity and the back stack is not empty;
	 * otherwise nothing happens.
	 */
	public void popBackFragment() {
		if (getActivity() != null) {
			if (getActivity().getSupportFragmentManager()
					.getBackStackEntryCount() > 0) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		}
	}
}
