/*
 * Runs the same named-fragment navigation as AgentFragmentActivity over the same layout, but
 * always opens with the product current-leads list and does no sign-in check. Two names are handed
 * to sibling activities: the product all-leads name starts AgentFragmentActivity and the product
 * past-leads name starts AgentFragmentPastActivity, and each time this activity finishes. Every
 * other known name builds a fragment from the caller's obj, keyed in the back stack by its class.
 * Going back finishes the activity once a single entry remains.
 */
package app.com.cctv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.fragment.AgentAllLeadFragment;
import app.com.cctv.fragment.AgentCompleteLeadFragment;
import app.com.cctv.fragment.AgentCurrentLeadFragment;
import app.com.cctv.fragment.AgentInventoryFragment;
import app.com.cctv.fragment.AgentPastLeadDetailFragment;
import app.com.cctv.fragment.AgentProductAllPastLeadDetailFragment;
import app.com.cctv.fragment.AgentProductCurrentLeadDetailFragment;
import app.com.cctv.fragment.AgentProductCurrentLeadFragment;
import app.com.cctv.fragment.AgentProductPastLeadDetailFragment;
import app.com.cctv.fragment.AgentTypeFragment;
import app.com.cctv.fragment.AllAgentLeadDetailFragment;
import app.com.cctv.fragment.AllAgentServiceLeadDetailFragment;
import app.com.cctv.fragment.CurrentLeadServiceLeadDetailFragment;
import app.com.cctv.fragment.PastLeadServiceLeadDetailFragment;
import app.com.cctv.fragment.SalesAllProductLeadDetailFragment;
import app.com.cctv.fragment.SalesOrdenProcessFragment;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

/************************************************************************************************************************
 * AgentFragmentCurrentActivity
 * //this class for call different agent fragments
 ************************************************************************************************************************/
public class AgentFragmentCurrentActivity extends FragmentActivity implements View.OnClickListener, AgentNavigationDeleget {
    private static String TAG = "DashboardActivity";
    /**
     * Bound in onCreate before initUi, which places the first fragment through it at once.
     */
    public FragmentManager mFragmentManager = null;
    Context mContext;
    private ProgressHUD mProgressHUD;
    /**
     * Holds the fragment most recently built by displayView for fragmentManagerMain to place; the
     * handoff names leave it unchanged.
     */
    Fragment mFragment = null;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private ImageView imgDrawer;
    private TextView mTxtVHeaderTitle;
    private Button agent_pending_btn,agent_current_btn,agent_complete_btn;
    /**
     * Tab bar toggled by displayView and the navigation callbacks; it is found in initUi, so every
     * show or hide must come after that.
     */
    private LinearLayout llAgentBottomTabs;

    //---------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens are fragments built with this activity and their data, which the system
        // cannot rebuild, and every create opens the first screen anew: none is restored.
        super.onCreate(null);
        // Must come before initUi, whose view lookups and first transaction need this layout.
        setContentView(R.layout.agent_fragment);
        mFragmentManager = getSupportFragmentManager();
        mContext = this;
        initUi();

    }

    //---------------------------------------------------------------------------------------
    //initUi this use for initalize all object of xml
    private void initUi() {
        agent_current_btn = (Button) findViewById(R.id.agent_current_btn);
        agent_pending_btn = (Button) findViewById(R.id.agent_pending_btn);
        agent_complete_btn = (Button) findViewById(R.id.agent_complete_btn);
        llAgentBottomTabs = (LinearLayout) findViewById(R.id.llAgentBottomTabs);

        /* Click Event*/
        agent_current_btn.setOnClickListener(this);
        agent_pending_btn.setOnClickListener(this);
        agent_complete_btn.setOnClickListener(this);

        // Opens the product current-leads list whatever agent type or id is stored, so the back
        // stack starts with that single entry.
        displayView("AgentProductCurrentLeadFragment",null);

    }


    //---------------------------------------------------------------------------------------
    //onClick use for click event of views
    @Override
    public void onClick(View v) {
        // For a product agent this leaves for AgentFragmentActivity, which on start shows the
        // product all-leads list when an agent id is stored and the type is not "engineer".
        if (v == agent_pending_btn) {
            if(SharedPreferenceHelper.getAgentType(mContext).equals("engineer")){
                displayView("AgentAllLeadFragment",null);
            }else{
                displayView("AgentProductAllLeadFragment",null);
            }

        }
        // Only an engineer gets a screen from this tab; for any other type a click has no effect
        // in this activity.
        if (v == agent_current_btn) {
            if (SharedPreferenceHelper.getAgentType(mContext).equals("engineer")) {
                displayView("AgentCurrentLeadFragment",null);
            }
        }
        // Non-engineers leave for AgentFragmentPastActivity through the handoff branch in
        // displayView.
        if (v == agent_complete_btn) {
            if(SharedPreferenceHelper.getAgentType(mContext).equals("engineer")){
                displayView("AgentCompleteLeadFragment",null);
            }else{
                displayView("AgentProductPastLeadFragment",null);
            }

        }
    }


    //---------------------------------------------------------------------------------------
    //attached fragment to activity
    public void  attachedFragement(Fragment fragment)
    {
        // Ignores null. Places the fragment without animation and outside the back stack, so the
        // entry count in headeLayoutButtonManage never includes it.
        if (fragment !=null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment)
                    .commit();
        }
    }

    //---------------------------------------------------------------------------------------
    // displayView this is help to manage fragment navigation
    private void displayView(String fragmentName,Object obj) {


        // Exact string dispatch; an unknown name matches no branch and the screen stays as it is.
        // Each branch sets the tab bar before placing the fragment: list screens show it, detail
        // and type screens hide it.
        if (fragmentName.equals("AgentTypeFragment")){
            hideBottomMenu();
            // As in every branch, the fragment gets this activity as context and the obj passed to
            // executeAgentFragment, or null when opened from initUi or a tab.
            mFragment = new AgentTypeFragment(mContext,obj);
            fragmentManagerMain(true);

        }
        else if (fragmentName.equals("AgentCurrentLeadFragment"))
        {
            showBottomMenu();
            mFragment = new AgentCurrentLeadFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else  if (fragmentName.equals("AgentCompleteLeadFragment"))
        {
            showBottomMenu();
            mFragment = new AgentCompleteLeadFragment(mContext,obj);
            fragmentManagerMain(false);
        }
        else  if (fragmentName.equals("AgentAllLeadFragment"))
        {
            showBottomMenu();
            mFragment = new AgentAllLeadFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else  if (fragmentName.equals("AllAgentLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new AllAgentLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else  if (fragmentName.equals("AgentCurrentLeadDetailFragmentOld"))
        {
            // The key "AgentCurrentLeadDetailFragmentOld" builds
            // CurrentLeadServiceLeadDetailFragment; callers must send the key, not the class name.
            hideBottomMenu();
            mFragment = new CurrentLeadServiceLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);
        }
        else  if (fragmentName.equals("AgentPastLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new AgentPastLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);
        }
        else  if (fragmentName.equals("AgentInventoryFragment"))
        {
            hideBottomMenu();
            mFragment = new AgentInventoryFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else  if (fragmentName.equals("AllAgentServiceLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new AllAgentServiceLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else  if (fragmentName.equals("PastServiceLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new PastLeadServiceLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);

        }

        else  if (fragmentName.equals("AgentProductPastLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new AgentProductPastLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else  if (fragmentName.equals("SalesOrdenProcessFragment"))
        {
            hideBottomMenu();
            mFragment = new SalesOrdenProcessFragment(mContext,obj);
            fragmentManagerMain(false);

        }

        else if (fragmentName.equals("AgentProductAllLeadFragment"))
        {
            showBottomMenu();
            // The Intent carries no obj; AgentFragmentActivity picks its first screen from stored
            // preferences. The tab bar change just before is lost once finish runs.
            Intent mAgentFragmentActivity=new Intent(this,AgentFragmentActivity.class);
            startActivity(mAgentFragmentActivity);
            // Finishing keeps this activity out of the task, so back from the new activity does
            // not come here.
            finish();

        }

        else if (fragmentName.equals("AgentProductCurrentLeadFragment"))
        {
            showBottomMenu();
            // This activity's own list. AgentFragmentActivity hands this name off, but here it is
            // placed as a fragment.
            mFragment = new AgentProductCurrentLeadFragment(mContext,obj);
            fragmentManagerMain(false);
        }
        else if (fragmentName.equals("AgentProductPastLeadFragment"))
        {
            showBottomMenu();
            // The same handoff: no extras, then this activity finishes.
            Intent mAgentFragmentActivity=new Intent(this,AgentFragmentPastActivity.class);
            startActivity(mAgentFragmentActivity);
            finish();
        }

        else if (fragmentName.equals("SalesAllProductLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new SalesAllProductLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);
        }

        else  if (fragmentName.equals("AgentProductCurrentLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new AgentProductCurrentLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);

        }
        else if (fragmentName.equals("AgentProductAllPastLeadDetailFragment"))
        {
            hideBottomMenu();
            mFragment = new AgentProductAllPastLeadDetailFragment(mContext,obj);
            fragmentManagerMain(false);

        }

    }

    //---------------------------------------------------------------------------------------
    // this use for manage all fragment
    private void fragmentManagerMain(boolean status)
    {
        // Nothing happens until a fragment has been built.
        if (mFragment != null) {
            try
            {
                String backStateName =  mFragment.getClass().getName();

                // Returns true if an entry with this class name exists, after popping everything
                // above it; that case reuses the instance on the stack and drops the new one with
                // its obj. Example: stack [AgentProductCurrentLeadFragment,
                // AgentProductCurrentLeadDetailFragment] and a request for the list pops to one
                // entry and shows the old list.
                boolean fragmentPopped = mFragmentManager.popBackStackImmediate (backStateName, 0);

                if (!fragmentPopped){ //fragment not in back stack, create it.
                    FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                    // Set before replace so the enter and exit animations apply to that operation.
                    fragmentTransaction.setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out);
                    fragmentTransaction.replace(R.id.frame_container, mFragment);
                    // The class name doubles as the entry name the pop above searches for.
                    fragmentTransaction.addToBackStack(backStateName);
                    fragmentTransaction.commit();
                }

            }
            catch (Exception ex)
            {
                // Exceptions from the pop or the commit, for example after the state has been
                // saved, are printed and swallowed; the screen does not change.
                ex.printStackTrace();
            }

        }
    }

    //---------------------------------------------------------------------------------------
    // override interface methods
    @Override
    public void executeAgentFragment(String fragName,Object obj) {
        // Hosted fragments navigate through this; names must match the strings in displayView
        // exactly.
        displayView(fragName,obj);
    }

    //---------------------------------------------------------------------------------------
    // override interface methods
    @Override
    public void goBack(boolean isParent) {

        // Visibility follows isParent and is set before the pop, not from the screen the pop
        // reveals.
        if(isParent){
            showBottomMenu();
        }else{
            hideBottomMenu();
        }
        headeLayoutButtonManage();
    }

    //---------------------------------------------------------------------------------------
    // override interface methods
    @Override
    public void leftMenuManage() {

    }

    //---------------------------------------------------------------------------------------
    // override interface methods
    @Override
    public void bottomMrnuManage(boolean showStatus) {

        // Only toggles the tab bar; the back stack is untouched.
        if(showStatus){
            showBottomMenu();
        }else{
            hideBottomMenu();
        }

    }

    //---------------------------------------------------------------------------------------
    // this function use for if we want to manage some header options
    public  void headeLayoutButtonManage() {
        // With a single entry, finish rather than pop the last fragment out of frame_container;
        // with more, pop one, so for example 3 entries become 2.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            // super is called directly because this class's onBackPressed leads back here.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as goBack, but leaves the tab bar as it is.
        headeLayoutButtonManage();
    }

    //hideBottomMenu this use for hide bottom menu
    public  void hideBottomMenu(){
        // GONE removes the bar from the layout, not just from view.
        llAgentBottomTabs.setVisibility(View.GONE);
    }

    //showBottomMenu this use for show bottom menu
    public  void showBottomMenu(){
        llAgentBottomTabs.setVisibility(View.VISIBLE);
    }

}
