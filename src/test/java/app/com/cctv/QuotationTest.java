package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        // onResume may append a second placeholder after them (it re-runs setSpinnerHint).
        assertEquals(Arrays.asList("Where you want?", "Indoor", "Outdoor"), AppDriver.entries(locations).subList(0, 3));
        locations.setSelection(1);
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
        assertEquals(Arrays.asList("2MP dome camera with night vision (indoor)", "2", "Rs.1800", "Rs.3600"),
                AppDriver.texts(driver.row(detail, R.id.product_detail_recyclerView, 1)));
        assertEquals(Arrays.asList("5MP dome camera with night vision (indoor)", "2", "Rs.2600", "Rs.5200"),
                AppDriver.texts(driver.row(detail, R.id.product_detail_recyclerView, 2)));
        View footer = driver.row(detail, R.id.product_detail_recyclerView, 3);
        assertTrue(AppDriver.texts(footer).contains("8800"));

        driver.click(footer, R.id.add_to_cart_btn);

        assertEquals("Quotation added to cart", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof Quatation);
        assertEquals("1", AppDriver.texts(AppDriver.current(home).getView().findViewById(R.id.tv_cart_count)).get(0));
        Store.Quotation quoted = driver.backend.store.quotations.values().iterator().next();
        assertTrue(quoted.inCart);
        assertEquals(8800, quoted.total());
        assertEquals(1, driver.backend.store.cartCount(userId));
    }

    @Test
    public void getQuotationWantsAQuantityAndALogin() {
        DashboardFragmentActivity home = driver.start();
        View quotation = openQuotation(home);

        driver.click(quotation, R.id.Get_Quatation_btn);
        assertEquals("Please enter Quantity", ShadowToast.getTextOfLatestToast());

        driver.type(quotation, R.id.no_qty_ev, "2");
        driver.click(quotation, R.id.Get_Quatation_btn);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        driver.click(login.findViewById(android.R.id.content), R.id.dialog_yes);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginRegister_tabview.class.getName(), started.getComponent().getClassName());
        assertTrue(AppDriver.current(home) instanceof Quatation);
        assertTrue(driver.backend.store.quotations.isEmpty());
    }

    /** Home tile "new product", the first category (Cameras), its first sub-category (Dome). */
    private View openQuotation(DashboardFragmentActivity home) {
        driver.click(home, R.id.llnewproduct);
        View categories = AppDriver.current(home).getView();
        assertEquals("Cameras", AppDriver.texts(driver.row(categories, R.id.category_recyclerView, 1)).get(0));
        driver.click(driver.row(categories, R.id.category_recyclerView, 1), R.id.item_icon);
        View subCategories = AppDriver.current(home).getView();
        assertEquals("Dome Cameras", AppDriver.texts(driver.row(subCategories, R.id.subcategory_recyclerView, 1)).get(0));
        driver.click(driver.row(subCategories, R.id.subcategory_recyclerView, 1), R.id.item_icon);
        assertTrue(AppDriver.current(home) instanceof Quatation);
        return AppDriver.current(home).getView();
    }
}
