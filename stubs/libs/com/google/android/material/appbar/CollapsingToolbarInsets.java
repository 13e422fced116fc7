package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

/**
 * Access to the insets a CollapsingToolbarLayout last stored (the library keeps the field
 * package-private), for listeners outside the package that store them the same way.
 */
public final class CollapsingToolbarInsets {
    private CollapsingToolbarInsets() {
    }

    public static WindowInsetsCompat get(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void set(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
