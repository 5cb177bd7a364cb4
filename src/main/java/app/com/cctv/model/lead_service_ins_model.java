/*
 * Carries the descriptive and pricing details of one service lead, such as type, category,
 * schedule, technology, brand, fault, location, item count and prices. Every value is kept as a
 * plain string with an empty default. No field is derived from another, and no setter checks its
 * input.
 */
package app.com.cctv.model;

public class lead_service_ins_model {

    /**
     * Each field defaults to an empty string, so a getter returns null only if a caller passed
     * null to its setter. Code that reads an untouched instance gets blank text, not a null value.
     */
    private String lead_type="";
    private String serviceTypeName="";
    private String subCateName="";
    private String serviceDate="";
    private String serviceTimeslot="";
    /**
     * Prices are stored as text exactly as given, so any arithmetic must parse them first. For
     * example, "499" is a String here, not a number.
     */
    private String servicePrice="";
    private String technologyName="";
    private String brandName="";
    private String faultName="";
    private String locationName="";
    /**
     * The item count is also text; nothing in this class checks that it holds digits or that it is
     * positive.
     */
    private String no_of_item="";
    private String additionalDesc="";
    /**
     * totalPrice is set on its own and is never computed here from servicePrice and no_of_item. If
     * a caller stores a price of 100 and a count of 3, the total stays "" until it is set
     * explicitly.
     */
    private String totalPrice="";



    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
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

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceTimeslot() {
        return serviceTimeslot;
    }

    public void setServiceTimeslot(String serviceTimeslot) {
        this.serviceTimeslot = serviceTimeslot;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getTechnologyName() {
        return technologyName;
    }

    public void setTechnologyName(String technologyName) {
        this.technologyName = technologyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getNo_of_item() {
        return no_of_item;
    }

    public void setNo_of_item(String no_of_item) {
        this.no_of_item = no_of_item;
    }

    public String getAdditionalDesc() {
        return additionalDesc;
    }

    public void setAdditionalDesc(String additionalDesc) {
        this.additionalDesc = additionalDesc;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
