/*
 * Holds one address record as strings: an id, city, state, area, pin code, street address and a
 * service-available value. Each is read and written through plain accessors with no checks. All
 * fields start null, so a getter returns null until its setter has run.
 */
package app.com.cctv.model;

public class AddressModel {

    /**
     * Every field is a String, including the id and the pin code, so no numeric format is enforced
     * here.
     */
    private String addressId;
    private String userCity;
    private String userState;
    private String user_area;
    private String user_pin_code;
    private String user_streetAddress;
    private String service_available;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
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

    public void setService_available(String service_available) {
        this.service_available = service_available;
    }
}
