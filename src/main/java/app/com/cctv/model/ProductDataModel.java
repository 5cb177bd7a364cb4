/*
 * Holds one product row as strings: name, two prices, image, quantity, cart id, cart type, product
 * id and quote id. Name, both prices, image and quantity have getters, while the cart and id
 * fields are written through setters only. productPrice and productSinglePrice are independent
 * values: for example "300", "100" and quantity "3" are stored as given and never checked against
 * each other.
 */
package app.com.cctv.model;

public class ProductDataModel {

    private String productName;
    private String productPrice;
    private String productSinglePrice;
    private String product_image;
    private String quantity;
    private String cartId;
    private String cartType;
    private String productId;
    private String productQuoteId;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSinglePrice() {
        return productSinglePrice;
    }

    public void setProductSinglePrice(String productSinglePrice) {
        this.productSinglePrice = productSinglePrice;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductQuoteId(String productQuoteId) {
        this.productQuoteId = productQuoteId;
    }
}
