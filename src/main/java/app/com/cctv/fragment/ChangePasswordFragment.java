/*
 * Runs the change-password screen. It checks three password fields in order, then sends the old
 * and new passwords in myCgangePasswordTask and shows the server's message as a toast. Back and
 * cancel both call goBack on the delegate, and the header cart area is hidden. onClick stores the
 * entered values in fields that the task reads on its background thread, so they must be set
 * before execute is called.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.CitySppinerAdapter;
import app.com.cctv.adapter.StateSppinerAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.AddressModel;
import app.com.cctv.model.CityModel;
import app.com.cctv.model.StateModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment implements
		View.OnClickListener {

	View rootView;
	private LinearLayout ll_cart_count;
	private ImageView mBackButton;
	private Button changepassword_save_btn, changepsw_cancel_btn;
	private EditText old_psw_ev, newpsw_ev, conpsw_ev;
	Context mContext;
	AddressModel mAddressModel;
	private TextView mTextViewHeaderTitle;
	/**
	 * myCgangePasswordTask writes these, and onPostExecute reads them to pick and show the toast.
	 */
	String status = "", mMassage = "";
	CitySppinerAdapter mCitySppinerAdapter;
	StateSppinerAdapter mStateSppinerAdapter;
	private ArrayList<StateModel> mStateModelArray = new ArrayList<StateModel>();
	private ArrayList<CityModel> mCityModelArray = new ArrayList<CityModel>();
	public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
	/**
	 * userID is read in onCreateView and appended to the request's query string.
	 */
	String userID, getoldPsw, getnewPsw, getConPsw;

	public ChangePasswordFragment() {
	}

	@SuppressLint("ValidFragment")
	public ChangePasswordFragment(Context context, Object pAddressModel) {
		mContext = context;
		mAddressModel = (AddressModel) pAddressModel;
		mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container, no view is built, and userID and the widget fields stay unset.
		if (container == null) {
			return null;
		} else {

			mContext = getActivity();
			rootView = inflater.inflate(
					R.layout.change_password_layout, container, false);

			ll_cart_count = (LinearLayout) rootView
					.findViewById(R.id.ll_cart_count);
			ll_cart_count.setVisibility(View.GONE);

			old_psw_ev = (EditText) rootView.findViewById(R.id.address_old_psw_ev);
			newpsw_ev = (EditText) rootView.findViewById(R.id.address_newpsw_ev);
			conpsw_ev = (EditText) rootView.findViewById(R.id.address_conpsw_ev);

			changepassword_save_btn = (Button) rootView
					.findViewById(R.id.changepassword_save_btn);
			changepsw_cancel_btn = (Button) rootView
					.findViewById(R.id.changepsw_cancel_btn);

			mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
			mBackButton.setBackgroundResource(R.mipmap.icon_back);
			mBackButton.setOnClickListener(this);

			changepassword_save_btn.setOnClickListener(this);
			changepsw_cancel_btn.setOnClickListener(this);

			mTextViewHeaderTitle = (TextView) rootView
					.findViewById(R.id.textViewHeaderTitle);
			mTextViewHeaderTitle.setVisibility(View.VISIBLE);
			mTextViewHeaderTitle.setText(getResources().getString(
					R.string.change_password));

			userID = SharedPreferenceHelper.getUserId(mContext);
		}

		return rootView;

	}

	@Override
	public void onClick(View v) {

		if (v == mBackButton) {
			mDhashbordNavigationDeleget.goBack();
		}

		if (v == changepassword_save_btn) {
			getoldPsw = old_psw_ev.getText().toString();
			getnewPsw = newpsw_ev.getText().toString();
			getConPsw = conpsw_ev.getText().toString();
			// The first failing check shows its toast and returns, so only one message appears at
			// a time. Example: old "a", new "x", confirm "y" passes the three empty checks and
			// stops at the mismatch. Lengths are raw, so a value of spaces counts as filled in.
			if (old_psw_ev.getText().length() == 0) {
				Toast.makeText(mContext, "Please enter old password!!!",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (newpsw_ev.getText().length() == 0) {
				Toast.makeText(mContext, "Please enter new password!!!",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (conpsw_ev.getText().length() == 0) {
				Toast.makeText(mContext, "Please enter confirm password!!!",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (!getnewPsw.equals(getConPsw)) {
				Toast.makeText(mContext, "Confirm password not match!!!",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Nothing is sent without network access; only the offline toast appears.
			if (!AppUtil.hasInternetAccess(getActivity())) {
				Toast.makeText(getActivity(),
						R.string.OfflineMessase, Toast.LENGTH_SHORT).show();

			} else {
				new myCgangePasswordTask().execute();
			}

		}

		if (v == changepsw_cancel_btn) {
			mDhashbordNavigationDeleget.goBack();
		}
	}

	/**
	 * Shows a progress dialog, sends the request in the background and toasts the result after the
	 * dialog is closed.
	 */
	public class myCgangePasswordTask extends AsyncTask<String, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			ProgressHUD.show(mContext, "Loading...", true, false);

		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				HttpRequest httpRequest = new HttpRequest();
				// The body is a JSON object whose "userPassword" holds the new password and whose
				// "userCurPassword" holds the old one. The user id goes in the query string.
				JSONObject json = httpRequest.requestPost("https://www.shop.example/json/changePassword.php"
						+ "?userId="
						+ userID, new JSONObject().put("userPassword", getnewPsw)
						.put("userCurPassword", getoldPsw).toString());

				// optString gives "" for a missing key, so a response without "status" counts as
				// not "true".
				status = json.optString("status");
				mMassage = json.optString("msg");

			} catch (Exception e) {
				e.printStackTrace();
				// Any exception sets a failure status and a text from resources, so the user
				// always gets a message.
				status = "false";
				mMassage = mContext.getString(R.string.RequestFailedMessage);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Closed before the toast on every path, including failure.
			ProgressHUD.DismissDialog();

			// Either way the message is shown and the screen stays open.
			if (status.equals("true")) {
				Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

}
