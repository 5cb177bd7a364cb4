/*
 * Robolectric tests of the agent sign-in flow: from Settings through the agent-type chooser to the
 * login screen. They cover signing in and out, refused logins, and the login fragment hosted
 * inside the agent area. Tests check the toasts and the agent id and type kept by
 * SharedPreferenceHelper. They also check the backend's query log, which must never contain the
 * typed password. driver.follow gives the activity opened from the one passed in, so each step
 * relies on the one before it.
 */
package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.com.cctv.activity.AgentFragmentActivity;
import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.AgentAllLeadFragment;
import app.com.cctv.fragment.AgentLoginFragment;
import app.com.cctv.fragment.AgentLoginFragmentActivity;
import app.com.cctv.fragment.AgentTypeFragment;
import app.com.cctv.utility.SharedPreferenceHelper;

public class AgentLoginTest extends AppTest {

    /**
     * Kept from openEngineerLogin so a test can check that the chooser is still open after logout.
     */
    private AgentFragmentActivity chooser;

    /** Settings' agent row, the service type, the login screen; answers the login screen. */
    private AgentLoginFragmentActivity openEngineerLogin() {
        DashboardFragmentActivity home = driver.start();
        driver.click(home, R.id.imgvBottomTabSetting);
        driver.click(home, R.id.ll_setting_agent_loging);
        chooser = (AgentFragmentActivity) driver.follow(home);
        assertTrue(AppDriver.current(chooser) instanceof AgentTypeFragment);
        driver.click(chooser, R.id.agent_service_btn);
        // Pressing the service button must store the type "engineer" before the login screen
        // opens.
        assertEquals("engineer", SharedPreferenceHelper.getAgentType(chooser));
        return (AgentLoginFragmentActivity) driver.follow(chooser);
    }

    @Test
    public void engineerLogsInToTheEngineersListAndLogsOutToTheChooser() {
        AgentLoginFragmentActivity login = openEngineerLogin();

        driver.type(login.getWindow().getDecorView(), R.id.agent_email_edittext, "engineer@cctv.test");
        driver.type(login.getWindow().getDecorView(), R.id.agent_password_edittext, "engineer123");
        driver.click(login, R.id.agent_sighIn_btn);

        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        // The whole query log, joined as one string, must not contain the typed password.
        assertFalse(driver.backend.queries.toString(), driver.backend.queries.toString().contains("engineer123"));
        // A successful login closes the login screen and stores agent id "1".
        assertTrue(login.isFinishing());
        assertEquals("1", SharedPreferenceHelper.getAgentId(login));
        AgentFragmentActivity area = (AgentFragmentActivity) driver.follow(login);
        assertTrue(AppDriver.current(area) instanceof AgentAllLeadFragment);
        assertTrue(AppDriver.texts(area.getWindow().getDecorView())
                .contains(area.getString(R.string.SalesAllPendingLead_lable)));

        // Logout clears the agent id to "" and closes only the agent area, leaving the chooser
        // open on its type fragment.
        driver.click(area, R.id.rlLogout);

        assertTrue(area.isFinishing());
        assertEquals("", SharedPreferenceHelper.getAgentId(area));
        assertFalse(chooser.isFinishing());
        assertTrue(AppDriver.current(chooser) instanceof AgentTypeFragment);
    }

    @Test
    public void loginRefusesAMissingOrWrongPassword() {
        AgentLoginFragmentActivity login = openEngineerLogin();

        driver.type(login.getWindow().getDecorView(), R.id.agent_email_edittext, "engineer@cctv.test");
        driver.click(login, R.id.agent_sighIn_btn);
        assertEquals("Please enter password!!!", ShadowToast.getTextOfLatestToast());

        // A wrong password is refused with the screen kept open and no agent id stored.
        driver.type(login.getWindow().getDecorView(), R.id.agent_password_edittext, "sales123");
        driver.click(login, R.id.agent_sighIn_btn);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());

        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferenceHelper.getAgentId(login));
    }

    /** The engineer's agent area, logged out, showing the login fragment as the system rebuilds it: empty constructor. */
    private ActivityController<AgentFragmentActivity> loginFragmentInTheArea() {
        // The type is stored before the activity starts, just as the chooser would store it.
        SharedPreferenceHelper.setAgentType(RuntimeEnvironment.getApplication(), "engineer");
        ActivityController<AgentFragmentActivity> controller = Robolectric.buildActivity(AgentFragmentActivity.class).setup();
        // commitNow applies the replace at once, so the fields exist before the caller types into
        // them.
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new AgentLoginFragment()).commitNow();
        driver.settle();
        return controller;
    }

    @Test
    public void theLoginFragmentAsksForThePasswordAndOpensThePendingList() {
        AgentFragmentActivity area = loginFragmentInTheArea().get();
        View root = area.getWindow().getDecorView();
        // The password field must start empty.
        assertEquals("", ((EditText) root.findViewById(R.id.agent_password_edittext)).getText().toString());

        driver.type(root, R.id.agent_email_edittext, "engineer@cctv.test");
        driver.type(root, R.id.agent_password_edittext, "engineer123");
        driver.click(area, R.id.agent_sighIn_btn);

        assertEquals("1", SharedPreferenceHelper.getAgentId(area));
        // Inside the agent area, a successful login swaps the fragment for the pending list
        // instead of closing an activity.
        assertTrue(AppDriver.current(area) instanceof AgentAllLeadFragment);
        assertFalse(driver.backend.queries.toString(), driver.backend.queries.toString().contains("engineer123"));
    }

    @Test
    public void aLoginAnsweredAfterTheScreenClosedIsDropped() {
        ActivityController<AgentFragmentActivity> controller = loginFragmentInTheArea();
        View root = controller.get().getWindow().getDecorView();
        driver.type(root, R.id.agent_email_edittext, "engineer@cctv.test");
        driver.type(root, R.id.agent_password_edittext, "engineer123");

        // The click and the teardown both happen before settle, so the login answer arrives only
        // after the activity is destroyed.
        root.findViewById(R.id.agent_sighIn_btn).performClick();
        controller.pause().stop().destroy();
        driver.settle();

        assertTrue(controller.get().isDestroyed());
        // That late answer must raise no toast and store no agent id.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("", SharedPreferenceHelper.getAgentId(controller.get()));
    }
}
