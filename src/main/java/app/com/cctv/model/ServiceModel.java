/*
 * Holds one service entry: name, sub-category id, service id, image and price, all as strings.
 * price has only a getter and no method here assigns it. serviceId and serviceImage have only
 * setters, while serviceName and subCatId have both.
 */
package app.com.cctv.model;

public class ServiceModel {

    private String price;
    private String serviceName;
    private String subCatId;
    private String serviceId;
    private String serviceImage;

    public String getPrice() {
        return price;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }
}
