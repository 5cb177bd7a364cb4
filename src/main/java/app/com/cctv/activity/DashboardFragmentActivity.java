/*
 * Hosts the app's screens as fragments in one container and switches among them by name string:
 * side-menu rows, bottom tabs and fragments (through the DhashbordNavigationDeleget callbacks) all
 * end in displayView, which builds the fragment for a name with this activity and an optional data
 * object, then hands it to fragmentManagerMain. That method reuses an earlier back-stack entry of
 * the same class when one can be popped to, otherwise it replaces the container and pushes a new
 * entry named by the class. Back pops one entry, except that it finishes the activity when only
 * one entry remains. The public static per-tab lists outlive any one instance; tab taps here read
 * only their last entry to reopen that screen.
 */
package app.com.cctv.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.fragment.AboutUsAndPrivetPolicy;
import app.com.cctv.fragment.AddAddressFragmenet;
import app.com.cctv.fragment.AddressEditDetailFragment;
import app.com.cctv.fragment.AddressListFragment;
import app.com.cctv.fragment.CartAddAddressFragmenet;
import app.com.cctv.fragment.CartAddressEditDetailFragment;
import app.com.cctv.fragment.CartAddressListFragment;
import app.com.cctv.fragment.CartFragment;
import app.com.cctv.fragment.CatWithOurServiceFragment;
import app.com.cctv.fragment.ChangePasswordFragment;
import app.com.cctv.fragment.MyAccountFragmenet;
import app.com.cctv.fragment.MyCaseDetailFragment;
import app.com.cctv.fragment.MyCaseFragment;
import app.com.cctv.fragment.MyCaseProductDetailFragment;
import app.com.cctv.fragment.MyCaseServiceDetailFragment;
import app.com.cctv.fragment.MyCheckoutProductDetailFragment;
import app.com.cctv.fragment.MyCheckoutServiceDetailFragment;
import app.com.cctv.fragment.NewProductFragment;
import app.com.cctv.fragment.NewSubCategoryFragment;
import app.com.cctv.fragment.OurServiceDetailFragment;
import app.com.cctv.fragment.OurServiceDetailInstalationFragment;
import app.com.cctv.fragment.OurServicesFragment;
import app.com.cctv.fragment.PaymentSuccessFragment;
import app.com.cctv.fragment.ProductQtyDetailFragment;
import app.com.cctv.fragment.Quatation;
import app.com.cctv.fragment.ServiceListFragment;
import app.com.cctv.fragment.SettingFragmentMain;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.FragmentManageArray;
import app.com.cctv.model.FragmentManageModel;
import app.com.cctv.utility.ProgressHUD;

import java.util.ArrayList;

public class DashboardFragmentActivity extends FragmentActivity implements
        View.OnClickListener, DhashbordNavigationDeleget {

    private static String TAG = "DashboardActivity";
    public static ArrayList<FragmentManageArray> mFragmentArrayManager = new ArrayList<FragmentManageArray>();

    //---------------Tab Fragment Stacks---------------//
    public static ArrayList<FragmentManageModel> mHomeFragment = new ArrayList<FragmentManageModel>();
    /**
     * The last entry of each tab list supplies the fragment name and data object reopened when
     * that bottom tab is tapped; an empty list makes the tab open its root screen instead.
     */
    public static ArrayList<FragmentManageModel> mCaseFragment = new ArrayList<FragmentManageModel>();
    public static ArrayList<FragmentManageModel> mCartFragment = new ArrayList<FragmentManageModel>();
    public static ArrayList<FragmentManageModel> mSettingFragment = new ArrayList<FragmentManageModel>();

    private ImageView imgDrawer;
    private ImageView imgvHeaderUpLogo;

    /**
     * Assigned in onCreate before initUi, because initUi opens the first screen and
     * fragmentManagerMain pops and commits through this manager.
     */
    public FragmentManager mFragmentManager = null;
    private FragmentTransaction fragmentTransaction;

    /**
     * Locked closed in initUi, so the user cannot swipe it open; it opens only through
     * leftMenuManage, which calls openDrawer from code.
     */
    private DrawerLayout mDrawerLayout;

    // Progress indicator
    private ProgressHUD mProgressHUD;

    // Header title
    private TextView mTxtVHeaderTitle;

    // Toggle Menu
    private ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * Side-menu rows; each click resets the background of the other four rows before acting.
     */
    private RelativeLayout mLlSideMenuHome, mLlSideMenuAboutUs,
            mLlSideMenuService, mLlSideMenuContactUs,mLlSideMenuMyAccount;

    // Bottom Tab
    private ImageView mImgvBottomTabHome, mImgvBottomTabMyCase,
            mImgvBottomTabCart, mImgvBottomTabSetting;

    /**
     * Fragment most recently built by displayView and read by fragmentManagerMain; a name
     * displayView does not know leaves it and the screen unchanged.
     */
    Fragment mFragment = null;
    /**
     * This activity, passed as the first argument to every fragment constructor in displayView.
     */
    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens are fragments built with this activity and their data, which the system
        // cannot rebuild, and every create opens the first screen anew: none is restored.
        super.onCreate(null);
        setContentView(R.layout.content_dashboard_fragment);
        // Must be set before initUi, whose final displayView call commits the first transaction
        // through it.
        mFragmentManager = getSupportFragmentManager();
        mContext = this;
        initUi();
    }

    /**
     * Looks up the views of the layout set in onCreate, registers this activity as the click
     * listener for every menu row and tab, then opens the home screen; it relies on setContentView
     * having run first.
     */
    private void initUi() {

        // Drawer Layout
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        imgDrawer = (ImageView) findViewById(R.id.imgvDrawer);
        mTxtVHeaderTitle = (TextView) findViewById(R.id.textViewHeaderTitle);
        imgvHeaderUpLogo = (ImageView) findViewById(R.id.imgvHeaderUp);

        //Side Menu RelativeLayout
        mLlSideMenuHome = (RelativeLayout) findViewById(R.id.llSideMenuHome);
        mLlSideMenuAboutUs = (RelativeLayout) findViewById(R.id.llSideMenuAboutus);
        mLlSideMenuService = (RelativeLayout) findViewById(R.id.llSideMenuService);
        mLlSideMenuContactUs = (RelativeLayout) findViewById(R.id.llSideMenuContactUs);
        mLlSideMenuMyAccount = (RelativeLayout) findViewById(R.id.llSideMenuMyAccount);

        // Bottom Tab Menu
        mImgvBottomTabHome = (ImageView) findViewById(R.id.imgvBottomTabHome);
        mImgvBottomTabMyCase = (ImageView) findViewById(R.id.imgvBottomTabMyCase);
        mImgvBottomTabCart = (ImageView) findViewById(R.id.imgvBottomTabCart);
        mImgvBottomTabSetting = (ImageView) findViewById(R.id.imgvBottomTabSetting);



        // RelativeLayout for Side Menu...
        mLlSideMenuHome.setOnClickListener(this);
        mLlSideMenuAboutUs.setOnClickListener(this);
        mLlSideMenuService.setOnClickListener(this);
        mLlSideMenuContactUs.setOnClickListener(this);
        mLlSideMenuMyAccount.setOnClickListener(this);


        // ImageViews for Bottom Tab Menu...
        mImgvBottomTabHome.setOnClickListener(this);
        mImgvBottomTabCart.setOnClickListener(this);
        mImgvBottomTabMyCase.setOnClickListener(this);
        mImgvBottomTabSetting.setOnClickListener(this);


        // First transaction, so the back stack holds one entry afterwards and Back from this
        // screen finishes the activity.
        displayView("CatWithOurServiceFragment",null,"Home");



    }


    @Override
    public void onClick(View view) {
        // Side-menu rows form one if-else chain and the bottom tabs are separate checks below;
        // each view matches at most one branch, and each row branch closes the drawer if it is
        // open.
        if (view == mLlSideMenuHome) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
            mLlSideMenuAboutUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuService.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuContactUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuMyAccount.setBackgroundResource(R.drawable.listitem_background);
            displayView("CatWithOurServiceFragment",null,"Home");
        }
        else if (view == mLlSideMenuAboutUs) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
            mLlSideMenuHome.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuService.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuContactUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuMyAccount.setBackgroundResource(R.drawable.listitem_background);
            // About Us passes a CatModel marked "AboutUs" through executeDhabordFragment, so the
            // Setting tab is also highlighted.
            CatModel catModel = new CatModel();
            catModel.setExicutionType("AboutUs");
            executeDhabordFragment("AboutUsAndPrivetPolicy", catModel, "Setting");
        }
        else if (view == mLlSideMenuService) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
            mLlSideMenuAboutUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuHome.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuContactUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuMyAccount.setBackgroundResource(R.drawable.listitem_background);
            // Goes through executeDhabordFragment with no data, which highlights the Home tab
            // before showing the services screen.
            executeDhabordFragment("OurServicesFragment", null, "Home");
        }else if (view == mLlSideMenuContactUs) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
            mLlSideMenuAboutUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuService.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuHome.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuMyAccount.setBackgroundResource(R.drawable.listitem_background);
        }
        else if (view == mLlSideMenuMyAccount) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
            mLlSideMenuAboutUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuService.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuContactUs.setBackgroundResource(R.drawable.listitem_background);
            mLlSideMenuHome.setBackgroundResource(R.drawable.listitem_background);
            // Calls displayView directly, so unlike the About Us and Service rows the bottom-tab
            // highlight is left as it was.
            displayView("MyAccountFragmenet",null,"Setting");
        }

        // Each tab first highlights itself, then reopens its saved screen or its root.
        if (view == mImgvBottomTabHome) {
            setBottomMenu("Home");

           if (mHomeFragment.size() != 0) {
                Log.e("Obj",""+mHomeFragment.get(mHomeFragment.size() - 1).getObj());
               // For example, if mHomeFragment holds [A, B], B's name and B's data object are
               // shown again under the Home tag.
               displayView(mHomeFragment.get(mHomeFragment.size() - 1).getNameFragment(), mHomeFragment.get(mHomeFragment.size() - 1).getObj(), "Home");

            } else {
                displayView("CatWithOurServiceFragment",null,"Home");
            }

        }
        if (view == mImgvBottomTabMyCase) {
            setBottomMenu("MyCase");


            if (mCaseFragment.size() != 0) {

               displayView(mCaseFragment.get(mCaseFragment.size() - 1).getNameFragment(), mCaseFragment.get(mCaseFragment.size() - 1).getObj(), "MyCase");

            } else {
                displayView("MyCaseFragment",null,"MyCase");
            }
        }
        if (view == mImgvBottomTabCart) {
            setBottomMenu("Cart");



            if (mCartFragment.size() != 0) {

               displayView(mCartFragment.get(mCartFragment.size() - 1).getNameFragment(), mCartFragment.get(mCartFragment.size() - 1).getObj(), "Cart");



            } else {
               // "MyCartFragmentMain" is the name displayView maps to CartFragment.
               displayView("MyCartFragmentMain",null,"Cart");
            }
        }
        if (view == mImgvBottomTabSetting) {
            setBottomMenu("Setting");


            // The settings tab always opens its root screen with no data, without reading a saved
            // list.
            displayView("SettingFragmentMain",null,"Setting");


        }
    }

    /**
     * Replaces the container without adding a back-stack entry or animation, so Back does not undo
     * it and fragmentManagerMain's pop-by-name never finds it; a null fragment is ignored.
     */
    public void attachedFragement(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
    }


    /**
     * View the Fragments On Dashbord
     *
     * @param fragmentName
     */
    private void displayView(String fragmentName, Object obj, String menuTag) {


        // Names must match exactly; every branch builds a new fragment and calls
        // fragmentManagerMain, and a name with no branch does nothing, leaving the current screen.
        if (fragmentName.equals("CatWithOurServiceFragment")) {
            // The home root takes only the context, so obj is not passed to it.
            mFragment = new CatWithOurServiceFragment(mContext);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("ProductQtyDetailFragment")) {
            mFragment = new ProductQtyDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("NewProductFragment")) {
            mFragment = new NewProductFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("NewSubCategoryFragment")) {
            mFragment = new NewSubCategoryFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("Quatation")) {
            mFragment = new Quatation(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("OurServicesFragment")) {
            mFragment = new OurServicesFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("ServiceListFragment")) {
            mFragment = new ServiceListFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("OurServiceDetailFragment")) {
            mFragment = new OurServiceDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("OurServiceDetailInstalationFragment")) {
            mFragment = new OurServiceDetailInstalationFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("MyCaseFragment")) {
            mFragment = new MyCaseFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("MyCaseDetailFragment")) {
            mFragment = new MyCaseDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("MyCartFragmentMain")) {
            // The name differs from the class: "MyCartFragmentMain" builds a CartFragment.
            mFragment = new CartFragment(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("MyAccountFragmenet")) {
            mFragment = new MyAccountFragmenet(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("AddressListFragment")) {
            mFragment = new AddressListFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("AddressEditDetailFragment")) {
            mFragment = new AddressEditDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("AddAddressFragmenet")) {
            mFragment = new AddAddressFragmenet(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("ChangePasswordFragment")) {
            mFragment = new ChangePasswordFragment(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("SettingFragmentMain")) {
            mFragment = new SettingFragmentMain(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("CartAddressListFragment")) {
            mFragment = new CartAddressListFragment(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("CartAddAddressFragmenet")) {
            mFragment = new CartAddAddressFragmenet(mContext, obj);
            fragmentManagerMain(false);
        } else if (fragmentName.equals("CartAddressEditDetailFragment")) {
            mFragment = new CartAddressEditDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("MyCaseServiceDetailFragment")) {
            mFragment = new MyCaseServiceDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("MyCaseProductDetailFragment")) {
            mFragment = new MyCaseProductDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        }
        else if (fragmentName.equals("MyCheckoutServiceDetailFragment")) {
            mFragment = new MyCheckoutServiceDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        }
        else if (fragmentName.equals("MyCheckoutProductDetailFragment")) {
            mFragment = new MyCheckoutProductDetailFragment(mContext, obj);
            fragmentManagerMain(false);
        }
        else if (fragmentName.equals("PaymentSuccessFragment")) {
            mFragment = new PaymentSuccessFragment(mContext, obj);
            fragmentManagerMain(false);
        }else if (fragmentName.equals("AboutUsAndPrivetPolicy")) {
            mFragment = new AboutUsAndPrivetPolicy(mContext, obj);
            fragmentManagerMain(false);
        }

    }

    /**
     * For Adding Fragments into MainActivity...
     *
     * @param status
     * @return void
     */
    private void fragmentManagerMain(boolean status) {
        // The back-stack entry name is the fragment's class name, so there is at most one reusable
        // target per screen type. popBackStackImmediate with flag 0 pops every entry above the
        // newest one of that name and returns true if anything was popped; in that case the
        // earlier instance is shown again and the new mFragment, with its obj, is dropped.
        // Example: stack [Cat, NewProduct, ProductQty] and a request for CatWithOurServiceFragment
        // pops two entries and commits nothing. If no entry has that name, or the matching entry
        // is already on top, nothing is popped and a new entry is pushed.
        if (mFragment != null) {
            try {
                String backStateName = mFragment.getClass().getName();
                boolean fragmentPopped = mFragmentManager.popBackStackImmediate(backStateName, 0);
                if (!fragmentPopped) {
                    // fragment not in back stack, create it.
                    FragmentTransaction fragmentTransaction = mFragmentManager
                            .beginTransaction();
                    // Only enter and exit animations are given, so popping these entries runs
                    // without custom animations.
                    fragmentTransaction.setCustomAnimations(R.anim.trans_left_in,
                            R.anim.trans_left_out);
                    fragmentTransaction.replace(R.id.frame_container, mFragment);
                    // Recorded under backStateName so Back can undo this replace and the pop
                    // above finds it. It also raises the entry count checked in
                    // headeLayoutButtonManage.
                    fragmentTransaction.addToBackStack(backStateName);
                    // commit only schedules the transaction; it runs later on the main thread, not
                    // before this method returns.
                    fragmentTransaction.commit();
                }
            } catch (Exception ex) {
                // Any exception from popping or committing is printed and swallowed, leaving the
                // screen as it was.
                ex.printStackTrace();
            }
        }
    }


    // Deligate Method for Fragment Navigition...
    @Override
    public void executeDhabordFragment(String fragmentName, Object obj, String menuTag) {
        // Highlights the tab first, then shows the screen; the fragments use this to navigate.
        setBottomMenu(menuTag);
        displayView(fragmentName, obj, menuTag);
    }

    @Override
    public void goBack() {
        // Fragments' back buttons follow the same rule as the system Back key.
        headeLayoutButtonManage();
    }

    @Override
    public void leftMenuManage() {
        // Toggles the left drawer, the only path that opens it while it is locked closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void goMenu(String menuTag) {
        // Changes only the tab highlight; the displayed screen stays.
        setBottomMenu(menuTag);
    }


    //-------------Manage Go Back Manage----------//
    public void headeLayoutButtonManage() {
        // Back
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // With one entry left, popping it would undo the first replace and leave the container
            // empty, so the activity finishes instead. Any other count, including zero, goes to
            // the default Back handling.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        headeLayoutButtonManage();
    }

    /**
     * Four independent checks: a known tag selects its own icon and unselects the other three, and
     * any other tag changes nothing.
     */
    public void setBottomMenu(String buttonName) {
        if (buttonName.equals("Home")) {

            // Set Bottom Tab Menu
            mImgvBottomTabHome.setBackgroundResource(R.mipmap.icon_home_selected);
            mImgvBottomTabMyCase.setBackgroundResource(R.mipmap.tab_2_unseleted);
            mImgvBottomTabCart.setBackgroundResource(R.mipmap.tab_3_unseleted);
            mImgvBottomTabSetting.setBackgroundResource(R.mipmap.tab_4_unselected);

        }

        if (buttonName.equals("MyCase")) {

            // Set Bottom Tab Menu
            mImgvBottomTabHome.setBackgroundResource(R.mipmap.tab_1_unselected);
            mImgvBottomTabMyCase.setBackgroundResource(R.mipmap.icon_tab_two_selected);
            mImgvBottomTabCart.setBackgroundResource(R.mipmap.tab_3_unseleted);
            mImgvBottomTabSetting.setBackgroundResource(R.mipmap.tab_4_unselected);

        }

        if (buttonName.equals("Cart")) {

            // Set Bottom Tab Menu
            mImgvBottomTabHome.setBackgroundResource(R.mipmap.tab_1_unselected);
            mImgvBottomTabMyCase.setBackgroundResource(R.mipmap.tab_2_unseleted);
            mImgvBottomTabCart.setBackgroundResource(R.mipmap.icon_cart_selected);
            mImgvBottomTabSetting.setBackgroundResource(R.mipmap.tab_4_unselected);

        }

        if (buttonName.equals("Setting")) {

            // Set Bottom Tab Menu
            mImgvBottomTabHome.setBackgroundResource(R.mipmap.tab_1_unselected);
            mImgvBottomTabMyCase.setBackgroundResource(R.mipmap.tab_2_unseleted);
            mImgvBottomTabCart.setBackgroundResource(R.mipmap.tab_3_unseleted);
            mImgvBottomTabSetting.setBackgroundResource(R.mipmap.icon_kd_selected);

        }



    }

}
