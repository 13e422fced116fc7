package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout activity_solution_module (SolutionModuleActivity): toolbar with language
 * switches, section header, the daily-quiz date bar (stateHolder), the solution pager with its
 * footer, and the right-hand drawer with the result bars, palette tabs and pages.
 */
public final class ActivitySolutionModuleBinding implements ViewBinding {
    public final androidx.drawerlayout.widget.DrawerLayout drawer;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.appcompat.widget.SwitchCompat toggleA;
    public final androidx.appcompat.widget.SwitchCompat toggleB;
    public final android.widget.LinearLayout panel;
    public final android.widget.TextView countText;
    public final android.widget.TextView tabTitle;
    public final android.widget.RelativeLayout container;
    public final android.widget.RelativeLayout contentLayout;
    public final androidx.viewpager.widget.ViewPager questionPager;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final android.widget.RelativeLayout progressContainer;
    public final android.widget.LinearLayout bottomBar;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.Button footerButton;
    public final android.widget.TextView infoText;
    public final android.widget.TextView labelA;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView labelB;
    public final android.widget.ProgressBar progressSecondary;
    public final android.widget.TextView labelC;
    public final android.widget.ProgressBar progressTertiary;
    public final com.google.android.material.tabs.TabLayout tabs;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final android.widget.Button actionButton;
    public final TestDateBarBinding stateHolder;

    private ActivitySolutionModuleBinding(View root) {
        drawer = (androidx.drawerlayout.widget.DrawerLayout) root;
        toolbar = (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar);
        titleText = (android.widget.TextView) root.findViewById(R.id.titleText);
        subtitleText = (android.widget.TextView) root.findViewById(R.id.subtitleText);
        headerLayout = (android.widget.LinearLayout) root.findViewById(R.id.headerLayout);
        toggleA = (androidx.appcompat.widget.SwitchCompat) root.findViewById(R.id.toggleA);
        toggleB = (androidx.appcompat.widget.SwitchCompat) root.findViewById(R.id.toggleB);
        panel = (android.widget.LinearLayout) root.findViewById(R.id.panel);
        countText = (android.widget.TextView) root.findViewById(R.id.countText);
        tabTitle = (android.widget.TextView) root.findViewById(R.id.tabTitle);
        container = (android.widget.RelativeLayout) root.findViewById(R.id.container);
        contentLayout = (android.widget.RelativeLayout) root.findViewById(R.id.contentLayout);
        questionPager = (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.questionPager);
        fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) root.findViewById(R.id.fab);
        progressContainer = (android.widget.RelativeLayout) root.findViewById(R.id.progressContainer);
        bottomBar = (android.widget.LinearLayout) root.findViewById(R.id.bottomBar);
        footerLayout = (android.widget.LinearLayout) root.findViewById(R.id.footerLayout);
        footerButton = (android.widget.Button) root.findViewById(R.id.footerButton);
        infoText = (android.widget.TextView) root.findViewById(R.id.infoText);
        labelA = (android.widget.TextView) root.findViewById(R.id.labelA);
        progress = (android.widget.ProgressBar) root.findViewById(R.id.progress);
        labelB = (android.widget.TextView) root.findViewById(R.id.labelB);
        progressSecondary = (android.widget.ProgressBar) root.findViewById(R.id.progressSecondary);
        labelC = (android.widget.TextView) root.findViewById(R.id.labelC);
        progressTertiary = (android.widget.ProgressBar) root.findViewById(R.id.progressTertiary);
        tabs = (com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tabs);
        viewPager = (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager);
        actionButton = (android.widget.Button) root.findViewById(R.id.actionButton);
        stateHolder = TestDateBarBinding.bind(root.findViewById(R.id.dateBar));
    }

    public static ActivitySolutionModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySolutionModuleBinding(inflater.inflate(R.layout.activity_solution_module, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return drawer;
    }
}
