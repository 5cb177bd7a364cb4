/*
 * Starts the dashboard through the driver and checks the home screen: its two slider pagers filled
 * from the backend, Settings-to-Home navigation by tab and side menu, the cart badge count, and
 * the slider timer threads. timers counts live threads named "Timer-", the default name
 * java.util.Timer gives its thread, so a home view that left its timers running would raise the
 * count each time it is rebuilt.
 */
package app.com.cctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.fragment.CatWithOurServiceFragment;
import app.com.cctv.fragment.SettingFragmentMain;
import backend.Store;

public class HomeTest extends AppTest {

    @Test
    public void splashOpensHomeWithTheServersSliders() {
        DashboardFragmentActivity home = driver.start();

        assertTrue(AppDriver.current(home) instanceof CatWithOurServiceFragment);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager_home)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager_home_bottom)).getAdapter().getCount());
        // The slider model is static on the fragment; its image URLs must be built from the
        // backend's URL plus "images/".
        assertTrue(CatWithOurServiceFragment.mSliderModel.getDataSilderList().get(0).getImageUrl()
                .startsWith(driver.backend.url() + "images/"));
    }

    @Test
    public void theTabsAndTheSideMenuGoBackToHomeAndBackThenCloses() {
        DashboardFragmentActivity home = driver.start();
        // Each pass leaves Home for Settings and returns by one route: the bottom tab first, then
        // the side menu.
        for (int menu : new int[] {R.id.imgvBottomTabHome, R.id.llSideMenuHome}) {
            driver.click(home, R.id.imgvBottomTabSetting);
            assertTrue(AppDriver.current(home) instanceof SettingFragmentMain);
            driver.click(home, menu);
            assertTrue(AppDriver.current(home) instanceof CatWithOurServiceFragment);
        }
        // From Home one Back press finishes the activity.
        driver.back(home, 1);
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInUserSeesTheCartCountOnTheBadge() throws Exception {
        String userId = driver.loggedInUser("9876500001");
        // The cart line goes straight into the store, so the badge count of 1 can only come from
        // the backend's cart count.
        Store.CartLine line = new Store.CartLine();
        line.id = driver.backend.store.newId();
        line.userId = userId;
        driver.backend.store.cartLines.put(line.id, line);

        DashboardFragmentActivity home = driver.start();

        TextView badge = home.findViewById(R.id.tv_cart_count);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void homeStopsItsSliderTimersWhenItsViewGoes() {
        int before = timers();
        DashboardFragmentActivity home = driver.start();
        // Starting home adds two timer threads, one per pager.
        assertEquals(before + 2, timers());

        driver.click(home, R.id.imgvBottomTabSetting);
        driver.click(home, R.id.imgvBottomTabHome);
        assertTrue(AppDriver.current(home) instanceof CatWithOurServiceFragment);
        // Leaving for Settings and returning rebuilds the home view, yet the count stays at two
        // extra, so the old view's timers must have been stopped.
        assertEquals(before + 2, timers());
    }

    /** The java.util.Timer threads alive (the home pagers' auto-scroll runs on two). */
    private static int timers() {
        int timers = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers++;
            }
        }
        return timers;
    }
}
