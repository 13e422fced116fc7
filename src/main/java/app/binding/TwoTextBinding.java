/*
 * Binds a row of one picture and two text lines on a RelativeLayout root. bind fills the fields by
 * ID and fixes the variant at 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    // layout variant; every variant shares the same root view
    public final int variant;
    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public TwoTextBinding(RelativeLayout root, AppCompatImageView icon,
                          AppCompatTextView titleText, AppCompatTextView subtitleText,int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // Both branches return root, so variant does not affect the result.
        switch (variant){
            case 0:
                return root;
            default:
                return root;
        }
    }

    /** Binds layout/shorts_test_item.xml (a short's picture, title and subtitle). */
    public static TwoTextBinding bind(View view) {
        // findViewById gives null for a missing ID, and the casts let null through. A layout
        // without icon, title_text or subtitle_text therefore produces a binding with null fields.
        // The root cast throws if the view is not a RelativeLayout.
        return new TwoTextBinding((RelativeLayout) view,
                (AppCompatImageView) view.findViewById(in.quaralix.prep.R.id.icon),
                (AppCompatTextView) view.findViewById(in.quaralix.prep.R.id.title_text),
                (AppCompatTextView) view.findViewById(in.quaralix.prep.R.id.subtitle_text), 0);
    }
}
