/*
 * Holds one product line of an inventory calculation as strings: product id, name, unit price,
 * quantity and a grand total. Nothing here derives grandtotal from price and quantity; it keeps
 * whatever text is set. Any arithmetic must parse these values first.
 */
package app.com.cctv.model;

public class InventoryCalculationModel {

    private String grandtotal;
    private String productId;
    private String productName;
    private String product_price;
    private String quantity;

    public String getGrandtotal() {
        return grandtotal;
    }

    public void setGrandtotal(String grandtotal) {
        this.grandtotal = grandtotal;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
