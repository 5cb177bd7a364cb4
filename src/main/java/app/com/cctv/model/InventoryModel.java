/*
 * Holds one inventory product as strings: id, name, price, quantity and warranty. Id, name and
 * price have getters, while quantity and warranty are written through setters only. Prices and
 * quantities stay text, so nothing here parses or checks them.
 */
package app.com.cctv.model;

public class InventoryModel {

    private String productId;
    private String productName;
    private String product_price;
    private String quantity;
    private String warranty;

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

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }
}
