/*
 * Drives the app under Robolectric through the CCTV repair and installation booking screens and
 * checks what reaches the cart in the backend's store. Each test starts the dashboard through the
 * inherited driver, sometimes after logging a user in. It then walks Our Services, CCTV and a
 * service row with openService, fills the spinners, date and slot, and taps Add to cart.
 * Afterwards it checks the toast, the fragment now showing, the cart badge and the stored
 * CartLine. The select and pickTomorrow helpers call driver.settle so the app's answers land
 * before the next step. The drop helper edits driver.backend.catalogue, so requests made after it
 * get fewer entries.
 */
package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.fragment.OurServiceDetailFragment;
import app.com.cctv.fragment.OurServiceDetailInstalationFragment;
import app.com.cctv.fragment.ServiceListFragment;
import backend.Store;
import com.prolificinteractive.materialcalendarview.CalendarDay;

public class ServiceBookingTest extends AppTest {

    @Test
    public void repairGoesToTheCartAtTheFaultsPrice() throws Exception {
        // The returned id is compared with the cart line's userId below, so the booking must be
        // stored under this logged-in user.
        String userId = driver.loggedInUser("9876500020");
        DashboardFragmentActivity home = driver.start();
        View repair = openService(home, R.id.llourservice, 1);
        assertTrue(AppDriver.current(home) instanceof OurServiceDetailFragment);

        Spinner technologies = repair.findViewById(R.id.technology_spinner);
        // Index 0 of every spinner is the hint, so select(spinner, 1) picks the first real entry.
        assertEquals(Arrays.asList("Technology", "Analog HD", "IP Camera"), AppDriver.entries(technologies));
        select(technologies, 1);
        Spinner brands = repair.findViewById(R.id.brand_spinner);
        assertEquals(Arrays.asList("Brand", "SecureEye", "ClearView"), AppDriver.entries(brands));
        select(brands, 2);
        Spinner faults = repair.findViewById(R.id.fault_spinner);
        assertEquals(Arrays.asList("Fault", "No Video Signal", "Blurred Image"), AppDriver.entries(faults));
        select(faults, 2);
        // The price follows the chosen fault, Blurred Image, and reappears as the number 350 in
        // the line's total.
        assertEquals("Rs.350", ((TextView) repair.findViewById(R.id.priceTextView)).getText().toString());
        // The returned string is in the app's own date format, so it can be compared directly with
        // line.date.
        String date = pickTomorrow(repair);
        driver.click(repair, R.id.service_evening_txt);
        driver.type(repair, R.id.additionalInfo_ev, "Since monday");
        driver.click(repair, R.id.add_to_cart_btn);

        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof ServiceListFragment);
        assertEquals("1", badge(home));
        Store.CartLine line = driver.backend.store.cartLines.values().iterator().next();
        // The two lists pair up by position: Analog HD is stored as technology 51, ClearView as
        // brand 302, Blurred Image as fault 72, and the evening slot as "3PM-6PM".
        assertEquals(Arrays.asList(userId, "service", "51", "302", "72", date, "3PM-6PM", "Since monday"),
                Arrays.asList(line.userId, line.cartType, line.technologyId, line.brandId, line.faultId,
                        line.date, line.slot, line.description));
        assertEquals(350, line.total);
    }

    @Test
    public void installationGoesToTheCartAtUnitPriceTimesItems() throws Exception {
        String userId = driver.loggedInUser("9876500021");
        DashboardFragmentActivity home = driver.start();
        // This opens the screen from the side menu entry rather than the home tile, showing that
        // both reach the same service list.
        View installation = openService(home, R.id.llSideMenuService, 2);
        assertTrue(AppDriver.current(home) instanceof OurServiceDetailInstalationFragment);

        Spinner locations = installation.findViewById(R.id.location_spinner);
        assertEquals(Arrays.asList("Location", "Indoor", "Outdoor"), AppDriver.entries(locations));
        Spinner technologies = installation.findViewById(R.id.technology_spinner);
        assertEquals(Arrays.asList("Technology", "Analog HD Camera", "IP Camera"), AppDriver.entries(technologies));
        select(technologies, 2);
        TextView price = installation.findViewById(R.id.priceTextView);
        // The price shows the unit price before any count is typed, and before a location is
        // chosen.
        assertEquals("1200", price.getText().toString());
        driver.type(installation, R.id.number_of_item, "3");
        // Worked example: typing 3 items makes 1200 × 3 = 3600, and the same 3600 is stored as
        // line.total.
        assertEquals("3600", price.getText().toString());
        select(locations, 2);
        String date = pickTomorrow(installation);
        driver.click(installation, R.id.afternoon_txt);
        driver.click(installation, R.id.add_to_cart_btn);

        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof ServiceListFragment);
        assertEquals("1", badge(home));
        Store.CartLine line = driver.backend.store.cartLines.values().iterator().next();
        // IP Camera is stored as technology 62, Outdoor as location 202 and the afternoon slot as
        // "12PM-3PM".
        assertEquals(Arrays.asList(userId, "installation", "62", "202", "3", date, "12PM-3PM"),
                Arrays.asList(line.userId, line.cartType, line.technologyId, line.locationId, line.noOfItem,
                        line.date, line.slot));
        assertEquals(3600, line.total);
    }

    @Test
    public void installationAsksForEachChoiceThenForALogin() {
        // No loggedInUser call is made here, so every check passes and then the login prompt
        // appears instead of a cart line.
        DashboardFragmentActivity home = driver.start();
        View installation = openService(home, R.id.llourservice, 2);

        driver.click(installation, R.id.add_to_cart_btn);
        // Each tap reports only the first missing choice, in the order Technology, Location,
        // number of items, time slot.
        assertEquals("Please select Technology", ShadowToast.getTextOfLatestToast());
        select(installation.findViewById(R.id.technology_spinner), 1);
        driver.click(installation, R.id.add_to_cart_btn);
        assertEquals("Please select Location", ShadowToast.getTextOfLatestToast());
        select(installation.findViewById(R.id.location_spinner), 1);
        driver.click(installation, R.id.add_to_cart_btn);
        assertEquals("Please enter no. of Item.", ShadowToast.getTextOfLatestToast());
        driver.type(installation, R.id.number_of_item, "2");
        driver.click(installation, R.id.add_to_cart_btn);
        assertEquals("Please select time slot.", ShadowToast.getTextOfLatestToast());
        pickTomorrow(installation);
        driver.click(installation, R.id.morning_txt);
        driver.click(installation, R.id.add_to_cart_btn);

        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // Confirming the prompt starts the login/register activity and adds nothing to the cart.
        driver.click(login.findViewById(android.R.id.content), R.id.dialog_yes);
        assertEquals(LoginRegister_tabview.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(driver.backend.store.cartLines.isEmpty());
    }

    @Test
    public void repairKeepsEachHintWhenAnAnswerHasNoEntries() throws Exception {
        // The Analog HD faults are removed before the screen loads, so choosing that technology
        // must leave just the "Fault" hint.
        drop("faults", "technologyId", "51");
        DashboardFragmentActivity home = driver.start();
        View repair = openService(home, R.id.llourservice, 1);
        Spinner technologies = repair.findViewById(R.id.technology_spinner);
        Spinner brands = repair.findViewById(R.id.brand_spinner);
        Spinner faults = repair.findViewById(R.id.fault_spinner);
        assertEquals("Brand", brands.getPrompt().toString());

        select(technologies, 1);
        assertEquals(Arrays.asList("Fault"), AppDriver.entries(faults));
        select(technologies, 2);
        // Fault 73 is removed after the fault list is already on screen, so only later answers
        // lack it. The price staying empty is the expected result of an answer with no entries.
        drop("faults", "faultId", "73");
        select(faults, 1);
        assertEquals("", ((TextView) repair.findViewById(R.id.priceTextView)).getText().toString());

        // openRow asserts that the service list is showing again after this tap.
        driver.click(repair, R.id.imgvDrawer);
        drop("repair_technologies", "sub_cateId", "31");
        repair = openRow(home, 1);
        // With no technologies left, the repair spinner still holds its hint, while the brand list
        // loads independently and stays full.
        assertEquals(Arrays.asList("Technology"), AppDriver.entries(repair.findViewById(R.id.technology_spinner)));
        assertEquals(Arrays.asList("Brand", "SecureEye", "ClearView"), AppDriver.entries(repair.findViewById(R.id.brand_spinner)));
    }

    @Test
    public void installationKeepsItsListsWhenAnAnswerHasNoEntries() throws Exception {
        DashboardFragmentActivity home = driver.start();
        View installation = openService(home, R.id.llourservice, 2);
        drop("installation_technologies", "technologyId", "62");
        select(installation.findViewById(R.id.technology_spinner), 2);
        // Once IP Camera's entry is removed, its unit price answer has nothing in it, so the price
        // text stays blank rather than keeping an old value.
        assertEquals("", ((TextView) installation.findViewById(R.id.priceTextView)).getText().toString());

        driver.click(installation, R.id.imgvDrawer);
        drop("installation_technologies", "sub_cateId", "32");
        installation = openRow(home, 2);
        // Unlike the repair screen, which keeps a "Technology" hint, the installation technology
        // spinner holds no entries at all when the list comes back empty.
        assertEquals(0, ((Spinner) installation.findViewById(R.id.technology_spinner)).getCount());
        assertEquals(Arrays.asList("Location", "Indoor", "Outdoor"), AppDriver.entries(installation.findViewById(R.id.location_spinner)));
        Spinner brands = installation.findViewById(R.id.brand_spinner);
        assertEquals(Arrays.asList("Brand", "SecureEye", "ClearView"), AppDriver.entries(brands));
        assertEquals("Brand", brands.getPrompt().toString());
    }

    @Test
    public void aDayPickedOnTheCalendarGoesToTheCartAsPicked() throws Exception {
        driver.loggedInUser("9876500022");
        DashboardFragmentActivity home = driver.start();
        View repair = openService(home, R.id.llourservice, 1);
        fillRepair(repair);
        ((OurServiceDetailFragment) AppDriver.current(home)).getPickDate(CalendarDay.from(2031, Calendar.MARCH, 9));
        driver.click(repair, R.id.add_to_cart_btn);
        // After a successful add the app is back on the service list, which openRow requires.
        View installation = openRow(home, 2);
        fillInstallation(installation);
        ((OurServiceDetailInstalationFragment) AppDriver.current(home)).getPickDate(CalendarDay.from(2031, Calendar.DECEMBER, 20));
        driver.click(installation, R.id.add_to_cart_btn);

        List<String> dates = new ArrayList<>();
        for (Store.CartLine line : driver.backend.store.cartLines.values()) {
            dates.add(line.date);
        }
        Collections.sort(dates);
        // Dates are stored with no zero padding, and the sort is by string. "2031-12-20" therefore
        // comes before "2031-3-9", because '1' sorts before '3' at the sixth character.
        assertEquals(Arrays.asList("2031-12-20", "2031-3-9"), dates);
    }

    @Test
    public void aFailedAddToCartSaysSoAndKeepsTheBooking() throws Exception {
        driver.loggedInUser("9876500023");
        DashboardFragmentActivity home = driver.start();
        String failed = home.getString(R.string.RequestFailedMessage);
        View repair = openService(home, R.id.llourservice, 1);
        fillRepair(repair);
        addWithTheServerDown(repair);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // A failed add leaves the repair screen open with its choices kept, so the next tap
        // succeeds without refilling.
        assertTrue(AppDriver.current(home) instanceof OurServiceDetailFragment);
        driver.click(repair, R.id.add_to_cart_btn);
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());

        View installation = openRow(home, 2);
        fillInstallation(installation);
        addWithTheServerDown(installation);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof OurServiceDetailInstalationFragment);
        // Only the repair line is stored; the failed installation add leaves no line behind.
        assertEquals(1, driver.backend.store.cartLines.size());
    }

    /** Taps Add to cart while the app's server is an unused port of 127.0.0.1. */
    private void addWithTheServerDown(View screen) throws Exception {
        // Requests made during the next tap cannot reach a server.
        String server = AppDriver.unreachable();
        driver.click(screen, R.id.add_to_cart_btn);
        // The value that unreachable() returned is written back to cctv.server after the tap. The
        // test relies on this when its next Add to cart succeeds.
        System.setProperty("cctv.server", server);
    }

    private void fillRepair(View repair) {
        select(repair.findViewById(R.id.technology_spinner), 1);
        select(repair.findViewById(R.id.brand_spinner), 1);
        select(repair.findViewById(R.id.fault_spinner), 1);
        driver.click(repair, R.id.service_morning_txt);
    }

    private void fillInstallation(View installation) {
        select(installation.findViewById(R.id.technology_spinner), 1);
        TextView price = installation.findViewById(R.id.priceTextView);
        // Beyond the settle done by select, this step blocks until the unit price text is filled,
        // so the price is on screen before the count and Add to cart follow.
        driver.waitFor("the unit price", () -> !price.getText().toString().isEmpty());
        select(installation.findViewById(R.id.location_spinner), 1);
        driver.type(installation, R.id.number_of_item, "1");
        driver.click(installation, R.id.morning_txt);
    }

    /** Removes the stand-in catalogue's entries of a list whose field has that value. */
    private void drop(String list, String field, String value) throws Exception {
        JSONArray entries = driver.backend.catalogue.getJSONArray(list);
        // Walking from the end means removing index i never shifts an entry that is still to be
        // checked.
        for (int i = entries.length() - 1; i >= 0; i--) {
            // getString throws JSONException when an entry lacks the field, which fails the test
            // instead of silently skipping that entry.
            if (entries.getJSONObject(i).getString(field).equals(value)) {
                entries.remove(i);
            }
        }
    }

    /** From the service list on screen, opens the service at that row. */
    private View openRow(DashboardFragmentActivity home, int row) {
        assertTrue(AppDriver.current(home) instanceof ServiceListFragment);
        driver.click(driver.row(AppDriver.current(home).getView(), R.id.category_recyclerView, row), R.id.service_item_ll);
        return AppDriver.current(home).getView();
    }

    /** Home tile "our services", the first service type (CCTV), its service at that row. */
    /** Opens Our Services from the home tile or the side menu, then CCTV's service in that row. */
    private View openService(DashboardFragmentActivity home, int entry, int row) {
        driver.click(home, entry);
        View types = AppDriver.current(home).getView();
        // This guards that the first service type is CCTV before its icon is tapped, so the row
        // numbers below refer to CCTV's services.
        assertEquals("CCTV", AppDriver.texts(driver.row(types, R.id.category_recyclerView, 1)).get(0));
        driver.click(driver.row(types, R.id.category_recyclerView, 1), R.id.item_icon);
        View services = AppDriver.current(home).getView();
        driver.click(driver.row(services, R.id.category_recyclerView, row), R.id.service_item_ll);
        return AppDriver.current(home).getView();
    }

    private void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Settling lets the app finish reacting to the selection, such as loading the next
        // dependent list, before the test reads anything.
        driver.settle();
    }

    /** Picks tomorrow in the screen's date picker; answers the date as the app sends it. */
    private String pickTomorrow(View screen) {
        driver.click(screen, R.id.calender_img);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the dialog and confirmed with the positive button, the same path a
        // user takes, so the app's own date listener runs.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        // Calendar.MONTH is zero-based, hence the +1, and no zero padding is added. Worked
        // example: a tomorrow of 9 March 2031 returns "2031-3-9".
        return tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-" + tomorrow.get(Calendar.DATE);
    }

    private static String badge(DashboardFragmentActivity home) {
        TextView badge = AppDriver.current(home).getView().findViewById(R.id.tv_cart_count);
        // The badge must be visible before its text is read; a hidden badge fails here instead of
        // returning stale text.
        assertEquals(View.VISIBLE, badge.getVisibility());
        return badge.getText().toString();
    }
}
