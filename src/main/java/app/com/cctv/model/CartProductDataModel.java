/*
 * Describes one product quotation entry as text fields (id, location, brand, category,
 * subcategory, price, grand total) together with its list of ProductDataModel items. Accessors
 * only read or replace fields; no totals are computed here.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class CartProductDataModel {

    private String productQuotationId = "";
    private String location = "";
    private String brand = "";
    private String productSubcat = "";
    private String productCate = "";
    /**
     * Prices are kept as Strings, so any sum or comparison needs the caller to parse them first.
     */
    private String data_price = "";

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * grandTotal is stored as given and is not recalculated from arrayListProductDataModel or
     * data_price.
     */
    private String grandTotal = "";

    public String getProductQuotationId() {
        return productQuotationId;
    }

    public void setProductQuotationId(String productQuotationId) {
        this.productQuotationId = productQuotationId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductSubcat() {
        return productSubcat;
    }

    public void setProductSubcat(String productSubcat) {
        this.productSubcat = productSubcat;
    }

    public String getProductCate() {
        return productCate;
    }

    public void setProductCate(String productCate) {
        this.productCate = productCate;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }

    public ArrayList<ProductDataModel> getArrayListProductDataModel() {
        return arrayListProductDataModel;
    }

    public void setArrayListProductDataModel(ArrayList<ProductDataModel> arrayListProductDataModel) {
        this.arrayListProductDataModel = arrayListProductDataModel;
    }

    /**
     * Starts as an empty list, and the getter returns this same list, so a caller's additions
     * change this object.
     */
    private ArrayList<ProductDataModel> arrayListProductDataModel = new ArrayList<>();

}
