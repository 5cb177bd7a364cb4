/*
 * Callbacks a host implements so agent fragments can switch fragments, go back and toggle menus.
 */
package app.com.cctv.interfaces;

public interface AgentNavigationDeleget {
    public void executeAgentFragment(String Tag, Object object);
    public void goBack(boolean showBottomTabs);
    public void leftMenuManage();
    public void bottomMrnuManage(boolean visibility);
}
