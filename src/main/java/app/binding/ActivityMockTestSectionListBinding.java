package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout activity_mock_test_section_list; MockTestSectionListActivity builds it from the
 * inflated layout.
 */
public final class ActivityMockTestSectionListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressHeaderBinding stateLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WalletToolbarBinding walletBar;

    public ActivityMockTestSectionListBinding(LinearLayout rootView, ProgressHeaderBinding stateLayout,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, WalletToolbarBinding walletBar) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.walletBar = walletBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
