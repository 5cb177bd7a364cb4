/*
 * Drives the customer's My Case screens under Robolectric and checks what each detail list shows.
 * Each test seeds a case through driver.backend calls in the order the server needs: checkout,
 * payment success, agent accept, and for service cases an inventory insert. The test then starts
 * the dashboard, taps the My Case tab and the case row, and looks for the expected strings among
 * every text of the detail fragment's list. The last two tests skip navigation and drive the
 * detail and product adapters directly, one on a bare RecyclerView and one on view holders
 * recycled by hand. The tall screen qualifier keeps every detail row attached, so getChildCount
 * counts every section.
 */
package app.com.cctv;

import static app.com.cctv.AppDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.adapter.MyCaseExtraProInnerDetailAdapter;
import app.com.cctv.adapter.MyCaseProductDetailAdapter;
import app.com.cctv.adapter.MyCaseQuaProductDetailAdapter;
import app.com.cctv.fragment.MyCaseProductDetailFragment;
import app.com.cctv.fragment.MyCaseServiceDetailFragment;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.model.ProductDetailModel;
import app.com.cctv.model.lead_extra_product_ins_model;
import app.com.cctv.response.models.JsonParsh;

/** A tall screen, so that every section of a detail list is laid out. */
@Config(qualifiers = "h3000dp")
public class MyCaseTest extends AppTest {

    @Test
    public void aServiceCaseIsListedAndItsDetailShowsEverySection() throws Exception {
        String userId = driver.loggedInUser("9876522001");
        String leadId = serviceCaseWithInventory(userId);
        DashboardFragmentActivity home = driver.start();

        driver.click(home, R.id.imgvBottomTabMyCase);
        // The label is GONE because this user's service list has at least one case; the quotation
        // test reads the same label's text when the service list is empty.
        assertEquals(View.GONE, home.findViewById(R.id.mycase_nothinglable_textview).getVisibility());
        // Row 0 is the case just created, because this user has no other service case.
        View row = driver.row(home.getWindow().getDecorView(), R.id.mycase_recyclerView_service, 0);
        // Service cases are shown as SR followed by the checkout id, and quotation cases as QT
        // followed by it.
        assertEquals("Case ID: #SR" + leadId, text(row, R.id.mycase_service_caseid_text));
        driver.click(row, R.id.left_item_ll_mycase);

        assertTrue(AppDriver.current(home) instanceof MyCaseServiceDetailFragment);
        View detail = AppDriver.current(home).getView();
        // Seven children, one per section: Lead Details, Service Detail, Service Payment Detail,
        // Client Detail, Agent Detail, Inventory Products and Inventory Payment Detail.
        assertEquals(7, ((RecyclerView) detail.findViewById(R.id.maycase_detail_RecyclerView)).getChildCount());
        List<String> texts = AppDriver.texts(detail);
        // containsAll ignores order and extra texts, and the failure message prints every text
        // found. The amounts follow the fixture: Rs.500 for the repair plus Rs.1600 for the
        // installation is the 2100 paid as TXN1. The camera the agent added after acceptance makes
        // the inventory total Rs.1800, with Rs.0 paid.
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
        // The checkoutId that checkoutProduct.php returns is used as the lead id in every later
        // call and in the QT case id.
        String leadId = driver.backend.call("checkoutProduct.php", map("userId", userId, "addressId", addressId,
                "quotationId", quotationId)).getString("checkoutId");
        // lead_type product records the 8800 payment against the quotation lead, and the service
        // tab then shows its empty-list label.
        driver.backend.call("payment-sucess.php", map("userId", userId, "checkoutId", leadId, "lead_type", "product",
                "TXNAMOUNT", "8800.0", "TXNID", "TXN2", "STATUS", "TXN_SUCCESS"));
        // Agent 2's acceptance is what gives the detail its Agent Detail section.
        driver.backend.call("productlead-accept.php", map("agentId", "2", "agent_lead_Id", leadId));
        DashboardFragmentActivity home = driver.start();

        driver.click(home, R.id.imgvBottomTabMyCase);
        // My Case opens on the service list, which is empty for this user, so the label shows
        // until the quotation tab is picked.
        assertEquals("Nothing in Service/Installation", text(home.getWindow().getDecorView(), R.id.mycase_nothinglable_textview));
        driver.click(home, R.id.mycase_quatation_tab_ll);
        assertEquals(View.GONE, home.findViewById(R.id.mycase_nothinglable_textview).getVisibility());
        View row = driver.row(home.getWindow().getDecorView(), R.id.mycase_recyclerView_quatation, 0);
        assertEquals("Case ID: #QT" + leadId, text(row, R.id.mycase_quatation_case_id_text));
        driver.click(row, R.id.left_item_ll_mycase_q);

        assertTrue(AppDriver.current(home) instanceof MyCaseProductDetailFragment);
        View detail = AppDriver.current(home).getView();
        // Six sections: Quatation Details, Quatation Products, Quatation Amount, Client Detail,
        // Agent Detail and Payment Detail.
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.maycase_detail_RecyclerView)).getChildCount());
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "Quatation Details", "Lead ID: #QT" + leadId, "Location: Indoor", "Brand: SecureEye",
                "Quatation Products", "SecureEye Dome Camera 2MP Indoor", "Quatation Amount", "Rs.8800",
                "Client Detail", "Name: Test User", "Agent Detail", "Name: Asha Rao",
                "Payment Detail", "Transaction Id: TXN2", "Paid Amount: 8800", "Total Amount: 8800",
                "Payment Method: Paytm")));
    }

    @Test
    public void theSectionedCaseDetailShowsItsExtraProducts() throws Exception {
        String userId = driver.loggedInUser("9876522003");
        String leadId = serviceCaseWithInventory(userId);
        DashboardFragmentActivity home = driver.start();
        // Parses the answer that the detail screen is built from, so the adapter gets a
        // MyCaseServiceModel filled by the app's own parser.
        MyCaseServiceModel detail = new JsonParsh().getMyCaseServiceDetail(driver.backend.call("mycaseDetail.php",
                map("lead_id", leadId, "lead_type", "service", "userId", userId)));
        // A bare RecyclerView set as the activity's content gets measured and laid out without any
        // fragment around it.
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        home.setContentView(list);

        // Entry N of the list feeds section N: here one case's detail feeds all six.
        list.setAdapter(new MyCaseProductDetailAdapter(home, new ArrayList<>(Collections.nCopies(6, detail)), "Service"));
        // settle lets the layout pass run, so the children exist before they are counted.
        driver.settle();

        assertEquals(6, list.getChildCount());
        List<String> texts = AppDriver.texts(list);
        // In this adapter the case id is plain, without the SR prefix used in the list row.
        assertTrue(texts.toString(), texts.containsAll(List.of("Case ID: " + leadId, "Name: Test User",
                "Name: Ravi Kumar", "Service Detail", "Extra Product", "HD Dome Camera")));
    }

    @Test
    public void aProductRowReusedForAProductWithoutAPictureShowsThePlaceholder() throws Exception {
        DashboardFragmentActivity home = driver.start();
        String picture = driver.backend.imageUrl("product-dvr.png");
        lead_extra_product_ins_model inventoryPictured = new lead_extra_product_ins_model();
        inventoryPictured.setProductImage(picture);
        lead_extra_product_ins_model inventoryPlain = new lead_extra_product_ins_model();
        // inventoryPlain has an empty image string, while quotedPlain below never has
        // setProduct_image called, so both adapters meet a product with no picture.
        inventoryPlain.setProductImage("");
        ProductDetailModel quotedPictured = new ProductDetailModel();
        quotedPictured.setProduct_image(picture);
        ProductDetailModel quotedPlain = new ProductDetailModel();

        ImageView[] inventory = reuseRow(home, new MyCaseExtraProInnerDetailAdapter(home,
                new ArrayList<>(List.of(inventoryPictured, inventoryPlain))));
        ImageView[] quoted = reuseRow(home, new MyCaseQuaProductDetailAdapter(home,
                new ArrayList<>(List.of(quotedPictured, quotedPlain))));
        // Picasso loads asynchronously. Waiting until the rows bound once show their pictures
        // gives a late load meant for position 0 the time to land on the reused row before its
        // placeholder is checked.
        driver.waitFor("the pictures", () -> loaded(inventory[1]) && loaded(quoted[1]));

        assertFalse(loaded(inventory[0]));
        // The placeholder is recognised by the resource its drawable was created from, not by its
        // class.
        assertEquals(R.mipmap.access_control_systems, shadowOf(inventory[0].getDrawable()).getCreatedFromResId());
        assertFalse(loaded(quoted[0]));
        assertEquals(R.mipmap.access_control_systems, shadowOf(quoted[0].getDrawable()).getCreatedFromResId());
    }

    /**
     * The picture of a row bound to the pictured product (0) and then reused for the product
     * without one (1), and that of a row showing the pictured product.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ImageView[] reuseRow(DashboardFragmentActivity home, RecyclerView.Adapter adapter) {
        RecyclerView parent = new RecyclerView(home);
        // createViewHolder and bindViewHolder are what RecyclerView calls itself. Binding one
        // holder to position 0 and then to 1 reproduces a recycled row, and a second holder bound
        // only to 0 shows that the picture loads at all. The raw types let one helper take either
        // adapter.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        RecyclerView.ViewHolder pictured = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(pictured, 0);
        return new ImageView[] {reused.itemView.findViewById(R.id.product_img), pictured.itemView.findViewById(R.id.product_img)};
    }

    /** Whether the view shows a picture that Picasso loaded. */
    private static boolean loaded(ImageView image) {
        // A null drawable counts as not loaded. Picasso's drawable is matched by its simple class
        // name, not with instanceof.
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** A paid repair and installation case, accepted by an engineer who added one inventory camera; its id. */
    private String serviceCaseWithInventory(String userId) throws Exception {
        // The order matters: repair and installation go into the cart before checkout, and the
        // 2100 payment comes before agent 1 accepts. The inventory insert names that same agent,
        // after acceptance.
        String addressId = driver.addAddress(userId);
        driver.addRepair(userId);
        driver.addInstallation(userId);
        // The checkoutId is returned as the lead id that both the SR case id and mycaseDetail.php
        // use.
        String leadId = driver.backend.call("checkout.php", map("userId", userId, "addressId", addressId))
                .getString("checkoutId");
        driver.backend.call("payment-sucess.php", map("userId", userId, "checkoutId", leadId, "lead_type", "service",
                "TXNAMOUNT", "2100.0", "TXNID", "TXN1", "STATUS", "TXN_SUCCESS"));
        driver.backend.call("agentlead-accept.php", map("agentId", "1", "agent_lead_Id", leadId));
        driver.backend.call("insert-inventory.php", map("leadId", leadId, "agentId", "1", "userId", userId,
                "productId", "1", "quantity", "1"));
        return leadId;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if no
        // view has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
