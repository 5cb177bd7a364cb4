/*
 * Lists the user's service cases, one row per MyCaseModel, showing the case id with its status,
 * the service name, a one-line address and the service date split into month, day and year.
 * Tapping a row asks the hosting context, which must implement DhashbordNavigationDeleget, to open
 * MyCaseDetailFragment with a CatModel carrying that case's id.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.MyCaseModel;
import app.com.cctv.utility.AppUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class MyCaseAdapter extends RecyclerView.Adapter<MyCaseAdapter.ViewHolder> {

    Context mGetContext;
    private ArrayList<MyCaseModel> itemsData;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    public MyCaseAdapter(Context context, ArrayList<MyCaseModel> itemsData) {
        this.itemsData = itemsData;
        this.mGetContext = context;
        // The cast throws ClassCastException unless the context implements
        // DhashbordNavigationDeleget.
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context mContext;
        public TextView txtViewMycaseItem1, txtViewMycaseItem2, txtViewMycaseItem3, txtViewDate1, txtViewDate2, txtViewDate3;
        public RelativeLayout mycase_item_rl;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtViewDate1 = (TextView) itemLayoutView.findViewById(R.id.maycase_item_datetxt1);
            txtViewDate2 = (TextView) itemLayoutView.findViewById(R.id.maycase_item_datetxt2);
            txtViewDate3 = (TextView) itemLayoutView.findViewById(R.id.maycase_item_datetxt3);
            txtViewMycaseItem1 = (TextView) itemLayoutView.findViewById(R.id.maycase_item_txt1);
            txtViewMycaseItem2 = (TextView) itemLayoutView.findViewById(R.id.maycase_item_txt2);
            txtViewMycaseItem3 = (TextView) itemLayoutView.findViewById(R.id.maycase_item_txt3);
            mycase_item_rl = (RelativeLayout) itemLayoutView.findViewById(R.id.mycase_item_rl);
            // The row layout is the only view given this holder as its click listener.
            mycase_item_rl.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == mycase_item_rl) {
                Bundle mBundle = new Bundle();
                mBundle.putString("caseID", "" + itemsData.get(getAdapterPosition()).getCaseId());
                CatModel mCatModel = new CatModel();
                // The case id reaches the detail screen inside a CatModel, and "MyCase" is passed
                // next to the fragment name.
                mCatModel.setCaseId(itemsData.get(getAdapterPosition()).getCaseId());
                mDhashbordNavigationDeleget.executeDhabordFragment("MyCaseDetailFragment", mCatModel, "MyCase");
            } else {
                Toast.makeText(view.getContext(), "View " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_mycase, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MyCaseModel mMyCaseModel = itemsData.get(position);
        viewHolder.txtViewMycaseItem1.setText(mMyCaseModel.getCaseId() + " " + mMyCaseModel.getCaseStatus());
        viewHolder.txtViewMycaseItem2.setText("" + mMyCaseModel.getServiceName());
        // Address parts are joined by single spaces in a fixed order: street, street2, city, zip,
        // state id, country id. An empty part leaves a double space, and a null part prints as
        // "null" through string concatenation.
        viewHolder.txtViewMycaseItem3.setText(mMyCaseModel.getStreet() + " " + mMyCaseModel.getStreet2() + " " + mMyCaseModel.getCity() + " " + mMyCaseModel.getZip()
                + " " + mMyCaseModel.getState_id() + " " + mMyCaseModel.getCountry_id());
        try {
            // AppUtil.getCalendarObj turns the service date into a Calendar; a failure is caught
            // below and leaves the three date views as they were.
            Calendar cal = AppUtil.getCalendarObj(mMyCaseModel.getServiceDate());
            // Calendar.MONTH is zero-based (January is 0), and that index is what AppUtil.getMonth
            // receives for the month label.
            viewHolder.txtViewDate1.setText("" + AppUtil.getMonth(cal.get(Calendar.MONTH)));
            viewHolder.txtViewDate2.setText("" + cal.get(Calendar.DAY_OF_MONTH));
            viewHolder.txtViewDate3.setText("" + cal.get(Calendar.YEAR));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; no header rows are added.
        return itemsData.size();
    }
}
