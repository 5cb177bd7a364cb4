/*
 * Shows the settings screen and routes each tapped row to a dashboard fragment through the host's
 * DhashbordNavigationDeleget, to a separate activity, or to a confirmation dialog. Login state
 * comes from the user id in SharedPreferenceHelper, where an empty id means nobody is logged in.
 * onCreateView captures the context and makes this fragment the click listener for every row.
 * onResume, which runs after it, re-reads the cart count and user id so the badge and login label
 * show changes made on other screens. Logging out clears the id and the cart count and updates
 * those same two views directly.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.activity.AgentFragmentActivity;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.utility.SharedPreferenceHelper;

public class SettingFragmentMain extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView from the host activity, and read by onResume, init and every click
     * handler, so it is null until the view has been created.
     */
    private Context mContext;
    private View rootView;
    private RelativeLayout rlDrawer;
    private TextView textViewHeaderTitle, tv_cart_count;
    private LinearLayout mLl_setting_rate, mLl_setting_chnagepassword, ll_setting_aboutus, mLl_setting_myaddress, mLl_setting_account, ll_setting_Terms_Conditions,mll_setting_agent_loging, mLl_setting_loging, ll_setting_Privacy_Policy;
    Button mDialogCancel, mDialogOk;
    /**
     * Set only by the two-argument constructor, which casts the given context, so that context
     * must implement DhashbordNavigationDeleget or a ClassCastException is thrown.
     */
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private TextView login_textview;
    /**
     * Holds the content type handed to the shared info fragment; a fresh instance is built on each
     * info-row tap.
     */
    CatModel catModel;

    public SettingFragmentMain() {
    }

    /**
     * Suppresses the lint check against non-default fragment constructors; the second parameter is
     * never read.
     */
    @SuppressLint("ValidFragment")
    public SettingFragmentMain(Context context, Object object) {
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host which menu entry is current each time this screen comes back to the
        // foreground.
        mDhashbordNavigationDeleget.goMenu("Setting");
        // Badge rule: a count of zero hides the badge with GONE, and any other count, for example
        // 3, shows the text "3". The same check runs in init and is repeated here so a cart
        // changed on another screen shows on return.
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else tv_cart_count.setVisibility(View.GONE);
        // An empty user id means logged out, so the label offers login; any other id makes it
        // offer logout.
        if (SharedPreferenceHelper.getUserId(mContext).equalsIgnoreCase("")) {
            login_textview.setText("Login/Register");
        } else {
            login_textview.setText("Logout");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Captured before init runs, because init reads the cart count through
        // SharedPreferenceHelper with this context.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        init(rootView);
        setDefultTab();
        return rootView;
    }

    /**
     * Finds each row and registers this fragment as the shared listener; onClick then tells the
     * views apart by comparing references with these fields.
     */
    public void init(View rootView) {
        rlDrawer = rootView.findViewById(R.id.rlDrawer);
        textViewHeaderTitle = rootView.findViewById(R.id.textViewHeaderTitle);
        textViewHeaderTitle.setText(R.string.setting);
        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else tv_cart_count.setVisibility(View.GONE);
        rlDrawer.setOnClickListener(this);
        login_textview = rootView.findViewById(R.id.login_textview);
        mLl_setting_rate = rootView.findViewById(R.id.ll_setting_rate);
        mLl_setting_chnagepassword = rootView.findViewById(R.id.ll_setting_chnagepassword);
        mLl_setting_myaddress = rootView.findViewById(R.id.ll_setting_myaddress);
        mLl_setting_account = rootView.findViewById(R.id.ll_setting_account);
        mLl_setting_loging = rootView.findViewById(R.id.ll_setting_loging);
        mll_setting_agent_loging = rootView.findViewById(R.id.ll_setting_agent_loging);
        ll_setting_aboutus = rootView.findViewById(R.id.ll_setting_aboutus);
        ll_setting_Terms_Conditions = rootView.findViewById(R.id.ll_setting_Terms_Conditions);
        ll_setting_Privacy_Policy = rootView.findViewById(R.id.ll_setting_Privacy_Policy);
        mLl_setting_rate.setOnClickListener(this);
        mLl_setting_chnagepassword.setOnClickListener(this);
        mLl_setting_myaddress.setOnClickListener(this);
        mLl_setting_account.setOnClickListener(this);
        mLl_setting_loging.setOnClickListener(this);
        mll_setting_agent_loging.setOnClickListener(this);
        ll_setting_aboutus.setOnClickListener(this);
        ll_setting_Terms_Conditions.setOnClickListener(this);
        ll_setting_Privacy_Policy.setOnClickListener(this);

    }

    private void setDefultTab() {
    }

    public void attachedFragement(Fragment fragement) {
    }

    /**
     * Dispatches by comparing v with the views stored in init; each tag string such as
     * "ChangePasswordFragment" is handed to the host, with "Setting" as the bottonName argument.
     */
    @Override
    public void onClick(View v) {

        // With no user id this opens the login/register screen using a slide-in transition; a
        // logged-in user gets the logout confirmation instead.
        if (v == mLl_setting_loging || v == mLl_setting_rate) {
            if (SharedPreferenceHelper.getUserId(mContext).length() == 0) {
                Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
                getActivity().startActivity(mOurServiceIntent);
                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            } else {
                loginAlertView();
            }
        }
        // The change password, account and address rows all need a login: with an empty id they
        // call alertView(false), which offers the login screen and clears nothing.
        if (v == mLl_setting_chnagepassword) {
            if (SharedPreferenceHelper.getUserId(mContext).equals("")){
              alertView(false);
            }else {
                mDhashbordNavigationDeleget.executeDhabordFragment("ChangePasswordFragment", null, "Setting");

            }

        }
        if (v == mll_setting_agent_loging) {

            Intent mAgentFragmentActivity = new Intent(getActivity(), AgentFragmentActivity.class);
            getActivity().startActivity(mAgentFragmentActivity);
        }
        if (v == mLl_setting_account) {
            if (SharedPreferenceHelper.getUserId(mContext).equals("")){
                alertView(false);
            }else {
                mDhashbordNavigationDeleget.executeDhabordFragment("MyAccountFragmenet", null, "Setting");

            }

        }
        if (v == mLl_setting_myaddress) {
            if (SharedPreferenceHelper.getUserId(mContext).equals("")){
                alertView(false);
            }else {
                mDhashbordNavigationDeleget.executeDhabordFragment("AddressListFragment", null, "Setting");
            }
        }
        if (v == rlDrawer) {
            mDhashbordNavigationDeleget.leftMenuManage();
        }
        if (v == mll_setting_agent_loging) {
            mDhashbordNavigationDeleget.executeDhabordFragment("AgentTypeFragment", null, "Setting");

        }
        // All three info rows open the same "AboutUsAndPrivetPolicy" fragment, and only the
        // execution type string on the CatModel tells it which content to show.
        if (v == ll_setting_aboutus) {
            catModel = new CatModel();
            catModel.setExicutionType("AboutUs");
            mDhashbordNavigationDeleget.executeDhabordFragment("AboutUsAndPrivetPolicy", catModel, "Setting");
        }
        if (v == ll_setting_Terms_Conditions) {
            catModel = new CatModel();
            catModel.setExicutionType("TermAndCondition");
            mDhashbordNavigationDeleget.executeDhabordFragment("AboutUsAndPrivetPolicy", catModel, "Setting");
        }
        if (v == ll_setting_Privacy_Policy) {
            catModel = new CatModel();
            catModel.setExicutionType("Privacy Policy");
            mDhashbordNavigationDeleget.executeDhabordFragment("AboutUsAndPrivetPolicy", catModel, "Setting");
        }
        // Tapping the cart badge switches to the cart fragment, passing "Cart" as the bottonName
        // argument instead of "Setting".
        if (v == tv_cart_count) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");
        }
    }

    /**
     * Shows a title-less confirmation dialog. OK dismisses it, clears the stored user id when
     * alreadyLogin is true, and opens the login/register screen; Cancel only dismisses it. Each
     * call overwrites the mDialogCancel and mDialogOk fields.
     */
    public void alertView(final boolean alreadyLogin) {
        final Dialog dialog = new Dialog(mContext);
        // requestFeature has to come before setContentView, because Android throws an
        // AndroidRuntimeException if content is already set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_confirm_dialog);
        mDialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        mDialogOk = (Button) dialog.findViewById(R.id.dialog_ok);
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (alreadyLogin){
                    SharedPreferenceHelper.setUserId(mContext, "");
                }
                Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
                getActivity().startActivity(mOurServiceIntent);
                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to confirm logout. Yes clears the user id and resets the cart count to 0, then
     * hides the badge and resets the label in place, because showing a Dialog does not pause the
     * fragment and so onResume will not refresh them.
     */
    public void loginAlertView() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_dialog);
        final Button mDialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        // In this layout the confirm button's id is dialog_yes, not the dialog_ok id used by
        // login_confirm_dialog.
        Button mDialogOk = (Button) dialog.findViewById(R.id.dialog_yes);
        TextView dialog_info = (TextView) dialog.findViewById(R.id.dialog_info);
        dialog_info.setText("Are you sure you want to logout!!!");
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferenceHelper.setUserId(mContext, "");
                SharedPreferenceHelper.setCartCount(mContext, 0);
                tv_cart_count.setVisibility(View.GONE);
                login_textview.setText("Login/Register");

            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
