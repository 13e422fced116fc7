/*
 * A Runnable that, when run, calls BackgroundDetector$1's static a with the stored detector for
 * type 0, and its static b for any other type.
 */
package com.amazonaws.ivs.broadcast;

public final class a_2 implements Runnable {

    public final int M;
    public final BackgroundDetector$1 N;

    public a_2(final BackgroundDetector$1 detector, final int type) {
        this.M = type;
        this.N = detector;
    }

    @Override
    public final void run() {
        switch (M) {
            case 0: BackgroundDetector$1.a(N); break;
            default: BackgroundDetector$1.b(N); break;
        }
    }
}
