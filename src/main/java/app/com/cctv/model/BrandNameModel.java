/*
 * Pairs the brand name that BrandSppinerAdapter shows with its brand_Id. Both are plain strings
 * that stay null until set.
 */
package app.com.cctv.model;

public class BrandNameModel {

    private String brandName;
    private String brand_Id;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrand_Id() {
        return brand_Id;
    }

    public void setBrand_Id(String brand_Id) {
        this.brand_Id = brand_Id;
    }
}
