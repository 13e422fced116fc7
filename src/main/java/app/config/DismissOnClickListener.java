/*
 * Dialog button listener that dismisses the dialog it was pressed in; mode 1 and all other modes
 * dismiss the same way, whatever button index arrives.
 */
package app.config;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissOnClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
            }
        }
    }
}
