package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.CartFragment;

public class CartTest extends AppTest {

    @Test
    public void cartListsBothTabsAndDeletingALineLeavesTheOther() throws Exception {
        String userId = driver.loggedInUser("9876500030");
        addRepair(userId);
        String quotationId = addQuotation(userId);
        DashboardFragmentActivity home = driver.start();
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_cart_count)).getText().toString());

        driver.click(home, R.id.imgvBottomTabCart);
        assertTrue(AppDriver.current(home) instanceof CartFragment);
        View cart = AppDriver.current(home).getView();
        List<String> repair = AppDriver.texts(driver.row(cart, R.id.cart_recyclerView_service, 0));
        assertTrue(repair.toString(), repair.containsAll(Arrays.asList("CCTV", "Service", "Fault :Blurred Image", "Rs.350")));
        assertEquals("Grand Total: Rs.350.00", text(cart, R.id.total_price_tv));
        driver.click(cart, R.id.quatation_tab_ll);
        List<String> quotation = AppDriver.texts(driver.row(cart, R.id.cart_recyclerView_quatation, 0));
        assertTrue(quotation.toString(), quotation.containsAll(Arrays.asList("Cameras", "Location: Indoor",
                "Brand: SecureEye", "Total Price (Including All Tax):Rs.8800")));
        assertEquals("Grand Total: Rs.8800.00", text(cart, R.id.total_price_tv));

        driver.click(cart, R.id.service_tab_ll);
        driver.click(driver.row(cart, R.id.cart_recyclerView_service, 0), R.id.delete_cart_img);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to Delete !!!", text(confirm.findViewById(android.R.id.content), R.id.dialog_info));
        driver.click(confirm.findViewById(android.R.id.content), R.id.dialog_yes);

        assertTrue(driver.backend.store.cartLines.isEmpty());
        assertTrue(driver.backend.store.quotations.get(quotationId).inCart);
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.cart_recyclerView_service)).getAdapter().getItemCount());
        assertFalse(cart.findViewById(R.id.cart_recyclerView_service).isShown());
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.cart_recyclerView_quatation)).getAdapter().getItemCount());
        assertEquals("Grand Total: Rs.8800.00", text(cart, R.id.total_price_tv));
        assertEquals("1", text(cart, R.id.tv_cart_count));
    }

    /** A repair of fault 72 (Blurred Image, 350) put in the cart through the stand-in. */
    private void addRepair(String userId) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("cartType", "service");
        query.put("categoryId", "1");
        query.put("subCateId", "31");
        query.put("serviceName", "82");
        query.put("userId", userId);
        query.put("technologyId", "51");
        query.put("faultId", "72");
        query.put("brandId", "301");
        query.put("serviceDate", "2030-1-15");
        query.put("serviceTimeslot", "9AM-12PM");
        assertTrue(driver.backend.call("cart.php", query).getBoolean("status"));
    }

    /** Products of Dome / Indoor / SecureEye, quantity 2 (8800), quoted and put in the cart. */
    private String addQuotation(String userId) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("sub_cateId", "11");
        query.put("location_Id", "1");
        query.put("brandId", "1");
        query.put("quantity", "2");
        query.put("servicetype", "1");
        query.put("userId", userId);
        String quotationId = driver.backend.call("quote_result.php", query)
                .getJSONObject("data_cart").getString("productQuotationId");
        query.put("productQuotationId", quotationId);
        assertTrue(driver.backend.call("cart-product.php", query).getBoolean("status"));
        return quotationId;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
