/*
 * Shows a user's saved addresses in a RecyclerView, one row per AddressModel with the address
 * parts joined into a single line. Each row's edit button copies the row's fields into a new
 * AddressModel and asks the hosting context, cast to DhashbordNavigationDeleget, to open an edit
 * fragment. The delete button starts a DeleteAddressTask, which shows a progress dialog and sends
 * the user id and address id to the server in the background. If the reply's status is "true", the
 * task removes the row. The adapter keeps the list passed to its constructor by reference, so
 * removals here also change the caller's list.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.AddressModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
	
	private ArrayList<AddressModel> itemsData;
	Context mGetContext;
	DhashbordNavigationDeleget mDhashbordNavigationDeleget;
	
	 private static final int ITEM_VIEW_TYPE_HEADER = 0;
	 private static final int ITEM_VIEW_TYPE_ITEM= 1;
	 
	 public AddressAdapter(Context context,ArrayList<AddressModel> itemsData) {
	        this.itemsData = itemsData;
	        this.mGetContext = context;
	        // The cast happens at construction, so a context that does not implement
	        // DhashbordNavigationDeleget throws ClassCastException before any row exists.
	        mDhashbordNavigationDeleget=(DhashbordNavigationDeleget)context;
	    }
	
	// Create new views (invoked by the layout manager)
    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,	int viewType) {
    
    	 // The row is inflated with no parent, so it is not attached here; the RecyclerView
    	 // attaches it later.
    	 View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_layout, null);
		 ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		 return viewHolder;
    }


	@Override
	public void onBindViewHolder(AddressAdapter.ViewHolder viewHolder, int position) {
		
		AddressModel mAddressModel =itemsData.get(position);
		// Parts are joined with spaces and a comma before the pin code. For example, street "1
		// Main St", area "North", city "C", state "S" and pin "123" give "1 Main St North C S,
		// 123".
		viewHolder.txtAddress.setText(mAddressModel.getUser_streetAddress()+" "+mAddressModel.getUser_area()+" "+mAddressModel.getUserCity()+" "+mAddressModel.getUserState()+", "+mAddressModel.getUser_pin_code());
	}
	
	@Override
	public int getItemCount() {	
        return itemsData.size();
    }
	
	/**
	 * The position must be inside the list, or ArrayList.remove throws IndexOutOfBoundsException.
	 * notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds rows from that
	 * position onward so later rows pick up their shifted positions.
	 */
	public void removeAt(int position) {
		itemsData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsData.size());
    }
	
	 /**
	  * Non-static inner class, so its click handler can read the enclosing adapter's itemsData and
	  * navigation delegate; it registers itself as the listener for both buttons.
	  */
	 public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener
	 {
		public TextView txtAddress;
		public RelativeLayout mycase_item_rl;
		Context mContext;
		 
		 public Button address_edit_btn;
		 public Button address_delete_btn;
		 public ViewHolder(View itemLayoutView) {
				super(itemLayoutView);
				txtAddress = (TextView) itemLayoutView.findViewById(R.id.address_txt);
				address_edit_btn = (Button) itemLayoutView.findViewById(R.id.address_edit_btn); 
				address_delete_btn = (Button) itemLayoutView.findViewById(R.id.address_delete_btn);
				address_edit_btn.setOnClickListener(this);
				address_delete_btn.setOnClickListener(this);
			}


		@Override
		public void onClick(View v) {
			
			if(v==address_edit_btn)
			{
				Toast.makeText(v.getContext(), "Work progress....", Toast.LENGTH_SHORT).show();
				AddressModel mAddressModel =new  AddressModel();
				// The fields are copied into a fresh model, so the fragment receives a separate
				// object rather than the list's own element.
				mAddressModel.setAddressId(itemsData.get(getAdapterPosition()).getAddressId());
				mAddressModel.setUser_area(itemsData.get(getAdapterPosition()).getUser_area());
				mAddressModel.setUser_pin_code(itemsData.get(getAdapterPosition()).getUser_pin_code());
				mAddressModel.setUser_streetAddress(itemsData.get(getAdapterPosition()).getUser_streetAddress());
				mAddressModel.setUserCity(itemsData.get(getAdapterPosition()).getUserCity());
				mAddressModel.setUserState(itemsData.get(getAdapterPosition()).getUserState());
				mAddressModel.setUser_area(itemsData.get(getAdapterPosition()).getUser_area());
				mDhashbordNavigationDeleget.executeDhabordFragment("AddressEditDetailFragment", mAddressModel, "Setting");
			}
			if(v==address_delete_btn)
			{
				Toast.makeText(v.getContext(), "Work progress....", Toast.LENGTH_SHORT).show();
				 // The address id is stored as a String and parsed here on the UI thread; a
				 // non-numeric id throws NumberFormatException. The current position goes along as
				 // the second parameter so onPostExecute knows which row to remove.
				 new DeleteAddressTask().execute(Integer.parseInt(itemsData.get(getAdapterPosition()).getAddressId()), getAdapterPosition());
			}
		}
		 
	 }
	 
	 /**
	  * The parameters are the address id at index 0 and the row position at index 1. Results are
	  * kept in fields so onPostExecute can read them; status starts as an empty string so the
	  * comparison there works even if the request fails.
	  */
	 public class DeleteAddressTask extends AsyncTask<Integer, Integer, Void> 
	 {		 
	    String status="",mMessage="",userID="";
	    int mAddressId=0,pos=0;
	    JSONObject json=null;
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();   
	        ProgressHUD.show(mGetContext,"Loading...",true, false);
	    }
		@Override
		protected Void doInBackground(Integer... params) {
			 try
			 {
				 userID=SharedPreferenceHelper.getUserId(mGetContext);
				 mAddressId=params[0];	
				 pos=params[1];
					
				 HttpRequest httpRequest=new HttpRequest();
				 // Both ids travel in the query string, and the POST body is empty.
				 json = httpRequest.requestPost("https://www.shop.example/json/delete-address.php?userId="+userID+"&addressId="+mAddressId, "");
					
				 status = json.optString("status");
				 mMessage=json.optString("msg");
			 } 
			 catch (Exception ex) 
			 {
		        	// Any failure, including a null JSON reply causing a NullPointerException on
		        	// optString, ends here. status then stays "", so onPostExecute takes the else
		        	// branch and shows mMessage, which may be empty.
		        	ex.printStackTrace();
		     }
			return null;
		}
		 
		 @Override
		 protected void onPostExecute(final Void v) {

			 ProgressHUD.DismissDialog();
			// Only the exact string "true" counts as success; any other status leaves the list
			// unchanged and just shows the server message.
			if (status.equals("true")) 
	        {
				Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
				removeAt(pos);
	        }
			else
	        {
				Toast.makeText(mGetContext, mMessage, Toast.LENGTH_SHORT).show();
	        }
		}
	 }
}
