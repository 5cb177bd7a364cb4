/*
 * Shows a login form for agents or engineers inside a fragment and checks that both fields are
 * filled. When the device has a connection, it runs loginTask to post the credentials off the UI
 * thread. The user type stored in SharedPreferenceHelper decides three things: which email is
 * prefilled, the user_type query parameter, and which fragment the host is asked to show after a
 * successful login. loginTask writes status, mMessage and AgentloginModelArrayList in
 * doInBackground and reads them in onPostExecute, so these fields carry the result from the
 * background thread to the UI thread.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.interfaces.ShowTabInterface;
import app.com.cctv.model.AgentModle;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class AgentLoginFragment extends Fragment {
	ShowTabInterface mShowTabInterface;
	private Button agentLoginContinueBtn;
	private Button agentSighInBtn;
	private EditText agentEmailEdittext;
	private EditText agentPasswordEdittext;
	private String strEmail;
	private String strPassword;
	private String strDeviceId;
	/**
	 * Starts empty and is replaced by the parser's result only when the server reports status
	 * "true"; onPostExecute reads only its first entry.
	 */
	private ArrayList<AgentModle> AgentloginModelArrayList = new ArrayList<>();
	private CheckBox  login_showpassword_tv;
	public AgentLoginFragment() {

	}


	View rootView;
	Context mContext;
	public AgentNavigationDeleget mAgentNavigationDeleget;

	/**
	 * Stores the context and casts it to AgentNavigationDeleget, which throws ClassCastException
	 * if the host does not implement that interface.
	 */
	@SuppressLint("ValidFragment")
	public AgentLoginFragment(Context context,Object object) {
		this.mContext = context;
		mAgentNavigationDeleget = (AgentNavigationDeleget) context;}

	/**
	 * Repeats the constructor's assignments so that a fragment built through the empty
	 * constructor, as the framework does when it recreates fragments, still gets a context and a
	 * navigation delegate.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
		mAgentNavigationDeleget = (AgentNavigationDeleget) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null container means there is no parent to inflate into, so no view is returned and
		// none of the listeners below are attached.
		if (container == null) {
			return null;
		}
		rootView = inflater.inflate(
				R.layout.agentlogin_layout, container, false);

		agentLoginContinueBtn =rootView.findViewById(R.id.agent_login_continue_btn);
		agentSighInBtn=rootView.findViewById(R.id.agent_sighIn_btn);
		agentEmailEdittext=rootView.findViewById(R.id.agent_email_edittext);
		agentPasswordEdittext=rootView.findViewById(R.id.agent_password_edittext);
		mContext=getActivity();


		// The prefilled email depends on an exact, case-sensitive match with "engineer"; every
		// other stored type gets the agent address.
		if(SharedPreferenceHelper.getAgentType(mContext).toString().equals("engineer")) {
			agentEmailEdittext.setText("engineer@mail.example");
		}
		else{
			agentEmailEdittext.setText("agent@mail.example");
		}



		login_showpassword_tv=(CheckBox)rootView.findViewById(R.id.agentlogin_showpassword_tv);

		// Toggle between masked and plain password text
		login_showpassword_tv.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(!isChecked){
					agentPasswordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					agentPasswordEdittext.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});


		TelephonyManager telephonyManager = ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE ));
		strDeviceId = telephonyManager.getDeviceId();
		agentSighInBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				strEmail=agentEmailEdittext.getText().toString();
				strPassword=agentPasswordEdittext.getText().toString();

				// Email is checked before password, so only the first empty field is reported;
				// with both empty, only the email prompt appears. Only the length is tested, so a
				// field holding just spaces counts as filled.
				if(strEmail.length()==0){
					Toast.makeText(getActivity(),"Please enter Email!!!",Toast.LENGTH_SHORT).show();
				}else if(strPassword.length()==0){
					Toast.makeText(getActivity(),"Please enter password!!!",Toast.LENGTH_SHORT).show();
				}else{
					// Each accepted tap starts a new task, and nothing here stops a second one
					// from starting while the first is still running.
					if (AppUtil.hasInternetAccess(getActivity())) {
						new loginTask().execute();
					} else
						Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
				}
			}
		});
		agentLoginContinueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Continue closes the whole hosting activity instead of moving to another
				// fragment.
				getActivity().finish();

			}
		});
		return  rootView;
	}
	/**
	 * Started with no arguments; it reads the strEmail and strPassword fields captured when
	 * sign-in was clicked.
	 */
	public class loginTask extends AsyncTask<String, Integer, Void> {
		String status="";
		String mMessage="";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request starts; onPostExecute dismisses the HUD on
			// every path.
			ProgressHUD.show(mContext, "Loading...", true, false);
		}

		@Override
		protected Void doInBackground(String... strings) {
			try {
				HttpRequest mHttpRequest = new HttpRequest();


				// User type and the URL-encoded email go in the query string, while the password
				// travels in a JSON body under agentPassword. For example, an email "a+b@x" is
				// sent as "a%2Bb%40x".
				JSONObject json = mHttpRequest.requestPost("https://www.agentportal.example/json/agentLogin.php?user_type="+SharedPreferenceHelper.getAgentType(mContext).toString()+"&agentEmail=" + URLEncoder.encode(strEmail, "UTF-8"), new JSONObject().put("agentPassword", strPassword).toString());
				// optString returns an empty string for a missing key, so a response without
				// status falls into the failure branch.
				status = json.optString("status");
				mMessage = json.optString("msg");

				if (status.equals("true")) {
					JsonParsh mJsonParsh = new JsonParsh();
					AgentloginModelArrayList = mJsonParsh.getAgentLoginDetail(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			ProgressHUD.DismissDialog();
			// The HUD is dismissed before this check so the dialog never stays on screen; once the
			// fragment is detached, getActivity can be null, so no toast or navigation is
			// attempted.
			if (!isAdded()) {
				return;
			}
			// The server message is always shown on success, but navigation happens only when the
			// parser returned at least one entry.
			if(status.equals("true")){
				Toast.makeText(getActivity(),mMessage,Toast.LENGTH_SHORT).show();
				if(AgentloginModelArrayList !=null && AgentloginModelArrayList.size()!=0){
					Toast.makeText(getActivity(),AgentloginModelArrayList.get(0).getMsg(),Toast.LENGTH_SHORT).show();
					// Email, password and id come from the first parsed entry and are stored in
					// SharedPreferenceHelper.
					SharedPreferenceHelper.setAgentEmail(getActivity(), AgentloginModelArrayList.get(0).getAgentEmail());
					SharedPreferenceHelper.setAgentPassword(getActivity(), AgentloginModelArrayList.get(0).getAgentPassword());
					SharedPreferenceHelper.setAgentId(getActivity(), AgentloginModelArrayList.get(0).getAgentId());
					// Uses equalsIgnoreCase, so a stored "Engineer" goes to AgentAllLeadFragment
					// here even though the exact match above prefilled the agent email; every
					// other type goes to AgentProductAllLeadFragment.
					if(SharedPreferenceHelper.getAgentType(mContext).equalsIgnoreCase("engineer")) {
						mAgentNavigationDeleget.executeAgentFragment("AgentAllLeadFragment", null);
					}
					else{
						mAgentNavigationDeleget.executeAgentFragment("AgentProductAllLeadFragment", null);

					}



				}
			}else{
				Toast.makeText(getActivity(),mMessage,Toast.LENGTH_SHORT).show();
			}
		}
	}
}
