/*
 * Binds a common item row: a RelativeLayout root with an icon, a container and title, subtitle and
 * info text views, tagged with a variant number. bind looks up the five children by ID without
 * null checks and always tags the result with variant 0.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TripleLabelBinding implements ViewBinding {

    // layout variant; every variant shares the same root view
    public final int variant;

    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final RelativeLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;

    public TripleLabelBinding(RelativeLayout root, AppCompatImageView icon,
                              RelativeLayout container, AppCompatTextView titleText,
                              AppCompatTextView subtitleText, AppCompatTextView infoText,int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
    }

    @Override
    public View getRoot() {
        // Every branch returns root, so the variant changes nothing here.
        switch (variant){
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            default:
                return root;
        }
    }

    /** Binds layout/ob_ab_common_item.xml (icon, info, title and subtitle in a container). */
    public static TripleLabelBinding bind(View view) {
        // The view must be a RelativeLayout, or the cast throws. A missing child leaves its field
        // null rather than failing here, unlike the checked lookups in IconTextBinding.bind.
        return new TripleLabelBinding((RelativeLayout) view,
                (AppCompatImageView) view.findViewById(in.quaralix.prep.R.id.icon),
                (RelativeLayout) view.findViewById(in.quaralix.prep.R.id.container),
                (AppCompatTextView) view.findViewById(in.quaralix.prep.R.id.title_text),
                (AppCompatTextView) view.findViewById(in.quaralix.prep.R.id.subtitle_text),
                (AppCompatTextView) view.findViewById(in.quaralix.prep.R.id.info_text), 0);
    }
}
