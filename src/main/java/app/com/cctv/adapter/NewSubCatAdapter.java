/*
 * Shows the sub-categories of one category: a caller-supplied header at position 0, followed by
 * one row per NewSubCatModel. Every data lookup subtracts one from the adapter position to skip
 * the header. Tapping a row's icon sends the host a CatModel carrying the category id given to the
 * constructor and that row's sub-category id, and the host opens the "Quatation" screen.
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
import app.com.cctv.model.NewSubCatModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewSubCatAdapter extends RecyclerView.Adapter<NewSubCatAdapter.ViewHolder> {

    private ArrayList<NewSubCatModel> itemsData;
    Context mGetContext;
    /**
     * The caller's category id, copied into each CatModel sent on an icon tap alongside the row's
     * own sub-category id.
     */
    private String getCatID="";
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private final View header;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public NewSubCatAdapter(Context context, View header, ArrayList<NewSubCatModel> itemsData, String CatId) {
        this.mGetContext=context;
        // Checked up front, because onCreateViewHolder would otherwise pass null into the header
        // holder, which RecyclerView.ViewHolder rejects.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
        this.itemsData = itemsData;
        this.getCatID = CatId;
        // Throws ClassCastException if the context does not implement DhashbordNavigationDeleget.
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
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_subcat, null);
            viewHolder = new ViewHolder(itemLayoutView, "item");
        }
        //returns the instance of ViewHolder
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The header has nothing to bind. An item at position n reads itemsData.get(n - 1), so
        // position 2 shows the second sub-category.
        if (!isHeader(position)) {
            // Get the data model based on position
            NewSubCatModel  mNewSubCatModel = itemsData.get(position-1);
            // Set item views based on your views and data model
            viewHolder.txtViewTitle.setText(mNewSubCatModel.getSubCateName());

            // Picasso shows the placeholder until the sub-category image loads.
            Picasso.with(mGetContext)
                    .load(mNewSubCatModel.getSubCateImage())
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
        // One header row plus one row per sub-category, so an empty list shows just the header.
        return itemsData.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        Context mContext;
        public TextView txtViewTitle;
        public ImageView imgViewIcon,imgHeader;

        public ViewHolder(View itemLayoutView,String getType) {
            super(itemLayoutView);
            // Any type other than "header" is treated as an item row and gets its views and click
            // listeners. Header holders keep their fields null.
            if (getType.equals("header")) {
            } else {

                this.txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);
                this.imgViewIcon = (ImageView) itemLayoutView.findViewById(R.id.item_icon);

                itemLayoutView.setOnClickListener(this);
                // Both the row and its icon call onClick, which separates them by comparing the
                // clicked view with imgViewIcon.
                imgViewIcon.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == imgViewIcon) {
                CatModel mCatModel= new CatModel();
                // The category id is the same for every row; only the sub-category id depends on
                // the tapped position minus one.
                mCatModel.setCatId(getCatID);
                mCatModel.setSubId(itemsData.get(getAdapterPosition()-1).getSub_cateId());
                mDhashbordNavigationDeleget.executeDhabordFragment("Quatation", mCatModel, "Home");
            } else {
                // A tap outside the icon only shows a toast with the adapter position.
                Toast.makeText(v.getContext(), "View " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
