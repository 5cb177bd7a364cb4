/*
 * Describes one service with an ID, a name, a price and four time-slot strings, plus lists of
 * TechnologyModel and FaultModel entries. The strings default to "" while both lists default to
 * null, so callers must set or null-check the lists before iterating them. Setters store
 * references without copying, so later changes to a passed-in list show through the getter.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class OurServiceDetailModel {

    private String serviceId = "";
    private String serviceName = "";
    /**
     * The price is a String, so "" means unset and any sum needs parsing by the caller first.
     */
    private String price = "";
    /**
     * The four slot fields differ only in their last letter and are independent, and nothing here
     * validates them or keeps them in any order.
     */
    private String timeSlotm = "";
    private String timeSlota = "";
    private String timeSlote = "";
    private String timeSlotn = "";
    /**
     * Null until setmTechnologyModelArrayList is called, unlike the String fields, which start as
     * "".
     */
    private ArrayList<TechnologyModel> mTechnologyModelArrayList;
    private ArrayList<FaultModel> mFaultModelArrayList;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTimeSlotm() {
        return timeSlotm;
    }

    public void setTimeSlotm(String timeSlotm) {
        this.timeSlotm = timeSlotm;
    }

    public String getTimeSlota() {
        return timeSlota;
    }

    public void setTimeSlota(String timeSlota) {
        this.timeSlota = timeSlota;
    }

    public String getTimeSlote() {
        return timeSlote;
    }

    public void setTimeSlote(String timeSlote) {
        this.timeSlote = timeSlote;
    }

    public String getTimeSlotn() {
        return timeSlotn;
    }

    public void setTimeSlotn(String timeSlotn) {
        this.timeSlotn = timeSlotn;
    }

    public ArrayList<TechnologyModel> getmTechnologyModelArrayList() {
        return mTechnologyModelArrayList;
    }

    public void setmTechnologyModelArrayList(ArrayList<TechnologyModel> mTechnologyModelArrayList) {
        this.mTechnologyModelArrayList = mTechnologyModelArrayList;
    }

    public ArrayList<FaultModel> getmFaultModelArrayList() {
        return mFaultModelArrayList;
    }

    public void setmFaultModelArrayList(ArrayList<FaultModel> mFaultModelArrayList) {
        this.mFaultModelArrayList = mFaultModelArrayList;
    }
}
