package app.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a live-session row (layout 0x7f0d020c): the row itself, its live/recording button,
 * the two sub-item icons, the action and subtitle layouts, and four texts (MCQ count, CQ count,
 * subtitle, title).
 */
public final class SessionRowBinding implements ViewBinding {

    public final LinearLayout root;
    public final AppCompatButton liveButton;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView secondIconImage;
    public final LinearLayout rowLayout;
    public final LinearLayout actionLayout;
    public final LinearLayout subTitleLayout;
    public final AppCompatTextView mcqText;
    public final AppCompatTextView cqText;
    public final AppCompatTextView subTitleText;
    public final AppCompatTextView titleText;

    public SessionRowBinding(LinearLayout root, AppCompatButton liveButton, AppCompatImageView iconImage,
                             AppCompatImageView secondIconImage, LinearLayout rowLayout,
                             LinearLayout actionLayout, LinearLayout subTitleLayout,
                             AppCompatTextView mcqText, AppCompatTextView cqText,
                             AppCompatTextView subTitleText, AppCompatTextView titleText) {
        this.root = root;
        this.liveButton = liveButton;
        this.iconImage = iconImage;
        this.secondIconImage = secondIconImage;
        this.rowLayout = rowLayout;
        this.actionLayout = actionLayout;
        this.subTitleLayout = subTitleLayout;
        this.mcqText = mcqText;
        this.cqText = cqText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
