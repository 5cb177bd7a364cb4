/*
 * Host callbacks for dashboard fragments: open a fragment by tag, go back, or manage menus.
 */
package app.com.cctv.interfaces;

public interface DhashbordNavigationDeleget {
    public void executeDhabordFragment(String Tag, Object catObject, String bottonName);
    public void goBack();
    public void leftMenuManage();
   public void goMenu(String menuTag);
}
