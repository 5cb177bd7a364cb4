/*
 * Feeds ViewPager pages from a DataSilderModel list. instantiateItem inflates pageLayout, fills
 * its R.id.image either through Picasso or with a fixed drawable, adds the page to the container
 * and returns the page view as its key. destroyItem removes that same view, and isViewFromObject
 * matches by identity, which works only because the page view itself is the key.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import app.com.cctv.R;
import app.com.cctv.model.DataSilderModel;

import java.util.ArrayList;

/**
 * Pages of the home screen's top (slider images) pager: one ImageView per DataSilderModel, loaded from its
 * image URL with Picasso. An empty URL shows only the placeholder.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final FragmentActivity mContext;
    private final ArrayList<DataSilderModel> imageModelArrayList;
    private final LayoutInflater inflater;
    /**
     * Layout inflated for every page; it must contain an ImageView with the id image.
     */
    private final int pageLayout;

    public SlidingImage_Adapter(FragmentActivity context, ArrayList<DataSilderModel> imageModelArrayList) {
        this(context, imageModelArrayList, R.layout.sliding_image_page);
    }

    /**
     * Package-private so that subclasses in this package, such as SlidingImagBottome_Adapter, can
     * pick the page layout.
     */
    SlidingImage_Adapter(FragmentActivity context, ArrayList<DataSilderModel> imageModelArrayList, int pageLayout) {
        this.mContext = context;
        this.imageModelArrayList = imageModelArrayList;
        this.inflater = LayoutInflater.from(context);
        this.pageLayout = pageLayout;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so its current size is read on each call; changes to it
        // still need notifyDataSetChanged for the pager to notice.
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(pageLayout, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        String imageUrl = imageModelArrayList.get(position).getImageUrl();
        // A null URL takes the same branch as an empty one, so Picasso is never handed a null
        // path.
        if (imageUrl != null && imageUrl.length() != 0) {
            Picasso.with(mContext).load(imageUrl).placeholder(R.mipmap.access_control_systems).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.access_control_systems);
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the page view that instantiateItem returned, so it can be
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
