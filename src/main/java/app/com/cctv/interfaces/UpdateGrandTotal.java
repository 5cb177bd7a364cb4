/*
 * A callback that passes the updated inventory calculation list so the implementer can recompute
 * totals.
 */
package app.com.cctv.interfaces;

import app.com.cctv.model.InventoryCalculationModel;

import java.util.ArrayList;

public interface UpdateGrandTotal {
    void refreshGrandTotal(ArrayList<InventoryCalculationModel> inventoryCalculationModel);
}
