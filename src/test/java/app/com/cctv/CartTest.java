package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.CartFragment;
import backend.Backend;

public class CartTest extends AppTest {

    @Test
    public void cartListsBothTabsAndDeletingALineLeavesTheOther() throws Exception {
        String userId = driver.loggedInUser("9876500030");
        driver.addRepair(userId);
        String quotationId = driver.addQuotation(userId);
        String bigQuotationId = driver.addQuotation(userId, "5");
        DashboardFragmentActivity home = driver.start();
        // Three: the one repair line and the two quotations.
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_cart_count)).getText().toString());

        driver.click(home, R.id.imgvBottomTabCart);
        assertTrue(AppDriver.current(home) instanceof CartFragment);
        View cart = AppDriver.current(home).getView();
        List<String> repair = AppDriver.texts(driver.row(cart, R.id.cart_recyclerView_service, 0));
        assertTrue(repair.toString(), repair.containsAll(Arrays.asList("CCTV", "Service", "Fault :No Video Signal", "Rs.500")));
        // The total covers only the open tab, so the service tab shows the repair alone.
        assertEquals("Grand Total: Rs.500.00", text(cart, R.id.total_price_tv));
        driver.click(cart, R.id.quatation_tab_ll);
        List<String> quotation = AppDriver.texts(driver.row(cart, R.id.cart_recyclerView_quatation, 0));
        assertTrue(quotation.toString(), quotation.containsAll(Arrays.asList("Cameras", "Location: Indoor",
                "Brand: SecureEye", "Total Price (Including All Tax):Rs.8800")));
        // On the quotation tab: 8800 for the quotation of two plus 22000 for the quotation of five
        // gives 30800; the repair's 500 is not counted.
        assertEquals("Grand Total: Rs.30800.00", text(cart, R.id.total_price_tv));
        // The amount columns have room for a five-digit amount: "Rs.13000" at 13sp in the device
        // font is 54dp wide (measured under native graphics; the default graphics count characters).
        View product = driver.row(driver.row(cart, R.id.cart_recyclerView_quatation, 1), R.id.cart_recyclerView_product, 1);
        assertEquals("Rs.13000", text(product, R.id.tv_data_product_total_price));
        // 54 dp converted to pixels for the test screen's density.
        float room = 54 * product.getResources().getDisplayMetrics().density;
        assertTrue(product.findViewById(R.id.tv_data_product_total_price).getWidth() >= room);
        assertTrue(product.findViewById(R.id.tv_data_product_price).getWidth() >= room);

        // Deleting a quotation reloads onto the service tab: its list and its total.
        deleteFirstRow(cart, R.id.cart_recyclerView_quatation);
        // The quotation stays in the store but is marked out of the cart.
        assertFalse(driver.backend.store.quotations.get(quotationId).inCart);
        assertTrue(cart.findViewById(R.id.cart_recyclerView_service).isShown());
        assertFalse(cart.findViewById(R.id.cart_recyclerView_quatation).isShown());
        assertEquals("Grand Total: Rs.500.00", text(cart, R.id.total_price_tv));

        // With the repair gone, only the quotation of five is left: the service list is empty and
        // hidden, and the total and count follow the remaining quotation.
        deleteFirstRow(cart, R.id.cart_recyclerView_service);
        assertTrue(driver.backend.store.cartLines.isEmpty());
        assertTrue(driver.backend.store.quotations.get(bigQuotationId).inCart);
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.cart_recyclerView_service)).getAdapter().getItemCount());
        assertFalse(cart.findViewById(R.id.cart_recyclerView_service).isShown());
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.cart_recyclerView_quatation)).getAdapter().getItemCount());
        assertEquals("Grand Total: Rs.22000.00", text(cart, R.id.total_price_tv));
        assertEquals("1", text(cart, R.id.tv_cart_count));
    }

    @Test
    public void aReloadShowsTheServicesItFindsAndReportsACartItCannotRead() throws Exception {
        String userId = driver.loggedInUser("9876500031");
        driver.addQuotation(userId);
        DashboardFragmentActivity home = driver.start();
        driver.click(home, R.id.imgvBottomTabCart);
        View cart = AppDriver.current(home).getView();
        // Only a quotation was seeded, so the service list is hidden at first.
        assertFalse(cart.findViewById(R.id.cart_recyclerView_service).isShown());

        // A repair booked meanwhile (e.g. on another device): the reload after the delete finds it.
        driver.addRepair(userId);
        deleteFirstRow(cart, R.id.cart_recyclerView_quatation);
        assertTrue(cart.findViewById(R.id.cart_recyclerView_service).isShown());
        assertFalse(cart.findViewById(R.id.cart_recyclerView_quatation).isShown());
        assertTrue(AppDriver.texts(driver.row(cart, R.id.cart_recyclerView_service, 0)).contains("Fault :No Video Signal"));
        assertEquals("Grand Total: Rs.500.00", text(cart, R.id.total_price_tv));

        // An answer without its service list is a failure, not the lists of the last load.
        driver.backend.add("my-cart.php", query -> Backend.answer(true, "Your cart")
                .put("total_item", "0").put("data_product", new JSONArray()));
        deleteFirstRow(cart, R.id.cart_recyclerView_service);
        // The reload after this delete reads the scripted answer, so the failure message must be
        // the latest toast.
        assertEquals(home.getString(R.string.RequestFailedMessage), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the row's delete icon, checks the confirm dialog's text and confirms. The click on
     * yes settles, so the reload has finished when this returns.
     */
    private void deleteFirstRow(View cart, int list) {
        driver.click(driver.row(cart, list, 0), R.id.delete_cart_img);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's views are searched under its content view.
        assertEquals("Are you sure you want to Delete !!!", text(confirm.findViewById(android.R.id.content), R.id.dialog_info));
        driver.click(confirm.findViewById(android.R.id.content), R.id.dialog_yes);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
