/*
 * Shows product categories in a RecyclerView: a caller-supplied header view at position 0,
 * followed by one row per ProductServicesModel. Every data lookup subtracts one from the adapter
 * position to skip the header, both in binding and in click handling. Tapping a row's icon asks
 * the host, through DhashbordNavigationDeleget, to open the sub-category screen for that
 * category's service type id.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.ProductServicesModel;
import app.com.cctv.view.CircleImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewProductCatAdapter extends RecyclerView.Adapter<NewProductCatAdapter.ViewHolder> {

    private ArrayList<ProductServicesModel> itemsData;
    Context mGetContext;

    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    /**
     * The single View instance given to the constructor becomes the header row; it is never
     * inflated here.
     */
    private final View header;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public NewProductCatAdapter(Context context, View header, ArrayList<ProductServicesModel> itemsData) {
        this.mGetContext=context;
        // Checked up front, because onCreateViewHolder would otherwise pass null into the header
        // holder, which RecyclerView.ViewHolder rejects.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
        this.itemsData = itemsData;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        ViewHolder viewHolder;
        // create a new view
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            viewHolder = new ViewHolder(header, "header");
        } else {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_category, null);
            viewHolder = new ViewHolder(itemLayoutView, "item");
        }
        //returns the instance of ViewHolder
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The header has no child views to bind. For item rows the position is shifted by one, so
        // position 3 reads itemsData.get(2).
        if (!isHeader(position)) {
            // Get the data model based on position
            ProductServicesModel  mProductServicesModel = itemsData.get(position-1);
            // Set item views based on your views and data model
            viewHolder.txtViewTitle.setText(mProductServicesModel.getServiceTypeName());

            // Picasso shows the placeholder until the category image loads.
            Picasso.with(mGetContext)
                    .load(mProductServicesModel.getAppImage())
                    .placeholder(R.mipmap.access_control_systems)
                    .into(viewHolder.imgViewIcon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position)
                ? ITEM_VIEW_TYPE_HEADER
                : ITEM_VIEW_TYPE_ITEM;
    }

    // Return the size arraylist (1 is for the header)
    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still gives one row.
        return itemsData.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        Context mContext;
        public TextView txtViewTitle;
        CircleImageView imgViewIcon;
        public ImageView imgHeader;

        public ViewHolder(View itemLayoutView,String getType) {
            super(itemLayoutView);
            // Only item holders look up views and register clicks. Header and footer holders leave
            // txtViewTitle and imgViewIcon null.
            if (getType.equals("header")) {
            } else if (getType.equals("footer")) {
            } else {

                this.txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);
                this.imgViewIcon = (CircleImageView) itemLayoutView.findViewById(R.id.item_icon);

                // Both the row and its icon route to onClick, which tells them apart by comparing
                // the clicked view with imgViewIcon.
                itemLayoutView.setOnClickListener(this);
                imgViewIcon.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == imgViewIcon) {
                CatModel mCatModel= new CatModel();
                // The adapter position minus one gives the data index; a tap at position 1 reads
                // itemsData.get(0).
                mCatModel.setCatId(itemsData.get(getAdapterPosition()-1).getServiceTypeId());
                mDhashbordNavigationDeleget.executeDhabordFragment("NewSubCategoryFragment", mCatModel, "Home");
            } else {
                // A tap anywhere else on the row only shows a toast with the adapter position.
                Toast.makeText(v.getContext(), "View " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
