/*
 * Binds a layout whose root is a RelativeLayout holding an AppBarLayout, a content FrameLayout, a
 * Toolbar and an included bar that EightViewBinding2 wraps. inflate inflates the layout with no
 * parent and looks each child up in a fixed order. It then either builds the binding or throws a
 * NullPointerException naming the first child it could not find. The included bar is reachable as
 * appBarBinding, as header and through getToolbarLayout(), and all three give the same object.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import layouts.EightViewBinding2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDiscussPermaLinkBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final FrameLayout contentFrameLayout;

    public final EightViewBinding2 appBarBinding;

    public final Toolbar toolbar;

    /** The same title bar under the name the author-posts and custom-category screens use. */
    public final EightViewBinding2 header;

    /**
     * Arguments come in the order content, root, toolbar, bar, which differs from the field order;
     * the four types all differ, so a swapped pair does not compile.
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
        // header and appBarBinding hold one object, so nothing set through one can differ from
        // what the other shows.
        this.header = appBarBinding;
        this.toolbar = toolbar;
    }

    public static ActivityDiscussPermaLinkBinding inflate(LayoutInflater inflater) {
        View layout = inflater.inflate(2131558582, null, false);
        // id is updated before each lookup, so the single throw at the end names the view whose
        // check failed.
        int id = 2131361947;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(layout, 2131361947);
        if (appBarLayout != null) {
            id = 2131362021;
            FrameLayout contentFrameLayout = (FrameLayout) ViewBindings.findChildViewById(layout, 2131362021);
            if (contentFrameLayout != null) {
                id = 2131362749;
                View appBarView = ViewBindings.findChildViewById(layout, 2131362749);
                if (appBarView != null) {
                    EightViewBinding2 appBarBinding = EightViewBinding2.bind(appBarView);
                    id = 2131364143;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(layout, 2131364143);
                    if (toolbar != null) {
                        return new ActivityDiscussPermaLinkBinding(
                                contentFrameLayout, (RelativeLayout) layout, toolbar, appBarBinding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The title bar under the toolbar (appBarBinding). */
    public EightViewBinding2 getToolbarLayout() {
        return appBarBinding;
    }
}
