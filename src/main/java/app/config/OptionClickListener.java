/*
 * Click handler for the test-screen dialogs. Modes 0 to 2 mark the DialogHelper as resumed,
 * dismiss the AlertDialog held in view and confirm an action to the callback. Any other mode
 * treats view as a practice-mode CheckBox, closes the helper's activeDialog, and reconfigures the
 * speed-improvement activity and its pager from the box's state.
 */
package app.config;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import app.binding.ActivitySpeedImprovementBinding;
import androidx.appcompat.app.AlertDialog;
import in.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity;
import in.quaralix.prep.views.DirectionRestrictionViewpager;

public final class OptionClickListener implements View.OnClickListener {

    public final int mode;

    public final DialogHelper holder;

    /**
     * Typed as KeyEvent.Callback so that it can hold either an AlertDialog (modes 0 to 2) or a
     * CheckBox (other modes); the wrong kind for the mode throws ClassCastException at click time.
     */
    public final KeyEvent.Callback view;

    public final TestActionCallback callback;

    public OptionClickListener(DialogHelper holder, KeyEvent.Callback view, TestActionCallback callback, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View clicked) {
        SpeedImprovementTestActivity activity;
        DirectionRestrictionViewpager pager;
        switch (mode) {
            case 0: {
                // This is set before dismiss so that a DismissCallbackListener sharing this helper
                // sees resumed and does not also report a false result.
                holder.resumed = true;
                ((AlertDialog) view).dismiss();
                TestActionCallback listener;
                if ((listener = callback) != null) {
                    listener.onActionSelected("", true);
                }

                return;
            }
            // Modes 1 and 2 act the same way, both confirming "normaltest"; mode 0 confirms an
            // empty action.
            case 1: {
                holder.resumed = true;
                ((AlertDialog) view).dismiss();
                TestActionCallback listener;
                if ((listener = callback) != null) {
                    listener.onActionSelected("normaltest", true);
                }

                return;
            }
            case 2: {
                holder.resumed = true;
                ((AlertDialog) view).dismiss();
                TestActionCallback listener;
                if ((listener = callback) != null) {
                    listener.onActionSelected("normaltest", true);
                }

                return;
            }
            default: {
                ((AlertDialog) holder.activeDialog).dismiss();
                boolean checked = ((CheckBox) view).isChecked();
                // Here the callback must be a SpeedImprovementTestActivity, or the casts below
                // fail.
                TestActionListener actionListener = (TestActionListener) callback;
                if (checked) {
                    activity = (SpeedImprovementTestActivity) actionListener;
                    // A checked box turns practice mode off; an unchecked one turns it on.
                    activity.setPracticeModeEnabled(false);
                    pager = ((ActivitySpeedImprovementBinding) activity.getBinding()).pager;
                    // Whichever way the box is set, the pager can scroll back again and its
                    // navigation is reset: page 0 gets handleNavigation(false, true) and any later
                    // page gets (true, false).
                    pager.setCanScrollBack(true);
                    if (pager.getCurrentItem() == 0) {
                        pager.handleNavigation(false, true);
                    } else {
                        pager.handleNavigation(true, false);
                    }

                    activity.setSelectionPending(false);
                    // A pending update has its flag cleared before moveToNextPage(false) runs, so
                    // the move happens once.
                    if (activity.getHasPendingUpdate()) {
                        activity.setHasPendingUpdate(false);
                        activity.moveToNextPage(false);
                    }
                } else {
                    activity = (SpeedImprovementTestActivity) actionListener;
                    activity.setPracticeModeEnabled(true);
                    pager = ((ActivitySpeedImprovementBinding) activity.getBinding()).pager;
                    pager.setCanScrollBack(true);
                    if (pager.getCurrentItem() == 0) {
                        pager.handleNavigation(false, true);
                    } else {
                        pager.handleNavigation(true, false);
                    }

                    activity.setSelectionPending(false);
                    if (activity.getHasPendingUpdate()) {
                        activity.setHasPendingUpdate(false);
                        activity.moveToNextPage(false);
                    }
                }

            }
        }
    }
}
