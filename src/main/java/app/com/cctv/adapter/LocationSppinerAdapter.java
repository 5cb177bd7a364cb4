/*
 * Binds LocationModel items to a spinner. NameSppinerAdapter builds every row and takes its text
 * from getName, which here is the location name.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.LocationModel;

import java.util.ArrayList;

/**
 * Spinner adapter over LocationModel rows: each row shows getLocationName().
 */
public class LocationSppinerAdapter extends NameSppinerAdapter<LocationModel> {

    public LocationSppinerAdapter(FragmentActivity context, int resource, ArrayList<LocationModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(LocationModel item) {
        return item.getLocationName();
    }
}
