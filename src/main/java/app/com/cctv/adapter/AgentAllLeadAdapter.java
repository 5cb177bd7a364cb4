/*
 * Lists an agent's leads, showing each row's case number and lead status, both read from the
 * object returned by getLead_details_modelArrayList. Tapping a row builds a new
 * AllLeadServicQautationContainerModel that holds the same four sub-objects as the tapped item. It
 * then passes that container to the hosting context, cast to AgentNavigationDeleget, to open
 * "AllAgentServiceLeadDetailFragment". Because only references are copied, the detail screen and
 * this list share those sub-objects.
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

public class AgentAllLeadAdapter extends RecyclerView.Adapter<AgentAllLeadAdapter.ViewHolder> {
	
	private ArrayList<AllLeadServicQautationContainerModel> itemsData;
	Context mGetContext;
	AgentNavigationDeleget mAgentNavigationDeleget;
	
	 private static final int ITEM_VIEW_TYPE_HEADER = 0;
	 private static final int ITEM_VIEW_TYPE_ITEM= 1;
	 
	 public AgentAllLeadAdapter(Context context,ArrayList<AllLeadServicQautationContainerModel> mAllLeadServicQautationContainerModel) {
	        this.itemsData = mAllLeadServicQautationContainerModel;
	        this.mGetContext = context;
	        // A context that does not implement AgentNavigationDeleget throws ClassCastException
	        // here, when the adapter is built.
	        mAgentNavigationDeleget=(AgentNavigationDeleget)context;
	    }
	
	// Create new views (invoked by the layout manager)
    @Override
    public AgentAllLeadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,	int viewType) {
    
    	 // The row is inflated without a parent; the RecyclerView attaches it when it lays the row
    	 // out.
    	 View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.agent_alllead_service_item, null);
		 ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		 return viewHolder;
    }


	@Override
	public void onBindViewHolder(AgentAllLeadAdapter.ViewHolder viewHolder, int position) {
		
		AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel=itemsData.get(position);
		// The complaint number is prefixed with a label and a hash; for example, complaint 1042 is
		// shown as "Case ID: #1042".
		viewHolder.agent_alllead_service_caseid_txt.setText("Case ID: #"+mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getComplaint_no());
		viewHolder.agent_alllead_service_status_val_txt.setText(mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status());
	}
	
	@Override
	public int getItemCount() {
		
        return itemsData.size();
    }
	
	
	 /**
	  * Only the row layout agent_alllead_ll gets a click listener, so a tap anywhere on that
	  * layout opens the lead.
	  */
	 public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	 {
		public LinearLayout agent_alllead_ll;
		public TextView agent_alllead_service_caseid_txt;
		public TextView agent_alllead_service_status_val_txt;

		
		 public Button decline_btn;
		 public Button Agent_accept_btn;

		 public ViewHolder(View itemLayoutView) {
				super(itemLayoutView);
				agent_alllead_service_caseid_txt = (TextView) itemLayoutView.findViewById(R.id.agent_alllead_service_caseid_txt);
				agent_alllead_service_status_val_txt = (TextView) itemLayoutView.findViewById(R.id.agent_alllead_service_status_val_txt);
				agent_alllead_ll = (LinearLayout) itemLayoutView.findViewById(R.id.agent_alllead_ll);
				agent_alllead_ll.setOnClickListener(this);
			}


		@Override
		public void onClick(View v) {
			// getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or the
			// adapter's data has pending changes. Without this guard, itemsData.get(-1) would
			// throw.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) {
				return;
			}
			// The new container gets the same four sub-object references as the list item, so a
			// change made through either one is visible in both.
			AllLeadServicQautationContainerModel mAllLeadModel=new  AllLeadServicQautationContainerModel();
			mAllLeadModel.setLead_service_ins_modelList(itemsData.get(getAdapterPosition()).getLead_service_ins_modelList());
			mAllLeadModel.setLead_details_modelArrayList(itemsData.get(getAdapterPosition()).getLead_details_modelArrayList());
			mAllLeadModel.setLead_user_deatils_modelArrayList(itemsData.get(getAdapterPosition()).getLead_user_deatils_modelArrayList());
			mAllLeadModel.setPayment_details_modelArrayList(itemsData.get(getAdapterPosition()).getPayment_details_modelArrayList());

			 // The listener is attached only to agent_alllead_ll, but the view is still compared
			 // so other views can be handled separately.
			 if(v==agent_alllead_ll)
			 {
				 mAgentNavigationDeleget.executeAgentFragment("AllAgentServiceLeadDetailFragment", mAllLeadModel);
			 }


		}
		 
	 }
	 
	
}
