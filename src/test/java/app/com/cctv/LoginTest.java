/*
 * Covers the customer's account screens: signing in with a password, forgotten-password SMS,
 * registration with OTP, Google sign-in, request failures, rotation during login and logout.
 * openLogin reaches the login activity through the dashboard's Settings row, and the tests then
 * type into its views and the latest dialog, checking toasts, the backend store and the user id
 * kept in shared preferences. The backend's recorded queries confirm passwords never travel in a
 * query string, and AppDriver.unreachable redirects requests to an unreachable server for the
 * failure cases.
 */
package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.utility.SharedPreferenceHelper;
import backend.Store;

public class LoginTest extends AppTest {

    /** Opens Settings and taps its login row: the app starts LoginRegister_tabview. */
    private LoginRegister_tabview openLogin(DashboardFragmentActivity home) {
        driver.click(home, R.id.imgvBottomTabSetting);
        driver.click(home, R.id.ll_setting_loging);
        return (LoginRegister_tabview) driver.follow(home);
    }

    /**
     * The stored user id is the empty string when nobody is logged in, which the tests compare
     * against "".
     */
    private static String userId() {
        return SharedPreferenceHelper.getUserId(RuntimeEnvironment.getApplication());
    }

    /**
     * Fails unless the latest dialog is still showing, so each step also proves the dialog did not
     * close.
     */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void logInWithThePasswordForgotPasswordSet() throws Exception {
        String id = driver.signUp("9876500011");
        LoginRegister_tabview login = openLogin(driver.start());
        View root = login.getWindow().getDecorView();

        // Checks run in order: mobile number first, then password, then the backend's
        // wrong-password answer, which must leave no user logged in.
        driver.click(root, R.id.sighIn_btn);
        assertEquals("Please enter Mobile Number!!!", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.email_edittext, "9876500011");
        driver.click(root, R.id.sighIn_btn);
        assertEquals("Please enter password!!!", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.password_edittext, "guess123");
        driver.click(root, R.id.sighIn_btn);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals("", userId());

        driver.click(root, R.id.forgetPassword_tv);
        driver.click(dialog(), R.id.submitPhone_btn);
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        driver.type(dialog(), R.id.Phonenumber_ev, "9876500011");
        driver.click(dialog(), R.id.submitPhone_btn);
        assertEquals("A new password has been sent to your mobile number", ShadowToast.getTextOfLatestToast());
        // The store keeps the latest SMS per phone number; the sent text must be the user's new
        // password.
        String password = driver.backend.store.sms.get("9876500011");
        assertEquals(driver.backend.store.users.get(id).password, password);

        driver.type(root, R.id.password_edittext, password);
        driver.click(root, R.id.sighIn_btn);
        assertEquals(id, userId());
        assertTrue(login.isFinishing());
        // Neither the wrong password nor the new one may appear in any query string sent during
        // the test.
        for (String query : driver.backend.queries) {
            assertFalse(query, query.contains("guess123") || query.contains(password));
        }
    }

    @Test
    public void registerWithTheOtpTheStandInMade() {
        LoginRegister_tabview login = openLogin(driver.start());
        View root = login.getWindow().getDecorView();
        driver.click(root, R.id.register_tab);

        // Nine digits are refused as an invalid phone number before any other field is checked.
        driver.type(root, R.id.user_mobile_number, "987650002");
        driver.click(root, R.id.register_signup_btn);
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.user_mobile_number, "9876500021");
        driver.click(root, R.id.register_signup_btn);
        assertEquals("Please enter First Name", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.user_fname, "Asha");
        driver.click(root, R.id.register_signup_btn);
        assertEquals("Please enter Last Name", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.user_lname, "Rao");
        driver.type(root, R.id.user_email, "asha.mail.test");
        driver.click(root, R.id.register_signup_btn);
        assertEquals("Please enter valid email Id", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.user_email, "asha@mail.test");
        driver.click(root, R.id.register_signup_btn);
        // Sign-up creates the user in the store before the OTP is confirmed; verification comes
        // later.
        Store.User user = driver.backend.store.userByPhone("9876500021");
        assertEquals("Asha", user.fname);
        assertEquals("asha@mail.test", user.email);

        driver.click(dialog(), R.id.submitOtp_btn);
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        driver.click(dialog(), R.id.resendOtp_btn);
        assertEquals("OTP sent again", ShadowToast.getTextOfLatestToast());
        // Resend must text the same OTP the store holds for the user, and must not close the login
        // screen.
        assertEquals(user.otp, driver.backend.store.sms.get("9876500021"));
        assertFalse(login.isFinishing());

        driver.type(dialog(), R.id.Otp_ev, user.otp);
        driver.click(dialog(), R.id.submitOtp_btn);
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast());
        // The right OTP marks the user verified, stores their id and finishes the login screen.
        assertTrue(user.verified);
        assertEquals(user.id, userId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void googleSignInLogsANewUserInAfterPhoneAndOtpAndAKnownOneDirectly() {
        LoginRegister_tabview login = openLogin(driver.start());
        View root = login.getWindow().getDecorView();

        // A Google account unknown to the backend is not logged in yet; it must first give and
        // verify a phone number.
        signInWithGoogle(login, root);
        assertEquals("Please verify your mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals("", userId());
        driver.type(dialog(), R.id.Phonenumber_ev, "9876500031");
        driver.click(dialog(), R.id.submit_phone_btn);
        Store.User user = driver.backend.store.userByPhone("9876500031");
        // The Google account id from the result intent is stored on the user created for this
        // phone.
        assertEquals("g-31", user.googleId);
        TextView otp = dialog().findViewById(R.id.Otp_ev);
        assertEquals("", otp.getText().toString());
        // Keeps the OTP texted first, so the check below can confirm the resend never shows an OTP
        // in a toast.
        String sent = driver.backend.store.sms.get("9876500031");
        driver.click(dialog(), R.id.resendOtp_btn);
        assertEquals("OTP sent again", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(sent));
        otp = dialog().findViewById(R.id.Otp_ev);
        // After the resend the OTP field is still empty, so the code must come from the SMS, here
        // the latest one in the store.
        assertEquals("", otp.getText().toString());
        driver.type(dialog(), R.id.Otp_ev, driver.backend.store.sms.get("9876500031"));
        driver.click(dialog(), R.id.submitOtp_btn);
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast());
        assertEquals(user.id, userId());

        // Clearing the stored id acts as a logout; the same Google account, now known, logs in at
        // once and starts the dashboard.
        SharedPreferenceHelper.setUserId(login, "");
        signInWithGoogle(login, root);
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals(user.id, userId());
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardFragmentActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void registerShowsAFailedRequestAndStaysUnverified() throws Exception {
        LoginRegister_tabview login = openLogin(driver.start());
        View root = login.getWindow().getDecorView();
        driver.click(root, R.id.register_tab);
        driver.type(root, R.id.user_mobile_number, "9876500022");
        driver.type(root, R.id.user_fname, "Asha");
        driver.type(root, R.id.user_lname, "Rao");
        driver.type(root, R.id.user_email, "asha@mail.test");
        driver.click(root, R.id.register_signup_btn);
        Store.User user = driver.backend.store.userByPhone("9876500022");
        String failed = login.getString(R.string.RequestFailedMessage);

        // unreachable answers the previous server setting, which is restored later so the backend
        // is reached again.
        String server = AppDriver.unreachable();
        driver.click(dialog(), R.id.resendOtp_btn);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        driver.click(root, R.id.register_signup_btn);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // A failed sign-up shows the failure toast and no OTP dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server restored, sign-up opens the OTP dialog again; the server is then cut
        // before the OTP is submitted, which must fail without logging in.
        System.setProperty("cctv.server", server);
        driver.click(root, R.id.register_signup_btn);
        driver.type(dialog(), R.id.Otp_ev, user.otp);
        AppDriver.unreachable();
        driver.click(dialog(), R.id.submitOtp_btn);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals("", userId());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rotatingWhileTheLoginRequestRunsKeepsTheLoginScreen() throws Exception {
        driver.signUp("9876500012");
        driver.backend.store.userByPhone("9876500012").password = "pass1234";
        ActivityController<LoginRegister_tabview> controller =
                Robolectric.buildActivity(LoginRegister_tabview.class).setup();
        View root = controller.get().getWindow().getDecorView();
        driver.type(root, R.id.email_edittext, "9876500012");
        driver.type(root, R.id.password_edittext, "pass1234");
        // The stand-in answers only once the test lets go of its store: the screen turns while
        // the request runs.
        synchronized (driver.backend.store) {
            root.findViewById(R.id.sighIn_btn).performClick();
            controller.recreate();
        }
        driver.settle();
        assertFalse(controller.get().isFinishing());
        assertTrue(controller.get().findViewById(R.id.sighIn_btn).isShown());
    }

    /** Taps the Google button and hands back the account the Google stand-in signed in. */
    private void signInWithGoogle(Activity login, View root) {
        driver.click(root, R.id.sign_gplus_in_button);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
                GoogleSignInAccount.toResultIntent("g-31", "Ravi", "ravi@mail.test"));
        driver.settle();
    }

    @Test
    public void logOutFromSettings() throws Exception {
        // A logged-in user with one repair and one installation in the cart makes the Settings
        // badge show 2.
        String userId = driver.loggedInUser("9876500041");
        driver.addRepair(userId);
        driver.addInstallation(userId);
        DashboardFragmentActivity home = driver.start();
        driver.click(home, R.id.imgvBottomTabSetting);
        TextView badge = AppDriver.current(home).getView().findViewById(R.id.tv_cart_count);
        assertEquals("2", badge.getText().toString());
        TextView row = home.findViewById(R.id.login_textview);
        assertEquals("Logout", row.getText().toString());

        driver.click(home, R.id.ll_setting_loging);
        assertEquals("Are you sure you want to logout!!!",
                ((TextView) dialog().findViewById(R.id.dialog_info)).getText().toString());
        // Cancel keeps the user logged in and the row still reads Logout.
        driver.click(dialog(), R.id.dialog_cancel);
        assertEquals("Logout", row.getText().toString());
        assertFalse(userId().isEmpty());

        driver.click(home, R.id.ll_setting_loging);
        // Confirming logout clears the user id and the stored cart count, resets the row text and
        // hides the badge.
        driver.click(dialog(), R.id.dialog_yes);
        assertEquals("Login/Register", row.getText().toString());
        assertEquals("", userId());
        assertEquals(0, SharedPreferenceHelper.getCartCount(home));
        assertEquals(View.GONE, badge.getVisibility());
    }
}
