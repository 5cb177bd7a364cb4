/*
 * Robolectric tests of the account screens reached from the dashboard. They cover profile edits,
 * password changes, adding, editing and deleting an address, and the vote on a city that is not
 * served. They also cover the Settings web pages and recreating the dashboard. Each test drives
 * the UI through the inherited driver, then checks the screen, the latest toast and the fake
 * backend's store and query log. The field home must be set by openFromSettings or driver.start
 * before any helper that reads views. Toast checks read only the latest toast, so each assertion
 * must come right after the action that raised it.
 */
package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.AboutUsAndPrivetPolicy;
import app.com.cctv.fragment.AddAddressFragmenet;
import app.com.cctv.fragment.AddressEditDetailFragment;
import app.com.cctv.fragment.AddressListFragment;
import app.com.cctv.fragment.CatWithOurServiceFragment;
import app.com.cctv.fragment.ChangePasswordFragment;
import app.com.cctv.fragment.MyAccountFragmenet;
import app.com.cctv.fragment.SettingFragmentMain;
import backend.Store;

public class AccountTest extends AppTest {

    /**
     * Dashboard of the current test; text, select, recycler and row all read views from it, so it
     * must be set before they are called.
     */
    private DashboardFragmentActivity home;

    /** Logs in as a new customer, starts the app and opens a Settings row. */
    private void openFromSettings(String phone, int row) throws Exception {
        // The user is logged in before start, so the dashboard opens already signed in; each test
        // uses its own phone number.
        driver.loggedInUser(phone);
        home = driver.start();
        driver.click(home, R.id.imgvBottomTabSetting);
        driver.click(home, row);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void select(int spinner, int position) {
        ((Spinner) home.findViewById(spinner)).setSelection(position);
        // Settling after the selection lets any work the selection started finish before the next
        // step reads the screen.
        driver.settle();
    }

    private void save(String toast) {
        driver.click(home, R.id.address_add_btn);
        // Reads the most recent toast, so this checks the message raised by the click just made.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editTheProfileAndSeeItAfterReopening() throws Exception {
        openFromSettings("9876500051", R.id.ll_setting_account);
        assertTrue(AppDriver.current(home) instanceof MyAccountFragmenet);
        assertEquals("9876500051", text(R.id.useraccount_mobile_number));
        assertEquals("Test", text(R.id.useraccount_fname));

        // An empty first name must be refused before the e-mail is looked at; a later save then
        // fails on the e-mail alone.
        driver.type(home.getWindow().getDecorView(), R.id.useraccount_fname, "");
        driver.click(home, R.id.register_edit_btn);
        assertEquals("Please enter First Name", ShadowToast.getTextOfLatestToast());
        driver.type(home.getWindow().getDecorView(), R.id.useraccount_fname, "Meera");
        driver.type(home.getWindow().getDecorView(), R.id.useraccount_email, "meera@mail");
        driver.click(home, R.id.register_edit_btn);
        assertEquals("Please enter valid email Id", ShadowToast.getTextOfLatestToast());
        driver.type(home.getWindow().getDecorView(), R.id.useraccount_email, "meera@mail.test");
        // Changing the phone number moves the user, which is why the store is then looked up by
        // the new number.
        driver.type(home.getWindow().getDecorView(), R.id.useraccount_mobile_number, "9876500052");
        driver.click(home, R.id.register_edit_btn);
        assertEquals("Profile Update sucessfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof SettingFragmentMain);
        // Checks the store rather than only the form, so the edit must have reached the backend.
        assertEquals("Meera", driver.backend.store.userByPhone("9876500052").fname);

        // Reopening from Settings must show the fields reloaded with the saved values.
        driver.click(home, R.id.ll_setting_account);
        assertEquals("Meera", text(R.id.useraccount_fname));
        assertEquals("meera@mail.test", text(R.id.useraccount_email));
        assertEquals("9876500052", text(R.id.useraccount_mobile_number));
    }

    @Test
    public void changeThePasswordOnlyWithTheRightCurrentOne() throws Exception {
        openFromSettings("9876500061", R.id.ll_setting_chnagepassword);
        // The current password is set directly in the store, so the test knows which old password
        // the backend accepts.
        Store.User user = driver.backend.store.userByPhone("9876500061");
        user.password = "old12345";
        assertTrue(AppDriver.current(home) instanceof ChangePasswordFragment);
        View root = home.getWindow().getDecorView();

        // A save with every field empty must stop at the first check, the old password.
        driver.click(root, R.id.changepassword_save_btn);
        assertEquals("Please enter old password!!!", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.address_old_psw_ev, "wrong123");
        driver.type(root, R.id.address_newpsw_ev, "new12345");
        // The confirmation differs from the new password by one character and must be refused.
        driver.type(root, R.id.address_conpsw_ev, "new1234");
        driver.click(root, R.id.changepassword_save_btn);
        assertEquals("Confirm password not match!!!", ShadowToast.getTextOfLatestToast());
        driver.type(root, R.id.address_conpsw_ev, "new12345");
        driver.click(root, R.id.changepassword_save_btn);
        // A wrong current password must leave the stored password unchanged.
        assertEquals("old12345", user.password);
        assertEquals("Current password is wrong", ShadowToast.getTextOfLatestToast());

        driver.type(root, R.id.address_old_psw_ev, "old12345");
        driver.click(root, R.id.changepassword_save_btn);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", user.password);
        // None of the three passwords may appear verbatim in any query the backend logged.
        for (String query : driver.backend.queries) {
            assertFalse(query, query.contains("old12345") || query.contains("new12345") || query.contains("wrong123"));
        }
        // With the backend stopped, Save must show the shared request-failed message instead of
        // crashing.
        driver.backend.stop();
        driver.click(root, R.id.changepassword_save_btn);
        assertEquals(home.getString(R.string.RequestFailedMessage), ShadowToast.getTextOfLatestToast());
        // Cancel must still return to Settings after a failed request.
        driver.click(root, R.id.changepsw_cancel_btn);
        assertTrue(AppDriver.current(home) instanceof SettingFragmentMain);
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        openFromSettings("9876500071", R.id.ll_setting_myaddress);
        assertTrue(AppDriver.current(home) instanceof AddressListFragment);
        driver.click(home, R.id.add_address_btn);
        assertTrue(AppDriver.current(home) instanceof AddAddressFragmenet);
        View root = home.getWindow().getDecorView();
        // Each save shows the first missing field in turn: area, then state, then city.
        save("Please enter area!!!");
        driver.type(root, R.id.area_address_txt, "Indiranagar");
        driver.type(root, R.id.picode_address_txt, "560038");
        driver.type(root, R.id.street_address_txt, "MGRoad");
        save("Please select state!!!");
        // Position 0 is what the spinner shows before any choice and is refused, so position 1 is
        // the first real entry.
        select(R.id.addres_state_spinner, 1);
        save("Please select city!!!");
        select(R.id.addres_city_spinner, 1);
        save("Address added successfully");
        assertTrue(AppDriver.current(home) instanceof AddressListFragment);
        // The row text joins street, area, city, state and pin in that order.
        assertEquals(Arrays.asList("MGRoad Indiranagar Bengaluru Karnataka, 560038"), rows());

        driver.click(row(), R.id.address_edit_btn);
        assertTrue(AppDriver.current(home) instanceof AddressEditDetailFragment);
        assertEquals("MGRoad", text(R.id.street_address_txt));
        // The saved state and city must be shown again when editing starts.
        assertEquals(Arrays.asList("Karnataka"), AppDriver.texts(home.findViewById(R.id.addres_state_spinner)));
        assertEquals(Arrays.asList("Bengaluru"), AppDriver.texts(home.findViewById(R.id.addres_city_spinner)));
        driver.type(root, R.id.street_address_txt, "ParkStreet");
        // State 1 then city 1 here gives Kerala and Kochi, which is stored as city id 3, as the
        // checks below show.
        select(R.id.addres_state_spinner, 1);
        select(R.id.addres_city_spinner, 1);
        save("Address updated successfully");
        assertEquals(Arrays.asList("ParkStreet Indiranagar Kochi Kerala, 560038"), rows());
        assertEquals("3", driver.backend.store.addresses.values().iterator().next().cityId);

        // Deleting the only address must empty both the list and the store.
        driver.click(row(), R.id.address_delete_btn);
        assertEquals("Address deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, recycler().getAdapter().getItemCount());
        assertTrue(driver.backend.store.addresses.isEmpty());
    }

    @Test
    public void aCityNotServedTakesTheVoteTheUserChecked() throws Exception {
        openFromSettings("9876500081", R.id.ll_setting_myaddress);
        driver.click(home, R.id.add_address_btn);
        View root = home.getWindow().getDecorView();
        driver.type(root, R.id.area_address_txt, "Gokulam");
        driver.type(root, R.id.picode_address_txt, "570002");
        driver.type(root, R.id.street_address_txt, "MainRoad");
        select(R.id.addres_state_spinner, 1);
        // City position 2 in the first state is one the app is not serving, so Save opens the vote
        // dialog instead of adding the address.
        select(R.id.addres_city_spinner, 2);

        driver.click(home, R.id.address_add_btn);
        // Voting with the default radio choice records status "yes" for city id 2.
        driver.click(voteDialog(), R.id.dialog_vote);
        assertEquals("Thank you for your vote", ShadowToast.getTextOfLatestToast());
        Store.Vote vote = driver.backend.store.votes.get(0);
        assertEquals("2", vote.cityId);
        assertEquals("yes", vote.status);

        // A second save on the same form asks again, and choosing No updates the vote already
        // stored to "no".
        driver.click(home, R.id.address_add_btn);
        ((RadioButton) voteDialog().findViewById(R.id.radio_vote_no)).setChecked(true);
        driver.click(voteDialog(), R.id.dialog_vote);
        assertEquals("no", vote.status);
        // Voting never saves the address and leaves the add form open.
        assertTrue(driver.backend.store.addresses.isEmpty());
        assertTrue(AppDriver.current(home) instanceof AddAddressFragmenet);
    }

    @Test
    public void readAboutUsTermsAndPrivacy() throws Exception {
        home = driver.start();
        int[] rows = {R.id.ll_setting_aboutus, R.id.ll_setting_Terms_Conditions, R.id.ll_setting_Privacy_Policy};
        String[] scripts = {"about-us.php", "terms-conditions.php", "privacy-policy.php"};
        String[] titles = {"About Us", "Terms & Conditions", "Privacy Policy", "About Us"};
        for (int i = 0; i < titles.length; i++) {
            // The fourth round, i = 3 with three rows, opens About Us from the home tab's side
            // menu instead of Settings. It uses script index 3 % 3 = 0.
            boolean sideMenu = i == rows.length;
            driver.click(home, sideMenu ? R.id.imgvBottomTabHome : R.id.imgvBottomTabSetting);
            driver.click(home, sideMenu ? R.id.llSideMenuAboutus : rows[i]);
            assertEquals(titles[i], text(R.id.textViewHeaderTitle));
            WebView page = home.findViewById(R.id.cctv_webview);
            // The page must hold exactly the HTML the backend catalogue keeps for that script,
            // loaded as data.
            assertEquals(driver.backend.catalogue.getJSONObject("texts").getString(scripts[i % rows.length]),
                    shadowOf(page).getLastLoadData().data);
        }
    }

    @Test
    public void theDashboardRecreatedOverMyAccountOpensHomeAndBackCloses() throws Exception {
        driver.loggedInUser("9876500091");
        // Built directly rather than through driver.start, so the controller is kept for recreate
        // below.
        ActivityController<DashboardFragmentActivity> controller =
                Robolectric.buildActivity(DashboardFragmentActivity.class).setup();
        driver.settle();
        home = controller.get();
        driver.click(home, R.id.imgvBottomTabSetting);
        driver.click(home, R.id.ll_setting_account);
        driver.click(home, R.id.llSideMenuAboutus);
        assertTrue(AppDriver.current(home) instanceof AboutUsAndPrivetPolicy);

        // After recreation the dashboard must open on its home fragment rather than the About Us
        // screen it showed before. A single back press must then finish it, so no older back stack
        // survives.
        controller.recreate();
        driver.settle();
        home = controller.get();
        assertTrue(AppDriver.current(home) instanceof CatWithOurServiceFragment);
        driver.back(home, 1);
        assertTrue(home.isFinishing());
    }

    private View voteDialog() {
        // Fails if the latest dialog is not showing, so the vote click never lands on a dismissed
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private RecyclerView recycler() {
        return home.findViewById(R.id.address_recyclerView);
    }

    private View row() {
        // First attached row; the tests above hold at most one address.
        return recycler().getChildAt(0);
    }

    private java.util.List<String> rows() {
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Reads only the attached child views, so rows outside the visible area are not listed.
        for (int i = 0; i < recycler().getChildCount(); i++) {
            rows.add(((TextView) recycler().getChildAt(i).findViewById(R.id.address_txt)).getText().toString());
        }
        return rows;
    }
}
