/*
 * Lists services in a RecyclerView below a header view supplied by the caller, which sits at
 * position 0; each row p shows the ServiceModel at index p minus one. Tapping a row shows a toast
 * with its name and fills a CatModel with the service type id from the ProductServicesModel and
 * the row's sub-category id and price. It then asks the host, which is the context cast to
 * DhashbordNavigationDeleget, to open a detail fragment chosen by the service name.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.ProductServicesModel;
import app.com.cctv.model.ServiceModel;

import java.util.ArrayList;

public class ServiceListAdapter extends
        RecyclerView.Adapter<ServiceListAdapter.ViewHolder> {

    DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    ProductServicesModel mProductServicesModel;
    Context mGetContext;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * The one View instance wrapped by the header holder; it is never inflated here.
     */
    private final View header;
    private ArrayList<ServiceModel> itemsData;

    public ServiceListAdapter(Context context, View header,ArrayList<ServiceModel> itemsData,ProductServicesModel mProductServicesMode) {
        // Rejected up front because onCreateViewHolder wraps this view directly.
        if ( header == null ) {
            throw new IllegalArgumentException( "header may not be null" );
        }
        this.header = header;
        this.itemsData = itemsData;
        this.mProductServicesModel = mProductServicesMode;
        this.mGetContext = context;
        // Throws ClassCastException if the context does not implement the navigation interface.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public boolean isHeader( int position ) {return position == 0;}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder;
        if ( viewType == ITEM_VIEW_TYPE_HEADER ) {
            // The "header" tag makes the constructor skip view lookups, so txtViewTitle stays null
            // for this holder and onBindViewHolder must not touch it.
            holder = new ViewHolder(header,"header");

        } else {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_list_item, null);
            holder = new ViewHolder(itemLayoutView,"item");

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // For example, position 1 binds the first service and position 0 binds nothing.
        if ( !isHeader( position ) ) {
            // bind your view here

            ServiceModel mServiceModel = itemsData.get(position-1);
            viewHolder.txtViewTitle.setText(mServiceModel.getServiceName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader( position ) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list shows only the header.
        return itemsData.size()+1;
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context mContext;
        public TextView txtViewTitle;
        public ImageView imgHeader;
        private LinearLayout service_item_ll;
        public ViewHolder(View itemLayoutView,String getType) {
            super(itemLayoutView);
            // Only item rows look up views and register the click listener, so header clicks never
            // reach onClick.
            if (!getType.equals("header")) {

            txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);
            service_item_ll = (LinearLayout) itemLayoutView.findViewById(R.id.service_item_ll);
            itemLayoutView.setOnClickListener(this);
            }

        }
        @Override
        public void onClick(View view) {

            // Taken only when the clicked view is the same object as service_item_ll; any other
            // view shows the position toast instead.
            if(view == service_item_ll)
            {
                // getAdapterPosition() minus one converts the row to its data index, the same
                // offset used in onBindViewHolder.
                Toast.makeText(view.getContext(),
                        " "+itemsData.get(getAdapterPosition()-1).getServiceName(), Toast.LENGTH_SHORT).show();

                CatModel mCatModel = new CatModel();
                mCatModel.setCatId(mProductServicesModel.getServiceTypeId());
                mCatModel.setSubCatId(itemsData.get(getAdapterPosition()-1).getSubCatId());
                mCatModel.setServicePrice(itemsData.get(getAdapterPosition()-1).getPrice());
                // Exact, case-sensitive match on the name. Names other than "Service" and
                // "Installation" only show the toast and do not navigate.
                if(itemsData.get(getAdapterPosition()-1).getServiceName().equals("Service")) {
                    mDhashbordNavigationDeleget.executeDhabordFragment("OurServiceDetailFragment",
                            mCatModel,"Home");
                }else if(itemsData.get(getAdapterPosition()-1).getServiceName().equals("Installation")) {
                    mDhashbordNavigationDeleget.executeDhabordFragment("OurServiceDetailInstalationFragment",
                            mCatModel,"Home");
                }
            }
            else
            {
                // Item clicked
                Toast.makeText(view.getContext(), "View " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
