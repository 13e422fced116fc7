/*
 * A Runnable that pairs a target with one argument and dispatches by type to a static helper.
 * Types 0 to 4 go to Session, where 0 and 3 take the target as a TypedLambda rather than a
 * Session. Type 5 goes to AudioLocalStageStream, 6 to AudioStageStream, 7 to
 * ImageLocalStageStream, and 8 to 10 to Stage. Any other value goes to Stage.a with a string. Both
 * objects are cast when run, so a type that disagrees with them throws ClassCastException.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;

public final class j_2 implements Runnable {

    public final int M;
    public final Object N;
    public final Object O;

    public j_2(final Object target, final int type, final Object argument) {
        this.M = type;
        this.N = target;
        this.O = argument;
    }

    @Override
    public final void run() {
        switch (M) {
            case 0: Session.h((TypedLambda) N, (Device) O); break;
            case 1: Session.k((Session) N, (Device.Descriptor) O); break;
            case 2: Session.c((Session) N, (Runnable) O); break;
            case 3: Session.j((TypedLambda) N, (ArrayList) O); break;
            case 4: Session.e((Session) N, (Device) O); break;
            case 5: AudioLocalStageStream.a((AudioLocalStageStream) N, (AudioDevice.StatsCallback) O); break;
            case 6: AudioStageStream.a((AudioStageStream) N, (AudioDevice.StatsCallback) O); break;
            case 7: ImageLocalStageStream.b((ImageLocalStageStream) N, (StageVideoConfiguration) O); break;
            case 8: Stage.k((Stage) N, (Stage.PublishState) O); break;
            case 9: Stage.b((Stage) N, (Stage.Strategy) O); break;
            case 10: Stage.j((Stage) N, (BroadcastException) O); break;
            default: Stage.a((Stage) N, (String) O); break;
        }
    }
}
