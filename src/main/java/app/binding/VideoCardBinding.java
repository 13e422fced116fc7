package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a course card in the IGL carousels: logo and thumbnail, the rating bar, and the
 * batch, description, name and rating texts.
 */
public final class VideoCardBinding implements ViewBinding {

    public final RelativeLayout root;
    public final AppCompatImageView logo;
    public final AppCompatImageView thumbnail;
    public final RatingBar bar;
    public final RelativeLayout container;
    public final AppCompatTextView batch;
    public final AppCompatTextView desc;
    public final AppCompatTextView name;
    public final AppCompatTextView rating;

    public VideoCardBinding(RelativeLayout root, AppCompatImageView logo, AppCompatImageView thumbnail,
                            RatingBar bar, RelativeLayout container, AppCompatTextView batch,
                            AppCompatTextView desc, AppCompatTextView name, AppCompatTextView rating) {
        this.root = root;
        this.logo = logo;
        this.thumbnail = thumbnail;
        this.bar = bar;
        this.container = container;
        this.batch = batch;
        this.desc = desc;
        this.name = name;
        this.rating = rating;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
