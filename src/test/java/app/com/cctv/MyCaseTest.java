package app.com.cctv;

import static app.com.cctv.AppDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.MyCaseProductDetailFragment;
import app.com.cctv.fragment.MyCaseServiceDetailFragment;

/** A tall screen, so that every section of a detail list is laid out. */
@Config(qualifiers = "h3000dp")
public class MyCaseTest extends AppTest {

    @Test
    public void aServiceCaseIsListedAndItsDetailShowsEverySection() throws Exception {
        String userId = driver.loggedInUser("9876522001");
        String addressId = driver.addAddress(userId);
        driver.addRepair(userId);
        driver.addInstallation(userId);
        String leadId = driver.backend.call("checkout.php", map("userId", userId, "addressId", addressId))
                .getString("checkoutId");
        driver.backend.call("payment-sucess.php", map("userId", userId, "checkoutId", leadId, "lead_type", "service",
                "TXNAMOUNT", "2100.0", "TXNID", "TXN1", "STATUS", "TXN_SUCCESS"));
        driver.backend.call("agentlead-accept.php", map("agentId", "1", "agent_lead_Id", leadId));
        driver.backend.call("insert-inventory.php", map("leadId", leadId, "agentId", "1", "userId", userId,
                "productId", "1", "quantity", "1"));
        DashboardFragmentActivity home = driver.start();

        driver.click(home, R.id.imgvBottomTabMyCase);
        assertEquals(View.GONE, home.findViewById(R.id.mycase_nothinglable_textview).getVisibility());
        View row = driver.row(home.getWindow().getDecorView(), R.id.mycase_recyclerView_service, 0);
        assertEquals("Case ID: #SR" + leadId, text(row, R.id.mycase_service_caseid_text));
        driver.click(row, R.id.left_item_ll_mycase);

        assertTrue(AppDriver.current(home) instanceof MyCaseServiceDetailFragment);
        View detail = AppDriver.current(home).getView();
        assertEquals(7, ((RecyclerView) detail.findViewById(R.id.maycase_detail_RecyclerView)).getChildCount());
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "Lead Details", "Case Id: SR" + leadId, "Lead Status: new product request",
                "Service Detail", "Fault : No Video Signal", "Rs.500", "Location :Indoor", "Number of Items : 2", "Rs.1600",
                "Service Payment Detail", "Transaction Id: TXN1", "Paid Amount: Rs. 2100", "Total Amount: Rs. 2100",
                "Payment Method: Paytm", "Client Detail", "Name: Test User",
                "Address:MGRoad,Indiranagar,Bengaluru,Karnataka,India,560038",
                "Agent Detail", "Name: Ravi Kumar", "Inventory Products", "HD Dome Camera",
                "Inventory Payment Detail", "Paid Amount: Rs.0", "Total Amount: Rs.1800")));
    }

    @Test
    public void aQuotationCaseShowsItsPayment() throws Exception {
        String userId = driver.loggedInUser("9876522002");
        String addressId = driver.addAddress(userId);
        String quotationId = driver.addQuotation(userId);
        String leadId = driver.backend.call("checkoutProduct.php", map("userId", userId, "addressId", addressId,
                "quotationId", quotationId)).getString("checkoutId");
        driver.backend.call("payment-sucess.php", map("userId", userId, "checkoutId", leadId, "lead_type", "product",
                "TXNAMOUNT", "8800.0", "TXNID", "TXN2", "STATUS", "TXN_SUCCESS"));
        driver.backend.call("productlead-accept.php", map("agentId", "2", "agent_lead_Id", leadId));
        DashboardFragmentActivity home = driver.start();

        driver.click(home, R.id.imgvBottomTabMyCase);
        assertEquals("Nothing in Service/Installation", text(home.getWindow().getDecorView(), R.id.mycase_nothinglable_textview));
        driver.click(home, R.id.mycase_quatation_tab_ll);
        assertEquals(View.GONE, home.findViewById(R.id.mycase_nothinglable_textview).getVisibility());
        View row = driver.row(home.getWindow().getDecorView(), R.id.mycase_recyclerView_quatation, 0);
        assertEquals("Case ID: #QT" + leadId, text(row, R.id.mycase_quatation_case_id_text));
        driver.click(row, R.id.left_item_ll_mycase_q);

        assertTrue(AppDriver.current(home) instanceof MyCaseProductDetailFragment);
        View detail = AppDriver.current(home).getView();
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.maycase_detail_RecyclerView)).getChildCount());
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "Quatation Details", "Lead ID: #QT" + leadId, "Location: Indoor", "Brand: SecureEye",
                "Quatation Products", "SecureEye Dome Camera 2MP Indoor", "Quatation Amount", "Rs.8800",
                "Client Detail", "Name: Test User", "Agent Detail", "Name: Asha Rao",
                "Payment Detail", "Transaction Id: TXN2", "Paid Amount: 8800", "Total Amount: 8800",
                "Payment Method: Paytm")));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
