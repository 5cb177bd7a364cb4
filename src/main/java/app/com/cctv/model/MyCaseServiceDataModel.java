/*
 * Describes one service-type case entry: lead and lead-service ids, status, type, service type and
 * subcategory names, and the scheduled date and time slot. Every field is a String starting as "",
 * and the getters and setters do nothing beyond reading and replacing them.
 */
package app.com.cctv.model;

public class MyCaseServiceDataModel {

    /**
     * Both ids are declared together and both start as ""; each has its own setter, so setting one
     * leaves the other as it was.
     */
    private String lead_id = "" , lead_service_id = "";
    private String lead_status = "";
    private String lead_type = "";
    private String serviceTypeName = "";
    private String subCateName = "";
    /**
     * Date and time slot are separate strings with no parsing, so combining them into a schedule
     * is left to callers.
     */
    private String serviceDate = "";
    private String serviceTimeslot = "";

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getLead_service_id() {
        return lead_service_id;
    }

    public void setLead_service_id(String lead_service_id) {
        this.lead_service_id = lead_service_id;
    }

    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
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

    /**
     * Replaces the slot text as given, including null, which the getter will then return.
     */
    public void setServiceTimeslot(String serviceTimeslot) {
        this.serviceTimeslot = serviceTimeslot;
    }
}
