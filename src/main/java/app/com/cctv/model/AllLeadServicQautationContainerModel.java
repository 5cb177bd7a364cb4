/*
 * Groups one lead's related records into a single object: lead details, user details, payment
 * details, product amounts, product lead data, and two lists of product and service entries. Every
 * member is created empty when the container is constructed, so each getter returns a non-null
 * object or list until a setter replaces it with null. The fields have package access, so classes
 * in this package can read or swap them without going through the accessors.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class AllLeadServicQautationContainerModel {

    public ProductAmountModel getProductAmountModelList() {
        return productAmountModelList;
    }

    public void setProductAmountModelList(ProductAmountModel productAmountModelList) {
        this.productAmountModelList = productAmountModelList;
    }

    /**
     * Holds a single lead_details_model instance, not a list, despite the field name; it is
     * created at construction.
     */
    lead_details_model lead_details_modelArrayList = new lead_details_model();

    /**
     * Also holds a single instance; setProductAmountModelList swaps in the caller's object.
     */
    ProductAmountModel  productAmountModelList = new ProductAmountModel();

    public ArrayList<ProductDataModel> getLead_ProductDataModelList() {
        return lead_ProductDataModelList;
    }

    public void setLead_ProductDataModelList(ArrayList<ProductDataModel> lead_ProductDataModelList) {
        this.lead_ProductDataModelList = lead_ProductDataModelList;
    }

    /**
     * Starts as an empty list, so callers can add to it through the getter without a null check.
     */
    ArrayList<ProductDataModel>  lead_ProductDataModelList = new ArrayList<>();

    public ArrayList<lead_service_ins_model> getLead_service_ins_modelList() {
        return lead_service_ins_modelList;
    }

    public void setLead_service_ins_modelList(ArrayList<lead_service_ins_model> lead_service_ins_modelList) {
        this.lead_service_ins_modelList = lead_service_ins_modelList;
    }

    ArrayList<lead_service_ins_model>  lead_service_ins_modelList = new ArrayList<>();

    /**
     * Returns the single lead_user_deatils object held here, created when the container is built.
     */
    public lead_user_deatils getLead_user_deatils_modelArrayList() {
        return lead_user_deatils_modelArrayList;
    }

    public void setLead_user_deatils_modelArrayList(lead_user_deatils lead_user_deatils_modelArrayList) {
        this.lead_user_deatils_modelArrayList = lead_user_deatils_modelArrayList;
    }

    lead_user_deatils lead_user_deatils_modelArrayList = new lead_user_deatils();

    public payment_details_model getPayment_details_modelArrayList() {
        return payment_details_modelArrayList;
    }

    public void setPayment_details_modelArrayList(payment_details_model payment_details_modelArrayList) {
        this.payment_details_modelArrayList = payment_details_modelArrayList;
    }

    payment_details_model payment_details_modelArrayList = new payment_details_model();

    public lead_details_model getLead_details_modelArrayList() {
        return lead_details_modelArrayList;
    }

    public void setLead_details_modelArrayList(lead_details_model lead_details_modelArrayList) {
        this.lead_details_modelArrayList = lead_details_modelArrayList;
    }


    /**
     * Its capitalised name differs in case from the setter parameter, which is why the setter
     * assigns it without "this.".
     */
    ProductLeadDataModel ProductLeadDataModelList = new ProductLeadDataModel();

    public ProductLeadDataModel getProductLeadDataModelList() {
        return ProductLeadDataModelList;
    }

    public void setProductLeadDataModelList(ProductLeadDataModel productLeadDataModelList) {
        ProductLeadDataModelList = productLeadDataModelList;
    }



}
