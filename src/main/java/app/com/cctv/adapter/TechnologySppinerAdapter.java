/*
 * Binds TechnologyModel items to a spinner through NameSppinerAdapter. getName supplies the
 * technology name shown in both the closed row and the drop-down rows.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.TechnologyModel;

import java.util.ArrayList;

/**
 * Spinner adapter over TechnologyModel rows: each row shows getTechnologyName().
 */
public class TechnologySppinerAdapter extends NameSppinerAdapter<TechnologyModel> {

    public TechnologySppinerAdapter(FragmentActivity context, int resource, ArrayList<TechnologyModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(TechnologyModel item) {
        return item.getTechnologyName();
    }
}
