package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's binding of the metered summary block row (R8 moved and renamed it): O the ring, P the
 * icon, Q the divider, R and S the two background layouts, T the legend list, U the gauge, V to Z
 * and a0 the six texts, b0 and c0 the meter pre-title and title, d0 the bottom line.
 */
public final class eh implements ViewBinding {
    @NonNull public final RelativeLayout root;
    public final View O;
    public final View P;
    public final View Q;
    public final View R;
    public final View S;
    public final View T;
    public final View U;
    public final View V;
    public final View W;
    public final View X;
    public final View Y;
    public final View Z;
    public final View a0;
    public final View b0;
    public final View c0;
    public final View d0;
    public final int kind;

    public eh(@NonNull RelativeLayout root, View ring, View icon, View divider, View layout, View innerLayout,
            View legendList, View gauge, View firstText, View secondText, View thirdText, View fourthText,
            View fifthText, View sixthText, View meterPreTitle, View meterTitle, View line, int kind) {
        this.root = root;
        this.O = ring;
        this.P = icon;
        this.Q = divider;
        this.R = layout;
        this.S = innerLayout;
        this.T = legendList;
        this.U = gauge;
        this.V = firstText;
        this.W = secondText;
        this.X = thirdText;
        this.Y = fourthText;
        this.Z = fifthText;
        this.a0 = sixthText;
        this.b0 = meterPreTitle;
        this.c0 = meterTitle;
        this.d0 = line;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
