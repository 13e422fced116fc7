package app.config;

import android.view.View;

import dialog.AlertDialog2;

/**
 * Modes 1 and 2 cancel the dialog; every other mode dismisses it.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;

    public final AlertDialog2 dialog;

    public DialogDismissListener(AlertDialog2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
            case 2:
                // Cancel also fires the dialog's cancel listeners; dismiss does not.
                dialog.cancel();
                return;
            default:
                dialog.dismiss();
        }
    }
}
