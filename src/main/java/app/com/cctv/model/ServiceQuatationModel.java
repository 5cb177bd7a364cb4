/*
 * Groups a cart's service items (MyCartModel) and product items (CartProductDataModel) with two
 * comma-separated value strings and two double totals. The lists start empty and the totals start
 * at 0.0. No method here adds items or sums prices, so the totals stay 0.0 until a setter runs and
 * can differ from the lists if the filler does not keep them in step.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class ServiceQuatationModel {

    private ArrayList<MyCartModel> serviceArrayList = new ArrayList<>();
    private ArrayList<CartProductDataModel> cartProductDataModelArrayList = new ArrayList<>();
    private String commaSepProductVal = "";
    private String commaSepServiceVal = "";
    /**
     * These totals are doubles, unlike the String amounts in the other models, so they can be
     * added directly. Binary floating point means 0.1 + 0.2 gives 0.30000000000000004, so round
     * before display.
     */
    private double serviceTotalPrice=0.0;
    private double quatationTotalPrice=0.0;

    public double getServiceTotalPrice() {
        return serviceTotalPrice;
    }

    public void setServiceTotalPrice(double serviceTotalPrice) {
        this.serviceTotalPrice = serviceTotalPrice;
    }

    public double getQuatationTotalPrice() {
        return quatationTotalPrice;
    }

    public void setQuatationTotalPrice(double quatationTotalPrice) {
        this.quatationTotalPrice = quatationTotalPrice;
    }

    public ArrayList<MyCartModel> getServiceArrayList() {
        return serviceArrayList;
    }

    public void setServiceArrayList(ArrayList<MyCartModel> serviceArrayList) {
        this.serviceArrayList = serviceArrayList;
    }

    public ArrayList<CartProductDataModel> getCartProductDataModelArrayList() {
        return cartProductDataModelArrayList;
    }

    public void setCartProductDataModelArrayList(ArrayList<CartProductDataModel> cartProductDataModelArrayList) {
        this.cartProductDataModelArrayList = cartProductDataModelArrayList;
    }

    public String getCommaSepProductVal() {
        return commaSepProductVal;
    }

    public void setCommaSepProductVal(String commaSepProductVal) {
        this.commaSepProductVal = commaSepProductVal;
    }

    public String getCommaSepServiceVal() {
        return commaSepServiceVal;
    }

    public void setCommaSepServiceVal(String commaSepServiceVal) {
        this.commaSepServiceVal = commaSepServiceVal;
    }
}
