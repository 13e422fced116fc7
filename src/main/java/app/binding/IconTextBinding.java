/*
 * Binds a row layout made of an icon, a container and two text views, with an int variant recorded
 * at construction. bind checks the four children one at a time with
 * ViewBindings.findChildViewById. Throughout, it keeps the ID being searched for in id, so the
 * first missing child is named in the thrown exception. The getters give role-specific names to
 * titleText and subtitleText for the screens that show this row.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

public final class IconTextBinding implements ViewBinding {

    // layout variant; every variant shares the same root view
    public final int variant;
    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final RelativeLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public IconTextBinding(RelativeLayout root, AppCompatImageView icon,
                           RelativeLayout container, AppCompatTextView titleText,
                           AppCompatTextView subtitleText,int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // Every case, including default, returns root, so variant has no effect on what getRoot
        // returns.
        switch (variant){
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            case 3:
                return root;
            case 4:
                return root;
            case 5:
                return root;
            case 6:
                return root;
            default:
                return root;
        }
    }

    /** The date cell's weekday line (subtitleText). */
    public AppCompatTextView getWeekdayText() {
        return subtitleText;
    }

    /** Binds layout/ob_ab_item_icon_tway_text (HomeItemAdapter's rows); a missing child fails here. */
    public static IconTextBinding bind(View rootView) {
        // id is reassigned before each lookup; when one fails, the nested ifs fall through and the
        // exception reports the ID held at that moment. Example: icon and container are found but
        // title_text is not, so the message names R.id.title_text.
        int id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.title_text;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // Every binding built here gets variant 6. The root is cast to
                        // RelativeLayout, which throws ClassCastException for any other root type.
                        return new IconTextBinding((RelativeLayout) rootView, icon, container, titleText, subtitleText, 6);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The content row (AnalyticsAdapter type 23) shows the item's title here. */
    public AppCompatTextView getLabelText() {
        return titleText;
    }

    /** The description card (variant 7) reads its title and description under these names. */
    public AppCompatTextView getTitle() {
        return titleText;
    }

    /**
     * Returns the same field as getWeekdayText, so text set through either name lands in the one
     * subtitle view.
     */
    public AppCompatTextView getDescriptionText() {
        return subtitleText;
    }
}
