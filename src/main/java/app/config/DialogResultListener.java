/*
 * Dismisses the dialog and reports an empty action to the callback, with false for mode 0 and true
 * for any other mode.
 */
package app.config;

import android.app.Dialog;
import android.view.View;

public final class DialogResultListener implements View.OnClickListener {

    public final int mode;

    public final Dialog dialog;

    public final TestActionCallback callback;

    /**
     * The callback is called unchecked in onClick, so it must not be null.
     */
    public DialogResultListener(Dialog dialog, TestActionCallback callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                callback.onActionSelected("", false);
                return;
            }
            default: {
                dialog.dismiss();
                callback.onActionSelected("", true);
            }
        }
    }
}
