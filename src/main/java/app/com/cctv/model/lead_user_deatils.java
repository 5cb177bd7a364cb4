/*
 * Gathers one user's contact and address data for a lead. It holds the user and agent ids, name,
 * e-mail and phone, along with street, area, pin code, city, state and country. Every field is a
 * string with a plain getter and setter. No field is checked, trimmed or derived from another, and
 * each stays null until set. Location is held as names, not ids.
 */
package app.com.cctv.model;

public class lead_user_deatils {

    /**
     * Id of the agent tied to this user, kept as a string; nothing in this class checks it against
     * any agent record.
     */
    private String agentId;
    private String city_name;
    private String country_name;
    private String state_name;
    private String userEmail;
    private String userFname;
    private String userId;
    private String userPhone;
    private String user_area;
    /**
     * Kept as a string, so leading zeros survive and no length or numeric range is enforced.
     */
    private String user_pin_code;
    private String user_streetAddress;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserFname() {
        return userFname;
    }

    public void setUserFname(String userFname) {
        this.userFname = userFname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getUser_pin_code() {
        return user_pin_code;
    }

    public void setUser_pin_code(String user_pin_code) {
        this.user_pin_code = user_pin_code;
    }

    public String getUser_streetAddress() {
        return user_streetAddress;
    }

    public void setUser_streetAddress(String user_streetAddress) {
        this.user_streetAddress = user_streetAddress;
    }
}
