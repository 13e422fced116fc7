/*
 * Holds the views of a scrolling detail screen whose root is a NestedScrollView, not a
 * RelativeLayout as in most bindings here. It carries two icons, a divider, two side panels, a
 * second NestedScrollView, an optional QuaraLixWebView, a list and three labels, all stored as the
 * constructor receives them. getRoot returns scrollView.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.QuaraLixWebView;

public final class ScrollDetailBinding2 implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * A second NestedScrollView, a different field and object from the root scrollView.
     */
    @NonNull
    public final NestedScrollView detailScroll;

    /**
     * Nullable, so code that loads content into it checks for null first.
     */
    @Nullable
    public final QuaraLixWebView webView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    public ScrollDetailBinding2(@NonNull NestedScrollView scrollView,
                                 @NonNull AppCompatImageView iconStart,
                                 @NonNull AppCompatImageView iconEnd, @NonNull View divider,
                                 @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
                                 @NonNull NestedScrollView detailScroll,
                                 @Nullable QuaraLixWebView webView,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull AppCompatTextView label1,
                                 @NonNull AppCompatTextView label2,
                                 @NonNull AppCompatTextView label3) {
        this.scrollView = scrollView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.divider = divider;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.detailScroll = detailScroll;
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    /**
     * Returns scrollView, so attaching getRoot() attaches the whole tree, detailScroll included.
     */
    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
