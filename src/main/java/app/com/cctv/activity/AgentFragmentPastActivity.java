/*
 * Hosts the agent's lead screens in one frame container and opens the product past-lead list
 * first. Bottom tab clicks and AgentNavigationDeleget callbacks pass a string key to displayView.
 * For most keys it builds a fragment from this activity's context plus an argument, stores it in
 * mFragment, sets bottom tab visibility, and calls fragmentManagerMain to show it. Two product
 * keys instead start another activity and finish this one. Back handling pops the fragment back
 * stack and finishes the activity once only the first screen is left.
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
import app.com.cctv.fragment.AgentProductPastLeadDetailFragment;
import app.com.cctv.fragment.AgentProductPastLeadFragment;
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

public class AgentFragmentPastActivity extends FragmentActivity implements
		View.OnClickListener, AgentNavigationDeleget {
	private static String TAG = "DashboardActivity";
	private ProgressHUD mProgressHUD;
	private DrawerLayout mDrawerLayout;
	private TextView mTxtVHeaderTitle;
	private ImageView imgDrawer;
	/**
	 * Assigned in onCreate before initUi runs, because initUi's first displayView call reaches
	 * fragmentManagerMain, which uses this manager.
	 */
	public FragmentManager mFragmentManager = null;
	Context mContext;
	/**
	 * Holds the fragment most recently built by displayView; fragmentManagerMain reads it, so it
	 * must be assigned before that call.
	 */
	Fragment mFragment = null;

	/**
	 * Shown for list screens and hidden for detail screens, so the tabs only appear where
	 * switching lists makes sense.
	 */
	private LinearLayout llAgentBottomTabs;

	private ActionBarDrawerToggle actionBarDrawerToggle;
	private Button agent_complete_btn, agent_current_btn, agent_pending_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screens are fragments built with this activity and their data, which the system
		// cannot rebuild, and every create opens the first screen anew: none is restored.
		super.onCreate(null);
		setContentView(R.layout.agent_fragment);

		mFragmentManager = getSupportFragmentManager();
		mContext = this;
		// Runs after setContentView, since it looks up views in that layout and then opens the
		// first screen.
		initUi();
	}

	private void initUi() {

		agent_current_btn = (Button) findViewById(R.id.agent_current_btn);
		agent_pending_btn = (Button) findViewById(R.id.agent_pending_btn);
		agent_complete_btn = (Button) findViewById(R.id.agent_complete_btn);

		llAgentBottomTabs = (LinearLayout) findViewById(R.id.llAgentBottomTabs);

		agent_current_btn.setOnClickListener(this);
		agent_pending_btn.setOnClickListener(this);
		agent_complete_btn.setOnClickListener(this);
		displayView("AgentProductPastLeadFragment", null);

	}

	@Override
	public void onClick(View v) {
		// The pending and current buttons branch on the agent type saved in shared preferences. An
		// "engineer" gets service lead fragments, and any other type is sent to a product
		// activity.
		if (v == agent_pending_btn) {
			if (SharedPreferenceHelper.getAgentType(mContext).equals("engineer")) {
				displayView("AgentAllLeadFragment", null);
			} else {
				displayView("AgentProductAllLeadFragment", null);
			}
		}
		if (v == agent_current_btn) {
			if (SharedPreferenceHelper.getAgentType(mContext).equals("engineer")) {
				displayView("AgentCurrentLeadFragment", null);
			} else {
				displayView("AgentProductCurrentLeadFragment", null);
			}
		}
		// For any agent type other than "engineer" this button does nothing.
		if (v == agent_complete_btn) {
			if (SharedPreferenceHelper.getAgentType(mContext).equals("engineer")) {
				displayView("AgentCompleteLeadFragment", null);
			}
		}

	}

	/**
	 * Replaces the container without adding a back stack entry, so the screen shown here is not
	 * counted by headeLayoutButtonManage. A null fragment is ignored.
	 */
	public void attachedFragement(Fragment fragement) {
		if (fragement != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();

			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragement).commit();
		}
	}

	/**
	 * Keys are matched exactly. An unknown key changes nothing and leaves mFragment pointing at
	 * the previous fragment.
	 */
	private void displayView(String strFragType, Object arg) {

		if (strFragType.equals("AgentTypeFragment")) {
			hideBottomMenu();
			mFragment = new AgentTypeFragment(mContext, arg);
			fragmentManagerMain(true);
		} else if (strFragType.equals("AgentCurrentLeadFragment")) {
			showBottomMenu();
			mFragment = new AgentCurrentLeadFragment(mContext, arg);
			fragmentManagerMain(false);

		} else if (strFragType.equals("AgentCompleteLeadFragment")) {
			showBottomMenu();
			mFragment = new AgentCompleteLeadFragment(mContext, arg);
			fragmentManagerMain(false);
		} else if (strFragType.equals("AgentAllLeadFragment")) {
			showBottomMenu();
			mFragment = new AgentAllLeadFragment(mContext, arg);
			fragmentManagerMain(false);
		} else if (strFragType.equals("AllAgentLeadDetailFragment")) {
			hideBottomMenu();
			mFragment = new AllAgentLeadDetailFragment(mContext, arg);
			fragmentManagerMain(false);
		} else if (strFragType.equals("AgentCurrentLeadDetailFragmentOld")) {
			hideBottomMenu();
			mFragment = new CurrentLeadServiceLeadDetailFragment(mContext, arg);
			fragmentManagerMain(false);
		} else if (strFragType.equals("AgentPastLeadDetailFragment")) {
			hideBottomMenu();
			mFragment = new AgentPastLeadDetailFragment(mContext, arg);
			fragmentManagerMain(false);
		} else if (strFragType.equals("AgentInventoryFragment")) {
			hideBottomMenu();
			mFragment = new AgentInventoryFragment(mContext, arg);
			fragmentManagerMain(false);
		} else if (strFragType.equals("AllAgentServiceLeadDetailFragment")) {
			hideBottomMenu();
			mFragment = new AllAgentServiceLeadDetailFragment(mContext, arg);
			fragmentManagerMain(false);

		} else if (strFragType.equals("PastServiceLeadDetailFragment")) {
			hideBottomMenu();
			mFragment = new PastLeadServiceLeadDetailFragment(mContext,
					arg);
			fragmentManagerMain(false);
		} 
		 else if (strFragType.equals("AgentProductPastLeadDetailFragment")) {
				hideBottomMenu();
				mFragment = new AgentProductPastLeadDetailFragment(mContext, arg);
				fragmentManagerMain(false);
			} 
		 
		 else if(strFragType.equals("SalesOrdenProcessFragment")){
			 hideBottomMenu();
				mFragment = new SalesOrdenProcessFragment(mContext, arg);
				fragmentManagerMain(false);
			
		}else if (strFragType.equals("AgentProductAllLeadFragment")) {
			showBottomMenu();
			// Leaves this activity for another host activity; finish() removes this one so back
			// does not return to it.
			Intent in = new Intent(this, AgentFragmentActivity.class);
			startActivity(in);
			finish();

		} else if (strFragType.equals("AgentProductCurrentLeadFragment")) {
			showBottomMenu();
			Intent in = new Intent(this, AgentFragmentCurrentActivity.class);
			startActivity(in);
			finish();

		}

		else if (strFragType.equals("AgentProductPastLeadFragment")) {
			showBottomMenu();
			mFragment = new AgentProductPastLeadFragment(mContext, arg);
			fragmentManagerMain(false);

		} else if (strFragType.equals("SalesAllProductLeadDetailFragment")) {
			hideBottomMenu();
			mFragment = new SalesAllProductLeadDetailFragment(mContext, arg);
			fragmentManagerMain(false);
		}
		else if (strFragType.equals("AgentProductCurrentLeadDetailFragment")) {
				hideBottomMenu();
				mFragment = new AgentProductCurrentLeadDetailFragment(mContext, arg);
				fragmentManagerMain(false);
			} else if (strFragType.equals("AgentProductAllPastLeadDetailFragment")) {
				hideBottomMenu();
				mFragment = new AgentProductAllPastLeadDetailFragment(mContext, arg);
				fragmentManagerMain(false);
			}

	}

	private void fragmentManagerMain(boolean backStacllNameClear) {
		if (mFragment != null) {
			try {

				// The class name serves as the back stack entry name, so each fragment class is
				// identified by one name.
				String backStateName = mFragment.getClass().getName();

				// Reuse an existing instance from the back stack if present
				boolean fragmentPopped = mFragmentManager
						.popBackStackImmediate(backStateName, 0);
				if (!fragmentPopped) {
					FragmentTransaction ft = mFragmentManager
							.beginTransaction();
					// Only enter and exit animations are given, so popping back runs without these
					// slides.
					ft.setCustomAnimations(R.anim.trans_left_in,
							R.anim.trans_left_out);
					ft.replace(R.id.frame_container, mFragment);
					// The first screen is also added to the back stack, which is why
					// headeLayoutButtonManage treats a count of one as "only the first screen
					// left".
					ft.addToBackStack(backStateName);
					ft.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void executeAgentFragment(String frag, Object obj) {

		displayView(frag, obj);
	}

	@Override
	public void goBack(boolean showHide) {

		// Sets tab visibility for the screen being returned to before the back step runs. If that
		// back step finishes the activity, the visibility change has no lasting effect.
		if (showHide) {
			showBottomMenu();
		} else {
			hideBottomMenu();
		}
		headeLayoutButtonManage();
	}

	@Override
	public void leftMenuManage() {

	}

	@Override
	public void bottomMrnuManage(boolean bottomManage) {
		// Lets a fragment set tab visibility directly, without navigating.
		if (bottomManage) {
			showBottomMenu();
		} else {
			hideBottomMenu();
		}

	}

	/**
	 * Example: list then detail gives a count of two. The first back pops to the list, leaving one
	 * entry. The next back finishes the activity instead of popping to an empty container.
	 */
	public void headeLayoutButtonManage() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			// Calls the superclass handler directly, because this class's own onBackPressed would
			// loop back into this method.
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back button and goBack share this one rule.
		headeLayoutButtonManage();
	}

	public void hideBottomMenu() {
		// GONE takes the tabs out of the layout rather than just hiding them from view.
		llAgentBottomTabs.setVisibility(View.GONE);
	}

	public void showBottomMenu() {
		llAgentBottomTabs.setVisibility(View.VISIBLE);
	}

}
