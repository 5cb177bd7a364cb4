/*
 * Shows read-only rows for the service items of a lead. Each row shows the service type,
 * sub-category, date with timeslot, technology, brand and service price. The row switches between
 * two layouts: sub-category "Service" (any case) shows the fault and additional description, and
 * any other value shows the location, total price and item count. The checkout button and delete
 * image in the shared row layout are hidden for every row. The context is cast to
 * AgentNavigationDeleget and kept in a public field.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.lead_service_ins_model;

import java.util.ArrayList;

public class AgentAllLeadServiceInnerDetailAdapter extends RecyclerView.Adapter<AgentAllLeadServiceInnerDetailAdapter.ViewHolder> {
	
	private ArrayList<lead_service_ins_model> itemsData;
	Context mContext;
    private String mType="";
	
	 private static final int ITEM_VIEW_TYPE_HEADER = 0;
	 private static final int ITEM_VIEW_TYPE_ITEM= 1;
	 public AgentNavigationDeleget mAgentNavigationDeleget;
	 public AgentAllLeadServiceInnerDetailAdapter(Context context,ArrayList<lead_service_ins_model> itemsData) 
	 {
	        this.itemsData = itemsData;
	        mContext=context;
            // The cast runs at construction; a context without AgentNavigationDeleget throws
            // ClassCastException here.
            mAgentNavigationDeleget=(AgentNavigationDeleget)mContext;
	 }
	
	// Create new views (invoked by the layout manager)
    @Override
    public AgentAllLeadServiceInnerDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,	int viewType) {
    
    	 // The row is inflated with no parent; the RecyclerView attaches it once it places the
    	 // row.
    	 View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alllead_service_item_layout, null);
		 ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		 return viewHolder;
    }


	@Override
	public void onBindViewHolder(AgentAllLeadServiceInnerDetailAdapter.ViewHolder viewHolder, int position)
	{	
		viewHolder.cartItem_txt_1.setText(itemsData.get(position).getServiceTypeName());
		viewHolder.cart_item_sub_type_txt.setText(itemsData.get(position).getSubCateName());
		// The date is followed by the timeslot in parentheses and a trailing space; for example,
		// date X with slot 10-12 shows as "X (10-12) ".
		viewHolder.cartItem_txt_2.setText(itemsData.get(position).getServiceDate()+" ("+itemsData.get(position).getServiceTimeslot()+") ");
		viewHolder.cart_tech_txt_3.setText("Technology:"+itemsData.get(position).getTechnologyName());
		viewHolder.cart_brand_txt.setText("Brand :"+itemsData.get(position).getBrandName());

		// The comparison ignores case, so "service" and "SERVICE" also take this branch; a null
		// sub-category throws NullPointerException here. Both branches set every toggled view's
		// visibility because holders are recycled. A row first bound as one kind can be reused for
		// the other, and setting only one state would leave the old visibility behind.
		if(itemsData.get(position).getSubCateName().equalsIgnoreCase("Service"))
		{
			viewHolder.cart_item_totalprice_rl.setVisibility(View.GONE);
			viewHolder.cart_item_add_info_ll.setVisibility(View.VISIBLE);
			viewHolder.cart_No_fault_txt.setText("Fault :"+itemsData.get(position).getFaultName());
			viewHolder.cart_item_add_info_val_txt.setText(itemsData.get(position).getAdditionalDesc());
			viewHolder.cart_No_item_txt.setVisibility(View.GONE);

		}else
		{
	    	viewHolder.cart_item_totalprice_rl.setVisibility(View.VISIBLE);
			viewHolder.cart_item_add_info_ll.setVisibility(View.GONE);
			// The same text view holds the fault for "Service" rows and the location for all other
			// rows, and only the label prefix shows which.
			viewHolder.cart_No_fault_txt.setText("Location :"+itemsData.get(position).getLocationName());
			viewHolder.cart_item_totalprice_val_rl.setText(itemsData.get(position).getTotalPrice());
			viewHolder.cart_No_item_txt.setVisibility(View.VISIBLE);
			// The count is appended to a label; for example, 3 items shows as "Number Of Items
			// :3".
			viewHolder.cart_No_item_txt.setText("Number Of Items :"+itemsData.get(position).getNo_of_item());

		}
		
		// The service price is set after the branch, so it shows for both kinds of row.
		viewHolder.cartItem_txt_5.setText(itemsData.get(position).getServicePrice());
		
		
	}
	
	@Override
	public int getItemCount() {
		
        return itemsData.size();
    }
	
	
	 /**
	  * The holder looks up its views once, so onBindViewHolder only sets text and visibility.
	  */
	 public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView cartItem_txt_1,cart_item_sub_type_txt,cartItem_txt_2,cart_tech_txt_3,cartItem_txt_4,cartItem_txt_5,cart_item_add_info_val_txt;
		public TextView cart_brand_txt,cart_No_fault_txt,cart_No_item_txt,cart_item_totalprice_val_rl;
		private ImageView delete_cart_img;
		public RelativeLayout cart_item_totalprice_rl;
		public LinearLayout cart_item_add_info_ll;

		private Button checkout_btn;
		Context mContext;
		 
		 public ViewHolder(View itemLayoutView) {
				super(itemLayoutView);
				 cartItem_txt_1 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_1);
				cart_item_sub_type_txt = (TextView) itemLayoutView.findViewById(R.id.cart_item_sub_type_txt);
				cartItem_txt_2 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_2);
				cart_tech_txt_3 = (TextView) itemLayoutView.findViewById(R.id.cart_tech_txt_3);
				cartItem_txt_4 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_4);
				cartItem_txt_5 = (TextView) itemLayoutView.findViewById(R.id.cart_item_txt_5);
				cart_item_add_info_val_txt = (TextView) itemLayoutView.findViewById(R.id.cart_item_add_info_val_txt);

				cart_brand_txt = (TextView) itemLayoutView.findViewById(R.id.cart_fault_txt);
				cart_No_fault_txt = (TextView) itemLayoutView.findViewById(R.id.cart_No_fault_txt);

				 delete_cart_img=(ImageView)itemLayoutView.findViewById(R.id.delete_cart_img);
			     cart_item_totalprice_rl=(RelativeLayout)itemLayoutView.findViewById(R.id.cart_item_totalprice_rl);
				cart_item_add_info_ll=(LinearLayout)itemLayoutView.findViewById(R.id.cart_item_add_info_ll);
				cart_No_item_txt=(TextView)itemLayoutView.findViewById(R.id.cart_No_item_txt);
				cart_item_totalprice_val_rl=(TextView)itemLayoutView.findViewById(R.id.cart_item_totalprice_val_rl);
				 delete_cart_img=(ImageView)itemLayoutView.findViewById(R.id.delete_cart_img);
			     checkout_btn = (Button) itemLayoutView.findViewById(R.id.checkout_btn);
				// Both views are hidden here once, and no bind step makes them visible again, so
				// no row in this list shows them.
				checkout_btn.setVisibility(View.GONE);
				 delete_cart_img.setVisibility(View.GONE);
			}


		 @Override
		 public void onClick(View v) {
		}
		 
	 }
}
