/*
 * Shows one row per completed lead from a list handed in by the caller. Each row gets its
 * category, service, date with time slot, complaint number, status and fault. Tapping a row's
 * title area sends that row's model to the host through AgentNavigationDeleget, which the context
 * passed to the constructor must implement.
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
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AgentCurrentLeadModle;

import java.util.ArrayList;

public class AgentCompleteAdapter extends RecyclerView.Adapter<AgentCompleteAdapter.ViewHolder> {
    private ArrayList<AgentCurrentLeadModle> itemsData;
    Context mGetContext;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    AgentNavigationDeleget mAgentNavigationDeleget;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AgentCompleteAdapter(Context context, ArrayList<AgentCurrentLeadModle> itemsData) {
        this.itemsData = itemsData;
        mGetContext = context;
        // Throws ClassCastException if the context is not an AgentNavigationDeleget.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agent_complete_lead_item, null);
        // The row view was inflated with a null parent, so the layout_ attributes on the layout's
        // root are not resolved against the RecyclerView.
        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        AgentCurrentLeadModle mAgentCurrentLeadModle = itemsData.get(position);
        viewHolder.agent_status_title_txt.setText(mAgentCurrentLeadModle.getServiceCategory());
        viewHolder.agent_service_name_tv.setText(mAgentCurrentLeadModle.getServiceName());
        // Puts the time slot in brackets after the date: date D and slot S show as "D(S)".
        viewHolder.agent_status_date_tv.setText(mAgentCurrentLeadModle.getService_date() + "(" + mAgentCurrentLeadModle.getTime_slot() + ")");
        viewHolder.agent_compliant_no_tv.setText("Complaint no.: " + mAgentCurrentLeadModle.getComplaint_no());
        viewHolder.agent_status_tv.setText("Status: " + mAgentCurrentLeadModle.getLead_status());
        viewHolder.agent_fault_tv.setText("Fault: " + mAgentCurrentLeadModle.getFault());


    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView agent_status_title_txt, agent_status_date_tv, agent_compliant_no_tv, agent_status_tv, agent_fault_tv, agent_service_name_tv;
        Context mContext;
        private LinearLayout agent_past_status_title_ll;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            agent_status_title_txt = (TextView) itemLayoutView.findViewById(R.id.agent_status_title_txt);
            agent_status_date_tv = (TextView) itemLayoutView.findViewById(R.id.agent_status_date_tv);
            agent_compliant_no_tv = (TextView) itemLayoutView.findViewById(R.id.agent_compliant_no_tv);
            agent_status_tv = (TextView) itemLayoutView.findViewById(R.id.agent_status_tv);
            agent_fault_tv = (TextView) itemLayoutView.findViewById(R.id.agent_fault_tv);
            agent_service_name_tv = (TextView) itemLayoutView.findViewById(R.id.agent_service_name_tv);


            agent_past_status_title_ll = (LinearLayout) itemLayoutView.findViewById(R.id.agent_past_status_title_ll);

            // Only this title area gets the listener, so onClick serves taps on it alone.
            agent_past_status_title_ll.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {

            AgentCurrentLeadModle mAgentCurrentLeadModle = new AgentCurrentLeadModle();
            // Reads the model at the holder's current adapter position at tap time, so the tap
            // maps to the row's present list entry even after earlier rows have moved.
            mAgentCurrentLeadModle = itemsData.get(getAdapterPosition());


            if (view == agent_past_status_title_ll) {
                // Passes the destination name and the tapped row's model to the host, which
                // handles the navigation.
                mAgentNavigationDeleget.executeAgentFragment("AgentPastLeadDetailFragment", mAgentCurrentLeadModle);
            }


        }
    }

    @Override
    public int getItemCount() {
        // itemsData must be non-null, because its size is read directly.
        return itemsData.size();
    }
}
