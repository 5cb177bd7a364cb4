/*
 * Holds one product or quotation row: status and message, category, service type, location and
 * brand names, product ID, quantity, prices, name, location, brand, quotation ID, sub-category and
 * category IDs. It also holds a list of TodatDetailModel and a list of ProductDetailModel. Every
 * value is a String except the two lists, which start empty. Getters return the live lists and
 * setters store whatever reference they receive. No method computes anything, so any relation
 * between quantity, prices and items is kept by the code that fills the object.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class ProdctQtyModel {

    private String status = "";

    private String message = "";

    private String sub_cate_name = "";

    private String service_type_name = "";

    /**
     * locationName and productLocation are separate fields, as are brand_name and productBrand,
     * and setting one never updates the other.
     */
    private String locationName = "";

    private String brand_name = "";

    /**
     * Kept as a String and never derived from productArray here, so it can disagree with
     * productArray.size() unless the filler keeps them in step.
     */
    private String productTotalitem="";


    private String productId="";

    /**
     * Quantity and price are Strings, so arithmetic needs parsing first: "2" and "150.5" must
     * become 2 and 150.5 before multiplying them gives 301.0.
     */
    private String productQuantity ="";

    private String productPrice ="";

    private String productSinglePrice ="'";

    private String productName="";

    private String productLocation="";

    private String productBrand="";

    /**
     * The quotation ID is stored as given, with no lookup against any quotation list in this
     * class.
     */
    private String productQuotationId="";

    private String sub_cateId="";
    private String cateId="";

    /**
     * Both lists start empty rather than null, so loops over a fresh object's getters run zero
     * times.
     */
    private ArrayList<TodatDetailModel> todatDetailModelArray = new ArrayList<>();

    private ArrayList<ProductDetailModel> productArray = new ArrayList<>();

    public ArrayList<ProductDetailModel> getProductArray() {
        return productArray;
    }

    /**
     * Replaces the list reference, so later changes to the caller's list also show through
     * getProductArray.
     */
    public void setProductArray(ArrayList<ProductDetailModel> productArray) {
        this.productArray = productArray;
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

    public String getSub_cate_name() {
        return sub_cate_name;
    }

    public void setSub_cate_name(String sub_cate_name) {
        this.sub_cate_name = sub_cate_name;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public ArrayList<TodatDetailModel> getTodatDetailModelArray() {
        return todatDetailModelArray;
    }

    public void setTodatDetailModelArray(ArrayList<TodatDetailModel> todatDetailModelArray) {
        this.todatDetailModelArray = todatDetailModelArray;
    }

    public String getProductTotalitem() {
        return productTotalitem;
    }

    public void setProductTotalitem(String productTotalitem) {
        this.productTotalitem = productTotalitem;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLocation() {
        return productLocation;
    }

    public void setProductLocation(String productLocation) {
        this.productLocation = productLocation;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductQuotationId() {
        return productQuotationId;
    }

    public void setProductQuotationId(String productQuotationId) {
        this.productQuotationId = productQuotationId;
    }

    public String getSub_cateId() {
        return sub_cateId;
    }

    public void setSub_cateId(String sub_cateId) {
        this.sub_cateId = sub_cateId;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
