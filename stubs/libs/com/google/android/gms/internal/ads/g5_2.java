package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's content fetch task: P the queue it feeds, R..a0 the content limits,
 * Y its own view tag. b counts the text and image views under a view.
 */
public final class g5_2 {
    public final Ca_2 P = new Ca_2();
    public int R;
    public int S;
    public int T;
    public int U;
    public int V;
    public int W;
    public int X;
    public int a0;
    public String Y;

    public CountPair b(View view, c5_2 content) {
        if (view instanceof TextView) {
            content.k += ((TextView) view).getText().length();
            return new CountPair(1, 0);
        }
        if (view instanceof ImageView) {
            return new CountPair(0, 1);
        }
        int texts = 0;
        int images = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CountPair child = b(group.getChildAt(i), content);
                texts += child.first;
                images += child.second;
            }
        }
        return new CountPair(texts, images);
    }
}
