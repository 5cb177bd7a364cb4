/*
 * Shows inventory rows (product name, unit price, quantity, line total) and lets the user change a
 * row's quantity through a dialog or remove the row. Tapping the quantity text opens qtyAlertView,
 * which keeps the row position and working quantity in adapter fields; minus, plus and OK update
 * them, and OK hands the result to qttAt. qttAt recomputes the line total as quantity times unit
 * price. Both qttAt and removeAt change the list passed in by the caller and then pass the whole
 * list to the fragment's refreshGrandTotal so it can recompute the overall total.
 */
package app.com.cctv.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.fragment.AgentInventoryFragment;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.interfaces.UpdateGrandTotal;
import app.com.cctv.model.InventoryCalculationModel;

import java.util.ArrayList;

public class InventoryCartAdapter extends RecyclerView.Adapter<InventoryCartAdapter.ViewHolder> {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    /**
     * Same list object the caller passed in, not a copy, so edits made by qttAt and removeAt are
     * visible to the caller.
     */
    private ArrayList<InventoryCalculationModel> itemsData;
    Context mGetContext;
    AgentNavigationDeleget mAgentNavigationDeleget;
    UpdateGrandTotal mUpdateGrandTotal;

    public InventoryCartAdapter(Context context, ArrayList<InventoryCalculationModel> itemsData, AgentInventoryFragment mAgentInventoryFragment) {
        this.itemsData = itemsData;
        this.mGetContext = context;
        // The context must implement AgentNavigationDeleget; any other context makes this cast
        // throw ClassCastException while the adapter is built.
        this.mAgentNavigationDeleget = (AgentNavigationDeleget) context;
        // The fragment is called back after every quantity change and every removal, always with
        // the full current list.
        this.mUpdateGrandTotal = mAgentInventoryFragment;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_inventory_cart_item, null);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData

        InventoryCalculationModel mInventoryCalculationModel = itemsData.get(position);
        viewHolder.inventory_cart_productname_tv.setText(mInventoryCalculationModel.getProductName());
        viewHolder.inventory_cart_productprice_tv.setText("Rs. " + mInventoryCalculationModel.getProduct_price());
        // This text is read back on tap and becomes the dialog's starting quantity, so it must
        // hold a plain integer for the dialog to start from it.
        viewHolder.inventory_cart_productqty_tv.setText(mInventoryCalculationModel.getQuantity());
        viewHolder.inventory_cart_productgrandtotal_tv.setText("Rs. " + mInventoryCalculationModel.getGrandtotal());

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView inventory_cart_productname_tv, inventory_cart_productprice_tv, inventory_cart_productqty_tv,
                inventory_cart_productgrandtotal_tv;
        private ImageView remove_item_list_img;
        Context mContext;
        private LinearLayout agent_past_status_title_ll;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            inventory_cart_productname_tv = (TextView) itemLayoutView.findViewById(R.id.inventory_cart_productname_tv);
            inventory_cart_productprice_tv = (TextView) itemLayoutView.findViewById(R.id.inventory_cart_productprice_tv);
            inventory_cart_productqty_tv = (TextView) itemLayoutView.findViewById(R.id.inventory_cart_productqty_tv);
            inventory_cart_productgrandtotal_tv = (TextView) itemLayoutView.findViewById(R.id.inventory_cart_productgrandtotal_tv);

            remove_item_list_img = (ImageView) itemLayoutView.findViewById(R.id.remove_item_list_img);


            // Only the quantity text and the remove icon react to taps; the name, price and total
            // views do not.
            inventory_cart_productqty_tv.setOnClickListener(this);
            remove_item_list_img.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // A row already removed (e.g. by a second quick tap) has no adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read at click time rather than bind time, so it stays correct after
            // earlier rows were removed and later rows shifted up.
            if (view == inventory_cart_productqty_tv) {
                qtyAlertView(inventory_cart_productqty_tv.getText().toString(), getAdapterPosition());
            }
            if (view == remove_item_list_img) {
                removeAt(getAdapterPosition());
            }
        }
    }

    /**
     * Working state for the open quantity dialog; opening another dialog overwrites the row
     * position and the quantity.
     */
    int adtPos = 0;
    private EditText qtu_dialog_ev;
    int qtyIncrDecr = 0;

    private Button qty_dec_btn;
    private Button qty_inc_btn;
    private Button qty_ok_btn;

    public void qtyAlertView(String getQty, int getAdapterPosition) {
        adtPos = getAdapterPosition;
        Log.e("Pos*************", "" + adtPos);
        final Dialog dialog = new Dialog(mGetContext);
        // Android requires requestFeature to be called before setContentView, so this order must
        // stay.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qty_inc_dec_dialog);
        qtu_dialog_ev = (EditText) dialog.findViewById(R.id.qtu_dialog_ev);
        qtu_dialog_ev.setText(getQty);
        // start from the row's current quantity so OK without changes keeps it
        try {
            // If the current text is not an integer, the exception is caught and qtyIncrDecr keeps
            // whatever value the previous dialog left in it.
            qtyIncrDecr = Integer.parseInt(getQty);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        qty_dec_btn = (Button) dialog.findViewById(R.id.qty_dec_btn);
        qty_inc_btn = (Button) dialog.findViewById(R.id.qty_inc_btn);
        qty_ok_btn = (Button) dialog.findViewById(R.id.qty_ok_btn);

        qty_dec_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    qtyIncrDecr = Integer.parseInt(qtu_dialog_ev.getText().toString());
                    // Minus stops at 1: "3" becomes 2, while "1" stays 1; text that does not parse
                    // leaves both the field and qtyIncrDecr unchanged.
                    if (qtyIncrDecr > 1) {
                        qtyIncrDecr = qtyIncrDecr - 1;
                        qtu_dialog_ev.setText("" + qtyIncrDecr);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        qty_inc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    qtyIncrDecr = Integer.parseInt(qtu_dialog_ev.getText().toString());
                    // Plus has no upper limit: "4" becomes 5.
                    qtyIncrDecr = qtyIncrDecr + 1;
                    qtu_dialog_ev.setText("" + qtyIncrDecr);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        qty_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK applies the number in the field, as minus and plus read it. Text that doesn't
                // parse leaves the value last set on opening or by minus/plus.
                try {
                    // A typed value is taken as is, so unlike minus it can be 0 or negative.
                    qtyIncrDecr = Integer.parseInt(qtu_dialog_ev.getText().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Applies the quantity to the row stored in adtPos when the dialog was opened.
                qttAt(adtPos, qtyIncrDecr);
            }
        });
        dialog.show();
    }

    public void qttAt(int position, int qtyIncrDecr) {
        // Unit price is parsed as a whole number; with price "250" and quantity 3 the line total
        // is 750, stored as "750" and shown as "Rs. 750".
        int getPrice = Integer.parseInt(itemsData.get(position).getProduct_price());

        int gT = qtyIncrDecr * getPrice;
        itemsData.get(position).setQuantity("" + qtyIncrDecr);
        itemsData.get(position).setGrandtotal("" + gT);
        // Rebinds the rows from position onward (count equal to the list size) so the new quantity
        // and total appear.
        notifyItemRangeChanged(position, itemsData.size());
        mUpdateGrandTotal.refreshGrandTotal(itemsData);
    }

    public void removeAt(int position) {
        // Order matters: the list shrinks first, then notifyItemRemoved lets the RecyclerView
        // animate the removal, the range change rebinds the rows that moved up, and the fragment
        // recomputes from the shortened list.
        itemsData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsData.size());
        mUpdateGrandTotal.refreshGrandTotal(itemsData);
    }


}
