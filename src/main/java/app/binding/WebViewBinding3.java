/*
 * Holds a RelativeLayout root and the custom web view passed to its constructor. getRoot returns
 * that root, and there is no lookup code.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import in.quaralix.prep.views.QuaraLixWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding3 implements ViewBinding {

    public final RelativeLayout root;
    public final QuaraLixWebView webView;

    public WebViewBinding3(RelativeLayout root, QuaraLixWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
