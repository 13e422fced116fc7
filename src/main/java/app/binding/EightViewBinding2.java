package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several rows (merged by R8); kind tells which layout built it and the
 * views of the other layouts stay null. Kind 8: an FAQ row (collapse/expand icons, the tappable
 * question container, the answer panel, the answer as subtitle and the question as title).
 * Kind 11: a skill-course card (action button, thumbnail, container, date as subtitle,
 * description and title).
 */
public final class EightViewBinding2 implements ViewBinding {

    public final RelativeLayout root;
    public final int kind;

    public AppCompatImageView collapseIcon;
    public AppCompatImageView expandIcon;
    public View container;
    public RelativeLayout detailsLayout;
    public AppCompatTextView subtitle;
    public AppCompatTextView title;

    public AppCompatButton button;
    public AppCompatImageView thumbnail;
    public AppCompatTextView description;

    public EightViewBinding2(RelativeLayout root, AppCompatImageView collapseIcon, AppCompatImageView expandIcon,
                             RelativeLayout container, RelativeLayout detailsLayout, AppCompatTextView subtitle,
                             AppCompatTextView title, int kind) {
        this.root = root;
        this.collapseIcon = collapseIcon;
        this.expandIcon = expandIcon;
        this.container = container;
        this.detailsLayout = detailsLayout;
        this.subtitle = subtitle;
        this.title = title;
        this.kind = kind;
    }

    public EightViewBinding2(RelativeLayout root, AppCompatButton button, AppCompatImageView thumbnail,
                             LinearLayout container, AppCompatTextView subtitle, AppCompatTextView description,
                             AppCompatTextView title, int kind) {
        this.root = root;
        this.button = button;
        this.thumbnail = thumbnail;
        this.container = container;
        this.subtitle = subtitle;
        this.description = description;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
