/*
 * Click handler that cancels the host's loading dialog, then tells an optional listener, through a
 * position code, which way the dialog was left.
 */
package app.config;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final TestNavigationListener callbacks;
    public final DialogHelper host;
    public final boolean finishOnTap;
    public final boolean skipped;
    public final boolean fromBack;

    /**
     * Argument order matters: the first boolean sets fromBack and the second sets finishOnTap.
     */
    public CancelClickListener(DialogHelper dialogHelper, boolean z, TestNavigationListener actionDelegate, boolean z2) {
        this.host = dialogHelper;
        this.fromBack = z;
        this.callbacks = actionDelegate;
        this.finishOnTap = z2;
        this.skipped = false;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ((androidx.appcompat.app.AlertDialog) this.host.loadingDialog).cancel();
        // With no listener only the cancel happens. Otherwise finishOnTap wins and sends 3; if it
        // is not set, fromBack sends 2 and the plain case sends 1.
        TestNavigationListener testNavigationListener = this.callbacks;
        if (testNavigationListener != null) {
            if (this.finishOnTap) {
                testNavigationListener.onPositionChanged(3);
                return;
            }
            if (this.skipped) {
                testNavigationListener.onPositionChanged(4);
            } else if (this.fromBack) {
                testNavigationListener.onPositionChanged(2);
            } else {
                testNavigationListener.onPositionChanged(1);
            }
        }
    }
}
