/*
 * Holds one cart line as thirteen text fields covering the service type, subcategory, technology,
 * location, fault, brand, item count, description, schedule, price and total. Getters and setters
 * just read and replace fields, with no conversion or checks.
 */
package app.com.cctv.model;

public class MyCartModel {

    /**
     * A single declaration sets all thirteen fields to "", so a new object returns empty text from
     * every getter rather than null.
     */
    private String cartId = "",serviceTypeName = "",subCateName = "",technologyName = "" , locationName = ""
            , faultName = "",brandName = "", no_of_item = "",additionalDesc = "",serviceTimeslot = "",serviceDate = ""
            , servicePrice = "",totalPrice = "";

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getSubCateName() {
        return subCateName;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
    }

    public String getTechnologyName() {
        return technologyName;
    }

    public void setTechnologyName(String technologyName) {
        this.technologyName = technologyName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getNo_of_item() {
        return no_of_item;
    }

    /**
     * The count is stored as text, so a value such as "3" must be parsed by the caller before any
     * arithmetic.
     */
    public void setNo_of_item(String no_of_item) {
        this.no_of_item = no_of_item;
    }

    public String getAdditionalDesc() {
        return additionalDesc;
    }

    public void setAdditionalDesc(String additionalDesc) {
        this.additionalDesc = additionalDesc;
    }

    public String getServiceTimeslot() {
        return serviceTimeslot;
    }

    public void setServiceTimeslot(String serviceTimeslot) {
        this.serviceTimeslot = serviceTimeslot;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    /**
     * Date text is stored unchanged; no format is checked or converted here.
     */
    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * Returned exactly as last set; it is not computed from servicePrice and no_of_item.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
