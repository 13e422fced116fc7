package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an FAQ row: the collapse/expand icons, the tappable question container, the answer
 * panel (detailsLayout), the answer (subtitle) and the question (title); kind tells which layout
 * built it.
 */
public final class EightViewBinding2 implements ViewBinding {

    public final RelativeLayout root;
    public final AppCompatImageView collapseIcon;
    public final AppCompatImageView expandIcon;
    public final RelativeLayout container;
    public final RelativeLayout detailsLayout;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    public final int kind;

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

    @Override
    public View getRoot() {
        return root;
    }
}
