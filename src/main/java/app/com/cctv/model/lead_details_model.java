/*
 * Holds the identifying and status fields of one lead as plain strings. Every field starts as an
 * empty string, so a getter returns null only after its setter was given null. The class does no
 * checks or conversions; callers set and read the values directly.
 */
package app.com.cctv.model;

public class lead_details_model {

    /**
     * All seven fields use the same empty-string default. A new instance reads as blank rather
     * than null until a caller fills it.
     */
    private String lead_id="";
    private String lead_status="";
    private String agent_lead_Id="";
    private String complaint_no="";
    private String lead_paid="";
    private String leadQuoteId="";
    private String leadServiceId="";

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
    }

    public String getAgent_lead_Id() {
        return agent_lead_Id;
    }

    public void setAgent_lead_Id(String agent_lead_Id) {
        this.agent_lead_Id = agent_lead_Id;
    }

    public String getComplaint_no() {
        return complaint_no;
    }

    public void setComplaint_no(String complaint_no) {
        this.complaint_no = complaint_no;
    }

    public String getLead_paid() {
        return lead_paid;
    }

    public void setLead_paid(String lead_paid) {
        this.lead_paid = lead_paid;
    }

    public String getLeadQuoteId() {
        return leadQuoteId;
    }

    public void setLeadQuoteId(String leadQuoteId) {
        this.leadQuoteId = leadQuoteId;
    }

    public String getLeadServiceId() {
        return leadServiceId;
    }

    public void setLeadServiceId(String leadServiceId) {
        this.leadServiceId = leadServiceId;
    }
}
