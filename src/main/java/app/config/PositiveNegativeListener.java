/*
 * Dialog button listener that dismisses the dialog and then notifies the TestNavigationListener:
 * onDismissed for mode 0 and onConfirm for any other mode. With no listener it only dismisses.
 */
package app.config;

import android.content.DialogInterface;

public final class PositiveNegativeListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final TestNavigationListener listener;

    public PositiveNegativeListener(TestNavigationListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                // Dismiss comes first, so the listener's handler runs after the dialog has been
                // asked to close.
                dialogInterface.dismiss();
                TestNavigationListener navigationListener;
                if ((navigationListener = this.listener) != null) {
                    navigationListener.onDismissed();
                }

                return;
            }
            default: {
                dialogInterface.dismiss();
                TestNavigationListener navigationListener;
                if ((navigationListener = this.listener) != null) {
                    navigationListener.onConfirm();
                }

            }
        }
    }
}
