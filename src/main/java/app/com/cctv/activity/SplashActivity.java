/*
 * Shows the splash layout for a fixed time with a CountDownTimer, then opens the dashboard and
 * finishes itself. Cancelling the timer in onDestroy stops a splash that is left early from still
 * launching the dashboard.
 */
package app.com.cctv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.com.cctv.R;

public class SplashActivity extends Activity {

    /**
     * The timer runs for 3000 ms and ticks every 1000 ms; the ticks do nothing.
     */
    private final long startTime = 3 * 1000;
    private final long interval = 1 * 1000;
    private CountDownTimer splashTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashTimer = new SplashCountDownTimer(startTime, interval);
        splashTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashTimer.cancel();
    }

    /**
     * Timer that moves on to the next screen when the splash time is over
     */
    public class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            moveTonextScreen();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Move to the dashboard activity
     */
    private void moveTonextScreen() {
        Intent intObj = new Intent(this, DashboardFragmentActivity.class);
        startActivity(intObj);
        // Finishing removes the splash from the task, so Back from the dashboard does not return
        // to it.
        finish();
    }
}
