/*
 * Lists past product leads by quote id and status, and opens a past product detail screen on tap.
 * The constructor keeps the caller's list and treats the hosting context as the navigation
 * delegate. Binding matches the current product lead adapter. The click handler carries one more
 * value, the product lead data list, so five values reach the detail screen. They are passed to
 * the delegate as "AgentProductAllPastLeadDetailFragment".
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
import app.com.cctv.model.AllLeadServicQautationContainerModel;

import java.util.ArrayList;

public class AgentProductPastLeadAdapter extends RecyclerView.Adapter<AgentProductPastLeadAdapter.ViewHolder>
{
    AgentNavigationDeleget mAgentNavigationDeleget;

    private ArrayList<AllLeadServicQautationContainerModel> itemsData;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mGetContext;
    /**
     * A context that does not implement AgentNavigationDeleget makes this cast throw
     * ClassCastException during construction.
     */
    public AgentProductPastLeadAdapter(Context context,ArrayList<AllLeadServicQautationContainerModel> mAllLeadServicQautationContainerModel)
    {
        this.itemsData=mAllLeadServicQautationContainerModel;
        mGetContext=context;
        mAgentNavigationDeleget=((AgentNavigationDeleget)context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // All rows share one layout regardless of viewType.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.agent_alllead_service_item, null);
        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position)
    {

        final AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel=itemsData.get(position);
        // A quote id of 58 produces "Case ID: #58". The lead details object must be non-null for
        // every item, or binding throws NullPointerException.
        viewHolder.agent_alllead_service_caseid_txt.setText("Case ID: #"+mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getLeadQuoteId());
        viewHolder.agent_alllead_service_status_val_txt.setText(mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status());
    }



    @Override
    public int getItemCount() {
        // The count tracks the caller's list directly, so additions show after the adapter is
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
            // This holder receives row taps in onClick below.
            agent_alllead_ll.setOnClickListener(this);

        }

        @Override
        public void onClick(View view)
        {
            // Five values come from the item at the current adapter position, including the
            // product lead data list that the current-lead adapter does not pass. Any field not
            // set keeps the model's constructor default.
            AllLeadServicQautationContainerModel mAllLeadModel = new AllLeadServicQautationContainerModel();
            mAllLeadModel.setLead_details_modelArrayList(itemsData.get(getAdapterPosition()).getLead_details_modelArrayList());
            mAllLeadModel.setLead_user_deatils_modelArrayList(itemsData.get(getAdapterPosition()).getLead_user_deatils_modelArrayList());
            mAllLeadModel.setLead_ProductDataModelList(itemsData.get(getAdapterPosition()).getLead_ProductDataModelList());
            mAllLeadModel.setProductAmountModelList(itemsData.get(getAdapterPosition()).getProductAmountModelList());
            mAllLeadModel.setProductLeadDataModelList(itemsData.get(getAdapterPosition()).getProductLeadDataModelList());

            // The row container is this listener's only source, so the check holds for every
            // delivered click.
            if (view == agent_alllead_ll) {
                mAgentNavigationDeleget.executeAgentFragment("AgentProductAllPastLeadDetailFragment", mAllLeadModel);
            }

        }
    }

}
