/*
 * Gathers one past lead's data into a single object. It holds a lead_details_model, a
 * lead_user_deatils and three payment_details_model instances, a list of lead_service_ins_model
 * rows, a list of ProductDetailModel inventory rows, and payment and inventory strings. Despite
 * the ArrayList suffix in several names, those fields hold one object each, not lists. Every field
 * is created non-null at construction, so getters can be used right away. Getters return the live
 * objects, so changes made through them alter this container, and setters replace references
 * without copying.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class PastLeadServicQautationContainerModel {

    /**
     * Each single-object field is built at construction, so its getter returns a blank instance
     * rather than null before any setter runs, and passing null to a setter removes that
     * guarantee.
     */
    private lead_details_model lead_details_modelArrayList = new lead_details_model();
    private lead_user_deatils lead_user_deatils_modelArrayList = new lead_user_deatils();
    /**
     * Three distinct payment_details_model instances are kept, not one shared object, so filling
     * one leaves the other two blank.
     */
    private payment_details_model payment_details_modelArrayList = new payment_details_model();
    private payment_details_model payment_Qty_modelArrayList = new payment_details_model();
    private payment_details_model inventory_payment_infoArrayList = new payment_details_model();
    /**
     * Both lists start empty, so iterating them on a fresh container does nothing.
     */
    private ArrayList<lead_service_ins_model> lead_service_ins_modelList = new ArrayList<>();
    private ArrayList<ProductDetailModel> inventoryList = new ArrayList<>();
    /**
     * Like inventory_otp, this is a plain string with "" as the unset value, and nothing here
     * checks what it contains.
     */
    private String inventory_status = "";

    private String paymentId="";
    /**
     * Amounts are Strings, so working out a balance from total and paid needs parsing by the
     * caller, and "" must be handled first because Double.parseDouble("") throws
     * NumberFormatException.
     */
    private String total_amount="";
    private String paid_amount="";
    private String paymentStatus="";
    private String payment_method="";
    private String txn_Id="";
    private String inventory_otp="";

    public String getInventory_status() {
        return inventory_status;
    }

    public void setInventory_status(String inventory_status) {
        this.inventory_status = inventory_status;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getTxn_Id() {
        return txn_Id;
    }

    public void setTxn_Id(String txn_Id) {
        this.txn_Id = txn_Id;
    }

    public String getInventory_otp() {
        return inventory_otp;
    }

    public void setInventory_otp(String inventory_otp) {
        this.inventory_otp = inventory_otp;
    }

    /**
     * Named like a list getter, but it returns the single payment_details_model created at
     * construction.
     */
    public payment_details_model getInventory_payment_infoArrayList() {
        return inventory_payment_infoArrayList;
    }

    public void setInventory_payment_infoArrayList(payment_details_model inventory_payment_infoArrayList) {
        this.inventory_payment_infoArrayList = inventory_payment_infoArrayList;
    }

    public ArrayList<lead_service_ins_model> getLead_service_ins_modelList() {
        return lead_service_ins_modelList;
    }

    public void setLead_service_ins_modelList(ArrayList<lead_service_ins_model> lead_service_ins_modelList) {
        this.lead_service_ins_modelList = lead_service_ins_modelList;
    }

    /**
     * Returns one lead_user_deatils object despite the list-style name.
     */
    public lead_user_deatils getLead_user_deatils_modelArrayList() {
        return lead_user_deatils_modelArrayList;
    }

    public void setLead_user_deatils_modelArrayList(lead_user_deatils lead_user_deatils_modelArrayList) {
        this.lead_user_deatils_modelArrayList = lead_user_deatils_modelArrayList;
    }

    public payment_details_model getPayment_details_modelArrayList() {
        return payment_details_modelArrayList;
    }

    public void setPayment_details_modelArrayList(payment_details_model payment_details_modelArrayList) {
        this.payment_details_modelArrayList = payment_details_modelArrayList;
    }

    public lead_details_model getLead_details_modelArrayList() {
        return lead_details_modelArrayList;
    }

    public void setLead_details_modelArrayList(lead_details_model lead_details_modelArrayList) {
        this.lead_details_modelArrayList = lead_details_modelArrayList;
    }

    public ArrayList<ProductDetailModel> getInventoryList() {
        return inventoryList;
    }

    public void setInventoryList(ArrayList<ProductDetailModel> inventoryList) {
        this.inventoryList = inventoryList;
    }

    /**
     * Returns the third payment_details_model, separate from the ones behind
     * getPayment_details_modelArrayList and getInventory_payment_infoArrayList.
     */
    public payment_details_model getPayment_Qty_modelArrayList() {
        return payment_Qty_modelArrayList;
    }

    public void setPayment_Qty_modelArrayList(payment_details_model payment_Qty_modelArrayList) {
        this.payment_Qty_modelArrayList = payment_Qty_modelArrayList;
    }
}
