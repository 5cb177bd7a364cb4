/*
 * Keeps the single visible loading dialog in the static mProgressHUD. show first dismisses any
 * earlier dialog and then builds a new one from the progress_hud layout. The new dialog is
 * recorded only after its own show() succeeds. DismissDialog clears the field before closing, so a
 * failed dismiss still leaves no stale reference behind.
 */
package app.com.cctv.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.com.cctv.R;

/**
 * The "Loading..." dialog shown around a request. At most one is shown at a time: show() first
 * closes the one before, and DismissDialog() closes the current one. Both are safe to call when
 * nothing is shown or when the dialog's window is already gone.
 */
public class ProgressHUD extends Dialog {

    /**
     * Static, so it is shared by every context; it points to the last dialog shown, and it is null
     * after DismissDialog or after a failed show.
     */
    private static ProgressHUD mProgressHUD;

    private ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, String message, boolean indeterminate, boolean cancelable) {
        // Runs before the context check, so even a call that ends up returning null still closes
        // the earlier dialog.
        DismissDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        ProgressHUD dialog = new ProgressHUD(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before the lookups below. The layout must also contain
        // progress_hud_bar and progress_hud_message, or a null view makes the next calls throw a
        // NullPointerException.
        dialog.setContentView(R.layout.progress_hud);
        ((ProgressBar) dialog.findViewById(R.id.progress_hud_bar)).setIndeterminate(indeterminate);
        TextView messageView = (TextView) dialog.findViewById(R.id.progress_hud_message);
        // A null or empty message hides the text view entirely, leaving only the bar.
        if (message == null || message.length() == 0) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never close the dialog; when cancelable is true only the back key can
        // cancel it.
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception ex) {
            // The window of the context is gone (for example a finished activity).
            ex.printStackTrace();
            return null;
        }
        mProgressHUD = dialog;
        return dialog;
    }

    public static void DismissDialog() {
        // Clearing the field first means a nested or repeated call sees null and returns at once.
        ProgressHUD dialog = mProgressHUD;
        mProgressHUD = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            // The dialog's window was already removed with its activity.
            ex.printStackTrace();
        }
    }
}
