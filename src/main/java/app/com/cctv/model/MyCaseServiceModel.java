/*
 * Holds one server reply for a case or cart: status and message strings, a total amount, an ID
 * string, a lead type and a checkout ID, plus twelve lists of nested row objects. Every field
 * starts non-null, with strings as "" and each list as an empty ArrayList, so a reader can iterate
 * or display them before anything is set. Getters hand out the live list, so adding to a returned
 * list changes this object. Setters swap in the caller's list by reference without copying it. No
 * method checks or links one field to another, so any agreement between the total and the lists is
 * up to the code that fills the object.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class MyCaseServiceModel {

    private String status="";

    private String message="";

    /**
     * The total is kept as a String, so any arithmetic needs parsing by the caller, and "" is the
     * unset value rather than zero.
     */
    private String TotalAmount="";
    /**
     * Starts as "" and nothing here splits or builds the comma-separated value, so its format is
     * decided by whoever calls setCommaSepID.
     */
    private String commaSepID="";
    private String lead_type="";

    private String checkoutId ="";

    /**
     * The lists begin empty rather than null, so a loop over a getter's result on a fresh object
     * runs zero times.
     */
    private ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList = new ArrayList<>();
    private ArrayList<agent_deatils_model> agent_deatils_modelArrayList = new ArrayList<>();
    private ArrayList<payment_details_model> payment_details_modelArrayList = new ArrayList<>();
    private ArrayList<lead_service_ins_model> lead_service_modelArrayList = new ArrayList<>();
    private ArrayList<lead_details_model> lead_details_modelArrayList = new ArrayList<>();
    private ArrayList<ProdctQtyModel> ProdctQtyModelArrayList = new ArrayList<>();
    private ArrayList<CartProductDataModel> cartProductDataModelArrayList = new ArrayList<>();
    /**
     * Holds the same element type as payment_details_modelArrayList but is a separate list, and
     * the two are read and written independently.
     */
    private ArrayList<payment_details_model> payment_service_modelArrayList = new ArrayList<>();
    private ArrayList<ProductAmountModel> productAmountModelArrayList = new ArrayList<>();
    private ArrayList<QutationProductDataModel> qutationProductModelArrayList = new ArrayList<>();
    private ArrayList<ProductDetailModel> ProductDetailModelArrayList = new ArrayList<>();
    private ArrayList<lead_extra_product_ins_model> lead_extra_product_ins_modelArrayList=new ArrayList<>();

    public ArrayList<ProductAmountModel> getProductAmountModelArrayList() {
        return productAmountModelArrayList;
    }

    public ArrayList<QutationProductDataModel> getQutationProductModelArrayList() {
        return qutationProductModelArrayList;
    }

    public ArrayList<ProductDetailModel> getProductDetailModelArrayList() {
        return ProductDetailModelArrayList;
    }

    /**
     * Stores the given reference as is, so passing null makes the getter return null afterward and
     * loses the empty-list default that every list field starts with.
     */
    public void setProductAmountModelArrayList(ArrayList<ProductAmountModel> productAmountModelArrayList) {
        this.productAmountModelArrayList = productAmountModelArrayList;
    }

    public void setQutationProductModelArrayList(ArrayList<QutationProductDataModel> qutationProductModelArrayList) {
        this.qutationProductModelArrayList = qutationProductModelArrayList;
    }

    public void setProductDetailModelArrayList(ArrayList<ProductDetailModel> productDetailModelArrayList) {
        // Assigns without this., which is correct here only because the field name starts with a
        // capital letter and so differs from the parameter name.
        ProductDetailModelArrayList = productDetailModelArrayList;
    }

    public ArrayList<lead_extra_product_ins_model> getLead_extra_product_ins_modelArrayList() {
        return lead_extra_product_ins_modelArrayList;
    }

    public void setLead_extra_product_ins_modelArrayList(ArrayList<lead_extra_product_ins_model> lead_extra_product_ins_modelArrayList) {
        this.lead_extra_product_ins_modelArrayList = lead_extra_product_ins_modelArrayList;
    }

    public ArrayList<lead_details_model> getLead_details_modelArrayList() {
        return lead_details_modelArrayList;
    }

    public void setLead_details_modelArrayList(ArrayList<lead_details_model> lead_details_modelArrayList) {
        this.lead_details_modelArrayList = lead_details_modelArrayList;
    }

    public ArrayList<lead_user_deatils> getLead_user_deatils_modelArrayList() {
        return lead_user_deatils_modelArrayList;
    }

    public void setLead_user_deatils_modelArrayList(ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList) {
        this.lead_user_deatils_modelArrayList = lead_user_deatils_modelArrayList;
    }

    public ArrayList<agent_deatils_model> getAgent_deatils_modelArrayList() {
        return agent_deatils_modelArrayList;
    }

    public void setAgent_deatils_modelArrayList(ArrayList<agent_deatils_model> agent_deatils_modelArrayList) {
        this.agent_deatils_modelArrayList = agent_deatils_modelArrayList;
    }

    public ArrayList<payment_details_model> getPayment_details_modelArrayList() {
        return payment_details_modelArrayList;
    }

    public void setPayment_details_modelArrayList(ArrayList<payment_details_model> payment_details_modelArrayList) {
        this.payment_details_modelArrayList = payment_details_modelArrayList;
    }

    public ArrayList<lead_service_ins_model> getLead_service_modelArrayList() {
        return lead_service_modelArrayList;
    }

    public void setLead_service_modelArrayList(ArrayList<lead_service_ins_model> lead_service_modelArrayList) {
        this.lead_service_modelArrayList = lead_service_modelArrayList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ProdctQtyModel> getProdctQtyModelArrayList() {
        return ProdctQtyModelArrayList;
    }

    public void setProdctQtyModelArrayList(ArrayList<ProdctQtyModel> prodctQtyModelArrayList) {
        // Same unqualified assignment as setProductDetailModelArrayList, and the capitalised field
        // name keeps it from assigning the parameter to itself.
        ProdctQtyModelArrayList = prodctQtyModelArrayList;
    }

    public ArrayList<CartProductDataModel> getCartProductDataModelArrayList() {
        return cartProductDataModelArrayList;
    }

    public void setCartProductDataModelArrayList(ArrayList<CartProductDataModel> cartProductDataModelArrayList) {
        this.cartProductDataModelArrayList = cartProductDataModelArrayList;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        // The field TotalAmount is capitalised, so this plain assignment targets the field and not
        // the lower-case parameter.
        TotalAmount = totalAmount;
    }

    public String getCommaSepID() {
        return commaSepID;
    }

    public void setCommaSepID(String commaSepID) {
        this.commaSepID = commaSepID;
    }

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    public ArrayList<payment_details_model> getPayment_service_modelArrayList() {
        return payment_service_modelArrayList;
    }

    public void setPayment_service_modelArrayList(ArrayList<payment_details_model> payment_service_modelArrayList) {
        this.payment_service_modelArrayList = payment_service_modelArrayList;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }
}
