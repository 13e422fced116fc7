package com.google.firebase.messaging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

import in.quaralix.prep.R;

/**
 * Merged holder: a view binding (root N, children O, P, Q) or a small state holder (N, O, P, Q
 * used as plain slots). kind tells which build made it.
 */
public final class k_2 {
    private static k_2 instance;

    public Object N;
    public Object O;
    public Object P;
    public Object Q;
    public final int kind;

    public k_2(Object n, Object o, Object p, Object q, int kind) {
        N = n;
        O = o;
        P = p;
        Q = q;
        this.kind = kind;
    }

    /** Shared service starter: N caches the resolved service class name, Q queues intents. */
    public static synchronized k_2 w() {
        if (instance == null) {
            instance = new k_2(null, null, null, new ArrayDeque<android.content.Intent>(), 0);
        }
        return instance;
    }

    /** Section row with a LinearLayout root: O the card, P the list, Q the title. */
    public static k_2 I(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.messaging_linear_section, null, false);
        ViewGroup card = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        return new k_2(root, card, root.findViewById(R.id.id_07b6), root.findViewById(R.id.id_09c6), 1);
    }

    /** Section row with a RelativeLayout root: O the "more" view, P the list, Q the title. */
    public static k_2 J(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.messaging_relative_section, null, false);
        View more = ((ViewGroup) root).getChildAt(2);
        return new k_2(root, more, root.findViewById(R.id.id_07b6), root.findViewById(R.id.id_09c6), 2);
    }

    /** List rows of kinds 10 and 11: O the icon; kind 11 has texts in P and Q, kind 10 its text
     *  in Q and the tappable root in P. */
    public Object getIconView() {
        return O;
    }

    public Object getFirstView() {
        return kind == 10 ? Q : P;
    }

    public Object getSecondView() {
        return kind == 10 ? P : Q;
    }
}
