/*
 * Binds the courses_tab_pager5 layout: a RelativeLayout root with an action button, a frame
 * container, five panels, a tab strip, a toolbar, six labels and a ViewPager2. Both inflate
 * overloads inflate the layout and hand it to bind, which finds each view by id and casts it to
 * the constructor's parameter type. getVpLiveAllSessions is a second name for the pager, and
 * getRlCategoryName returns label1's parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding5 implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the inflated tree's top view to this type, so the layout must have a
     * RelativeLayout at its top.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final RelativeLayout panel2;

    @NonNull
    public final RelativeLayout panel3;

    @NonNull
    public final RelativeLayout panel4;

    @NonNull
    public final RelativeLayout panel5;

    /**
     * Stored as found; nothing in this class connects the tabs to viewPager, so callers link the
     * two themselves.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final AppCompatTextView label4;

    @NonNull
    public final AppCompatTextView label5;

    @NonNull
    public final AppCompatTextView label6;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding5(@NonNull RelativeLayout root, @NonNull AppCompatButton actionButton,
                             @NonNull FrameLayout frameContainer,
                             @NonNull RelativeLayout topPanel, @NonNull RelativeLayout panel2,
                             @NonNull RelativeLayout panel3, @NonNull RelativeLayout panel4,
                             @NonNull RelativeLayout panel5, @NonNull TabLayout tabLayout,
                             @NonNull Toolbar toolbar, @NonNull AppCompatTextView label1,
                             @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
                             @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
                             @NonNull AppCompatTextView label6, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.actionButton = actionButton;
        this.frameContainer = frameContainer;
        this.topPanel = topPanel;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.panel5 = panel5;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and false, so the returned tree is not attached anywhere.
     */
    public static TabPagerBinding5 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the new tree itself
        // rather than parent. When parent is non-null, the tree still gets layout params generated
        // by parent.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_tab_pager5, parent, false);
        // Attaching happens here through addView instead. parent must be non-null when
        // attachToParent is true, or the call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so bind sees the same tree either way.
        return bind(root);
    }

    public static TabPagerBinding5 bind(android.view.View root) {
        return new TabPagerBinding5(
        (RelativeLayout) root,
        (AppCompatButton) root.findViewById(in.quaralix.prep.R.id.action_button),
        (FrameLayout) root.findViewById(in.quaralix.prep.R.id.crs_frame_container),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_top_panel),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_panel2),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_panel3),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_panel4),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_panel5),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tab_layout),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label1),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label2),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label3),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label4),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label5),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.label6),
        (ViewPager2) root.findViewById(in.quaralix.prep.R.id.view_pager));
    }

    /** The course sessions pager (viewPager), under the name the session setup uses. */
    public ViewPager2 getVpLiveAllSessions() {
        // Returns the viewPager field itself, so work done through either name acts on one
        // ViewPager2.
        return viewPager;
    }

    /** The layout holding the category name (label1), which anchors the category popup. */
    public RelativeLayout getRlCategoryName() {
        // Walks up one level from label1 and casts the parent. This holds only while label1 sits
        // directly inside a RelativeLayout; a parent of another type throws ClassCastException,
        // and a detached label1 returns null.
        return (RelativeLayout) label1.getParent();
    }
}
