/*
 * Cancel listener that dismisses the held Dialog and reports an empty action with false to the
 * callback; the callback is called with no null check, so it must be set.
 */
package app.config;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final Dialog dialog;

    public final TestActionCallback callback;

    public CancelDialogListener(Dialog dialog, TestActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        callback.onActionSelected("", false);
    }
}
