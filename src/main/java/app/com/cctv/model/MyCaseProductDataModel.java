/*
 * Describes one product-type case entry with its lead id, quote id, status, type, service type
 * name and subcategory name, each a String starting as "". The accessors only read or replace
 * those fields.
 */
package app.com.cctv.model;

public class MyCaseProductDataModel {

    private String lead_id = "";
    /**
     * Separate from lead_id; the two ids are set independently, and neither is derived from the
     * other.
     */
    private String leadQuoteId = "";
    private String lead_status = "";
    private String serviceTypeName = "";
    private String subCateName = "";
    private String lead_type = "";

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getLeadQuoteId() {
        return leadQuoteId;
    }

    public void setLeadQuoteId(String leadQuoteId) {
        this.leadQuoteId = leadQuoteId;
    }

    /**
     * Status is kept as text, so any meaning given to particular values lies with calling code.
     */
    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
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
}
