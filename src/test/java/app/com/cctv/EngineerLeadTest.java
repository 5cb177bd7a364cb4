/*
 * Drives an engineer's service lead from the customer's checkout to completion through the agent
 * screens under Robolectric, checking both what the screens show and what the driver's backend
 * store and recorded queries hold. serviceCheckout builds the lead through backend calls and sets
 * the shared userId field, so it must run before anything reads userId. Some tests skip screens by
 * calling the accept, insert-inventory and approve-inventory endpoints directly and then log in.
 * engineerArea instead writes the preferences a login stores and starts the activity itself, so
 * list requests can be watched without the login flow.
 */
package app.com.cctv;

import static app.com.cctv.AppDriver.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.com.cctv.activity.AgentFragmentActivity;
import app.com.cctv.fragment.AgentAllLeadFragment;
import app.com.cctv.fragment.AgentCompleteLeadFragment;
import app.com.cctv.fragment.AgentCurrentLeadFragment;
import app.com.cctv.fragment.AgentInventoryFragment;
import app.com.cctv.fragment.AllAgentServiceLeadDetailFragment;
import app.com.cctv.fragment.CurrentLeadServiceLeadDetailFragment;
import app.com.cctv.fragment.PastLeadServiceLeadDetailFragment;
import app.com.cctv.utility.SharedPreferenceHelper;
import backend.Backend;
import backend.Store;

/** A tall screen, so that the detail lists lay out all their sections. */
@Config(qualifiers = "h2400dp")
public class EngineerLeadTest extends AppTest {

    /**
     * Holds the customer id from the latest serviceCheckout; insert-inventory.php and
     * mycaseDetail.php need it, so it is only meaningful once serviceCheckout has run in the same
     * test.
     */
    private String userId;

    /** A customer's repair checkout (No Video Signal, Rs.500), paid by Paytm or not; answers the lead id. */
    private String serviceCheckout(boolean paid) throws Exception {
        userId = driver.signUp("9876500161");
        String addressId = driver.addAddress(userId);
        driver.addRepair(userId);
        // The checkout id doubles as the lead id: the agent lists show it as "Case ID: #SR"
        // followed by this id, which is how clickRow finds the row.
        String leadId = driver.backend.call("checkout.php", map("userId", userId, "addressId", addressId))
                .getString("checkoutId");
        // Whether the Rs.500 service is paid decides the later due amount. The paid lead in the
        // first test is due only its inventory (Rs.6600), while the unpaid lead in the second test
        // is due 500 + 450 = Rs.950.
        if (paid) {
            assertEquals("true", driver.backend.call("payment-sucess.php", map("userId", userId, "checkoutId", leadId,
                    "TXNAMOUNT", "500.00", "TXNID", "PAYTM500", "STATUS", "TXN_SUCCESS", "lead_type", "service"))
                    .getString("status"));
        }
        return leadId;
    }

    /**
     * The decor view covers the whole window, including the fragment container, so text scans and
     * typing reach whatever fragment is current.
     */
    private static View root(AgentFragmentActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Answers the most recently created dialog, so callers fetch it again after each action that
     * opens a new one rather than reusing an older reference.
     */
    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void engineerAcceptsAddsInventoryAndCompletesWithAPayment() throws Exception {
        // Paid up front, so the Complete dialog later asks only for the inventory total.
        String leadId = serviceCheckout(true);
        AgentFragmentActivity area = driver.loginAgent(R.id.agent_service_btn, "engineer@cctv.test", "engineer123");

        // Pending: the customer's lead, its detail, Accept.
        driver.clickRow(area, R.id.agent_alllead_ll, "Case ID: #SR" + leadId);
        assertTrue(AppDriver.current(area) instanceof AllAgentServiceLeadDetailFragment);
        List<String> detail = AppDriver.texts(root(area));
        assertTrue(detail.toString(), detail.contains("Fault :No Video Signal"));
        driver.click(area, R.id.alllead_detail_accept_btn);
        assertEquals("Lead accepted", ShadowToast.getTextOfLatestToast());
        // An accepted lead leaves the pending list, so its row text must no longer appear there.
        assertFalse(AppDriver.texts(root(area)).contains("Case ID: #SR" + leadId));

        // Current: Inventory, two Bullet Cameras, then 3 typed in the quantity dialog, Submit.
        driver.click(area, R.id.agent_current_btn);
        assertTrue(AppDriver.current(area) instanceof AgentCurrentLeadFragment);
        driver.clickRow(area, R.id.agent_alllead_ll, "Case ID: #SR" + leadId);
        assertTrue(AppDriver.current(area) instanceof CurrentLeadServiceLeadDetailFragment);
        driver.click(area, R.id.alllead_detail_inventory_restotp_btn);
        assertTrue(AppDriver.current(area) instanceof AgentInventoryFragment);
        AutoCompleteTextView search = area.findViewById(R.id.product_search_tv);
        search.setText("Bullet");
        // Suggestions filter asynchronously; waiting until exactly one is listed makes position 0
        // below the Bullet product and nothing else.
        driver.waitFor("one suggestion", () -> search.getAdapter().getCount() == 1);
        // Firing the item listener directly with position 0 selects the first suggestion; the null
        // parent and view are enough for this handler.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        driver.type(root(area), R.id.product_qty_ev, "2");
        driver.click(area, R.id.product_add_product_btn);
        // Two units give Rs. 4400, so one Bullet Camera costs Rs.2200; changing the quantity to 3
        // below must give 3 × 2200 = 6600.
        assertEquals("Rs. 4400", ((TextView) area.findViewById(R.id.grand_total_tv)).getText().toString());
        // Tapping the quantity text of the first cart row opens the quantity dialog used on the
        // next two lines.
        driver.click(driver.row(root(area), R.id.inventory_add_cart_RecyclerView, 0), R.id.inventory_cart_productqty_tv);
        driver.type(latestDialog().getWindow().getDecorView(), R.id.qtu_dialog_ev, "3");
        driver.click(latestDialog().getWindow().getDecorView(), R.id.qty_ok_btn);
        assertEquals("Rs. 6600", ((TextView) area.findViewById(R.id.grand_total_tv)).getText().toString());
        driver.click(area, R.id.inventory_submit_btn);
        assertTrue(AppDriver.current(area) instanceof AgentCurrentLeadFragment);
        Store.Lead lead = driver.backend.store.leads.get(leadId);
        // Submitting the inventory leaves the lead awaiting the company's approval, recorded in
        // the store as "new product request".
        assertEquals("new product request", lead.status);

        // The company approves; Complete asks for the inventory's Rs.6600, paid by swap machine.
        driver.backend.call("approve-inventory.php", map("leadId", leadId));
        driver.click(area, R.id.agent_current_btn);
        driver.clickRow(area, R.id.agent_alllead_ll, "Case ID: #SR" + leadId);
        driver.click(area, R.id.alllead_detail_complete_btn);
        Dialog payment = latestDialog();
        // The service was paid at checkout, so the due amount is only the inventory: 3 × 2200 =
        // 6600.
        assertEquals("Due amount Rs.6600", ((TextView) payment.findViewById(R.id.due_amount_txt)).getText().toString());
        ((Spinner) payment.findViewById(R.id.payment_option_spinner)).setSelection(1);
        driver.settle();
        driver.type(payment.getWindow().getDecorView(), R.id.transaction_ed, "NIA");
        driver.type(payment.getWindow().getDecorView(), R.id.transaction_amount_ed, "6600");
        driver.click(payment.getWindow().getDecorView(), R.id.complete_dialog_submit);
        Dialog message = latestDialog();
        assertEquals("Lead completed", ((TextView) message.findViewById(R.id.dailog_message_txt)).getText().toString());
        driver.click(message.getWindow().getDecorView(), R.id.message_ok_dialog);
        assertTrue(AppDriver.current(area) instanceof AgentCurrentLeadFragment);

        // Completed: the lead with its inventory and payment.
        driver.click(area, R.id.agent_complete_btn);
        assertTrue(AppDriver.current(area) instanceof AgentCompleteLeadFragment);
        driver.clickRow(area, R.id.agent_alllead_ll, "Case ID: #SR" + leadId);
        assertTrue(AppDriver.current(area) instanceof PastLeadServiceLeadDetailFragment);
        List<String> past = AppDriver.texts(root(area));
        assertTrue(past.toString(), past.contains("Bullet Camera")
                && past.contains("Paid Amount: 6600") && past.contains("Payment Method: Swap machine"));

        // System Back steps back through the screens to the pending list, and from it closes.
        driver.back(area, 4);
        assertTrue(AppDriver.current(area) instanceof AgentAllLeadFragment);
        driver.back(area, 1);
        assertTrue(area.isFinishing());

        // The customer's case shows the engineer, the inventory and the payment.
        JSONObject mycase = driver.backend.call("mycaseDetail.php",
                map("userId", userId, "lead_id", leadId, "lead_type", "service")).getJSONObject("data");
        assertEquals("complete", mycase.getJSONObject("lead_details").getString("lead_status"));
        assertEquals("Ravi Kumar", mycase.getJSONObject("agent_deatils").getString("engineer_name"));
        assertEquals("Bullet Camera", mycase.getJSONArray("extra_product").getJSONObject(0).getString("productName"));
        JSONObject paid = mycase.getJSONObject("payment_details");
        // Amount, method and transaction number are joined so one assertion checks all three
        // payment fields.
        assertEquals("6600 Swap machine NIA", paid.getString("paid_amount") + " " + paid.getString("payment_method")
                + " " + paid.getString("txn_Id"));
    }

    @Test
    public void completeWaitsForTheApprovalAndAsksForTheDueAmount() throws Exception {
        // Unpaid, so the due amount later includes the service charge as well as the inventory.
        String leadId = serviceCheckout(false);
        driver.backend.call("agentlead-accept.php", map("agentId", "1", "agent_lead_Id", leadId));
        // Adds one unit of product 4 for agent 1, the same agent id engineerArea stores, which
        // prices the inventory at Rs.450 in the due amount below.
        driver.backend.call("insert-inventory.php", map("userId", userId, "agentId", "1", "leadId", leadId,
                "productId", "4", "quantity", "1", "no_of_product", "1"));
        AgentFragmentActivity area = driver.loginAgent(R.id.agent_service_btn, "engineer@cctv.test", "engineer123");
        driver.click(area, R.id.agent_current_btn);
        driver.clickRow(area, R.id.agent_alllead_ll, "Case ID: #SR" + leadId);

        // Not approved yet: the OTP can be sent again, and Complete (unpaid lead) refuses.
        TextView inventoryButton = area.findViewById(R.id.alllead_detail_inventory_restotp_btn);
        // While the inventory is unapproved the inventory button offers to resend the OTP rather
        // than open the inventory.
        assertEquals("Resend OTP", inventoryButton.getText().toString());
        driver.click(area, R.id.alllead_detail_inventory_restotp_btn);
        assertEquals("OTP sent again to the customer", ShadowToast.getTextOfLatestToast());
        driver.click(area, R.id.alllead_detail_complete_btn);
        // Complete refuses with a toast until the inventory is approved.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not approved by cctv yet"));

        // Approved and refreshed: the payment dialog wants a transaction number and exactly
        // the service's Rs.500 and the inventory's Rs.450.
        driver.backend.call("approve-inventory.php", map("leadId", leadId));
        // Counts the queries already sent, so the check below looks only at those the refresh
        // sends.
        int sent = driver.backend.queries.size();
        driver.click(area, R.id.rlRefresh);
        // Once approved and refreshed, the inventory/OTP button is hidden.
        assertEquals(View.INVISIBLE, inventoryButton.getVisibility());
        // The refresh sends the stored password in its body, not in the query string.
        assertFalse(String.join("&", driver.backend.queries.subList(sent, driver.backend.queries.size())).contains("engineer123"));
        driver.click(area, R.id.alllead_detail_complete_btn);
        Dialog payment = latestDialog();
        // 500 for the unpaid service plus 450 for one approved product gives 950.
        assertEquals("Due amount Rs.950", ((TextView) payment.findViewById(R.id.due_amount_txt)).getText().toString());
        driver.type(payment.getWindow().getDecorView(), R.id.transaction_amount_ed, "950");
        driver.click(payment.getWindow().getDecorView(), R.id.complete_dialog_submit);
        // An empty transaction number is refused first, even with the right amount.
        assertEquals("Please enter transaction no", dialogMessage());
        driver.type(payment.getWindow().getDecorView(), R.id.transaction_ed, "NIA");
        // "950.00" is the same sum but is refused: the amount must match the due amount as text.
        driver.type(payment.getWindow().getDecorView(), R.id.transaction_amount_ed, "950.00");
        driver.click(payment.getWindow().getDecorView(), R.id.complete_dialog_submit);
        assertEquals("Please enter amount same as due amount", dialogMessage());

        // Validation failures keep the payment dialog open and leave the lead's status untouched.
        assertTrue(payment.isShowing());
        assertEquals("approve by cctv", driver.backend.store.leads.get(leadId).status);

        // The server can't be reached: the message says so and its OK leaves the lead's screen open.
        driver.type(payment.getWindow().getDecorView(), R.id.transaction_amount_ed, "950");
        // From here the app's requests go to a server that cannot be reached, so the submit fails.
        AppDriver.unreachable();
        driver.click(payment.getWindow().getDecorView(), R.id.complete_dialog_submit);
        assertEquals(area.getString(R.string.RequestFailedMessage), dialogMessage());
        driver.click(latestDialog().getWindow().getDecorView(), R.id.message_ok_dialog);
        assertTrue(AppDriver.current(area) instanceof CurrentLeadServiceLeadDetailFragment);
        // The failed submit must not have completed the lead.
        assertEquals("approve by cctv", driver.backend.store.leads.get(leadId).status);
    }

    @Test
    public void inventoryTakesPickedProductsOnlyAndADoubleTappedRemoveDropsOneRow() throws Exception {
        String leadId = serviceCheckout(true);
        driver.backend.call("agentlead-accept.php", map("agentId", "1", "agent_lead_Id", leadId));
        AgentFragmentActivity area = driver.loginAgent(R.id.agent_service_btn, "engineer@cctv.test", "engineer123");
        driver.click(area, R.id.agent_current_btn);
        driver.clickRow(area, R.id.agent_alllead_ll, "Case ID: #SR" + leadId);
        driver.click(area, R.id.alllead_detail_inventory_restotp_btn);
        // Two Bullet Cameras at 2200 each give the Rs. 4400 checked next.
        pickProduct(area, "Bullet", "2");
        assertEquals("Rs. 4400", ((TextView) area.findViewById(R.id.grand_total_tv)).getText().toString());

        // A name typed by hand has no product from the list, and so no id or price: it is refused.
        driver.type(root(area), R.id.product_name_ev, "Cable");
        driver.type(root(area), R.id.product_qty_ev, "1");
        driver.click(area, R.id.product_add_product_btn);
        assertEquals("Select Product", ShadowToast.getTextOfLatestToast());
        assertEquals("Rs. 4400", ((TextView) area.findViewById(R.id.grand_total_tv)).getText().toString());

        // Two taps on a row's remove icon before the list lays out again remove that row only.
        pickProduct(area, "Power", "1");
        // The Power product adds 450: 4400 + 450 = 4850.
        assertEquals("Rs. 4850", ((TextView) area.findViewById(R.id.grand_total_tv)).getText().toString());
        // Row 0 is the Bullet Camera line; both clicks go to the same view before the list is laid
        // out again.
        View remove = driver.row(root(area), R.id.inventory_add_cart_RecyclerView, 0).findViewById(R.id.remove_item_list_img);
        remove.performClick();
        remove.performClick();
        driver.settle();
        // Only the Bullet line (4400) went, leaving the Power line's 450; a second removal would
        // have emptied the cart.
        assertEquals("Rs. 450", ((TextView) area.findViewById(R.id.grand_total_tv)).getText().toString());
        driver.click(area, R.id.inventory_submit_btn);
        // The submitted inventory holds just the one remaining product.
        assertEquals("Power Supply 12V", driver.backend.store.leads.get(leadId).inventory.get(0).name);
        assertEquals(1, driver.backend.store.leads.get(leadId).inventory.size());
    }

    /** Picks the one product that the search text finds and adds it with the quantity. */
    private void pickProduct(AgentFragmentActivity area, String search, String quantity) {
        AutoCompleteTextView field = area.findViewById(R.id.product_search_tv);
        field.setText(search);
        driver.waitFor("one suggestion", () -> field.getAdapter().getCount() == 1);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        driver.type(root(area), R.id.product_qty_ev, quantity);
        driver.click(area, R.id.product_add_product_btn);
    }

    /** The engineer's agent area built as the system starts it, with the id, email and password a login stores. */
    private ActivityController<AgentFragmentActivity> engineerArea() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceHelper.setAgentType(app, "engineer");
        SharedPreferenceHelper.setAgentId(app, "1");
        SharedPreferenceHelper.setAgentEmail(app, "engineer@cctv.test");
        SharedPreferenceHelper.setAgentPassword(app, "engineer123");
        ActivityController<AgentFragmentActivity> controller = Robolectric.buildActivity(AgentFragmentActivity.class).setup();
        driver.settle();
        return controller;
    }

    @Test
    public void theCurrentAndCompletedListsSendThePasswordInNoUrl() {
        ActivityController<AgentFragmentActivity> controller = engineerArea();
        driver.click(controller.get(), R.id.agent_current_btn);
        assertTrue(AppDriver.texts(root(controller.get())).contains(controller.get().getString(R.string.SalesAllCurrentLead_lable)));
        driver.click(controller.get(), R.id.agent_complete_btn);
        assertTrue(AppDriver.texts(root(controller.get())).contains(controller.get().getString(R.string.SalesAllPastLead_lable)));

        assertFalse(driver.backend.queries.toString(), driver.backend.queries.toString().contains("engineer123"));
    }

    @Test
    public void aFailedPendingListSaysSoAndIsDroppedAfterTheAreaClosed() {
        ActivityController<AgentFragmentActivity> controller = engineerArea();
        driver.backend.stop();
        controller.pause().resume();
        driver.settle();
        assertEquals(controller.get().getString(R.string.RequestFailedMessage), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        // Back on the screen the list is fetched again, and the area closes before it fails.
        controller.pause().resume();
        controller.pause().stop().destroy();
        driver.settle();

        assertTrue(controller.get().isDestroyed());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aPendingLeadWithoutItsDetailsShowsNoneOfTheLeadBeforeIt() throws Exception {
        // Replaces the pending list's answer with two leads: the first complete, the second with
        // no lead_details.
        driver.backend.add("agentAll-lead.php", query -> Backend.answer(true, "Pending leads").put("data", new JSONArray()
                .put(new JSONObject().put("lead_service", new JSONArray()).put("lead_details", new JSONObject()
                        .put("agent_lead_Id", "7").put("complaint_no", "SR7").put("lead_status", "new")))
                .put(new JSONObject().put("lead_service", new JSONArray()))));

        AgentFragmentActivity area = driver.loginAgent(R.id.agent_service_btn, "engineer@cctv.test", "engineer123");

        List<String> rows = AppDriver.texts(root(area));
        // The first lead's row appears exactly once and the second shows an empty case number, so
        // the detail-less lead does not reuse the values of the lead before it.
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Case ID: #SR7"));
        assertTrue(rows.toString(), rows.contains("Case ID: #"));
    }

    /**
     * Reads the message text of the latest dialog, which is the app's message dialog after a
     * failed or refused submit.
     */
    private static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(R.id.dailog_message_txt)).getText().toString();
    }
}
