/*
 * Binds FaultModel items to a spinner. NameSppinerAdapter builds each row and takes its text from
 * getName, which here is the fault name.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.FaultModel;

import java.util.ArrayList;

/**
 * Spinner adapter over FaultModel rows: each row shows getFaultName().
 */
public class FaultSppinerAdapter extends NameSppinerAdapter<FaultModel> {

    public FaultSppinerAdapter(FragmentActivity context, int resource, ArrayList<FaultModel> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(FaultModel item) {
        return item.getFaultName();
    }
}
