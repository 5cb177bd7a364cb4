/*
 * Holds one case entry as strings plus two lists of related rows, MyCaseProductDataModel and
 * MyCaseServiceDataModel items. Besides the case id and status, it carries the service name, date
 * and time slot and an address in street, street2, city, zip, state_id and country_id. The lists
 * start empty rather than null, so a size read on a case without rows gives 0.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class MyCaseModel {

    private String caseId;
    private String caseStatus;
    private String city;
    private String country_id;
    // Empty until set: mycase.php's empty lists leave them unset, and MyCaseFragment reads their size.
    private ArrayList<MyCaseProductDataModel> myCaseProductDataArrayList = new ArrayList<>();
    /**
     * Initialised for the same reason as the product list above, so both lists read size 0 until a
     * setter replaces them.
     */
    private ArrayList<MyCaseServiceDataModel> myCaseServiceDataArrayList = new ArrayList<>();
    private String serviceDate;
    private String serviceName;
    private String state_id;
    private String street;
    private String street2;
    private String zip;
    /**
     * serviceTimeslot is written through its setter only and reads null until set.
     */
    private String serviceTimeslot;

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

    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes this model's
     * list.
     */
    public ArrayList<MyCaseProductDataModel> getMyCaseProductDataArrayList() {
        return myCaseProductDataArrayList;
    }

    /**
     * Replaces the reference outright; passing null here brings back the null the initial empty
     * list avoids, and later size reads would throw.
     */
    public void setMyCaseProductDataArrayList(ArrayList<MyCaseProductDataModel> myCaseProductDataArrayList) {
        this.myCaseProductDataArrayList = myCaseProductDataArrayList;
    }

    public ArrayList<MyCaseServiceDataModel> getMyCaseServiceDataArrayList() {
        return myCaseServiceDataArrayList;
    }

    /**
     * Same rule as the product list setter: the new list is stored by reference and must not be
     * null if callers read its size.
     */
    public void setMyCaseServiceDataArrayList(ArrayList<MyCaseServiceDataModel> myCaseServiceDataArrayList) {
        this.myCaseServiceDataArrayList = myCaseServiceDataArrayList;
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

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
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

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setServiceTimeslot(String serviceTimeslot) {
        this.serviceTimeslot = serviceTimeslot;
    }
}
