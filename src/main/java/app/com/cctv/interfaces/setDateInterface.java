/*
 * A callback that delivers a rent value to the implementer as a string.
 */
package app.com.cctv.interfaces;

public interface setDateInterface {
    public void getCalDate(String finallRent);
}
