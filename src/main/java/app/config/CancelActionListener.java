/*
 * Click listener that cancels its AlertDialog and then calls onCancel on the callback if one was
 * given; mode 1 and every other mode take the same two steps.
 */
package app.config;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelActionListener implements View.OnClickListener {


    public final int mode;

    public final AlertDialog dialog;

    public final TestActionCallback callback;

    public CancelActionListener(AlertDialog dialog, TestActionCallback callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        TestActionCallback listener;
        switch (mode) {
            case 1: {
                // Cancel comes first, so onCancel runs after the dialog has already been asked to
                // close.
                dialog.cancel();
                if ((listener = callback) != null) {
                    listener.onCancel();
                }

                return;
            }
            default: {
                dialog.cancel();
                if ((listener = callback) != null) {
                    listener.onCancel();
                }
            }
        }
    }
}
