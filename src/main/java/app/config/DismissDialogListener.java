/*
 * On dismissal of the host dialog, forwards to DialogActions.dismiss if an actions object was
 * supplied; a null one makes it do nothing.
 */
package app.config;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnDismissListener {

    public final DialogActions dialog;

    public DismissDialogListener(DialogActions dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogActions actions;
        if ((actions = dialog) != null) {
            actions.dismiss();
        }
    }
}
