/*
 * Everything funnels through showTab. It turns any index into one of the two tabs, ignores a
 * repeat of the current tab, swaps the fragment in login_register_container and recolours both
 * buttons through highlightTab. Button clicks and ShowTabInterface callers therefore behave the
 * same. selectedTab is the only state kept. It is saved in onSaveInstanceState, and on recreation
 * only the highlight is redrawn from it.
 */
package app.com.cctv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import app.com.cctv.R;
import app.com.cctv.fragment.LoginFragment;
import app.com.cctv.fragment.RegisterFragment;
import app.com.cctv.interfaces.ShowTabInterface;

/************************************************************************************************************************
 * LoginRegister_tabview
 * The screen every "please log in" prompt opens: a "Login" tab (LoginFragment) and a
 * "Register" tab (RegisterFragment). It opens on Login.
 ************************************************************************************************************************/
public class LoginRegister_tabview extends FragmentActivity implements View.OnClickListener, ShowTabInterface {
    /**
     * Indices accepted by showTab; any other value is treated as TAB_LOGIN.
     */
    public static final int TAB_LOGIN = 0;
    public static final int TAB_REGISTER = 1;
    /**
     * Bundle key under which onSaveInstanceState stores selectedTab, read back in onCreate with
     * TAB_LOGIN as the default.
     */
    private static final String STATE_TAB = "selected_tab";
    private static final int SELECTED_BG = Color.parseColor("#1976D2");
    private static final int SELECTED_TEXT = Color.parseColor("#FFFFFF");
    private static final int UNSELECTED_BG = Color.parseColor("#E0E0E0");
    private static final int UNSELECTED_TEXT = Color.parseColor("#212121");

    private Button loginTab, registerTab;
    /**
     * -1 matches neither tab, so the first showTab call never takes the early return and always
     * installs a fragment.
     */
    private int selectedTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register_tabview);
        loginTab = (Button) findViewById(R.id.login_tab);
        registerTab = (Button) findViewById(R.id.register_tab);
        loginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        // A null bundle means a fresh start, the only case where the container holds no fragment
        // yet.
        if (savedInstanceState == null) {
            showTab(TAB_LOGIN);
        } else {
            // The fragment manager restores the shown fragment; only the highlight is set again.
            selectedTab = savedInstanceState.getInt(STATE_TAB, TAB_LOGIN);
            highlightTab(selectedTab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, selectedTab);
    }

    @Override
    public void onClick(View view) {
        // Two separate checks; a view is at most one of the buttons, so one branch runs at most,
        // and any other view does nothing.
        if (view == loginTab) {
            showTab(TAB_LOGIN);
        }
        if (view == registerTab) {
            showTab(TAB_REGISTER);
        }
    }

    @Override
    public void showTab(int tabIndex) {
        // For example showTab(5) or showTab(-1) both resolve to TAB_LOGIN.
        int tab = tabIndex == TAB_REGISTER ? TAB_REGISTER : TAB_LOGIN;
        // A second tap on the active tab returns here, so the shown fragment is not replaced by a
        // fresh instance.
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        // A new fragment is built on every switch, and replace drops the one currently in the
        // container.
        Fragment fragment = tab == TAB_REGISTER ? new RegisterFragment() : new LoginFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_register_container, fragment)
                .commit();
        highlightTab(tab);
    }

    /**
     * Sets the colours of both buttons on every call, so the previously active one loses its
     * selected colours.
     */
    private void highlightTab(int tab) {
        loginTab.setBackgroundColor(tab == TAB_LOGIN ? SELECTED_BG : UNSELECTED_BG);
        loginTab.setTextColor(tab == TAB_LOGIN ? SELECTED_TEXT : UNSELECTED_TEXT);
        registerTab.setBackgroundColor(tab == TAB_REGISTER ? SELECTED_BG : UNSELECTED_BG);
        registerTab.setTextColor(tab == TAB_REGISTER ? SELECTED_TEXT : UNSELECTED_TEXT);
    }
}
