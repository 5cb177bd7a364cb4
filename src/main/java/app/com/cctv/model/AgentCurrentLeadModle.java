/*
 * Holds the details of one lead as plain text fields: its id, status, type, complaint number,
 * service, fault, schedule, customer name, address, phone and brand, plus an optional list of
 * InventoryModel entries. Every accessor only reads or replaces a field, with no validation,
 * parsing or derived values. Fields and their accessors are declared in mixed order, but each
 * getter and setter pair touches exactly one field.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class AgentCurrentLeadModle {


    /**
     * Every String field starts as "" so a fresh object returns empty text rather than null; a
     * getter returns null only after a caller passes null to the matching setter.
     */
    private String agent_lead_Id = "";
    private String lead_status = "";
    private String complaint_no = "";
    private String serviceCategory = "";
    private String serviceName = "";
    private String fault = "";
    private String service_date = "";
    private String time_slot = "";
    private String Technology = "";
    private String NoFault = "";
    private String userFname = "";
    private String street = "";
    private String street2 = "";
    private String city = "";
    private String state_id = "";
    private String country_id = "";
    private String userPhone = "";

    /**
     * Reads Brand, which is declared further down; Java lets methods refer to a field declared
     * later in the class.
     */
    public String getBrand() {
        return Brand;
    }

    /**
     * Assigns without "this." because the parameter brand differs from the field Brand only in
     * case, so the name resolves to the field.
     */
    public void setBrand(String brand) {
        Brand = brand;
    }

    private String zip = "";
    private String odoo_userId = "";

    /**
     * Kept apart from odoo_userId; each has its own getter and setter, and neither value is filled
     * in from the other.
     */
    private String userId = "";

    public String getOdoo_userId() {
        return odoo_userId;
    }

    public void setOdoo_userId(String odoo_userId) {
        this.odoo_userId = odoo_userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String lead_type = "";
    private String Brand = "";

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }


    public String getTechnology() {
        return Technology;
    }

    /**
     * As in setBrand, the capitalised field Technology is reached directly because the parameter
     * name differs in case.
     */
    public void setTechnology(String technology) {
        Technology = technology;
    }

    public String getNoFault() {
        return NoFault;
    }

    public void setNoFault(String noFault) {
        NoFault = noFault;
    }

    public String getUserFname() {
        return userFname;
    }

    public void setUserFname(String userFname) {
        this.userFname = userFname;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAgent_lead_Id() {
        return agent_lead_Id;
    }

    public void setAgent_lead_Id(String agent_lead_Id) {
        this.agent_lead_Id = agent_lead_Id;
    }

    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
    }

    public String getComplaint_no() {
        return complaint_no;
    }

    public void setComplaint_no(String complaint_no) {
        this.complaint_no = complaint_no;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    /**
     * Unlike the String fields, this list has no initializer, so getInventoryArray returns null
     * until setInventoryArray has been called.
     */
    private ArrayList<InventoryModel> inventoryArray;

    /**
     * Returns the stored list itself, so items a caller adds or removes change this object's
     * contents.
     */
    public ArrayList<InventoryModel> getInventoryArray() {
        return inventoryArray;
    }

    /**
     * Stores the caller's list reference, so this object and the caller share one list from then
     * on.
     */
    public void setInventoryArray(ArrayList<InventoryModel> inventoryArray) {
        this.inventoryArray = inventoryArray;
    }

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    /**
     * Declared last but used like the other text fields; it starts as "" and setLocation replaces
     * it without checks.
     */
    private String Location = "";

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
