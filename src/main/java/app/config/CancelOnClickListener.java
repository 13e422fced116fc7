/*
 * Cancels a dialog kept on a DialogHelper: mode 0 uses its dialog field and any other mode its
 * loadingDialog. The field is read at click time, not at construction, so it must hold an
 * AlertDialog when the click arrives.
 */
package app.config;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelOnClickListener implements View.OnClickListener {

    public final int mode;

    public final DialogHelper holder;

    public CancelOnClickListener(DialogHelper holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((AlertDialog) holder.dialog).cancel();
                return;
            }
            default: {
                ((AlertDialog) holder.loadingDialog).cancel();
            }
        }
    }
}
