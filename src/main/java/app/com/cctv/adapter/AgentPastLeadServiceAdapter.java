/*
 * Lists past service leads with their case number and status, and opens a past-lead detail screen
 * on tap. The constructor keeps the caller's list and treats the hosting context as the navigation
 * delegate. Row layout and binding are the same as in the current service lead adapter. The click
 * handler passes a different set of values: inventory list, inventory payment info and payment
 * quantity in place of the single payment and inventory fields. They go to the delegate under the
 * name "PastServiceLeadDetailFragment".
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.PastLeadServicQautationContainerModel;

import java.util.ArrayList;

public class AgentPastLeadServiceAdapter extends RecyclerView.Adapter<AgentPastLeadServiceAdapter.ViewHolder>
{
    AgentNavigationDeleget mAgentNavigationDeleget;

    private ArrayList<PastLeadServicQautationContainerModel> itemsData;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mGetContext;
    /**
     * The context must implement AgentNavigationDeleget; otherwise the cast throws
     * ClassCastException as soon as the adapter is built.
     */
    public AgentPastLeadServiceAdapter(Context context,ArrayList<PastLeadServicQautationContainerModel> mPastLeadServicQautationContainerModel)
    {
        this.itemsData=mPastLeadServicQautationContainerModel;
        mGetContext=context;
        mAgentNavigationDeleget=((AgentNavigationDeleget)context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // A single layout serves every row; viewType is not consulted.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.agent_alllead_service_item, null);
        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position)
    {

        final PastLeadServicQautationContainerModel mPastLeadServicQautationContainerModel=itemsData.get(position);
        // A complaint number of 77 shows as "Case ID: #77". Each item's lead details object must
        // be non-null or binding fails with NullPointerException.
        viewHolder.agent_alllead_service_caseid_txt.setText("Case ID: #"+mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getComplaint_no());
        viewHolder.agent_alllead_service_status_val_txt.setText(mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status());
    }



    @Override
    public int getItemCount() {
        // Counts come from the caller's own list, so changes to it show after the adapter is
        // notified.
        return itemsData.size();
    }



    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        public TextView agent_alllead_service_caseid_txt,agent_alllead_service_status_val_txt;
        public LinearLayout agent_alllead_ll;
        public Button Agent_accept_btn,decline_btn;



        public ViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);
            agent_alllead_service_caseid_txt=(TextView)itemLayoutView.findViewById(R.id.agent_alllead_service_caseid_txt);
            agent_alllead_service_status_val_txt=(TextView)itemLayoutView.findViewById(R.id.agent_alllead_service_status_val_txt);
            agent_alllead_ll=(LinearLayout)itemLayoutView.findViewById(R.id.agent_alllead_ll);
            // Registering the holder as listener routes row taps to onClick below.
            agent_alllead_ll.setOnClickListener(this);

        }

        @Override
        public void onClick(View view)
        {
            // Seven values are read from the item at the current adapter position into a new
            // container. Fields not set here stay at the model's constructor defaults when the
            // detail screen receives it.
            PastLeadServicQautationContainerModel mAllLeadModel = new PastLeadServicQautationContainerModel();
            mAllLeadModel.setLead_service_ins_modelList(itemsData.get(getAdapterPosition()).getLead_service_ins_modelList());
            mAllLeadModel.setLead_details_modelArrayList(itemsData.get(getAdapterPosition()).getLead_details_modelArrayList());
            mAllLeadModel.setLead_user_deatils_modelArrayList(itemsData.get(getAdapterPosition()).getLead_user_deatils_modelArrayList());
            mAllLeadModel.setPayment_details_modelArrayList(itemsData.get(getAdapterPosition()).getPayment_details_modelArrayList());
            mAllLeadModel.setInventoryList(itemsData.get(getAdapterPosition()).getInventoryList());
            mAllLeadModel.setInventory_payment_infoArrayList(itemsData.get(getAdapterPosition()).getInventory_payment_infoArrayList());
            mAllLeadModel.setPayment_Qty_modelArrayList(itemsData.get(getAdapterPosition()).getPayment_Qty_modelArrayList());

            // The row container is the only view wired to this listener, so the check passes for
            // every delivered click.
            if (view == agent_alllead_ll) {
                mAgentNavigationDeleget.executeAgentFragment("PastServiceLeadDetailFragment", mAllLeadModel);
            }

        }
    }

}
