/*
 * Bundles a total amount, a lead type and a list of MyCaseServiceModel entries. Both Strings start
 * as "" and the list starts empty, and no accessor computes anything.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class CheckoutServiceModel {


    private String totalAmount = "";

    /**
     * Returns the total as stored; it is not derived from the entries in
     * CheckoutServiceModelArray.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


    public ArrayList<MyCaseServiceModel> getCheckoutServiceModelArray() {
        return CheckoutServiceModelArray;
    }

    public void setCheckoutServiceModelArray(ArrayList<MyCaseServiceModel> checkoutServiceModelArray) {
        CheckoutServiceModelArray = checkoutServiceModelArray;
    }

    /**
     * Package access lets same-package code replace this list directly; the setter assigns it
     * without "this." because the parameter name differs in case.
     */
    ArrayList<MyCaseServiceModel> CheckoutServiceModelArray = new ArrayList<>();


    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    String lead_type = "";
}
