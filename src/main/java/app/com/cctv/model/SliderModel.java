/*
 * Holds two lists of DataSilderModel items, one for sliders and one for brands. Both start null,
 * so each getter returns null until its setter stores a list.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class SliderModel {

    private ArrayList<DataSilderModel> dataSilderList;
    private ArrayList<DataSilderModel> dataBrandList;


    public ArrayList<DataSilderModel> getDataSilderList() {
        return dataSilderList;
    }

    public void setDataSilderList(ArrayList<DataSilderModel> dataSilderList) {
        this.dataSilderList = dataSilderList;
    }

    public ArrayList<DataSilderModel> getDataBrandList() {
        return dataBrandList;
    }

    public void setDataBrandList(ArrayList<DataSilderModel> dataBrandList) {
        this.dataBrandList = dataBrandList;
    }
}
