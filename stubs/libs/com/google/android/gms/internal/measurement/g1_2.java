package com.google.android.gms.internal.measurement;

/**
 * R8 merged class that landed in this package: a kind tag and two slots N and O whose meaning
 * depends on the kind. As a view binding (kind 4: news header row, a TextView that is both root
 * and title; kind 5: strength row, RelativeLayout root and its label) N is the root view and O
 * the text view. Other kinds keep what their creators pass in N and O.
 */
public class g1_2 {
    public final int kind;
    public Object N;
    public Object O;

    public g1_2(int kind) {
        this.kind = kind;
    }

    public g1_2(Object n, int kind) {
        this.kind = kind;
        this.N = n;
    }

    public g1_2(Object n, int kind, Object o) {
        this.kind = kind;
        this.N = n;
        this.O = o;
    }
}
