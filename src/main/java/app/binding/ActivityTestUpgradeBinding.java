package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;

/**
 * Binding for layout activity_test_upgrade (TestUpgradeActivity): toolbar, one tab per plan over
 * the plans' pager, and the close action.
 */
public final class ActivityTestUpgradeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager vpUpgrade;
    public final LinearLayout actionLayout;
    /** Shown while the plans load. */
    public final ProgressBar progress;
    /** Shown when the plans could not be loaded. */
    public final LinearLayout llMockTest;

    private ActivityTestUpgradeBinding(View view) {
        root = (RelativeLayout) view;
        toolbar = view.findViewById(R.id.toolbar);
        tabLayout = view.findViewById(R.id.tabLayout);
        vpUpgrade = view.findViewById(R.id.vpUpgrade);
        actionLayout = view.findViewById(R.id.actionLayout);
        progress = view.findViewById(R.id.progressBar);
        llMockTest = view.findViewById(R.id.llMockTest);
    }

    public static ActivityTestUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityTestUpgradeBinding(inflater.inflate(R.layout.activity_test_upgrade, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
