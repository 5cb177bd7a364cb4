/*
 * Wraps a single list of FaultModel items, and the field starts null, so getmFaultModelArrayList
 * returns null until the setter is called.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class OurFaultModel {
    private ArrayList<FaultModel> mFaultModelArrayList;


    public ArrayList<FaultModel> getmFaultModelArrayList() {
        return mFaultModelArrayList;
    }

    public void setmFaultModelArrayList(ArrayList<FaultModel> mFaultModelArrayList) {
        this.mFaultModelArrayList = mFaultModelArrayList;
    }
}
