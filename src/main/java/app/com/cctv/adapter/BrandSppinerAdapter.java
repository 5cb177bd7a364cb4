/*
 * Binds BrandNameModel items to a spinner. NameSppinerAdapter inflates the rows and calls getName,
 * which here supplies each row's brand name.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.BrandNameModel;

import java.util.ArrayList;

/**
 * Spinner adapter over BrandNameModel rows: each row shows getBrandName().
 */
public class BrandSppinerAdapter extends NameSppinerAdapter<BrandNameModel> {

    public BrandSppinerAdapter(FragmentActivity context, int resource, ArrayList<BrandNameModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(BrandNameModel item) {
        return item.getBrandName();
    }
}
