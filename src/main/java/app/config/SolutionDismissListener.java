/*
 * Click listener that dismisses the held dialog and then, only when isNormalTest is true and the
 * callback is non-null, calls onSubmit.
 */
package app.config;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;

public final class SolutionDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final boolean isNormalTest;

    public final TestActionCallback callback;

    public SolutionDismissListener(AlertDialog dialog, SolutionModuleActivity activity) {
        this.dialog = dialog;
        isNormalTest = false;
        // The activity is stored as the callback, so SolutionModuleActivity must be a
        // TestActionCallback; this constructor sets isNormalTest to false.
        callback = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (isNormalTest) {
            TestActionCallback listener;
            if ((listener = callback) != null) {
                listener.onSubmit();
            }

        }
    }
}
