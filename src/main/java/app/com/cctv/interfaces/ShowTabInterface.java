/*
 * A callback asking the implementer to show the tab at a given index.
 */
package app.com.cctv.interfaces;

public interface ShowTabInterface {
    void showTab(int tabIndex);
}
