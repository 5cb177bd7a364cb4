/*
 * Pairs a service id with its price, both kept as strings with no parsing, so a price such as
 * "499.00" comes back exactly as it was set.
 */
package app.com.cctv.model;

public class ServicePrice {

    private String price;
    private String serviceId;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
