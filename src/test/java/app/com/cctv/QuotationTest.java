/*
 * Tests the new-product quotation flow on the dashboard. openQuotation taps the home tile, the
 * first category and its first sub-category to reach the Quatation form. The tests then fill its
 * spinners and quantity, press Get Quotation, and check the product detail rows, the cart and what
 * driver.backend stored or received. Other tests cover the quantity and login checks, the location
 * spinner after repeated pause and resume, and how location and brand are encoded in the
 * add-to-cart query, which param decodes.
 */
package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Arrays;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.fragment.ProductQtyDetailFragment;
import app.com.cctv.fragment.Quatation;
import backend.Store;

public class QuotationTest extends AppTest {

    @Test
    public void quotationForTheTypedQuantityGoesToTheCart() throws Exception {
        String userId = driver.loggedInUser("9876500010");
        DashboardFragmentActivity home = driver.start();
        View quotation = openQuotation(home);

        Spinner locations = quotation.findViewById(R.id.spinner1);
        // Index 0 of each spinner is a prompt, so selection 1 is the first real choice.
        assertEquals(Arrays.asList("Where you want?", "Indoor", "Outdoor"), AppDriver.entries(locations));
        locations.setSelection(1);
        // Spinner selections reach their listener through the looper, so settle runs before the
        // dependent brand spinner is read.
        driver.settle();
        Spinner brands = quotation.findViewById(R.id.spinner2);
        assertEquals(Arrays.asList("Brand", "SecureEye", "ClearView"), AppDriver.entries(brands));
        brands.setSelection(1);
        driver.settle();
        driver.type(quotation, R.id.no_qty_ev, "2");
        driver.click(quotation, R.id.Get_Quatation_btn);

        assertTrue(AppDriver.current(home) instanceof ProductQtyDetailFragment);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This quatation has been sent your registered email id",
                shadowOf(alert).getMessage().toString());
        alert.dismiss();
        View detail = AppDriver.current(home).getView();
        // Rows 1 and 2 are the two cameras, and each line total is the unit price times the typed
        // quantity: 1800 × 2 = 3600 and 2600 × 2 = 5200.
        assertEquals(Arrays.asList("2MP dome camera with night vision (indoor)", "2", "Rs.1800", "Rs.3600"),
                AppDriver.texts(driver.row(detail, R.id.product_detail_recyclerView, 1)));
        assertEquals(Arrays.asList("5MP dome camera with night vision (indoor)", "2", "Rs.2600", "Rs.5200"),
                AppDriver.texts(driver.row(detail, R.id.product_detail_recyclerView, 2)));
        // Row 3 is the footer, with the grand total 3600 + 5200 = 8800 and the add-to-cart button.
        View footer = driver.row(detail, R.id.product_detail_recyclerView, 3);
        assertTrue(AppDriver.texts(footer).contains("8800"));

        driver.click(footer, R.id.add_to_cart_btn);

        assertEquals("Quotation added to cart", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof Quatation);
        assertEquals("1", AppDriver.texts(AppDriver.current(home).getView().findViewById(R.id.tv_cart_count)).get(0));
        // The test has made only one quotation, so the first value in the store is the one just
        // sent.
        Store.Quotation quoted = driver.backend.store.quotations.values().iterator().next();
        assertTrue(quoted.inCart);
        assertEquals(8800, quoted.total());
        assertEquals(1, driver.backend.store.cartCount(userId));
    }

    @Test
    public void getQuotationWantsAQuantityAndALogin() {
        DashboardFragmentActivity home = driver.start();
        View quotation = openQuotation(home);

        // The quantity is checked before the login, so an empty field only gives a toast.
        driver.click(quotation, R.id.Get_Quatation_btn);
        assertEquals("Please enter Quantity", ShadowToast.getTextOfLatestToast());

        driver.type(quotation, R.id.no_qty_ev, "2");
        driver.click(quotation, R.id.Get_Quatation_btn);
        // With a quantity but no logged-in user, a dialog asks the user to log in instead of
        // sending the request.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        driver.click(login.findViewById(android.R.id.content), R.id.dialog_yes);

        // Confirming starts LoginRegister_tabview while the form stays the current fragment, and
        // no quotation reaches the store.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginRegister_tabview.class.getName(), started.getComponent().getClassName());
        assertTrue(AppDriver.current(home) instanceof Quatation);
        assertTrue(driver.backend.store.quotations.isEmpty());
    }

    @Test
    public void comingBackToTheFormKeepsOneLocationPlaceholder() {
        DashboardFragmentActivity home = driver.start();
        View quotation = openQuotation(home);

        // Get Quotation without a login: OK opens the login screen over the dashboard; back from it.
        driver.type(quotation, R.id.no_qty_ev, "2");
        driver.click(quotation, R.id.Get_Quatation_btn);
        driver.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_yes);
        // Two pause and resume rounds: the location spinner must still hold the prompt exactly
        // once, so whatever resume does to the spinner cannot add entries each time.
        leaveAndComeBack(home);
        leaveAndComeBack(home);

        assertEquals(Arrays.asList("Where you want?", "Indoor", "Outdoor"),
                AppDriver.entries(quotation.findViewById(R.id.spinner1)));
    }

    @Test
    public void addToCartSendsALocationAndBrandWithSpacesAndAmpersands() throws Exception {
        String userId = driver.loggedInUser("9876500011");
        // A server that answers the quotation's location and brand by name.
        JSONObject answer = driver.backend.call("quote_result.php", AppDriver.map("userId", userId,
                "sub_cateId", "11", "location_Id", "1", "brandId", "1", "quantity", "2"));
        answer.getJSONObject("data_cart").put("productLocation", "Indoor & Outdoor").put("productBrand", "Secure Eye");
        driver.backend.add("quote_result.php", query -> answer);
        DashboardFragmentActivity home = driver.start();
        View quotation = openQuotation(home);
        driver.type(quotation, R.id.no_qty_ev, "2");
        driver.click(quotation, R.id.Get_Quatation_btn);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        View detail = AppDriver.current(home).getView();

        driver.click(driver.row(detail, R.id.product_detail_recyclerView, 3), R.id.add_to_cart_btn);

        assertEquals("Quotation added to cart", ShadowToast.getTextOfLatestToast());
        // The add-to-cart request is the recorded query that has product_name_cart=, and get()
        // fails the test if none was sent.
        String sent = driver.backend.queries.stream().filter(query -> query.contains("product_name_cart="))
                .findFirst().get();
        // Decoding gives back the value only if the ampersand was percent-encoded. A raw one in
        // "Indoor & Outdoor" would be cut by param's split, leaving "Indoor " as the value.
        assertEquals("Indoor & Outdoor", param(sent, "productLocation"));
        assertEquals("Secure Eye", param(sent, "productBrand"));
    }

    /** The host pauses the dashboard while another screen covers it and resumes it after. */
    private void leaveAndComeBack(Activity activity) {
        // Calls the lifecycle methods directly instead of starting another activity, then settles
        // so that work posted by onResume runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        driver.settle();
    }

    /** One parameter of a raw query string, decoded. */
    private static String param(String query, String key) throws Exception {
        // Splitting on & happens before decoding, so an encoded %26 stays inside its value.
        // Matching key plus = skips longer keys that start with the same letters, and an absent
        // key gives null.
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** Home tile "new product", the first category (Cameras), its first sub-category (Dome). */
    private View openQuotation(DashboardFragmentActivity home) {
        driver.click(home, R.id.llnewproduct);
        View categories = AppDriver.current(home).getView();
        // The category list's row index 1 holds Cameras, and the click goes to that row's
        // item_icon.
        assertEquals("Cameras", AppDriver.texts(driver.row(categories, R.id.category_recyclerView, 1)).get(0));
        driver.click(driver.row(categories, R.id.category_recyclerView, 1), R.id.item_icon);
        View subCategories = AppDriver.current(home).getView();
        assertEquals("Dome Cameras", AppDriver.texts(driver.row(subCategories, R.id.subcategory_recyclerView, 1)).get(0));
        driver.click(driver.row(subCategories, R.id.subcategory_recyclerView, 1), R.id.item_icon);
        assertTrue(AppDriver.current(home) instanceof Quatation);
        return AppDriver.current(home).getView();
    }
}
