/*
 * Groups a RelativeLayout root, a second RelativeLayout, and a title and a subtitle text, stored
 * exactly as the constructor receives them. getRoot returns the root, and the other views are read
 * directly as fields.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * A RelativeLayout separate from root; the constructor stores it without relating it to the
     * texts.
     */
    @NonNull
    public final RelativeLayout secondaryLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public TwoTextBinding2(@NonNull RelativeLayout root,
                            @NonNull RelativeLayout secondaryLayout,
                            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.secondaryLayout = secondaryLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
