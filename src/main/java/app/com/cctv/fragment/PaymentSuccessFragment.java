/*
 * Confirms a completed payment by filling a thank-you screen from a PayAtmModel. The two-argument
 * constructor stores the model and casts the host context to the dashboard delegate. onCreateView
 * replaces mContext with the activity and calls initView, which hides the cart badge and back
 * arrow, then fills the order, transaction and amount lines. A lead type of "service" shows the
 * order id under the service-id label, and any other type shows the products quotation id under
 * the order-id label. Tapping the proceed row opens the MyCase screen through the delegate.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.PayAtmModel;

public class PaymentSuccessFragment extends Fragment implements View.OnClickListener {
    LinearLayout proceed_to_checkout_ll;
    View rootView;
    private Context mContext;
    private TextView pay_masseg, pay_order_id, pay_transaction_id, pay_total_amount;
    PayAtmModel payAtmModel;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private LinearLayout ll_cart_count;

    public PaymentSuccessFragment() {
    }

    @SuppressLint("ValidFragment")
    public PaymentSuccessFragment(Context context, Object object) {
        mContext = context;
        // The model must be a PayAtmModel or the cast throws; initView reads it without a null
        // check, so the two-argument constructor must be used.
        payAtmModel = (PayAtmModel) object;

        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Selects "Cart" in the host's menu on every resume, since this screen ends the cart flow.
        mDhashbordNavigationDeleget.goMenu("Cart");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_payment_success, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        ll_cart_count = (LinearLayout) rootView.findViewById(R.id.ll_cart_count);
        // The cart badge container is hidden for this screen.
        ll_cart_count.setVisibility(View.GONE);
        pay_masseg = (TextView) rootView.findViewById(R.id.pay_masseg);
        pay_order_id = (TextView) rootView.findViewById(R.id.pay_order_id);
        pay_transaction_id = (TextView) rootView.findViewById(R.id.pay_transaction_id);
        pay_total_amount = (TextView) rootView.findViewById(R.id.pay_total_amount);
        proceed_to_checkout_ll = (LinearLayout) rootView.findViewById(R.id.proceed_to_checkout_ll);
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        // The back icon is set and then hidden with GONE, so the screen offers no back arrow.
        mBackButton.setVisibility(View.GONE);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText("Thank You");
        // getLead_type must not be null, since equals is called on it; the match is
        // case-sensitive, so only the exact text "service" takes this branch.
        if (payAtmModel.getLead_type().equals("service")) {
            // Each string resource is a format string with one argument, filled here from the
            // model.
            pay_order_id.setText(getResources().getString(R.string.payment_serviceId, payAtmModel.getOrderid()));
            pay_transaction_id.setText(getResources().getString(R.string.payment_txnd, payAtmModel.getTxnid()));
            pay_total_amount.setText(getResources().getString(R.string.payment_amount, payAtmModel.getTxnamount()));
            // Both branches set the same click listener; only the id shown in the first line
            // differs.
            proceed_to_checkout_ll.setOnClickListener(this);
        } else {
            pay_order_id.setText(getResources().getString(R.string.payment_orderid, payAtmModel.getProductsQuatationID()));
            pay_transaction_id.setText(getResources().getString(R.string.payment_txnd, payAtmModel.getTxnid()));
            pay_total_amount.setText(getResources().getString(R.string.payment_amount, payAtmModel.getTxnamount()));
            proceed_to_checkout_ll.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == proceed_to_checkout_ll) {
            // Passes no data object; "MyCase" is the menu label handed to the delegate with the
            // fragment name.
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCaseFragment", null, "MyCase");

        }
    }
}
