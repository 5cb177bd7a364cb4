/*
 * Host callbacks that let a fragment open another fragment by tag or go back.
 */
package app.com.cctv.interfaces;

public interface NavigationDeleget {
    public void executeFragment(String Tag, Object catObject);
    public void goBack();
}
