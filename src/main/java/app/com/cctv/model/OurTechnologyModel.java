/*
 * Wraps a single list of TechnologyModel items, and the field starts null, so the getter returns
 * null until setmTechnologyModelArrayList stores a list. After that it returns that same list
 * reference.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class OurTechnologyModel {
    private ArrayList<TechnologyModel> mTechnologyModelArrayList;


    public ArrayList<TechnologyModel> getmTechnologyModelArrayList() {
        return mTechnologyModelArrayList;
    }

    public void setmTechnologyModelArrayList(ArrayList<TechnologyModel> mTechnologyModelArrayList) {
        this.mTechnologyModelArrayList = mTechnologyModelArrayList;
    }
}
