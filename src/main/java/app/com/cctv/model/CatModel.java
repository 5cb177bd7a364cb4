/*
 * Carries category, subcategory, service, cart, lead and pricing identifiers as Strings, along
 * with a few flags about tabs and execution type and a list field. Getters and setters only copy
 * references in and out. Some fields start as "" while others have no initializer, so getters
 * differ in whether they return empty text or null on a fresh object.
 */
package app.com.cctv.model;

import java.util.ArrayList;
import java.util.Objects;

public class CatModel {

    /**
     * catId, caseId, subId, subCatId, serviceId, serviceName, cartId, servicePrice and
     * serviceTypeId have no initializer, so their getters return null until they are set.
     */
    private String catId;
    private String caseId;
    private String lead_id = "";
    private String lead_type = "";
    private String subId;
    private String subCatId;
    private String serviceId;
    private String serviceName, cartId;
    private String servicePrice , serviceTypeId;


    /**
     * This field and those below it start as "", so their getters never return null unless a
     * setter is given null.
     */
    private String lead_service_id = "";

    /**
     * Kept as one String; this class does no splitting or joining, so callers must agree on its
     * format.
     */
    private String commaSepCatIdService = "";

    private String commaSepCatIdProduct = "";

    /**
     * Stored as plain text; any comparison against expected tab values happens in calling code.
     */
    private String activeTabServiceQuatation = "";

    private String exicutionType = "";


    /**
     * Amount kept as text; summing service prices is left to callers, and no link to servicePrice
     * is enforced.
     */
    private String totalAmount = "";

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }


    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }


    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }


    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getCommaSepCatIdProduct() {
        return commaSepCatIdProduct;
    }

    public void setCommaSepCatIdProduct(String commaSepCatIdProduct) {
        this.commaSepCatIdProduct = commaSepCatIdProduct;
    }

    public String getCommaSepCatIdService() {
        return commaSepCatIdService;
    }

    public void setCommaSepCatIdService(String commaSepCatIdService) {
        this.commaSepCatIdService = commaSepCatIdService;
    }

    public String getActiveTabServiceQuatation() {
        return activeTabServiceQuatation;
    }

    public void setActiveTabServiceQuatation(String activeTabServiceQuatation) {
        this.activeTabServiceQuatation = activeTabServiceQuatation;
    }

    public String getExicutionType() {
        return exicutionType;
    }

    public void setExicutionType(String exicutionType) {
        this.exicutionType = exicutionType;
    }

    /**
     * Starts as an empty list so the getter never returns null unless setmObjectArray is given
     * null.
     */
    private ArrayList<Objects> mObjectArray = new ArrayList<>();

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are visible
     * here.
     */
    public ArrayList<Objects> getmObjectArray() {
        return mObjectArray;
    }

    public void setmObjectArray(ArrayList<Objects> mObjectArray) {
        this.mObjectArray = mObjectArray;
    }

    public String getLead_service_id() {
        return lead_service_id;
    }

    public void setLead_service_id(String lead_service_id) {
        this.lead_service_id = lead_service_id;
    }
}
