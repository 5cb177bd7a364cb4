/*
 * Subclasses supply only getName. getView and getDropDownView both hand off to createRow, so one
 * change to row binding affects the closed spinner and its list alike. The layout id and the
 * inflater are captured once, at construction, and used for every new row.
 */
package app.com.cctv.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.com.cctv.R;

import java.util.ArrayList;

/**
 * Spinner adapter over model rows. Each row, closed or in the drop-down, shows the model's name
 * (getName) in the layout passed to the constructor: its root when that is a TextView,
 * otherwise its R.id.dropdown_text.
 */
public abstract class NameSppinerAdapter<T> extends ArrayAdapter<T> {

    /**
     * The layout resource inflated for any row that has no convertView to reuse.
     */
    private final int mResource;
    private final LayoutInflater mInflater;

    public NameSppinerAdapter(FragmentActivity context, int resource, ArrayList<T> items) {
        super(context, resource, items);
        mResource = resource;
        mInflater = LayoutInflater.from(context);
    }

    /** The text a row shows for the item. */
    protected abstract String getName(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRow(position, convertView, parent);
    }

    /**
     * Reuses convertView when the spinner offers one; otherwise it inflates mResource without
     * attaching it, because the spinner adds the row itself. If the layout root is not a TextView
     * and has no dropdown_text, the text view is null and setText throws.
     */
    private View createRow(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(mResource, parent, false);
        TextView textView;
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = (TextView) view.findViewById(R.id.dropdown_text);
        }
        textView.setText(getName(getItem(position)));
        return view;
    }
}
