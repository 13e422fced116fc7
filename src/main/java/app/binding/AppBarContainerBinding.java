/*
 * Binds a RelativeLayout-rooted layout with an AppBarLayout, a content FrameLayout, a Toolbar and
 * an included view wrapped by EightViewBinding2.bind. inflate inflates the layout without a parent
 * and checks the four children in order. It returns the binding, or throws a NullPointerException
 * naming the first missing child; getRoot returns the root through getRootView.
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

public final class AppBarContainerBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final EightViewBinding2 MeetAppbarEt;

    public final FrameLayout MeetContentLayoutFl;

    public final Toolbar MeetToolbar;

    /**
     * The parameter order (frame, root, toolbar, bar) differs from the field order; the types are
     * distinct, so a swap fails to compile.
     */
    public AppBarContainerBinding(
            FrameLayout frameLayout,
            RelativeLayout relativeLayout,
            Toolbar toolbar,
            EightViewBinding2 eightViewBinding2
    ) {
        this.rootView = relativeLayout;
        this.MeetContentLayoutFl = frameLayout;
        this.MeetToolbar = toolbar;
        this.MeetAppbarEt = eightViewBinding2;
    }

    public static AppBarContainerBinding inflate(LayoutInflater inflater) {
        View layout = inflater.inflate(2131558458, null, false);
        int id = 2131361947;
        AppBarLayout appbCoordLyout = (AppBarLayout) ViewBindings.findChildViewById(layout, 2131361947);
        if (appbCoordLyout != null) {
            // The root cast comes after the AppBarLayout check, so a root that is not a
            // RelativeLayout throws ClassCastException only when that child exists.
            RelativeLayout rootView = (RelativeLayout) layout;
            id = 2131362681;
            FrameLayout MeetContentLayoutFl = (FrameLayout) ViewBindings.findChildViewById(layout, 2131362681);
            if (MeetContentLayoutFl != null) {
                id = 2131364143;
                Toolbar MeetToolbar = (Toolbar) ViewBindings.findChildViewById(layout, 2131364143);
                if (MeetToolbar != null) {
                    id = 2131364604;
                    View MeetAppbarEt = ViewBindings.findChildViewById(layout, 2131364604);
                    if (MeetAppbarEt != null) {
                        // EightViewBinding2.bind runs only after the other three children are
                        // found.
                        EightViewBinding2 bind = EightViewBinding2.bind(MeetAppbarEt);
                        return new AppBarContainerBinding(MeetContentLayoutFl, rootView, MeetToolbar, bind);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // getRoot and getRootView return the same view.
        return getRootView();
    }

    public final View getRootView() {
        return rootView;
    }
}
