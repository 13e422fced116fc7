package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a tabbed screen: an app bar over a pager and tabs, a coordinator, a list in its own
 * container, a button, three icons and five texts.
 */
public final class TabPagerBinding4 implements ViewBinding {

    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final RelativeLayout header;
    public final RelativeLayout container;
    public final AppCompatButton button;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;
    public final AppCompatImageView icon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final RelativeLayout listContainer;
    public final RecyclerView list;
    public final TabLayout tabs;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView summaryText;
    public final ViewPager2 pager;

    /**
     * Nineteen positional parameters, many of the same type, so a swapped pair of icons, texts or
     * relative layouts compiles silently. Callers must follow the exact order declared here.
     */
    public TabPagerBinding4(
            RelativeLayout root, AppBarLayout appBar, RelativeLayout header,
            RelativeLayout container, AppCompatButton button, CoordinatorLayout coordinator,
            FrameLayout frame, AppCompatImageView icon, AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon, RelativeLayout listContainer, RecyclerView list,
            TabLayout tabs, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView infoText, AppCompatTextView detailText, AppCompatTextView summaryText,
            ViewPager2 pager) {
        this.root = root;
        this.appBar = appBar;
        this.header = header;
        this.container = container;
        this.button = button;
        this.coordinator = coordinator;
        this.frame = frame;
        this.icon = icon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.listContainer = listContainer;
        this.list = list;
        this.tabs = tabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
