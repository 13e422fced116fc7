package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.common.EightViewBinding2;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDiscussPermaLinkBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final FrameLayout contentFrameLayout;

    public final EightViewBinding2 appBarBinding;

    public final Toolbar toolbar;

    /**
     * Root is the second parameter, after the content frame; fields are assigned in a different
     * order.
     */
    public ActivityDiscussPermaLinkBinding(
            FrameLayout contentFrameLayout,
            RelativeLayout rootView,
            Toolbar toolbar,
            EightViewBinding2 appBarBinding
    ) {
        this.rootView = rootView;
        this.contentFrameLayout = contentFrameLayout;
        this.appBarBinding = appBarBinding;
        this.toolbar = toolbar;
    }

    public static ActivityDiscussPermaLinkBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached.
        View layout = inflater.inflate(2131558582, null, false);
        int id = 2131361947;
        // Checked first, so its absence is reported before any other.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(2131361947, layout);
        if (appBarLayout != null) {
            id = 2131362021;
            FrameLayout contentFrameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362021, layout);
            if (contentFrameLayout != null) {
                id = 2131362749;
                View appBarView = ViewFinder.findChildViewById(2131362749, layout);
                if (appBarView != null) {
                    // Bound before the toolbar lookup, so it runs even when the toolbar turns out
                    // to be missing.
                    EightViewBinding2 appBarBinding = EightViewBinding2.bind(appBarView);
                    id = 2131364143;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(2131364143, layout);
                    if (toolbar != null) {
                        // The root is cast only here, after every lookup succeeded.
                        return new ActivityDiscussPermaLinkBinding(
                                contentFrameLayout, (RelativeLayout) layout, toolbar, appBarBinding);
                    }
                }
            }
        }
        // Reports the id of the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
