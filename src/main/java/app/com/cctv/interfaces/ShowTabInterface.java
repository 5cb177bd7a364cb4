package app.com.cctv.interfaces;

/**
 * Asks the implementer to show the tab at tabIndex.
 */
public interface ShowTabInterface {
    void showTab(int tabIndex);
}
