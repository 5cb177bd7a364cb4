/*
 * Holds a grand total and a total as strings; grand_total can be both set and read, while total
 * can only be set because no getter returns it.
 */
package app.com.cctv.model;

public class TodatDetailModel {

    private String grand_total;
    private String total;

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
