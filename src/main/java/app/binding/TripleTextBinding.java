/*
 * Holds a row with two icons, a container and three text views, plus a variant number, all
 * supplied to the constructor. With no bind or inflate here, whoever builds the binding chooses
 * both the views and the variant.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {

    // layout variant; every variant shares the same root view
    public final int variant;

    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final AppCompatImageView secondIcon;
    public final RelativeLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;

    public TripleTextBinding(RelativeLayout root, AppCompatImageView icon,
                             AppCompatImageView secondIcon, RelativeLayout container,
                             AppCompatTextView titleText, AppCompatTextView subtitleText,
                             AppCompatTextView infoText,int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.secondIcon = secondIcon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
    }

    @Override
    public View getRoot() {
        // Case 0 and default both return root, so callers get the same view whatever variant they
        // passed.
        switch (variant){
            case 0:
                return root;
            default:
                return root;
        }
    }
}
