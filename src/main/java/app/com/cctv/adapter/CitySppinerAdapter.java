/*
 * Binds CityModel items to a spinner. NameSppinerAdapter builds each row and takes its text from
 * getName, which here is the city name.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.CityModel;

import java.util.ArrayList;

/**
 * Spinner adapter over CityModel rows: each row shows getCity_name().
 */
public class CitySppinerAdapter extends NameSppinerAdapter<CityModel> {

    public CitySppinerAdapter(FragmentActivity context, int resource, ArrayList<CityModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(CityModel item) {
        return item.getCity_name();
    }
}
