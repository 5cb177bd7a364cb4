/*
 * Lists a case's service entries, one row per MyCaseServiceDataModel showing date with time slot,
 * case id and status. onBindViewHolder copies a model into its row's text views, and a tap on the
 * row's left layout builds a CatModel from that entry's lead ids and asks the host Context,
 * through DhashbordNavigationDeleget, to open "MyCaseServiceDetailFragment".
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCaseServiceDataModel;

import java.util.ArrayList;

public class MyCaseServiceAdapter extends RecyclerView.Adapter<MyCaseServiceAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor; getItemCount, binding and the click handler all read
     * it, so it must not be null.
     */
    private ArrayList<MyCaseServiceDataModel> itemsData;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private String mType = "";
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public MyCaseServiceAdapter(Context context, ArrayList<MyCaseServiceDataModel> itemsData, String type) {
        this.itemsData = itemsData;
        mContext = context;
        mType = type;
        // The host Context must implement DhashbordNavigationDeleget or this cast throws
        // ClassCastException; the row click navigates through it.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    // Create new views
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        View itemLayoutView = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_layout_case_s, null);


        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        MyCaseServiceDataModel mMyCaseServiceDataModel = itemsData.get(position);
        // The time slot follows the date in brackets: date D and slot S read "D (S)".
        viewHolder.mycase_service_date.setText(mMyCaseServiceDataModel.getServiceDate() + " (" + mMyCaseServiceDataModel.getServiceTimeslot() + ")");
        viewHolder.mycase_service_caseid_text.setText("Case ID: #" + mMyCaseServiceDataModel.getLead_service_id());
        viewHolder.mycase_service_status_text.setText("Status: " + mMyCaseServiceDataModel.getLead_status());

    }

    // Return the size of the list
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Declared as an inner class so onClick can reach the adapter's itemsData and
     * mDhashbordNavigationDeleget.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mycase_service_date;
        public TextView mycase_service_caseid_text;
        public TextView mycase_service_status_text;
        private LinearLayout left_item_ll_mycase;
        Context mContext;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mycase_service_date = (TextView) itemLayoutView.findViewById(R.id.mycase_service_date);
            mycase_service_caseid_text = (TextView) itemLayoutView.findViewById(R.id.mycase_service_caseid_text);
            mycase_service_status_text = (TextView) itemLayoutView.findViewById(R.id.mycase_service_status_text);
            left_item_ll_mycase = (LinearLayout) itemLayoutView.findViewById(R.id.left_item_ll_mycase);
            // Only the left layout gets this listener, so taps elsewhere in the row are not
            // handled by this holder.
            left_item_ll_mycase.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the entry used is the one currently at
            // this row's place in itemsData.
            if (v == left_item_ll_mycase) {
                CatModel mCatModel = new CatModel();
                mCatModel.setLead_id(itemsData.get(getAdapterPosition()).getLead_id());
                mCatModel.setLead_service_id(itemsData.get(getAdapterPosition()).getLead_service_id());
                mCatModel.setLead_type(itemsData.get(getAdapterPosition()).getLead_type());
                // Passes the fragment name, the CatModel with lead id, service id and lead type,
                // and the "MyCase" tag to the host.
                mDhashbordNavigationDeleget.executeDhabordFragment("MyCaseServiceDetailFragment", mCatModel, "MyCase");

            }

        }
    }


}
