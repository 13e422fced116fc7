package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import layouts.EightViewBinding2;

/**
 * View binding of activity_discuss (the forum screen): the fragment container, the toolbar and the
 * header bound under it (title and wallet pill). DiscussActivity.createBinding looks the views up.
 */
public final class ActivityDiscussBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout fragmentContainer;
    public final Toolbar toolbar;
    public final EightViewBinding2 header;

    public ActivityDiscussBinding(FrameLayout fragmentContainer, RelativeLayout rootView, Toolbar toolbar,
                                  EightViewBinding2 header) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
