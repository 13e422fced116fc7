/*
 * Holds the views of a main screen layout so callers reach them as typed fields instead of by ID
 * lookups. The constructor only stores the references it is given, and getRoot hands back the
 * outer RelativeLayout; header and fourViewBinding are kept as their own types rather than as
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.scheduling.FourViewBinding;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;

public final class MainScreenBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final DelayedRecyclerView recyclerView;

    @NonNull
    public final ProgressHeaderBinding header;

    @NonNull
    public final DelayedViewPager mainViewPager;

    @NonNull
    public final RelativeLayout footerContainer;

    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final FourViewBinding fourViewBinding;

    public MainScreenBinding2(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout contentContainer,
            @NonNull DelayedRecyclerView recyclerView,
            @NonNull ProgressHeaderBinding header,
            @NonNull DelayedViewPager mainViewPager,
            @NonNull RelativeLayout footerContainer,
            @NonNull RelativeLayout headerContainer,
            @NonNull RelativeLayout tabContainer,
            @NonNull FourViewBinding fourViewBinding) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.header = header;
        this.mainViewPager = mainViewPager;
        this.footerContainer = footerContainer;
        this.headerContainer = headerContainer;
        this.tabContainer = tabContainer;
        this.fourViewBinding = fourViewBinding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
