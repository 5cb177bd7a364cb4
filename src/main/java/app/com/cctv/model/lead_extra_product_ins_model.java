/*
 * Describes one product line: image, name, unit price, quantity and total price, plus inventory
 * and product ids. Every value is a string, so the total is never computed here from unit price
 * times quantity. inventoryId and productId can only be set.
 */
package app.com.cctv.model;

public class lead_extra_product_ins_model {

    private String productImage;
    private String productName;
    /**
     * Separate from unit_price and quantity: changing either of those leaves this value as it was,
     * so callers must keep it in step themselves.
     */
    private String product_total_price;
    private String quantity;
    private String unit_price;
    private String inventoryId;
    private String productId;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProduct_total_price() {
        return product_total_price;
    }

    public void setProduct_total_price(String product_total_price) {
        this.product_total_price = product_total_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
