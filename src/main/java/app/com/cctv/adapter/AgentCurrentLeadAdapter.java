/*
 * Lists an agent's current leads and lets the agent act on each row in three ways: open its
 * detail, open its inventory, or mark it complete. The first two hand the row's model to the host
 * through AgentNavigationDeleget, which the constructor casts the context to. Completing starts
 * CompleteTask with the lead id and the row position. The task shows a progress dialog and posts
 * to the server in the background. On a "true" status it calls removeAt to drop that row from the
 * shared itemsData list and refresh the view.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AgentCurrentLeadModle;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class AgentCurrentLeadAdapter extends RecyclerView.Adapter<AgentCurrentLeadAdapter.ViewHolder> {
    private ArrayList<AgentCurrentLeadModle> itemsData;
    Context mGetContext;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    AgentNavigationDeleget mAgentNavigationDeleget;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AgentCurrentLeadAdapter(Context context, ArrayList<AgentCurrentLeadModle> itemsData) {
        this.itemsData = itemsData;
        mGetContext = context;
        // Throws ClassCastException if the host context does not implement AgentNavigationDeleget.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agent_complete_current_lead_item, null);
        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        AgentCurrentLeadModle mAgentCurrentLeadModle = itemsData.get(position);

        viewHolder.agent_service_name_tv.setText(mAgentCurrentLeadModle.getServiceName());
        viewHolder.agent_status_date_tv.setText(mAgentCurrentLeadModle.getService_date() + "(" + mAgentCurrentLeadModle.getTime_slot() + ")");
        viewHolder.agent_compliant_no_tv.setText("Case Id.: #" + mAgentCurrentLeadModle.getComplaint_no());
        viewHolder.agent_status_tv.setText("Status: " + mAgentCurrentLeadModle.getLead_status());
        viewHolder.agent_lead_type_tv.setText("Lead Type: " + mAgentCurrentLeadModle.getLead_type());


    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView agent_status_title_txt, agent_status_date_tv, agent_compliant_no_tv, agent_status_tv, agent_fault_tv,
                agent_service_name_tv, agent_lead_type_tv;
        Context mContext;
        private LinearLayout currentagent_status_title_ll;
        public Button Agent_Complete_btn, Agent_Inventory_btn;
        public RelativeLayout mycase_item_rl;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            agent_status_date_tv = (TextView) itemLayoutView.findViewById(R.id.agent_status_date_tv);
            agent_compliant_no_tv = (TextView) itemLayoutView.findViewById(R.id.agent_compliant_no_tv);
            agent_status_tv = (TextView) itemLayoutView.findViewById(R.id.agent_status_tv);
            agent_fault_tv = (TextView) itemLayoutView.findViewById(R.id.agent_fault_tv);
            agent_service_name_tv = (TextView) itemLayoutView.findViewById(R.id.agent_service_name_tv);
            agent_lead_type_tv = (TextView) itemLayoutView.findViewById(R.id.agent_lead_type);
            Agent_Complete_btn = (Button) itemLayoutView.findViewById(R.id.Agent_Complete_btn);
            Agent_Inventory_btn = (Button) itemLayoutView.findViewById(R.id.Agent_Inventory_btn);
            currentagent_status_title_ll = (LinearLayout) itemLayoutView.findViewById(R.id.currentagent_status_title_ll);

            // The title area and the Complete and Inventory buttons share this holder as their
            // listener. onClick tells them apart by comparing the clicked view.
            Agent_Complete_btn.setOnClickListener(this);
            Agent_Inventory_btn.setOnClickListener(this);
            currentagent_status_title_ll.setOnClickListener(this);


        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or before
            // it is laid out. Returning here keeps itemsData.get from being called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            AgentCurrentLeadModle mAgentCurrentLeadModle = new AgentCurrentLeadModle();
            mAgentCurrentLeadModle = itemsData.get(getAdapterPosition());

            if (view == Agent_Complete_btn) {
                Toast.makeText(mGetContext, getAdapterPosition() + " Lead ID " + itemsData.get(getAdapterPosition()).getAgent_lead_Id(), Toast.LENGTH_SHORT).show();
                // Integer.parseInt throws NumberFormatException here, on the UI thread, if the
                // lead id is not a plain integer. The position is captured now and passed as the
                // second parameter, so CompleteTask later removes by this index.
                new CompleteTask().execute(Integer.parseInt(itemsData.get(getAdapterPosition()).getAgent_lead_Id()), getAdapterPosition());

            }
            if (view == currentagent_status_title_ll) {


                mAgentNavigationDeleget.executeAgentFragment("AgentCurrentLeadDetailFragmentOld", mAgentCurrentLeadModle);

            }

            if (view == Agent_Inventory_btn) {

                mAgentNavigationDeleget.executeAgentFragment("AgentInventoryFragment", mAgentCurrentLeadModle);

            }


        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Result fields start empty and are filled in doInBackground, then read in onPostExecute on
     * the UI thread. Only the status and the message decide the outcome.
     */
    public class CompleteTask extends AsyncTask<Integer, Integer, Void> {


        String status = "";
        String mMessage = "";
        String agentID = "";
        int agent_lead_Id = 0;
        int pos = 0;
        int mAcceptDeclineStatus = 0;
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request starts. onPostExecute dismisses it whether
            // or not the request succeeded.
            ProgressHUD.show(mGetContext, "Loading...", true, false);

        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {

                agentID = SharedPreferenceHelper.getAgentId(mGetContext);
                agent_lead_Id = params[0];
                pos = params[1];

                HttpRequest httpRequest = new HttpRequest();
                // The agent id from shared preferences and the lead id go into the query string,
                // and the body is empty.
                json = httpRequest.requestPost("https://www.service-portal.example/json/agentlead-complete.php?agentId=" + agentID + "&agent_lead_Id=" + agent_lead_Id, "");
                // optString returns an empty string for a missing key, so a reply without a status
                // counts as failure below.
                status = json.optString("status");
                mMessage = json.optString("msg");


            } catch (Exception e) {
                // Any exception from the request, or from a null reply reaching optString, lands
                // here before status is assigned. status then keeps its empty start value, and the
                // failure branch runs.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();


            // Only the exact string "true" counts as success, and the server message is shown
            // either way.
            if (status.equals("true")) {

                Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();


                removeAt(pos);

            } else {
                Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void removeAt(int position) {
        itemsData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward so their contents match the shifted
        // list.
        notifyItemRangeChanged(position, itemsData.size());
    }
}
