package app.shared;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel listener of the app's dialogs (R8 merged several; kind picks the one). Kind 1, the test
 * summary dialog: cancelling it, e.g. with back, finishes the activity behind it.
 */
public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;
    private final int kind;

    public FinishOnCancelListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
