/*
 * Persists a small set of user, agent, address, order and cart values in one private
 * SharedPreferences file, each through a static setter/getter pair. Every method opens the same
 * file by name, so all pairs share one key space, and any call sees what any earlier setter wrote,
 * including setters called from other screens. Setters write through apply(), which updates the
 * in-memory copy at once and saves to disk in the background, so a get right after a set returns
 * the new value. Getters fall back to a per-key default when nothing has been stored: some
 * defaults are null, some are empty, some are fixed text.
 */
package app.com.cctv.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    /**
     * The file name and the key strings below are what gets saved on the device. Changing any of
     * them leaves earlier stored values unreachable, and the renamed key reads back as its
     * default.
     */
    private static final String FILE_NAME = "mplay_prefs";

    /**
     * Keys are private, so the paired methods in this class are the only way to reach them. Each
     * key is written with exactly one value type, and reading it through a getter of a different
     * type would throw ClassCastException.
     */
    private  static final String USER_ID="userid";
    private  static final String AGENT_ID="agentId";
    private  static final String USEREMAIL="userEmail";
    private  static final String FIRSTNAME="userFname";
    private  static final String LASTNAME="userLname";
    private  static final String PHONE="userPhone";
    private  static final String OPTSTATUS="otpStatus";
    private  static final String AGENT_TYPE="agentType";
    private  static final String ADDRESS_ID="addressID";
    private  static final String ORDER_PROCESS_TYPE="OrderProcessType";
    private  static final String CART_COUNT="CartCount";
    private  static final String AGENT_PASSWORD="agenytPassword";
    private  static final String CARTOPENSTAUS="cartOpenStaus";


    private  static final String AGENT_EMAIL="agenytEmail";
    private static final String ODOO_USERID = "odooUserId";

    /**
     * Stores the value as given. Under SharedPreferences rules, passing null to putString removes
     * the key, so the next get returns the default; this holds for every String setter here.
     */
    public static void setOdooUserId(Context context, String odooUserId) {
        // getSharedPreferences returns the same cached instance for a given name within a process.
        // Reopening it on every call is therefore cheap, and all methods share one in-memory map.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ODOO_USERID, odooUserId);
        // apply() returns without waiting for the disk write and reports no failure. commit()
        // would block and return a success flag instead.
        editor.apply();
    }
    public static String getOdooUserId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // Unlike most getters here, an unset value yields the fixed string "15" rather than null
        // or empty. Callers therefore cannot tell a stored "15" from no value at all.
        String odooUserId=sharedPreferences.getString(ODOO_USERID,"15");
        return odooUserId;
    }
    public static void setUserId(Context context, String userid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userid);
        editor.apply();
    }
    public static String getUserId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // An empty string means the key was never set or was removed. Callers can test isEmpty()
        // without a null check; a fresh install returns "". getAgentId, getAgentEmail and
        // getAgentPassword follow the same rule.
        String UserId=sharedPreferences.getString(USER_ID,"");
        return UserId;
    }


    public static void setAgentId(Context context, String agentId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AGENT_ID, agentId);
        editor.apply();
    }
    public static String getAgentId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String AgentId=sharedPreferences.getString(AGENT_ID,"");
        return AgentId;
    }

    public static void setAgentEmail(Context context, String agentEmail) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AGENT_EMAIL, agentEmail);
        editor.apply();
    }
    public static String getAgentEmail(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String AgentEmail=sharedPreferences.getString(AGENT_EMAIL,"");
        return AgentEmail;
    }
    /**
     * Stores the password text as given, in the same private file as the other keys. It is read
     * back unchanged by getAgentPassword.
     */
    public static void setAgentPassword(Context context, String agentPassword) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AGENT_PASSWORD, agentPassword);
        editor.apply();
    }
    public static String getAgentPassword(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String agentPassword=sharedPreferences.getString(AGENT_PASSWORD,"");
        return agentPassword;
    }
    public static void setFirstName(Context context, String fname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FIRSTNAME, fname);
        editor.apply();
    }
    public static String getFirstName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // First name, last name, phone, OTP status, agent type, address id and order process type
        // all default to null, unlike the id and email getters. Callers must null-check these
        // before calling String methods on them.
        String FName=sharedPreferences.getString(FIRSTNAME,null);
        return FName;
    }

    public static void setLastName(Context context, String lname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LASTNAME, lname);
        editor.apply();
    }
    public static String getLastName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String LName=sharedPreferences.getString(LASTNAME,null);
        return LName;
    }

    public static void setEmail(Context context, String Email) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USEREMAIL, Email);
        editor.apply();
    }
    public static String getEmail(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // When no email is stored this returns a fixed placeholder address, never null or empty. A
        // non-empty result therefore does not prove that an email was ever set.
        String Email=sharedPreferences.getString(USEREMAIL,"user@mail.example");
        return Email;
    }


    public static void setOpt(Context context, String opt) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(OPTSTATUS, opt);
        editor.apply();
    }
    public static String getOpt(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String otpStatus=sharedPreferences.getString(OPTSTATUS,null);
        return otpStatus;
    }

    public static void setPhone(Context context, String phone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PHONE, phone);
        editor.apply();
    }
    public static String getPhone(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String Phone=sharedPreferences.getString(PHONE,null);
        return Phone;
    }
    public static void setAgentType(Context context, String Agenttype) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AGENT_TYPE, Agenttype);
        editor.apply();
    }
    public static String getAgentType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // Returns null until set. The stored text is free-form, so a comparison with
        // OnlineCameraConstant.AGENT_TYPE_ENGINEER or AGENT_TYPE_SALES_EXECUTIVE matches only if
        // the setter was given one of those exact values.
        String Agenttype=sharedPreferences.getString(AGENT_TYPE,null);
        return Agenttype;
    }
    public static void setAddressId(Context context, String AddressId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ADDRESS_ID, AddressId);
        editor.apply();
    }
    public static String getAddressId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String AddressId=sharedPreferences.getString(ADDRESS_ID,null);
        return AddressId;
    }
    public static void setOrderProcessType(Context context, String ProcessType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ORDER_PROCESS_TYPE, ProcessType);
        editor.apply();
    }
    public static String getOrderProcessType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        String ProcessType=sharedPreferences.getString(ORDER_PROCESS_TYPE,null);
        return ProcessType;
    }
    /**
     * The cart count is the only int-typed entry, stored with putInt. It must be read only through
     * getCartCount, since getString on this key would throw ClassCastException.
     */
    public static void setCartCount(Context context, int CartCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(CART_COUNT, CartCount);
        editor.apply();
    }
    public static int getCartCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // Defaults to 0 on a fresh install. The int is boxed into Integer and unboxed on return,
        // which cannot fail because getInt never returns null. Example: setCartCount(ctx, 3)
        // followed by getCartCount(ctx) returns 3 at once, even before the background disk write
        // finishes.
        Integer CartCount=sharedPreferences.getInt(CART_COUNT,0);
        return CartCount;
    }
    public static void setCartOpenScreen(Context context, String CartOpenScreen) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the caller's text unchanged, with no check against a fixed set of values.
        // Whatever is passed comes back from getCartOpenScreen.
        editor.putString(CARTOPENSTAUS, CartOpenScreen);
        editor.apply();
    }
    public static String getCartOpenScreen(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE
        );
        // Defaults to "Service" when unset, so the first read after install yields "Service"
        // rather than null. Passing null to the setter removes the key and brings this default
        // back.
        String CartOpenScreen=sharedPreferences.getString(CARTOPENSTAUS,"Service");
        return CartOpenScreen;
    }
}
