/*
 * Holds the details of one case as strings: case id and status; service name, date and time slot;
 * fault, no_Fault and technology values; the user's first name and phone; and an address split
 * into street, street2, city, zip, state_id and country_id. Every field has a getter and a setter,
 * except state_id and userFname, which are written through setters only. No field is parsed or
 * checked, so each keeps whatever text was set and reads null until then.
 */
package app.com.cctv.model;

public class MyCaseDetailModel {

    /**
     * caseStatus is free text; any comparison of status values happens on the string, outside this
     * class.
     */
    private String caseId;
    private String caseStatus;
    private String city;
    private String country_id;
    private String fault;
    private String no_Fault;
    /**
     * serviceDate and serviceTimeslot are separate strings with no date or time format enforced
     * here.
     */
    private String serviceDate;
    private String serviceName;
    private String serviceTimeslot;
    /**
     * The address parts are stored separately; anyone joining them for display must allow for a
     * null street2 or zip.
     */
    private String street;
    private String street2;
    private String technology;
    private String userPhone;
    private String zip;
    private String state_id;
    private String userFname;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getNo_Fault() {
        return no_Fault;
    }

    public void setNo_Fault(String no_Fault) {
        this.no_Fault = no_Fault;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTimeslot() {
        return serviceTimeslot;
    }

    public void setServiceTimeslot(String serviceTimeslot) {
        this.serviceTimeslot = serviceTimeslot;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setUserFname(String userFname) {
        this.userFname = userFname;
    }
}
