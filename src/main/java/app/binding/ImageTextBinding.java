/*
 * Holds a row's RelativeLayout root, an icon, a label container and its text view, plus the
 * variant number passed in. The views arrive already found, since there is no inflate or bind
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    // layout variant; every variant shares the same root view
    public final int variant;
    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final RelativeLayout labelLayout;
    public final AppCompatTextView label;

    public ImageTextBinding(RelativeLayout root, AppCompatImageView icon,
                            RelativeLayout labelLayout, AppCompatTextView label,int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.labelLayout = labelLayout;
        this.label = label;
    }

    @Override
    public View getRoot() {
        // Both branches return root, so any variant value, negatives included, gives the same
        // view.
        switch (variant){
            case 0:
                return root;
            default:
                return root;
        }
    }
}
