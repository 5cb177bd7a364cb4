package app.com.cctv.interfaces;

/**
 * Carries the user's answer to an alert as a boolean.
 */
public interface AlertCallBack {
    void alertAction(boolean action);
}
