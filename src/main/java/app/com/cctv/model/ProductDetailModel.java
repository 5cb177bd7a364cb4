/*
 * Holds one product detail row as strings: description, image, name, price, quantity, total price,
 * id and item count. Each field has a getter and setter, except product_Id and product_item_count,
 * which are written through setters only. product_total_price is stored rather than derived, so it
 * need not equal price times quantity.
 */
package app.com.cctv.model;

public class ProductDetailModel {

    private String product_description;
    /**
     * Because of this default, getProduct_image returns an empty string rather than null when no
     * image was set, though setProduct_image(null) still stores null.
     */
    private String product_image = ""; // inventory rows of completed leads are parsed without an image
    private String product_name;
    private String product_price;
    private String product_quantity;
    private String product_total_price;
    private String product_Id;
    private String product_item_count;

    public String getProduct_description() {
        return product_description;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(String product_quantity) {
        this.product_quantity = product_quantity;
    }

    public String getProduct_total_price() {
        return product_total_price;
    }

    public void setProduct_total_price(String product_total_price) {
        this.product_total_price = product_total_price;
    }

    public void setProduct_Id(String product_Id) {
        this.product_Id = product_Id;
    }

    public void setProduct_item_count(String product_item_count) {
        this.product_item_count = product_item_count;
    }
}
