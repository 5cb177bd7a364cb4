/*
 * Holds the display fields for one quotation row: a lead quote ID and the service type,
 * sub-category, brand and location names. All five are Strings starting as "" and set
 * independently. There is no lookup between the ID and the names, so the filler must keep them
 * consistent.
 */
package app.com.cctv.model;

public class QutationProductDataModel {

    private String leadQuoteId="";
    private String serviceTypeName = "";
    private String subCateName = "";
    private String brandName = "";
    private String locationName = "";

    public String getLeadQuoteId() {
        return leadQuoteId;
    }

    public void setLeadQuoteId(String leadQuoteId) {
        this.leadQuoteId = leadQuoteId;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
