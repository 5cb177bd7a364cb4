/*
 * Holds one service type for display: its id, its name, an image string and the list of
 * ServiceModel entries under it. Setters store what they are given and getters return that same
 * reference, so the list from getServiceModelArrayList is the one passed in. Every field stays
 * null until its setter runs.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class ProductServicesModel {

    private String appImage;
    private ArrayList<ServiceModel> serviceModelArrayList;
    private String serviceTypeId;
    private String serviceTypeName;

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public ArrayList<ServiceModel> getServiceModelArrayList() {
        return serviceModelArrayList;
    }

    public void setServiceModelArrayList(ArrayList<ServiceModel> serviceModelArrayList) {
        this.serviceModelArrayList = serviceModelArrayList;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
