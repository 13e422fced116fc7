/*
 * Inflates a web page layout given by a raw resource number and checks five children in order:
 * frame, progress bar, toolbar, an app bar and the web view. It throws as soon as one is missing.
 * The app bar is only checked, not kept. On success, the root is cast to RelativeLayout and the
 * four kept views go into final fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.utils.QuaraLixWebView;

import androidx.viewbinding.ViewBinding;

public final class WebToolbarBinding2 implements ViewBinding {

    public final RelativeLayout root;
    public final FrameLayout frame;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    public final QuaraLixWebView webView;

    public WebToolbarBinding2(
            RelativeLayout root, FrameLayout frame, ProgressBar progress,
            Toolbar toolbar, QuaraLixWebView webView) {
        this.root = root;
        this.frame = frame;
        this.progress = progress;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static WebToolbarBinding2 inflate(LayoutInflater inflater) {
        // The layout and child IDs are numeric literals, not R constants, so they match only while
        // the generated resource IDs keep these exact values.
        View view = inflater.inflate(2131558496, null, false);
        int id;

        // Each step sets id before its lookup, so notFound names the child that failed; this order
        // decides which missing view is reported first.
        id = 2131362425;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frame == null) throw notFound(view, id);

        id = 2131362774;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progress == null) throw notFound(view, id);

        id = 2131364143;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) throw notFound(view, id);

        id = 2131364609;
        // The app bar must exist but is not stored; this check only enforces the layout's shape.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, id) == null) throw notFound(view, id);

        // The cast comes after the first four checks, so a root of the wrong type throws
        // ClassCastException only once those children were found.
        RelativeLayout root = (RelativeLayout) view;

        id = 2131364607;
        QuaraLixWebView webView = (QuaraLixWebView) ViewBindings.findChildViewById(view, id);
        if (webView == null) throw notFound(view, id);

        return new WebToolbarBinding2(root, frame, progress, toolbar, webView);
    }

    // builds the error for a required child view that is missing from the layout
    private static NullPointerException notFound(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        // getResourceName throws Resources.NotFoundException if the ID has no name, so that
        // exception can replace the NullPointerException built here.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
