/*
 * Shows a list of leads, one row per container model, each with its case id and status. Tapping a
 * row packs that lead's four data parts into a new container model. It then asks the hosting
 * context, cast to AgentNavigationDeleget, to open the fragment named
 * SalesAllProductLeadDetailFragment with that model. The list given to the constructor is read at
 * bind and click time, so it must be non-null and its positions must match the rows shown.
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

public class AgentAllProductLeadAdapter extends RecyclerView.Adapter<AgentAllProductLeadAdapter.ViewHolder> {

    private ArrayList<AllLeadServicQautationContainerModel> itemsData;

    Context mGetContext;
    AgentNavigationDeleget mAgentNavigationDeleget;

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    /**
     * The context must implement AgentNavigationDeleget or the cast throws. The list is kept by
     * reference, so later changes to it show up in this adapter.
     */
    public AgentAllProductLeadAdapter(Context context, ArrayList<AllLeadServicQautationContainerModel> mAllLeadServicQautationContainerModel) {
        this.itemsData = mAllLeadServicQautationContainerModel;
        this.mGetContext = context;
        this.mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.agent_alllead_service_item, null);
        // create ViewHolder
        AgentAllProductLeadAdapter.ViewHolder viewHolder = new AgentAllProductLeadAdapter.ViewHolder(itemLayoutView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Example: a quote id of 7 shows as "Case ID: #7". The status is shown as given, with no
        // prefix.
        AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel = itemsData.get(position);
        viewHolder.agent_alllead_service_caseid_txt.setText("Case ID: #" + mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getLeadQuoteId());
        viewHolder.agent_alllead_service_status_val_txt.setText(mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status());

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView agent_alllead_service_caseid_txt, agent_alllead_service_status_val_txt;
        public Button Agent_accept_btn, decline_btn;
        public LinearLayout agent_alllead_ll;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            agent_alllead_service_caseid_txt = (TextView) itemLayoutView.findViewById(R.id.agent_alllead_service_caseid_txt);
            agent_alllead_service_status_val_txt = (TextView) itemLayoutView.findViewById(R.id.agent_alllead_service_status_val_txt);
            agent_alllead_ll = (LinearLayout) itemLayoutView.findViewById(R.id.agent_alllead_ll);
            // This row layout is the only view given this listener, so it is the only view onClick
            // receives.
            agent_alllead_ll.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The fresh model carries the clicked item's lead details, user details, product list
            // and amounts. getAdapterPosition gives the item's position at click time, not the
            // position it was bound at.
            AllLeadServicQautationContainerModel mAllLeadModel = new AllLeadServicQautationContainerModel();
            mAllLeadModel.setLead_details_modelArrayList(itemsData.get(getAdapterPosition()).getLead_details_modelArrayList());
            mAllLeadModel.setLead_user_deatils_modelArrayList(itemsData.get(getAdapterPosition()).getLead_user_deatils_modelArrayList());
            mAllLeadModel.setLead_ProductDataModelList(itemsData.get(getAdapterPosition()).getLead_ProductDataModelList());
            mAllLeadModel.setProductAmountModelList(itemsData.get(getAdapterPosition()).getProductAmountModelList());

            // The fragment is requested by this string name together with the packed model.
            if (view == agent_alllead_ll) {
                mAgentNavigationDeleget.executeAgentFragment("SalesAllProductLeadDetailFragment", mAllLeadModel);
            }
        }
    }
}
