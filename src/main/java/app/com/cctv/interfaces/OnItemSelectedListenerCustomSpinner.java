/*
 * A spinner selection callback that takes the same arguments as AdapterView's item-selected
 * listener.
 */
package app.com.cctv.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemSelectedListenerCustomSpinner {
    public void OnItemSelected(AdapterView<?> parent, View view, int position, long id);
}
