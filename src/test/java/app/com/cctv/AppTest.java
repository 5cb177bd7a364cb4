/*
 * Base of the app tests: a fresh AppDriver before each test and its close after, so no backend,
 * server property or slider cache carries over.
 */
package app.com.cctv;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against a new backend stand-in, in a new process of the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppDriver driver;

    @Before
    public void startBackend() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void stopBackend() {
        driver.close();
    }
}
