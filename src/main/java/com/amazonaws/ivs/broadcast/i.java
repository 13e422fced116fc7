/*
 * A Runnable holding three objects and a flag. For type 0 it calls
 * Session.attachDescriptorOnExecutor with a descriptor, the flag and a TypedLambda. For any other
 * type it calls the stage's rtcStatsCallback with a string, the flag and a map.
 */
package com.amazonaws.ivs.broadcast;

import java.util.Map;

public final class i implements Runnable {

    public final int M;
    public final Object O;
    public final Object P;
    public final boolean N;
    public final Object Q;

    public i(final int type, final Object owner, final Object argument, final Object payload, final boolean flag) {
        this.M = type;
        this.O = owner;
        this.P = argument;
        this.N = flag;
        this.Q = payload;
    }

    @Override
    public final void run() {
        switch (M) {
            case 0: Session.attachDescriptorOnExecutor((Session) O, (Device.Descriptor) P, N, (TypedLambda) Q); break;
            default: ((Stage) O).rtcStatsCallback((String) P, N, (Map) Q); break;
        }
    }
}
