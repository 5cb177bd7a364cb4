/*
 * Shows service categories in a RecyclerView below a fixed header view that the caller supplies.
 * Position 0 is always the header, and each later position n shows itemsData entry n - 1, so
 * getItemCount, onBindViewHolder and onClick all rely on this one-slot offset. Each row shows the
 * category name and an image loaded through Picasso. Tapping the image hands a copy of that
 * category to the hosting context through its navigation interface, and tapping elsewhere on the
 * row shows a toast with the row position.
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
import app.com.cctv.model.ProductServicesModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OurServicesCatAdapter extends RecyclerView.Adapter<OurServicesCatAdapter.ViewHolder> {

    private ArrayList<ProductServicesModel> itemsData;
    Context mGetContext;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private final View header;
    DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Context mContext;
        public TextView txtViewTitle;
        public ImageView imgViewIcon, imgHeader;
        /**
         * For the header type no views are looked up and no listeners are set, so txtViewTitle and
         * imgViewIcon stay null; onBindViewHolder returns for position 0 before it reaches them.
         */
        public ViewHolder(View itemLayoutView, String getType) {
            super(itemLayoutView);

            if (!getType.equals("header")) {
                txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);
                imgViewIcon = (ImageView) itemLayoutView.findViewById(R.id.item_icon);
                // The row and its icon both use this holder as their listener, and onClick tells
                // them apart by comparing the clicked view with imgViewIcon.
                itemLayoutView.setOnClickListener(this);
                imgViewIcon.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            if (v == imgViewIcon) {
                // Builds a new model with only the id, name and service list of the tapped
                // category, read at adapter position minus one to skip the header; for example,
                // tapping the icon at position 3 reads itemsData.get(2).
                ProductServicesModel mProductServicesModel = new ProductServicesModel();
                mProductServicesModel.setServiceTypeId(itemsData.get(getAdapterPosition() - 1).getServiceTypeId());
                mProductServicesModel.setServiceTypeName(itemsData.get(getAdapterPosition() - 1).getServiceTypeName());
                mProductServicesModel.setServiceModelArrayList(itemsData.get(getAdapterPosition() - 1).getServiceModelArrayList());
                mDhashbordNavigationDeleget.executeDhabordFragment("ServiceListFragment", mProductServicesModel, "Home");
            } else {
                Toast.makeText(v.getContext(), "View " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public OurServicesCatAdapter(Context context, View header, ArrayList<ProductServicesModel> Data) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
        this.itemsData = Data;
        mGetContext = context;
        // The context must implement DhashbordNavigationDeleget, or this cast throws
        // ClassCastException when the adapter is built.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder vh;
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            vh = new ViewHolder(header, "header");
        } else {
            View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_category, null);
            vh = new ViewHolder(itemLayoutView, "item");
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (isHeader(position)) {
            return;
        }
        // Subtracting one skips the header: with three categories, positions 1 to 3 bind itemsData
        // indexes 0 to 2.
        final ProductServicesModel mProductServicesModel = itemsData.get(position - 1);
        viewHolder.txtViewTitle.setText(mProductServicesModel.getServiceTypeName());
        Picasso.with(mGetContext).
                load(mProductServicesModel.getAppImage()).placeholder(R.mipmap.access_control_systems).into(viewHolder.imgViewIcon);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position)
                ? ITEM_VIEW_TYPE_HEADER
                : ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty list still gives a count of 1 and shows
        // only the header.
        return  itemsData.size()+1;
    }
}
