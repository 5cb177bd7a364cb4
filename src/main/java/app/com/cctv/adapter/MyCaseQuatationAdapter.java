/*
 * Lists quotation cases, one row per MyCaseProductDataModel, showing case id, status and lead
 * type. Tapping a row's left layout copies that row's lead id and lead type into a CatModel. It
 * then asks the hosting context, through DhashbordNavigationDeleget, to open
 * "MyCaseProductDetailFragment" with the tag "MyCase". The context must therefore implement that
 * interface, or the constructor's cast throws ClassCastException.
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
import app.com.cctv.model.MyCaseProductDataModel;

import java.util.ArrayList;

public class MyCaseQuatationAdapter extends RecyclerView.Adapter<MyCaseQuatationAdapter.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private ArrayList<MyCaseProductDataModel> itemsData;
    private String mType = "";

    public  MyCaseQuatationAdapter(Context context, ArrayList<MyCaseProductDataModel> itemsData, String type) {
        this.itemsData = itemsData;
        mContext = context;
        mType = type;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_case_q, null);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        final MyCaseProductDataModel mMyCaseProductDataModel = itemsData.get(position);
        // The shown case id comes from getLeadQuoteId, so a quote id of 12 reads "Case ID: #12". A
        // tap passes getLead_id onward instead.
        viewHolder.mycase_quatation_case_id_text.setText("Case ID: #"+ mMyCaseProductDataModel.getLeadQuoteId());
        viewHolder.mycase_quatation_status_text.setText("Status : "+ mMyCaseProductDataModel.getLead_status());
        viewHolder.mycase_quatation_leadtype_text.setText("Lead Type: "+ mMyCaseProductDataModel.getLead_type());

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Context mContext;
        public TextView mycase_quatation_case_id_text;
        public TextView mycase_quatation_status_text;
        public TextView mycase_quatation_leadtype_text;
        public LinearLayout left_item_ll_mycase_q;



        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mycase_quatation_case_id_text = (TextView) itemLayoutView.findViewById(R.id.mycase_quatation_case_id_text);
            mycase_quatation_status_text=(TextView)itemLayoutView.findViewById(R.id.mycase_quatation_status_text);
            mycase_quatation_leadtype_text=(TextView)itemLayoutView.findViewById(R.id.mycase_quatation_leadtype_text);


            left_item_ll_mycase_q=(LinearLayout)itemLayoutView.findViewById(R.id.left_item_ll_mycase_q);

            // The holder is its own listener, registered once when the holder is created. Recycled
            // holders keep the listener without any rebinding.
            left_item_ll_mycase_q.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {

            // Only taps on the left layout lead to navigation.
            if (view == left_item_ll_mycase_q) {
                CatModel mCatModel = new CatModel();
                // getAdapterPosition gives the row's current position in the adapter. The model
                // read therefore matches the data at tap time, not at bind time.
                mCatModel.setLead_id(itemsData.get(getAdapterPosition()).getLead_id());
                mCatModel.setLead_type(itemsData.get(getAdapterPosition()).getLead_type());

                mDhashbordNavigationDeleget.executeDhabordFragment("MyCaseProductDetailFragment", mCatModel,"MyCase");
            }

        }
    }
}
