/*
 * Dismiss listener that reports a declined choice to the activity unless a button has already
 * handled the dialog. It reads the resumed flag on the shared DialogHelper, which
 * OptionClickListener sets to true before dismissing. While that flag is false, mode 0 sends an
 * empty action with false and every other mode sends "normaltest" with false.
 */
package app.config;

import android.content.DialogInterface;

import app.base.BaseActivity;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    public final int mode;

    public final DialogHelper holder;

    public final TestActionCallback callback;

    public DismissCallbackListener(DialogHelper holder, BaseActivity activity, int mode) {
        this.mode = mode;
        this.holder = holder;
        // The activity is cast here, so it must implement TestActionCallback or construction
        // throws ClassCastException.
        this.callback = (TestActionCallback) activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                if (!holder.resumed) {
                    TestActionCallback listener;
                    if ((listener = callback) != null) {
                        listener.onActionSelected("", false);
                    }

                    return;
                }

                return;
            }
            case 1: {
                if (!holder.resumed) {
                    TestActionCallback listener;
                    if ((listener = callback) != null) {
                        listener.onActionSelected("normaltest", false);
                    }

                    return;
                }

                return;
            }
            default: {
                if (!holder.resumed) {
                    TestActionCallback listener;
                    if ((listener = callback) != null) {
                        listener.onActionSelected("normaltest", false);
                    }

                }
            }
        }
    }
}
