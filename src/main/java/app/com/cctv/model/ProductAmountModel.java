/*
 * Holds two amount strings, total_amount and total_price. Only total_amount has a getter, and
 * neither value is parsed.
 */
package app.com.cctv.model;

public class ProductAmountModel {

    private String total_amount;
    private String total_price;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
