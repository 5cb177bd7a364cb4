package app.com.cctv.interfaces;

/**
 * Fragment navigation by tag with an optional payload, plus back.
 */
public interface NavigationDeleget {
    public void executeFragment(String Tag, Object catObject);
    public void goBack();
}
