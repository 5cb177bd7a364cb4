/*
 * Runs the login screen, which offers phone and password sign-in, Facebook or Google social
 * sign-in, and a forgotten-password request, each sent to the backend by its own AsyncTask. Every
 * task shows a ProgressHUD in onPreExecute, does the HTTP call in doInBackground, and in
 * onPostExecute dismisses the HUD and acts on the "status" and "msg" fields of the reply. A social
 * sign-in flows from the SDK callback to SocialLoginTask. When the server reports no verified
 * phone, it continues through a phone dialog, SocialPhoneWithoutUseridTask and an OTP dialog that
 * can resend the code or submit it. The fragment fields hold the social profile, phone, user id
 * and entered OTP, and they carry state from one step to the next, so each step depends on the
 * earlier ones having filled them.
 */
package app.com.cctv.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.interfaces.ShowTabInterface;
import app.com.cctv.model.LoginModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Also serves as the Google client's connection-failure listener and as the single click listener
 * for the main screen's buttons, which it tells apart by comparing view identity in onClick.
 */
public class LoginFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    private View rootView;
    Context mContext;
    private EditText emailEdittext, passwordEdittext;
    private Button sighInBtn, sign_gplus_in_button, loginContinueBtn, submitPhone_btn, Custom_login_facebook_btn, submitOtp_btn, resendOtp_btn, submit_phone_btn;
    /**
     * strEmail holds the text typed into the email field, which the code treats as a mobile
     * number; strDeviceId is read once in onCreateView and sent with every login request.
     */
    private String strEmail, strPassword, strDeviceId;
    ShowTabInterface mShowTabInterface;
    private CheckBox login_showpassword_tv;
    /**
     * Replaced in loginTask's background step by the parsed reply and read in onPostExecute; only
     * element 0 is ever consulted.
     */
    private ArrayList<LoginModel> loginModelArrayList = new ArrayList<>();
    /**
     * Request code for the Google sign-in activity, matched in onActivityResult to tell its result
     * apart from the Facebook SDK's.
     */
    public static int RC_SIGN_IN = 5555;
    private TextView forgetPassword_tv;
    private EditText phonenumber_ev, Otp_ev, Phonenumber_ev;
    /**
     * Shared by all three dialog builders, so opening a new dialog replaces the reference the
     * earlier dialog's close handlers dismiss.
     */
    Dialog dialog;
    AccessTokenTracker accessTokenTracker;
    private ImageView fp_close_img, Phonenumber_close_img, otp_close_img;
    /**
     * Profile fields filled by whichever social path ran last and passed positionally to the
     * social tasks; the Google path stores its name and email in the fb-prefixed fields too.
     */
    private String fbEmail = "", fbBirthday = "", fbNaame = "", fbId = "", googleId = "";
    private String fb_fNaame = "", fb_lNaame = "", loginwith = "";
    GoogleApiClient mGoogleApiClient;
    private String getPhonenumber = "";
    /**
     * userOpt is the OTP the user typed; getUserPhone and getUserId are set from the server reply
     * in SocialPhoneWithoutUseridTask and then reused by the OTP send and verify requests.
     */
    String userOpt = "", getUserPhone = "", getUserId = "";
    LoginButton loginButton;
    CallbackManager callbackManager;
    static AccessToken accessToken;

    /**
     * The cast makes attaching fail with ClassCastException unless the host activity implements
     * ShowTabInterface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mShowTabInterface = (ShowTabInterface) activity;
        } catch (ClassCastException e) {

            throw new ClassCastException();
        }
    }

    /**
     * Registered on the hidden Facebook LoginButton; the SDK delivers here only after
     * callbackManager is fed the activity result in onActivityResult.
     */
    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            loginResult.getAccessToken();
            // The Graph "me" request runs asynchronously, and the backend login starts from its
            // completion callback, not from onSuccess itself.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(final JSONObject object, GraphResponse response) {
                    Log.v("LoginActivity", response.toString());
                    try {
                        // optString yields "" for any field the user did not grant, such as email,
                        // so the backend can receive empty values rather than nulls.
                        fbEmail = object.optString("email");
                        fbBirthday = object.optString("birthday");
                        fbNaame = object.optString("name");
                        // The full display name goes into the first-name slot, and fb_lNaame is
                        // left as it stands, which is initially empty.
                        fb_fNaame = object.optString("name");
                        fbId = object.optString("id");
                        Log.d("facebook", fbNaame + " \n " + fbId + " \n " + fbEmail + " \n " + fbBirthday);
                        loginwith = "facebook";
                        // Argument order must match the params indexes SocialLoginTask reads:
                        // facebook id, google id, first name, last name, email, provider, device
                        // id.
                        new SocialLoginTask().execute(fbId, googleId, fb_fNaame, fb_lNaame, fbEmail, loginwith, strDeviceId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Lists the Graph fields to return; without this parameter the me request returns only
            // a minimal default set.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email,gender,birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException e) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nowhere to attach the layout, so no view is built and
        // none of the listeners or clients below are set up.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.login_layout, container, false);
        mContext = getActivity();
        // Must exist before registerCallback and before any activity result arrives, since
        // onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        loginContinueBtn = (Button) rootView.findViewById(R.id.login_continue_btn);
        Custom_login_facebook_btn = (Button) rootView.findViewById(R.id.Custom_login_facebook_btn);
        sign_gplus_in_button = (Button) rootView.findViewById(R.id.sign_gplus_in_button);
        forgetPassword_tv = (TextView) rootView.findViewById(R.id.forgetPassword_tv);
        sighInBtn = (Button) rootView.findViewById(R.id.sighIn_btn);
        emailEdittext = (EditText) rootView.findViewById(R.id.email_edittext);
        passwordEdittext = (EditText) rootView.findViewById(R.id.password_edittext);
        loginButton = (LoginButton) rootView.findViewById(R.id.login_facebook_btn);
        login_showpassword_tv = (CheckBox) rootView.findViewById(R.id.login_showpassword_tv);
        login_showpassword_tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked restores a masked password input type; the field starts in whatever
                // type the layout sets.
                if (!isChecked) {
                    passwordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordEdittext.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        sighInBtn.setOnClickListener(this);
        forgetPassword_tv.setOnClickListener(this);
        Custom_login_facebook_btn.setOnClickListener(this);
        sign_gplus_in_button.setOnClickListener(this);
        loginContinueBtn.setOnClickListener(this);
        // The Facebook button in the layout is driven only by performClick from
        // Custom_login_facebook_btn, so these settings and its callback govern the styled button
        // too.
        loginButton.setReadPermissions("user_friends");
        loginButton.setReadPermissions("public_profile");
        loginButton.setReadPermissions("email");
        loginButton.setReadPermissions("user_birthday");
        // Makes the SDK start its login activity from this fragment, so the result arrives in this
        // fragment's onActivityResult instead of only the activity's.
        loginButton.setFragment(this);
        // Registering callback with the newly created loginButton instance
        loginButton.registerCallback(callbackManager, callback);
        // Building an AccessTokenTracker starts tracking at once; onStop stops it, and token
        // changes are ignored here.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };
        // Configure sign-in to request the user's ID, email address, and basic profile. ID and
        // basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity() /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // getDeviceId needs the phone-state permission to be granted at runtime; the id is
        // captured here for all later requests.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        strDeviceId = telephonyManager.getDeviceId();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Guarded because stopTracking is reached on every stop, and a failure there is only
            // logged.
            accessTokenTracker.stopTracking();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Profile.getCurrentProfile();
    }

    /**
     * Both SDKs share this entry point: the Facebook manager sees every result and handles its
     * own, and only RC_SIGN_IN results are parsed as Google sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Launches the Google account picker; the outcome returns through onActivityResult with
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * On failure nothing happens beyond the log line, and the user stays on the login screen
     * without a message.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("Login Fragment", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in with Google; register the account with the backend.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("Name ", acct.getDisplayName());
            Log.e("Email ", acct.getEmail());
            Log.e("Id ", acct.getId());
            fbEmail = acct.getEmail();
            fb_fNaame = acct.getDisplayName();
            // Clears the Facebook id and last name so the backend sees this as a Google login,
            // with the display name as the first name.
            fb_lNaame = "";
            googleId = acct.getId();
            fbId = "";
            loginwith = "google";
            // Uses the same positional contract as the Facebook path: fbId is empty, googleId is
            // set and loginwith is "google".
            new SocialLoginTask().execute(fbId, googleId, fb_fNaame, fb_lNaame, fbEmail, loginwith, strDeviceId);
        }
    }

    /**
     * Connection failures reported by the auto-managed Google client are ignored, so the Google
     * button's sign-in intent is the only feedback.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each check is an independent if, but a view matches at most one field, so only one action
     * runs per click.
     */
    @Override
    public void onClick(View view) {
        if (view == forgetPassword_tv) {
            showOptDialog();
        }
        if (view == Custom_login_facebook_btn) {
            loginButton.performClick();
        }
        if (view == sign_gplus_in_button) {
            signIn();
        }
        // Leaves the login screen without signing in by closing the whole host activity.
        if (view == loginContinueBtn) {
            getActivity().finish();
        }
        // Only empty input is rejected; whitespace-only text passes and goes to the server.
        if (view == sighInBtn) {
            strEmail = emailEdittext.getText().toString();
            strPassword = passwordEdittext.getText().toString();
            if (strEmail.length() == 0) {
                Toast.makeText(getActivity(), "Please enter Mobile Number!!!", Toast.LENGTH_SHORT).show();
            } else if (strPassword.length() == 0) {
                Toast.makeText(getActivity(), "Please enter password!!!", Toast.LENGTH_SHORT).show();
            } else {
                // The connectivity check comes last, so validation messages take priority over the
                // offline message.
                if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                } else {
                    new loginTask().execute();
                }
            }

        }
    }

    /**
     * Forgot-password dialog; the overload taking a String builds the OTP dialog instead.
     */
    public void showOptDialog() {
        View DialogView = LayoutInflater.from(mContext).inflate(R.layout.forget_layout_dialog, null);
        dialog = new Dialog(mContext, R.style.OptDialog);
        dialog.setContentView(DialogView);
        // Not cancelable by back or outside touch, so the close image or submit button is the only
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        submitPhone_btn = (Button) dialog.findViewById(R.id.submitPhone_btn);
        fp_close_img = (ImageView) dialog.findViewById(R.id.fp_close_img);
        phonenumber_ev = (EditText) dialog.findViewById(R.id.Phonenumber_ev);
        submitPhone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only when a number was entered; on empty input it stays open
                // with a toast.
                getPhonenumber = phonenumber_ev.getText().toString();
                if (getPhonenumber.length() != 0) {
                    dialog.dismiss();
                    new ForgetPasswordTask().execute(getPhonenumber);
                } else {
                    Toast.makeText(mContext, "Please enter phone number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fp_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown when a social login reports otpStatus "0", to collect the phone number the server then
     * verifies by OTP.
     */
    public void showPhoneDialog() {
        View DialogView = LayoutInflater.from(mContext).inflate(R.layout.phone_layout_dialog, null);
        dialog = new Dialog(mContext, R.style.OptDialog);
        dialog.setContentView(DialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        submit_phone_btn = (Button) dialog.findViewById(R.id.submit_phone_btn);
        Phonenumber_close_img = (ImageView) dialog.findViewById(R.id.Phonenumber_close_img);
        Phonenumber_ev = (EditText) dialog.findViewById(R.id.Phonenumber_ev);
        submit_phone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Dismisses before validating, so an empty entry closes the dialog and shows a
               // toast without reopening it.
               dialog.dismiss();
                getUserPhone = Phonenumber_ev.getText().toString();
                if (getUserPhone.length() != 0) {
                    if (!AppUtil.hasInternetAccess(getActivity())) {
                        Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                    } else {
                        // Resends the stored social profile with the typed phone appended as the
                        // eighth parameter.
                        new SocialPhoneWithoutUseridTask().execute(fbId, googleId, fb_fNaame, fb_lNaame, fbEmail, loginwith, strDeviceId,getUserPhone);
                    }
                } else {
                    Toast.makeText(mContext, "Please check Opt number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Phonenumber_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The OTP dialog offers resend and submit; both dismiss it first, and the tasks they start
     * reopen it or move on.
     */
    public void showOptDialog(String otpNumber) {
        View DialogView = LayoutInflater.from(mContext).inflate(R.layout.otp_layout_dialog, null);
        dialog = new Dialog(mContext, R.style.OptDialog);
        dialog.setContentView(DialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        resendOtp_btn = (Button) dialog.findViewById(R.id.resendOtp_btn);
        submitOtp_btn = (Button) dialog.findViewById(R.id.submitOtp_btn);
        otp_close_img = (ImageView) dialog.findViewById(R.id.otp_close_img);
        Otp_ev = (EditText) dialog.findViewById(R.id.Otp_ev);
        resendOtp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // otpSendTask reopens this dialog when the server confirms the resend, so the user
                // can enter the new code.
                dialog.dismiss();
                if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                } else {
                    new otpSendTask().execute();
                }
            }
        });
        submitOtp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The typed code goes into the fragment field userOpt, which otpSubmitTask reads
                // in place of a task parameter.
                userOpt = Otp_ev.getText().toString();
                if (userOpt.length() != 0) {
                    if (!AppUtil.hasInternetAccess(getActivity())) {
                        Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                    } else {
                        new otpSubmitTask().execute();
                    }
                } else {
                    Toast.makeText(mContext, "Please check Opt number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        otp_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Removes this fragment from the back stack after OTP verification; when the stack is empty or
     * the fragment is detached nothing happens.
     */
    private void popBackFragment(){
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
    /**
     * Verifies the OTP for the phone and user id captured by SocialPhoneWithoutUseridTask; on
     * success it saves the user id and pops the fragment.
     */
    public class otpSubmitTask extends AsyncTask<String, Integer, Void> {
        JSONObject json = null;
        String status, message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // The query is built from the fragment fields getUserPhone, getUserId and userOpt;
                // the execute parameters are not used.
                json = httpRequest.requestPost("https://api.storefront.example/json/verifyotp.php?userPhone=" + getUserPhone + "&userId=" + getUserId + "&otp=" + userOpt, "");

                status = json.optString("status");
                message = json.optString("msg");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            try {
                // If the request threw, status stays null and the exception this raises is caught
                // below, so neither toast is shown.
                if (status.equals("true")) {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                    // Only here does a social login that needed phone verification save its user
                    // id.
                    SharedPreferenceHelper.setUserId(mContext, getUserId);
                    popBackFragment();

                } else {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to resend the OTP for the current phone and user id, and reopens the OTP
     * dialog on success.
     */
    public class otpSendTask extends AsyncTask<String, Integer, Void> {
        JSONObject json = null;
        /**
         * This userOpt shadows the fragment field, so the "userOTP" value from the reply does not
         * replace what the user typed.
         */
        String status, message,userOpt,userId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                json = httpRequest.requestPost("https://api.storefront.example/json/resend-otp.php?userId=" + getUserId + "&userPhone=" + getUserPhone, "");
                status = json.optString("status");
                message = json.optString("msg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            try {
                if (status.equals("true")) {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                    // Passed to showOptDialog, which builds the dialog the same way whatever value
                    // it receives.
                    userOpt = json.optString("userOTP");
                    showOptDialog(userOpt);
                } else {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Registers the phone for a social account that had no verified phone, then opens the OTP
     * dialog for the code the server sends.
     */
    public class SocialPhoneWithoutUseridTask extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // Parameters 0 to 7 follow SocialLoginTask's order with the phone last; only the
                // first name is URL-encoded.
                json = httpRequest.requestPost("https://api.storefront.example/json/socialPhoneWithoutUserid.php?" +
                        "facebook_id=" + params[0]
                        + "&google_id=" + params[1]
                        + "&userFname=" + URLEncoder.encode(params[2], "UTF-8")
                        + "&userLname=" + params[3]
                        + "&userEmail=" + params[4]
                        + "&loginwith=" + params[5]
                        + "&deviceId=" + params[6]
                        + "&userPhone=" + params[7], "");
                Log.d("json ", "" + json);
                status = json.optString("status");
                mMessage = json.optString("msg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            try {
                // status starts as "" rather than null, so a failed request falls to the else
                // branch and shows an empty toast instead of throwing.
                if (status.equals("true")){
                    // The server's phone and user id are kept in fragment fields for the later
                    // resend and verify requests.
                    getUserPhone = json.optString("userPhone");
                    getUserId = json.optString("userId");
                    Toast.makeText(mContext, "" + mMessage, Toast.LENGTH_SHORT).show();
                        // Opens the OTP entry dialog, passing the fragment's userOpt, which is
                        // still empty unless an earlier submit set it.
                        showOptDialog(userOpt);
                } else{
                    Toast.makeText(mContext, "" + mMessage, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Sends the social profile to the backend; the reply's otpStatus decides between the
     * phone-verification flow and going straight to the dashboard.
     */
    public class SocialLoginTask extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "",soc_optstatus,soc_userId;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // Reads params positionally: 0 facebook id, 1 google id, 2 first name,
                // URL-encoded, 3 last name, 4 email, 5 provider, 6 device id.
                JSONObject json = httpRequest.requestPost("https://api.storefront.example/json/socialLogin.php?" +
                        "facebook_id=" +  params[0]
                        + "&google_id=" +  params[1]
                        + "&userFname="+ URLEncoder.encode(params[2], "UTF-8")
                        + "&userLname="+  params[3]
                        + "&userEmail=" +  params[4]
                        + "&loginwith="+  params[5]
                        + "&deviceId="  +  params[6], "");
                Log.d("json ", "" + json);
                status = json.optString("status");
                mMessage = json.optString("msg");
                soc_optstatus = json.optString("otpStatus");
                soc_userId = json.optString("userId");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            if (!isAdded()) {
                return;
            }
            // After a failed request status is still "", so the else branch runs; soc_optstatus is
            // read only when status is "true", and optString then guarantees a non-null value.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
                // An otpStatus of "0" means the phone still needs verifying, so the user id is
                // saved only after the OTP flow; any other value, for example "1", saves it now
                // and opens the dashboard.
                if (soc_optstatus.equals("0")){
                    showPhoneDialog();
                }else {
                    // The id is saved before the dashboard starts so that the new activity can
                    // read it from preferences.
                    SharedPreferenceHelper.setUserId(getActivity(), soc_userId);
                    Intent intObj = new Intent(getActivity(), DashboardFragmentActivity.class);
                    startActivity(intObj);
                }
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }

        }
    }
    /**
     * Password login: sends the phone and device id in the query and the password in a JSON body,
     * and parses the reply into loginModelArrayList.
     */
    public class loginTask extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // The phone is URL-encoded and the password travels as {"userPassword": ...} in
                // the POST body rather than in the query.
                JSONObject json = httpRequest.requestPost("https://api.storefront.example/json/login.php?userPhone=" + URLEncoder.encode(strEmail, "UTF-8") + "&deviceId=" + strDeviceId, new JSONObject().put("userPassword", strPassword).toString());
                status = json.optString("status");
                mMessage = json.optString("msg");
                // Parsing happens only on a "true" status, so a failed login leaves the list from
                // the previous attempt in place; it is read only when status is "true" again.
                if (status.equals("true")) {
                    JsonParsh mJsonParsh = new JsonParsh();
                    loginModelArrayList = mJsonParsh.getLoginDetail(json);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            if (!isAdded()) {
                return;
            }
            // There are two status levels: the reply's top-level status and the first parsed
            // model's isStatus; both must be true to sign in.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
                    // An empty or null parse result ends quietly after the first toast, with
                    // nothing saved.
                    if (loginModelArrayList == null || loginModelArrayList.size() == 0)
                        return;
                    // For example, status "true" with a first model whose isStatus is false shows
                    // both messages and keeps the user on this screen.
                    if (loginModelArrayList.get(0).isStatus()) {
                        Toast.makeText(getActivity(), loginModelArrayList.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                        // Both ids are saved before finish so whatever screen resumes next can
                        // read them.
                        SharedPreferenceHelper.setUserId(getActivity(), loginModelArrayList.get(0).getUserId());
                        SharedPreferenceHelper.setOdooUserId(getActivity(), loginModelArrayList.get(0).getOdooUserId());
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), loginModelArrayList.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                    }
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Sends the phone number entered in the forgot-password dialog to the server and reports its
     * message.
     */
    public class ForgetPasswordTask extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "", phoneNumber;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                phoneNumber = params[0];
                HttpRequest httpRequest = new HttpRequest();
                // params[0] is the raw phone text from showOptDialog, appended to the query
                // without encoding.
                JSONObject json = httpRequest.requestPost("https://api.storefront.example/json/forgot-password.php?userPhone=" + phoneNumber, "");
                status = json.optString("status");
                mMessage = json.optString("msg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            if (!isAdded()) {
                return;
            }
            // Success and failure show the server message the same way; the branches differ only
            // in the status they check.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }

        }
    }


}
