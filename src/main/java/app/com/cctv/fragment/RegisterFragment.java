/*
 * Registers a user by phone number in two steps: the sign-up button checks four fields and runs
 * signupTask, and a successful sign-up opens an OTP dialog built by showOptDialog. From that
 * dialog, submitting runs otpSubmitTask, which on success stores the returned user id through
 * SharedPreferenceHelper and finishes the activity. Resending runs otpSendTask, which opens the
 * dialog again on success. The click handlers and tasks share fragment fields: userPhone and
 * getUserId are written by signupTask and read by the later requests, and userOpt carries the
 * typed code into otpSubmitTask. Each task shows ProgressHUD before its request, dismisses it
 * afterwards and reports the server's msg in a toast.
 */
package app.com.cctv.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterFragment extends Fragment  {

    private Context mContext;
    View rootView;

    private Button registerContinueBtn;
    private Button register_signup_btn;
    private Button submitOtp_btn;
    private Button resendOtp_btn;

    private EditText evUser_mobile_number,evUser_fname,evUser_lname, evUser_email,Otp_ev;
    private ImageView otp_close_img;

    /**
     * Request inputs and results shared by the click handlers and the AsyncTask subclasses: status
     * and message are written in doInBackground and read in onPostExecute, and the userPhone and
     * getUserId values from sign-up feed the OTP requests.
     */
    private String userFname, userLname,userPhone, userEmail, status, message,userOpt,deviceId,getUserId;
    Dialog dialog;
    /**
     * Set to true once OTP verification succeeds.
     */
    boolean otbStatusComplite = false;

    public RegisterFragment() {
        // Required empty public constructor
    }

    // Encodes a user-entered value for use as a query parameter
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without a parent container no view is created, and none of the listeners below are
        // attached.
        if (container == null) {
            return null;
        }

        mContext = getActivity();

        rootView = inflater.inflate(
                R.layout.register_layout, container, false);

        registerContinueBtn = (Button) rootView.findViewById(R.id.register_continue_btn);
        register_signup_btn = (Button) rootView.findViewById(R.id.register_signup_btn);

        evUser_mobile_number=(EditText)rootView.findViewById(R.id.user_mobile_number);
        evUser_fname=(EditText)rootView.findViewById(R.id.user_fname);
        evUser_lname=(EditText)rootView.findViewById(R.id.user_lname);
        evUser_email=(EditText)rootView.findViewById(R.id.user_email);

        register_signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The device id is read again on every tap and sent with the sign-up request.
                TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
                deviceId = telephonyManager.getDeviceId();

                userFname = evUser_fname.getText().toString().trim();
                userLname = evUser_lname.getText().toString().trim();
                userPhone = evUser_mobile_number.getText().toString().trim();
                userEmail = evUser_email.getText().toString().trim();

                // The checks run in this order and only the first failure is reported. The phone
                // must be exactly 10 characters after trimming, so "12345" fails here even when
                // every other field is empty.
                if (userPhone.length() != 10) {
                    Toast.makeText(mContext, "Please enter valid phone number", Toast.LENGTH_SHORT).show();
                } else if (!(userFname.length() >0)) {
                    Toast.makeText(mContext, "Please enter First Name", Toast.LENGTH_SHORT).show();
                }else if (!(userLname.length() >0)) {
                    Toast.makeText(mContext, "Please enter Last Name", Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.isValidEmailAddress(userEmail)) {
                    Toast.makeText(mContext, "Please enter valid email Id", Toast.LENGTH_SHORT).show();
                } else {
                    // Connectivity is checked only after all fields pass, so an offline user still
                    // sees the validation messages first.
                    if (!AppUtil.hasInternetAccess(getActivity())) {
                        Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        new signupTask().execute();
                    }
                }
            }
        });

        registerContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves registration without sending any request.
                getActivity().finish(); // finishing activity
            }
        });


        return rootView;
    }

    public void onResume() {
        super.onResume();

    }

    /**
     * Pops the top entry only when the fragment is attached and the back stack holds at least one
     * entry; otherwise the call does nothing.
     */
    public void popBackFragment() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager()
                    .getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Builds a new dialog on every call and rebinds the dialog field and the button fields to it,
     * so the handlers below always act on the newest dialog.
     */
    public void showOptDialog(String otpNumber) {

        View DialogView = LayoutInflater.from(mContext).inflate(
                R.layout.otp_layout_dialog, null);

        dialog = new Dialog(mContext, R.style.OptDialog);
        dialog.setContentView(DialogView);
        // Back presses and outside touches cannot close the dialog; only the close image, resend,
        // or a submit that is actually sent closes it.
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
            public void onClick(View arg0) {
                String otp = Otp_ev.getText().toString();
                // The dialog closes before the resend request; on success otpSendTask opens a new
                // one.
                dialog.dismiss();
                if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    new otpSendTask().execute();
                }
            }
        });

        submitOtp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

               userOpt = Otp_ev.getText().toString();
                // An empty code is rejected before connectivity is checked. In both rejection
                // cases the dialog stays open so the user can try again.
                if (!(userOpt.length() !=0))
                {
                    Toast.makeText(mContext, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } 
                else if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The dialog is dismissed only when the request is really sent. A failed
                    // verification shows its toast without reopening the dialog.
                    dialog.dismiss();
                    new otpSubmitTask().execute();
                }
            }
        });

        otp_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    } 

    /**
     * Posts the sign-up fields as URL-encoded query parameters with an empty body.
     */
    public class signupTask extends AsyncTask<String, Integer, Void> {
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
                json = httpRequest.requestPost("https://www.leadportal.example/json/signup.php" + "?userFname=" + encodeParam(userFname) +
                                                                                       "&userLname=" + encodeParam(userLname) +
                                                                                       "&userEmail=" + encodeParam(userEmail) +
                                                                                       "&userPhone=" + encodeParam(userPhone) +
                                                                                       "&deviceId="+encodeParam(deviceId), "");
                // optString returns an empty string for a missing key, so a response without
                // status counts as a failure below.
                status = json.optString("status");
                message = json.optString("msg");

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception in the request or the parsing becomes a failure with the
                // RequestFailedMessage text, so onPostExecute always has a status to compare.
                status = "false";
                message = mContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            try {

                // Only the exact string "true" counts as success.
                if (status.equals("true")) {
                    // The server's phone and user id replace the local values, and the OTP
                    // requests send these from now on.
                    userPhone = json.optString("userPhone");
                    getUserId = json.optString("userId");
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                    showOptDialog(userOpt);
                }
                else {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Verifies the typed code against the phone and user id stored by signupTask.
     */
    public class otpSubmitTask extends AsyncTask<String, Integer, Void> {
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
                json = httpRequest.requestPost("https://www.leadportal.example/json/verifyotp.php" + "?userPhone=" + userPhone +
                                                                                     "&userId=" + getUserId +
                                                                                     "&otp=" + encodeParam(userOpt), "");

                status = json.optString("status");
                message = json.optString("msg");

            } catch (Exception ex) {
                ex.printStackTrace();
                status = "false";
                message = mContext.getString(R.string.RequestFailedMessage);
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
                    otbStatusComplite = true;
                    // getString throws if userId is missing, and the catch below absorbs that. So
                    // the id is saved and the activity finished only when the response carries it.
                    SharedPreferenceHelper.setUserId(mContext, json.getString("userId"));
                    getActivity().finish(); // finishing activity

                } else {
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Asks the server to send a new code for the same phone and user id.
     */
    public class otpSendTask extends AsyncTask<String, Integer, Void> {
        /**
         * These fields shadow the fragment's status, message and userOpt, so a resend never
         * changes the values the other tasks read, including the code later submitted.
         */
        String message;
        String status;
        String userId;
        String userOpt;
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
                json = httpRequest.requestPost("https://www.leadportal.example/json/resend-otp.php" + "?userId=" + getUserId +
                        "&userPhone=" + userPhone, "");

                status = json.optString("status");
                message = json.optString("msg");

            } catch (Exception ex) {
                ex.printStackTrace();
                status = "false";
                message = mContext.getString(R.string.RequestFailedMessage);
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
                    // The returned code goes into this task's own userOpt and is passed to
                    // showOptDialog.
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
}
