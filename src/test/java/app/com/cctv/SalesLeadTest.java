/*
 * Tests the sales executive's side of a product lead. A customer's checked-out quotation appears
 * in the agent's pending list, is accepted, and is then closed, followed up or cancelled from the
 * current list before it shows in the past list. quotationCheckout makes the customer once per
 * test and a new lead on every call. openOrderProcess opens a current lead's bottom-sheet choice,
 * and status joins the customer's list status with the stored lead's follow-up date and remark.
 * Outcomes are checked on screen and through driver.backend.
 */
package app.com.cctv;

import static app.com.cctv.AppDriver.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.com.cctv.activity.AgentFragmentActivity;
import app.com.cctv.activity.AgentFragmentCurrentActivity;
import app.com.cctv.activity.AgentFragmentPastActivity;
import app.com.cctv.fragment.AgentProductAllLeadFragment;
import app.com.cctv.fragment.AgentProductAllPastLeadDetailFragment;
import app.com.cctv.fragment.AgentProductCurrentLeadDetailFragment;
import app.com.cctv.fragment.AgentProductCurrentLeadFragment;
import app.com.cctv.fragment.AgentProductPastLeadFragment;
import app.com.cctv.fragment.SalesAllProductLeadDetailFragment;
import app.com.cctv.fragment.SalesOrdenProcessFragment;
import app.com.cctv.utility.SharedPreferenceHelper;

/** A tall screen, so that the detail lists lay out all their sections. */
@Config(qualifiers = "h2400dp")
public class SalesLeadTest extends AppTest {

    /**
     * JUnit makes a new instance for every test, so this starts null. The first quotationCheckout
     * fills it, and later calls in the same test reuse the same customer, whose cases status
     * reads.
     */
    private String userId;

    /** A customer's quotation (Dome, Indoor, SecureEye, 2 each: Rs.8800) checked out; answers the lead id. */
    private String quotationCheckout() throws Exception {
        if (userId == null) {
            userId = driver.signUp("9876500171");
        }
        String addressId = driver.addAddress(userId);
        String quotationId = driver.addQuotation(userId);
        // The checkoutId becomes the lead id that the QT case ids and store lookups use.
        return driver.backend.call("checkoutProduct.php", map("userId", userId, "addressId", addressId,
                "quotationId", quotationId)).getString("checkoutId");
    }

    private static View root(Activity activity) {
        // driver.type and driver.click take a root View, hence this overload for activities and
        // the one below for dialogs.
        return activity.getWindow().getDecorView();
    }

    /** Opens the current lead's bottom sheet and picks the choice (e.g. bottom_sheet_OrderClose). */
    private void openOrderProcess(AgentFragmentCurrentActivity current, String leadId, int choice) {
        // clickRow picks the row by its case id text, so it works when several leads are in the
        // list.
        driver.clickRow(current, R.id.agent_alllead_ll, "Case ID: #QT" + leadId);
        assertTrue(AppDriver.current(current) instanceof AgentProductCurrentLeadDetailFragment);
        driver.click(current, R.id.product_current_detail_Complete_btn);
        // The Complete button opens a bottom-sheet dialog, and the choice is clicked inside the
        // latest dialog's view tree.
        driver.click(root(ShadowDialog.getLatestDialog()), choice);
        assertTrue(AppDriver.current(current) instanceof SalesOrdenProcessFragment);
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void salesExecutiveAcceptsAndClosesALeadWithAPayment() throws Exception {
        String leadId = quotationCheckout();
        AgentFragmentActivity pending = driver.loginAgent(R.id.agent_sale_btn, "sales@cctv.test", "sales123");
        assertTrue(AppDriver.current(pending) instanceof AgentProductAllLeadFragment);

        // Pending: the lead with its products and grand total, Accept.
        driver.clickRow(pending, R.id.agent_alllead_ll, "Case ID: #QT" + leadId);
        assertTrue(AppDriver.current(pending) instanceof SalesAllProductLeadDetailFragment);
        List<String> detail = AppDriver.texts(root(pending));
        // The pending detail writes the total as "Rs. 8800", with a space, unlike the per-unit
        // "Rs.1800" lines.
        assertTrue(detail.toString(), detail.contains("Rs. 8800"));
        driver.click(pending, R.id.alllead_detail_accept_btn);
        assertEquals("Lead accepted", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(pending) instanceof AgentProductAllLeadFragment);

        // Current: Order Close with the grand total in cash.
        driver.click(pending, R.id.agent_current_btn);
        // follow gives the activity that the click started, which is cast to the current-leads
        // screen.
        AgentFragmentCurrentActivity current = (AgentFragmentCurrentActivity) driver.follow(pending);
        openOrderProcess(current, leadId, R.id.bottom_sheet_OrderClose);
        // The due amount is the quotation's grand total, because nothing has been paid on this
        // lead yet.
        assertEquals("Due amount Rs.8800", ((TextView) current.findViewById(R.id.oc_due_amount_txt)).getText().toString());
        ((Spinner) current.findViewById(R.id.oc_payment_option_spinner)).setSelection(2);
        driver.settle();
        driver.type(root(current), R.id.or_transaction_ed, "NIA");
        driver.type(root(current), R.id.oc_transaction_amount_ed, "8800");
        driver.type(root(current), R.id.oc_remark_ed, "Paid");
        driver.click(current, R.id.oc_submit);
        assertEquals("Order closed", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(current) instanceof AgentProductCurrentLeadFragment);
        assertTrue(AppDriver.texts(root(current)).contains(current.getString(R.string.SalesAllCurrentLead_lable)));

        // Past: the closed lead with its remark and payment.
        driver.click(current, R.id.agent_complete_btn);
        AgentFragmentPastActivity past = (AgentFragmentPastActivity) driver.follow(current);
        assertTrue(AppDriver.current(past) instanceof AgentProductPastLeadFragment);
        driver.clickRow(past, R.id.agent_alllead_ll, "Case ID: #QT" + leadId);
        assertTrue(AppDriver.current(past) instanceof AgentProductAllPastLeadDetailFragment);
        List<String> closed = AppDriver.texts(root(past));
        assertTrue(closed.toString(), closed.contains("Lead Status : complete") && closed.contains("Lead Remark : Paid")
                && closed.contains("Payment Method : Cash") && closed.contains("Transaction Id : NIA"));
        // The first Back goes from the detail to the past list, and the second finishes the
        // activity.
        driver.back(past, 1);
        assertTrue(AppDriver.current(past) instanceof AgentProductPastLeadFragment);
        driver.back(past, 1);
        assertTrue(past.isFinishing());

        // The customer's case shows the sales executive, the payment and the status.
        JSONObject mycase = driver.backend.call("mycaseDetail.php",
                map("userId", userId, "lead_id", leadId, "lead_type", "product")).getJSONObject("data");
        assertEquals("Asha Rao", mycase.getJSONObject("agent_details").getString("userFullname"));
        JSONObject paid = mycase.getJSONObject("payment_details");
        assertEquals("8800 Cash NIA", paid.getString("paid_amount") + " " + paid.getString("payment_method")
                + " " + paid.getString("txn_Id"));
        // The follow-up date is empty after an Order Close, so the status joins as "complete", two
        // spaces, then "Paid".
        assertEquals("complete  Paid", status(leadId));
    }

    @Test
    public void orderCloseWantsExactlyTheGrandTotalAndARemark() throws Exception {
        String leadId = quotationCheckout();
        // Agent 2's accept is done straight on the backend, so the lead starts in the current list
        // and the pending screen is skipped.
        driver.backend.call("productlead-accept.php", map("agentId", "2", "agent_lead_Id", leadId));
        AgentFragmentActivity pending = driver.loginAgent(R.id.agent_sale_btn, "sales@cctv.test", "sales123");
        driver.click(pending, R.id.agent_current_btn);
        AgentFragmentCurrentActivity current = (AgentFragmentCurrentActivity) driver.follow(pending);
        openOrderProcess(current, leadId, R.id.bottom_sheet_OrderClose);

        driver.type(root(current), R.id.or_transaction_ed, "PAYTM1");
        // 8800.00 is refused with the due-amount message even though it equals 8800 in value.
        driver.type(root(current), R.id.oc_transaction_amount_ed, "8800.00");
        driver.type(root(current), R.id.oc_remark_ed, "Paid");
        driver.click(current, R.id.oc_submit);
        assertEquals("Please enter amount same as due amount", dialogMessage());
        driver.type(root(current), R.id.oc_transaction_amount_ed, "8800");
        // A remark of only spaces counts as no remark.
        driver.type(root(current), R.id.oc_remark_ed, "  ");
        driver.click(current, R.id.oc_submit);
        assertEquals("Please enter remark", dialogMessage());

        assertTrue(AppDriver.current(current) instanceof SalesOrdenProcessFragment);
        // After both refusals the lead is still accept, so neither failed submit reached the
        // server.
        assertEquals("accept", driver.backend.store.leads.get(leadId).status);

        // System Back steps back to the current list, and from it closes the activity.
        driver.back(current, 2);
        assertTrue(AppDriver.current(current) instanceof AgentProductCurrentLeadFragment);
        driver.back(current, 1);
        assertTrue(current.isFinishing());
    }

    @Test
    public void followUpAndCancelAreRecordedAsSent() throws Exception {
        // Both leads belong to the one customer, so status can find either of them in the same My
        // Case list.
        String followUpId = quotationCheckout(), cancelId = quotationCheckout();
        driver.backend.call("productlead-accept.php", map("agentId", "2", "agent_lead_Id", followUpId));
        driver.backend.call("productlead-accept.php", map("agentId", "2", "agent_lead_Id", cancelId));
        AgentFragmentActivity pending = driver.loginAgent(R.id.agent_sale_btn, "sales@cctv.test", "sales123");
        driver.click(pending, R.id.agent_current_btn);
        AgentFragmentCurrentActivity current = (AgentFragmentCurrentActivity) driver.follow(pending);

        // Follow up: a date and a time from the pickers, and a remark.
        openOrderProcess(current, followUpId, R.id.bottom_sheet_OrderFollowup);
        driver.type(root(current), R.id.oc_remark_ed, "CallBack");
        driver.click(current, R.id.oc_submit);
        // Follow up needs a date even when a remark is typed.
        assertEquals("Please select date", dialogMessage());
        driver.click(current, R.id.oc_reminder_followup_ed);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is stored as month 1.
        datePicker.updateDate(2030, 0, 20);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours and minutes are stored without zero padding, so 10 and 5 give 10:5:00.
        timePicker.updateTime(10, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        driver.click(current, R.id.oc_submit);
        assertEquals("Follow up saved", ShadowToast.getTextOfLatestToast());

        // Cancel: a remark only.
        openOrderProcess(current, cancelId, R.id.bottom_sheet_Order_Cancelled);
        driver.type(root(current), R.id.oc_remark_ed, "NoBudget");
        driver.click(current, R.id.oc_submit);
        assertEquals("Lead cancelled", ShadowToast.getTextOfLatestToast());

        // The cancelled lead has no follow-up date, so its line has two spaces between status and
        // remark.
        assertEquals("follow_up 2030-1-20 10:5:00 CallBack", status(followUpId));
        assertEquals("cancel  NoBudget", status(cancelId));
        driver.click(current, R.id.agent_complete_btn);
        AgentFragmentPastActivity past = (AgentFragmentPastActivity) driver.follow(current);
        driver.clickRow(past, R.id.agent_alllead_ll, "Case ID: #QT" + followUpId);
        assertTrue(AppDriver.texts(root(past)).contains("Followup Date : 2030-1-20 10:5:00"));
    }

    @Test
    public void aFailedRequestLeavesTheSalesScreenOpenAndSaysSo() throws Exception {
        String leadId = quotationCheckout();
        AgentFragmentActivity pending = driver.loginAgent(R.id.agent_sale_btn, "sales@cctv.test", "sales123");
        driver.clickRow(pending, R.id.agent_alllead_ll, "Case ID: #QT" + leadId);
        // Two of each camera: the unit price, then the line total.
        List<String> detail = AppDriver.texts(root(pending));
        // Two of each camera: 1800 × 2 = 3600 and 2600 × 2 = 5200.
        assertTrue(detail.toString(), detail.containsAll(java.util.Arrays.asList("Rs.1800", "Rs.3600", "Rs.2600", "Rs.5200")));
        // The cctv.server value is saved so that it can be put back after each unreachable call.
        String failed = pending.getString(R.string.RequestFailedMessage), server = System.getProperty("cctv.server");

        // Accept while the server can't be reached, then again when it can.
        AppDriver.unreachable();
        driver.click(pending, R.id.alllead_detail_accept_btn);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // A failed accept only shows the request-failed toast and leaves the detail open for a
        // retry.
        assertTrue(AppDriver.current(pending) instanceof SalesAllProductLeadDetailFragment);
        // With the saved value put back, the same click reaches the server again.
        System.setProperty("cctv.server", server);
        driver.click(pending, R.id.alllead_detail_accept_btn);
        assertEquals("Lead accepted", ShadowToast.getTextOfLatestToast());

        // Order Close the same way: the typed values stay for the second try.
        driver.click(pending, R.id.agent_current_btn);
        AgentFragmentCurrentActivity current = (AgentFragmentCurrentActivity) driver.follow(pending);
        openOrderProcess(current, leadId, R.id.bottom_sheet_OrderClose);
        driver.type(root(current), R.id.or_transaction_ed, "PAYTM1");
        driver.type(root(current), R.id.oc_transaction_amount_ed, "8800");
        driver.type(root(current), R.id.oc_remark_ed, "Paid");
        AppDriver.unreachable();
        driver.click(current, R.id.oc_submit);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // The failed submit keeps the order form open and the lead still accept.
        assertTrue(AppDriver.current(current) instanceof SalesOrdenProcessFragment);
        assertEquals("accept", driver.backend.store.leads.get(leadId).status);
        System.setProperty("cctv.server", server);
        // The second submit succeeds without retyping, so the transaction, amount and remark
        // stayed in their fields.
        driver.click(current, R.id.oc_submit);
        assertEquals("Order closed", ShadowToast.getTextOfLatestToast());
        assertEquals("complete  Paid", status(leadId));
    }

    /** The lead's status in the customer's My Case list, and its follow-up date and remark in the stand-in. */
    private String status(String leadId) throws Exception {
        // Scans all of product_data, so the last matching entry wins and a missing lead leaves the
        // status empty. The follow-up date and remark come from the lead in driver.backend.store,
        // which must exist.
        org.json.JSONArray cases = driver.backend.call("mycase.php", map("userId", userId)).getJSONArray("product_data");
        String status = "";
        for (int i = 0; i < cases.length(); i++) {
            if (cases.getJSONObject(i).getString("lead_id").equals(leadId)) {
                status = cases.getJSONObject(i).getString("lead_status");
            }
        }
        backend.Store.Lead lead = driver.backend.store.leads.get(leadId);
        return status + " " + lead.followUpDate + " " + lead.remark;
    }

    private static String dialogMessage() {
        // Validation errors come up as a dialog, not a toast, so their text is read from the
        // latest dialog's message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dailog_message_txt)).getText().toString();
    }

    @Test
    public void theAreaRecreatedOnALeadOpensThePendingListAnew() throws Exception {
        String leadId = quotationCheckout();
        // Logged in as the sales executive, as a login stores it.
        Context app = RuntimeEnvironment.getApplication();
        // Writes the agent's type, id and email to the preferences, so the activity opens straight
        // on the sales pending list.
        SharedPreferenceHelper.setAgentType(app, "sales_executive");
        SharedPreferenceHelper.setAgentId(app, "2");
        SharedPreferenceHelper.setAgentEmail(app, "sales@cctv.test");
        // setup runs create, start and resume before the lead row is clicked.
        ActivityController<AgentFragmentActivity> controller = Robolectric.buildActivity(AgentFragmentActivity.class).setup();
        driver.settle();
        driver.clickRow(controller.get(), R.id.agent_alllead_ll, "Case ID: #QT" + leadId);
        assertTrue(AppDriver.current(controller.get()) instanceof SalesAllProductLeadDetailFragment);

        // A rotation: the activity is built anew.
        controller.recreate();
        driver.settle();

        AgentFragmentActivity pending = controller.get();
        assertTrue(AppDriver.current(pending) instanceof AgentProductAllLeadFragment);
        assertTrue(AppDriver.texts(root(pending)).contains("Case ID: #QT" + leadId));
        // Nothing is left on the back stack, so a single Back finishes the activity.
        driver.back(pending, 1);
        assertTrue(pending.isFinishing());
    }
}
