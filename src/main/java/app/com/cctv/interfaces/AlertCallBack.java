/*
 * A single callback that reports a yes or no choice made in an alert.
 */
package app.com.cctv.interfaces;

public interface AlertCallBack {
    void alertAction(boolean action);
}
