package app.discuss.forum;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.home.HomeActivity;

/**
 * Dismiss listener selected by an integer kind. Kind 0 does nothing; any other kind only reads
 * HomeActivity.defaultTabIndex and changes no state.
 */
public final class HomeDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public HomeDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: break;
            default: { int tabIndex = HomeActivity.DEFAULT_TAB; break; }
        }
    }private final void dismissHook(DialogInterface dialog) { }
}
