/*
 * Holds the views of a results list layout with a variant number, plus accessors that give some
 * fields the names other screens use. Both branches of getRoot return the same root, so the
 * variant never changes which view is the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ResultsListBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field order: closeButton comes second and dividerView
     * and variant last, so positional callers must follow this list.
     */
    public ResultsListBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView closeButton,
            @NonNull LinearLayout filterContainer,
            @NonNull RelativeLayout emptyContainer,
            @NonNull RecyclerView primaryList,
            @NonNull RecyclerView secondaryList,
            @NonNull AppCompatTextView titleText,
            @NonNull View dividerView,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.closeButton = closeButton;
        this.filterContainer = filterContainer;
        this.emptyContainer = emptyContainer;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return switch (variant) {
            case 0 -> root;
            default -> root;
        };
    }


    /** The footer grid inside filterContainer. */
    public RecyclerView getFooterList() {
        // getFooterList and getGridList return the same primaryList object, so either name reaches
        // one adapter and scroll state.
        return primaryList;
    }

    // The intermediate course row (AnalyticsAdapter type 7) reads the footer grid, the course
    // image and the tappable close area under these names.
    public RecyclerView getGridList() {
        return primaryList;
    }

    public AppCompatImageView getCourseIcon() {
        // The course image is the closeButton view, while getResultsClose returns emptyContainer,
        // not closeButton.
        return closeButton;
    }

    public RelativeLayout getResultsClose() {
        return emptyContainer;
    }
}
