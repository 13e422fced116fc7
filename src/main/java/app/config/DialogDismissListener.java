/*
 * Closes its AlertDialog on click. Modes 1 and 2 cancel it, which also notifies a registered
 * cancel listener such as CancelDialogListener; every other mode dismisses it without that notice.
 */
package app.config;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;

    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
            case 2:
                dialog.cancel();
                return;
            default:
                dialog.dismiss();
        }
    }
}
