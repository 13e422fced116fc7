/*
 * Dismiss listener that forwards to DialogActions.dismiss depending on element 0 of a flag array
 * it shares with other code. Constructor argument order picks the mode: the Boolean[] form (mode
 * 0) forwards only while the flag is false, and the boolean[] form (mode 1) only while it is true.
 * A null DialogActions does nothing.
 */
package app.config;

import android.content.DialogInterface;

public final class ConditionalDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;

    public final DialogActions dialog;

    public final Object state;


    public ConditionalDismissListener(DialogActions dialog, Boolean[] state) {
        this.mode = 0;
        this.dialog = dialog;
        this.state = state;
    }

    public ConditionalDismissListener(boolean[] state, DialogActions dialog) {
        this.mode = 1;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                DialogActions actions;
                // Unboxing requires element 0 to be non-null; FeedbackSubmitListener sets such a
                // flag to true before closing its dialog, which suppresses this call.
                if ((actions = dialog) != null && !((Boolean[]) state)[0]) {
                    actions.dismiss();
                }
                break;
            }
            default: {
                if (((boolean[]) state)[0]) {
                    DialogActions actions;
                    if ((actions = dialog) != null) {
                        actions.dismiss();
                    }
                }

            }
        }

    }
}
