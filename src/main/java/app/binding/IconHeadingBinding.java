package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of list_layout_icon, the icon rows of MixedListAdapter: an icon, a heading and a title
 * line under a RelativeLayout root.
 */
public final class IconHeadingBinding implements ViewBinding {
    public final int variant;
    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final RelativeLayout container;
    public final AppCompatTextView headingText;
    public final AppCompatTextView titleText;

    public IconHeadingBinding(RelativeLayout root, AppCompatImageView icon, RelativeLayout container,
                              AppCompatTextView headingText, AppCompatTextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.headingText = headingText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
