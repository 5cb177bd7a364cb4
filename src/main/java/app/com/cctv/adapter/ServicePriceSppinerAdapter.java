/*
 * Binds ServicePrice items to a spinner. NameSppinerAdapter builds the rows and shows getName,
 * which here is the getPrice string, displayed as given.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.model.ServicePrice;

import java.util.ArrayList;

/**
 * Spinner adapter over ServicePrice rows: each row shows getPrice().
 */
public class ServicePriceSppinerAdapter extends NameSppinerAdapter<ServicePrice> {

    public ServicePriceSppinerAdapter(FragmentActivity context, int resource, ArrayList<ServicePrice> items) {
        super(context, resource, items);
    }

    @Override
    protected String getName(ServicePrice item) {
        return item.getPrice();
    }
}
