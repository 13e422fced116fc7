/*
 * Dialog button handler that always dismisses the dialog. Then, depending on which constructor
 * built it, it reports a result to an optional TestNavigationListener.
 */
package app.config;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final TestNavigationListener callbacks;
    public final boolean flag;
    public final int mode;
    public final boolean alternate;

    /**
     * Passing the listener first selects mode 0; the other constructor, which takes the boolean
     * first, gives mode 1.
     */
    public DialogButtonListener(TestNavigationListener actionDelegate, boolean z, boolean z2) {
        this.mode = 0;
        this.callbacks = actionDelegate;
        this.flag = z;
        this.alternate = z2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0: when flag is false the listener hears onDismissed. When flag is true it gets
        // position 6 if alternate is set, otherwise position 3.
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                TestNavigationListener testNavigationListener = this.callbacks;
                if (testNavigationListener != null) {
                    if (!this.flag) {
                        testNavigationListener.onDismissed();
                        return;
                    } else if (this.alternate) {
                        testNavigationListener.onPositionChanged(6);
                        return;
                    } else {
                        testNavigationListener.onPositionChanged(3);
                        return;
                    }
                }
                return;
            // Mode 1 reports only when flag is false: it calls onCancelled if alternate is set and
            // onConfirm otherwise. With flag true, the dismiss is the whole effect.
            default:
                dialog.dismiss();
                if (!this.flag) {
                    TestNavigationListener testNavigationListener2 = this.callbacks;
                    if (testNavigationListener2 != null) {
                        if (this.alternate) {
                            testNavigationListener2.onCancelled();
                            return;
                        } else {
                            testNavigationListener2.onConfirm();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    public DialogButtonListener(boolean z, TestNavigationListener actionDelegate, boolean z2) {
        this.mode = 1;
        this.flag = z;
        this.callbacks = actionDelegate;
        this.alternate = z2;
    }
}
