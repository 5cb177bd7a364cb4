/*
 * Behaves exactly like SlidingImage_Adapter except for the page layout. It passes
 * R.layout.sliding_image_bottom_page to the package-private constructor instead of the default
 * layout.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;

import app.com.cctv.R;
import app.com.cctv.model.DataSilderModel;

import java.util.ArrayList;

/**
 * Pages of the home screen's bottom (brand logos) pager: as the top pager's, in the logo page
 * layout.
 */
public class SlidingImagBottome_Adapter extends SlidingImage_Adapter {

    public SlidingImagBottome_Adapter(FragmentActivity context, ArrayList<DataSilderModel> imageModelArrayList) {
        super(context, imageModelArrayList, R.layout.sliding_image_bottom_page);
    }
}
