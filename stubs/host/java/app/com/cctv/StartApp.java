/*
 * Stand-in for the Android host: the README's start command runs this under Robolectric. It
 * starts the backend stand-in, starts SplashActivity, lets its timer run, and leaves the
 * dashboard on its home screen; then it prints the texts on the screen and writes a screenshot
 * to target/home.png. It is not run by the test command.
 */
package app.com.cctv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.com.cctv.activity.DashboardFragmentActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            DashboardFragmentActivity home = driver.start();
            driver.settle();
            View screen = home.getWindow().getDecorView();
            System.out.println("Backend stand-in at " + driver.backend.url());
            System.out.println("Screen: " + AppDriver.current(home).getClass().getSimpleName());
            for (String text : AppDriver.texts(screen)) {
                System.out.println("  " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            driver.close();
        }
    }
}
