/*
 * Runs when a dialog is cancelled. It first passes an sb_2 wrapping the stored id N to M.c. Then,
 * only if O is non-null, it calls Kl.q5 with a "dialog_click" event whose map holds
 * dialog_action=dismiss. Last, it calls onCancelled on R when R is present. All six fields are set
 * once in the constructor, and O and R may be null.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;

public final class Il implements DialogInterface.OnCancelListener {

    public final Fl M;
    public final String N;
    public final Vj O;
    public final Activity P;
    public final hq Q;
    public final callbacks.DelegatingRunnable R;

    public Il(Fl handler, String id, Vj config, Activity activity, hq tracker, callbacks.DelegatingRunnable callback) {
        this.M = handler;
        this.N = id;
        this.O = config;
        this.P = activity;
        this.Q = tracker;
        this.R = callback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Fl handler = this.M;
        String id = this.N;
        handler.c(new sb_2(id));
        Vj config = this.O;
        // With a null O, logging is skipped, but M.c has already run.
        if (config != null) {
            HashMap map = new HashMap<>();
            map.put("dialog_action", "dismiss");
            Kl.q5(this.P, config, this.Q, handler, id, "dialog_click", map);
        }
        callbacks.DelegatingRunnable callback = this.R;
        // R is notified only after the steps above, so it sees the cancel already reported.
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
