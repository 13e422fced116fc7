/*
 * Two-way dialog button: mode 0 dismisses the dialog and calls onDismissRequested, and any other
 * mode cancels it and calls onCancel. Either call is skipped when no callback was given.
 */
package app.config;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener2 implements View.OnClickListener {

    public final int mode;


    public DialogButtonListener2(AlertDialog dialog, TestActionCallback callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                TestActionCallback listener;
                if ((listener = callback) != null) {
                    listener.onDismissRequested();
                }

                return;
            }
            default: {
                // Unlike dismiss, cancel also fires any OnCancelListener registered on the dialog.
                dialog.cancel();
                TestActionCallback listener;
                if ((listener = callback) != null) {
                    listener.onCancel();
                }

            }
        }
    }

    public final AlertDialog dialog;

    public final TestActionCallback callback;
}
