package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.paytm.pgsdk.PaytmPGService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.CartAddAddressFragmenet;
import app.com.cctv.fragment.CartAddressListFragment;
import app.com.cctv.fragment.MyCaseFragment;
import app.com.cctv.fragment.MyCheckoutProductDetailFragment;
import app.com.cctv.fragment.MyCheckoutServiceDetailFragment;
import app.com.cctv.fragment.PaymentSuccessFragment;
import backend.Backend;
import backend.Store;

/** A tall screen, so that every section of a detail list is laid out. */
@Config(qualifiers = "h2000dp")
public class CheckoutTest extends AppTest {

    @After
    public void resetPaytm() {
        // The flag is static, so without this reset it would carry into the next test in the same
        // JVM.
        PaytmPGService.setTestPaidAnswer(false);
    }

    @Test
    public void checksOutTheServicesToANewAddressAndPaytmRefusesByDefault() throws Exception {
        String userId = driver.loggedInUser("9876511001");
        driver.addRepair(userId);
        String quotationId = driver.addQuotation(userId);
        DashboardFragmentActivity home = driver.start();

        View list = openAddresses(home);
        driver.click(list, R.id.add_address_btn);
        View form = AppDriver.current(home).getView();
        assertTrue(AppDriver.current(home) instanceof CartAddAddressFragmenet);
        // An empty form is refused with a toast, and the area message is the one it gives.
        driver.click(form, R.id.address_add_btn);
        assertEquals("Please enter area!!!", ShadowToast.getTextOfLatestToast());
        driver.type(form, R.id.street_address_txt, "MGRoad");
        driver.type(form, R.id.area_address_txt, "Indiranagar");
        driver.type(form, R.id.picode_address_txt, "560038");
        // Position 1 of each spinner gives the Bengaluru address seen below, with no vote dialog.
        pick(form, R.id.addres_state_spinner, 1);
        pick(form, R.id.addres_city_spinner, 1);
        driver.click(form, R.id.address_add_btn);

        assertTrue(AppDriver.current(home) instanceof CartAddressListFragment);
        View row = driver.row(AppDriver.current(home).getView(), R.id.address_recyclerView, 0);
        // The address line joins street, area, city and state, with the pin code after a comma.
        assertEquals("MGRoad Indiranagar Bengaluru Karnataka, 560038",
                ((TextView) row.findViewById(R.id.address_txt)).getText().toString());
        // Tapping this button in the row carries the checkout on with that address and opens the
        // detail screen.
        driver.click(row, R.id.address_delete_btn);

        assertTrue(AppDriver.current(home) instanceof MyCheckoutServiceDetailFragment);
        // Only one checkout has run, so the store holds exactly one lead.
        Store.Lead lead = driver.backend.store.leads.values().iterator().next();
        assertEquals("service", lead.type);
        // Checking out the service tab takes the repair out of the cart but leaves the quotation
        // in it.
        assertTrue(driver.backend.store.cartLines.isEmpty());
        assertTrue(driver.backend.store.quotations.get(quotationId).inCart);
        View detail = AppDriver.current(home).getView();
        // getChildCount counts laid-out rows; the class's tall screen lets all four appear.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.maycase_detail_RecyclerView)).getChildCount());
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("Client Detail", "Name: Test User",
                "Case ID: SR" + lead.id, "Lead Status: new", "Service Detail", "Fault : No Video Signal",
                "Rs.500", "Payment Detail", "Rs.500")));

        driver.click(detail, R.id.proceed_to_paynow_ll);
        assertEquals("Paytm Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("unpaid", lead.payment.status);
    }

    @Test
    public void aPaidAnswerShowsTheQuotationsPaymentOnTheSuccessScreen() throws Exception {
        String userId = driver.loggedInUser("9876511002");
        // The address is seeded up front, so the address list opens with a row to pick.
        driver.addAddress(userId);
        driver.addRepair(userId);
        String quotationId = driver.addQuotation(userId);
        DashboardFragmentActivity home = driver.start();

        driver.click(home, R.id.imgvBottomTabCart);
        // Switching to the quotation tab first makes this a product checkout.
        driver.click(home, R.id.quatation_tab_ll);
        driver.click(home, R.id.proceed_to_checkout_ll);
        View row = driver.row(AppDriver.current(home).getView(), R.id.address_recyclerView, 0);
        driver.click(row, R.id.address_delete_btn);

        assertTrue(AppDriver.current(home) instanceof MyCheckoutProductDetailFragment);
        Store.Lead lead = driver.backend.store.leads.values().iterator().next();
        assertEquals("product", lead.type);
        // The repair line stays in the cart after a quotation checkout.
        assertEquals(1, driver.backend.store.cartLines.size());
        View detail = AppDriver.current(home).getView();
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(List.of("Cameras", "Dome Cameras", "Indoor", "SecureEye",
                "Total Price (Including All Tax):Rs.8800", "Rs.8800")));
        // The product line shows name, quantity, unit price and line total in that order: 2 x 1800
        // = 3600.
        assertTrue(Collections.indexOfSubList(AppDriver.texts(detail), List.of("SecureEye Dome Camera 2MP Indoor", "2", "Rs.1800", "Rs.3600")) >= 0);

        PaytmPGService.setTestPaidAnswer(true);
        driver.click(detail, R.id.proceed_to_paynow_ll);

        assertTrue(AppDriver.current(home) instanceof PaymentSuccessFragment);
        assertEquals("paid", lead.payment.status);
        // The amount paid is the quotation's total, 8800, which the screen shows as 8800.0.
        assertEquals(8800, lead.payment.paid);
        assertTrue(lead.payment.txnId.startsWith("TEST"));
        List<String> texts = AppDriver.texts(AppDriver.current(home).getView());
        // The order id on this screen is the quotation id.
        assertTrue(texts.toString(), texts.containsAll(List.of("Order ID: " + quotationId,
                "Transaction ID: " + lead.payment.txnId, "Amount: Rs. 8800.0")));
        // The success screen's button carries the proceed_to_checkout_ll id and leads to
        // MyCaseFragment.
        driver.click(home, R.id.proceed_to_checkout_ll);
        assertTrue(AppDriver.current(home) instanceof MyCaseFragment);
    }

    @Test
    public void anUnservedCityAsksForAVoteAndRecordsTheChoice() throws Exception {
        String userId = driver.loggedInUser("9876511003");
        driver.addRepair(userId);
        DashboardFragmentActivity home = driver.start();

        driver.click(openAddresses(home), R.id.add_address_btn);
        View form = AppDriver.current(home).getView();
        pick(form, R.id.addres_state_spinner, 1);
        pick(form, R.id.addres_city_spinner, 2);

        Dialog vote = ShadowDialog.getLatestDialog();
        assertTrue(vote.isShowing());
        // No and then yes: only the last choice is recorded.
        vote.findViewById(R.id.radio_vote_no).performClick();
        vote.findViewById(R.id.radio_vote_yes).performClick();
        vote.findViewById(R.id.dialog_vote).performClick();
        // Settles so that the request sent by the vote button completes before the store is read.
        driver.settle();

        assertFalse(vote.isShowing());
        assertEquals(1, driver.backend.store.votes.size());
        Store.Vote recorded = driver.backend.store.votes.get(0);
        // The recorded city id equals the spinner position picked.
        assertEquals(List.of(userId, "2", "yes"), List.of(recorded.userId, recorded.cityId, recorded.status));
        assertEquals("Thank you for your vote", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheFirstQuotationRowShowsTheClientAndADetailTheAppCannotReadIsReported() throws Exception {
        String userId = driver.loggedInUser("9876511004");
        driver.addAddress(userId);
        driver.addRepair(userId);
        for (int i = 0; i < 3; i++) {
            driver.addQuotation(userId);
        }
        DashboardFragmentActivity home = driver.start();
        driver.click(home, R.id.imgvBottomTabCart);
        driver.click(home, R.id.quatation_tab_ll);
        driver.click(home, R.id.proceed_to_checkout_ll);
        driver.click(driver.row(AppDriver.current(home).getView(), R.id.address_recyclerView, 0), R.id.address_delete_btn);
        assertTrue(AppDriver.current(home) instanceof MyCheckoutProductDetailFragment);

        // A holder bound for row 0 and recycled for the middle row, as scrolling does.
        RecyclerView list = AppDriver.current(home).getView().findViewById(R.id.maycase_detail_RecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound by hand, outside the list's own layout, to imitate
        // recycling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llcheckout_product_userdetail).getVisibility());
        // Rebinding the same holder for row 1 must hide the client block again, so the adapter has
        // to set the visibility on both paths.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.llcheckout_product_userdetail).getVisibility());

        // The service checkout is made, but its detail answers a cart count that is no number.
        driver.backend.add("checkout-detail.php", query -> Backend.answer(true, "Checkout detail").put("total_item", "one"));
        driver.click(home, R.id.imgvBottomTabCart);
        driver.click(home, R.id.proceed_to_checkout_ll);
        driver.click(driver.row(AppDriver.current(home).getView(), R.id.address_recyclerView, 0), R.id.address_delete_btn);
        // The failure is reported, and the screen stays on the address list instead of opening the
        // detail.
        assertEquals(home.getString(R.string.RequestFailedMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.current(home) instanceof CartAddressListFragment);
    }

    @Test
    public void aPaymentTheServerCannotConfirmIsReportedAndOrderIdsDiffer() throws Exception {
        String userId = driver.loggedInUser("9876511005");
        driver.addAddress(userId);
        driver.addRepair(userId);
        driver.addQuotation(userId);
        DashboardFragmentActivity home = driver.start();
        // A reply holding only a message, which the app must treat as an unconfirmed payment.
        driver.backend.add("payment-sucess.php", query -> new JSONObject().put("msg", "Payment saved"));
        PaytmPGService.setTestPaidAnswer(true);

        driver.click(home, R.id.imgvBottomTabCart);
        driver.click(home, R.id.proceed_to_checkout_ll);
        driver.click(driver.row(AppDriver.current(home).getView(), R.id.address_recyclerView, 0), R.id.address_delete_btn);
        Fragment service = AppDriver.current(home);
        assertTrue(service instanceof MyCheckoutServiceDetailFragment);
        driver.click(service.getView(), R.id.proceed_to_paynow_ll);
        assertEquals(home.getString(R.string.RequestFailedMessage), ShadowToast.getTextOfLatestToast());
        // assertSame shows the screen neither moved to the success fragment nor replaced the
        // detail.
        assertSame(service, AppDriver.current(home));

        driver.click(home, R.id.imgvBottomTabCart);
        driver.click(home, R.id.proceed_to_checkout_ll);
        driver.click(driver.row(AppDriver.current(home).getView(), R.id.address_recyclerView, 0), R.id.address_delete_btn);
        Fragment product = AppDriver.current(home);
        assertTrue(product instanceof MyCheckoutProductDetailFragment);
        // Clears the first toast, so the next assertion sees a new failure message.
        ShadowToast.reset();
        driver.click(product.getView(), R.id.proceed_to_paynow_ll);
        assertEquals(home.getString(R.string.RequestFailedMessage), ShadowToast.getTextOfLatestToast());
        assertSame(product, AppDriver.current(home));

        // Two checkout screens opened in the same millisecond (as on two phones) draw two order ids.
        service.onResume();
        product.onResume();
        assertNotEquals(orderId(service), orderId(product));
    }

    private static String orderId(Fragment checkout) throws Exception {
        // getDeclaredField looks only at the fragment's own class, so each checkout fragment must
        // declare orderId itself.
        Field field = checkout.getClass().getDeclaredField("orderId");
        field.setAccessible(true);
        return (String) field.get(checkout);
    }

    /** From the home screen: the cart tab, then "Proceed to checkout" on the service tab. */
    private View openAddresses(DashboardFragmentActivity home) {
        driver.click(home, R.id.imgvBottomTabCart);
        driver.click(home, R.id.proceed_to_checkout_ll);
        assertTrue(AppDriver.current(home) instanceof CartAddressListFragment);
        return AppDriver.current(home).getView();
    }

    private void pick(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        driver.settle();
    }
}
