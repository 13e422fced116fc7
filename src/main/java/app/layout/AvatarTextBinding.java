package app.layout;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of a list-display row: round icon, tappable container, subtitle and title. */
public final class AvatarTextBinding implements ViewBinding {

    public final RelativeLayout root;
    public final CircleImageView icon;
    public final RelativeLayout container;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    public final int kind;

    public AvatarTextBinding(RelativeLayout root, CircleImageView icon, RelativeLayout container,
                             AppCompatTextView subtitle, AppCompatTextView title, int kind) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
