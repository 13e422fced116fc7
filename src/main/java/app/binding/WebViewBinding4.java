/*
 * Holds a screen's root RelativeLayout, its toolbar and its web view, with getRoot returning the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

public final class WebViewBinding4 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final QuaraLixWebView webView;

    /**
     * The web view comes before the toolbar in the parameters, the reverse of the field order, so
     * positional callers must follow this list.
     */
    public WebViewBinding4(
            @NonNull RelativeLayout root,
            @NonNull QuaraLixWebView webView,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
