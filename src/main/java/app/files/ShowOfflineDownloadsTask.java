package app.files;

import I3.j_2;

import Ze.w_2;

import in.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity;

import td.o_2;

/**
 * Dismisses the activity's dialog.
 */
public final class ShowOfflineDownloadsTask extends zd.h_2 implements Gd.c_2 {

    public final EbooksOfflineDownloadsActivity activity;

    public ShowOfflineDownloadsTask(EbooksOfflineDownloadsActivity activity, xd.e_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final xd.e_2 create(Object value, xd.e_2 completion) {
        return new ShowOfflineDownloadsTask(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh copy with the given completion and runs it at once, always returning
        // unit.
        ShowOfflineDownloadsTask task = (ShowOfflineDownloadsTask) this.create((w_2) p1, (xd.e_2) p2);
        o_2 unit = o_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        yd.a_2 suspended = yd.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failed previous result before the dialog is touched.
        j_2.i0($result);
        this.activity.dismissDialog();
        return o_2.a;
    }
}
