/*
 * Binds the courses_web_view5 layout: a RelativeLayout root holding a header, a QuaraLixWebView, a
 * progress bar, a toolbar and a title text. The inflate overloads inflate it and call bind, which
 * finds and casts each view by id. getActionView searches the tree for the retry view on each
 * call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import in.quaralix.prep.views.QuaraLixWebView;

public final class WebViewBinding5 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final QuaraLixWebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    public WebViewBinding5(@NonNull RelativeLayout root, @NonNull LinearLayout headerLayout,
                            @NonNull QuaraLixWebView webView, @NonNull ProgressBar progressBar,
                            @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and false, so the result is not attached.
     */
    public static WebViewBinding5 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the new tree rather
        // than parent. A non-null parent still supplies layout params.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_web_view5, parent, false);
        // Attaching happens here through addView instead. parent must be non-null when
        // attachToParent is true, or the call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding5 bind(android.view.View root) {
        // bind checks nothing. An absent id gives null, which goes to a @NonNull parameter as is,
        // and a view of another class throws ClassCastException at its cast, in argument order.
        return new WebViewBinding5(
        (RelativeLayout) root,
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.crs_header_layout),
        (QuaraLixWebView) root.findViewById(in.quaralix.prep.R.id.web_view),
        (ProgressBar) root.findViewById(in.quaralix.prep.R.id.progress_bar),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.title_text));
    }

    /** The retry text of the offline header: a tap hides the spinner and loads the lesson again. */
    public View getActionView() {
        // Searched on each call and returned as a plain View, so callers can set a click listener
        // without a cast; the result is null if crs_lesson_retry is absent.
        return root.findViewById(in.quaralix.prep.R.id.crs_lesson_retry);
    }
}
