/*
 * Binds StateModel items to a spinner. NameSppinerAdapter builds each row and takes its text from
 * getName, which here is the state name.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.StateModel;

import java.util.ArrayList;

/**
 * Spinner adapter over StateModel rows: each row shows getState_name().
 */
public class StateSppinerAdapter extends NameSppinerAdapter<StateModel> {

    public StateSppinerAdapter(FragmentActivity context, int resource, ArrayList<StateModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(StateModel item) {
        return item.getState_name();
    }
}
