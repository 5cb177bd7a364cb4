/*
 * Holds a list of ServicePrice entries behind a getter and a setter, and the setter stores the
 * given list reference as it is.
 */
package app.com.cctv.fragment;

import app.com.cctv.model.ServicePrice;

import java.util.ArrayList;

public class OurServicePriceModel {
    private ArrayList<ServicePrice> mServicePriceArrayList;

    public ArrayList<ServicePrice> getmServicePriceArrayList() {
        return mServicePriceArrayList;
    }

    public void setmServicePriceArrayList(ArrayList<ServicePrice> mServicePriceArrayList) {
        this.mServicePriceArrayList = mServicePriceArrayList;
    }
}
