/*
 * Binds QuatationModel items to a spinner through NameSppinerAdapter. Each row's text comes from
 * getName, which here returns the item's getLocationName value.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.QuatationModel;

import java.util.ArrayList;

/**
 * Spinner adapter over QuatationModel rows: each row shows getLocationName().
 */
public class QuatatioSppinerAdapter extends NameSppinerAdapter<QuatationModel> {

    public QuatatioSppinerAdapter(FragmentActivity context, int resource, ArrayList<QuatationModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(QuatationModel item) {
        return item.getLocationName();
    }
}
