package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's message builder: N the message being built, O says it must be copied
 * (f) before the next change, d builds it.
 */
public class rx {
    public Object N;
    public boolean O;

    public rx(Object message) {
        this.N = message;
    }

    /** Copies the message so the built one stays unchanged. */
    public void f() {
        if (N instanceof Ey) {
            N = ((Ey) N).copy();
        } else if (N instanceof Ky) {
            N = ((Ky) N).copy();
        }
    }

    public Object d() {
        O = true;
        return N;
    }
}
