package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout activity_test_module (TestModuleActivity): toolbar with title, timer and
 * icons, section and language bar, the daily-quiz date bar, the question pager with its action
 * buttons, and the right-hand question drawer with counts, section tabs and the filter pager.
 */
public final class ActivityTestModuleBinding implements ViewBinding {
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView timerText;
    public final android.widget.ImageView pauseButton;
    public final android.widget.ImageView drawerIcon;
    public final android.widget.ImageView filterIcon;
    public final android.widget.LinearLayout topBarLayout;
    public final android.widget.LinearLayout sectionSelector;
    public final android.widget.TextView sectionNameText;
    public final android.widget.LinearLayout languageLayout;
    public final android.widget.TextView firstLanguageText;
    public final androidx.appcompat.widget.SwitchCompat languageSwitch;
    public final android.widget.TextView secondLanguageText;
    public final android.widget.Button instructionsButton;
    public final android.widget.LinearLayout questionPaperLayout;
    public final android.widget.RelativeLayout contentLayout;
    public final androidx.viewpager.widget.ViewPager questionPager;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton submitFab;
    public final android.widget.Button markButton;
    public final android.widget.Button clearButton;
    public final android.widget.Button nextButton;
    public final android.widget.Button submitButton;
    public final android.widget.RelativeLayout overlayLayout;
    public final android.widget.TextView drawerTitleText;
    public final android.widget.TextView attemptedCountText;
    public final android.widget.ProgressBar attemptedProgress;
    public final android.widget.TextView markedCountText;
    public final android.widget.ProgressBar markedProgress;
    public final android.widget.TextView unattemptedCountText;
    public final android.widget.ProgressBar unattemptedProgress;
    public final android.widget.TextView visitedCountText;
    public final android.widget.ProgressBar visitedProgress;
    public final com.google.android.material.tabs.TabLayout sectionTabs;
    public final androidx.viewpager.widget.ViewPager filterPager;
    public final android.widget.Button doneButton;
    public final TestDateBarBinding dateBar;
    public final android.widget.TextView questionIdText;
    public final android.widget.TextView solutionHeader;
    public final android.widget.TextView noSolutionHeader;
    public final android.widget.TextView solutionFooter;
    public final android.widget.TextView noSolutionFooter;

    private ActivityTestModuleBinding(View root) {
        drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) root;
        toolbar = (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar);
        titleText = (android.widget.TextView) root.findViewById(R.id.titleText);
        timerText = (android.widget.TextView) root.findViewById(R.id.timerText);
        pauseButton = (android.widget.ImageView) root.findViewById(R.id.pauseButton);
        drawerIcon = (android.widget.ImageView) root.findViewById(R.id.drawerIcon);
        filterIcon = (android.widget.ImageView) root.findViewById(R.id.filterIcon);
        topBarLayout = (android.widget.LinearLayout) root.findViewById(R.id.topBarLayout);
        sectionSelector = (android.widget.LinearLayout) root.findViewById(R.id.sectionSelector);
        sectionNameText = (android.widget.TextView) root.findViewById(R.id.sectionNameText);
        languageLayout = (android.widget.LinearLayout) root.findViewById(R.id.languageLayout);
        firstLanguageText = (android.widget.TextView) root.findViewById(R.id.firstLanguageText);
        languageSwitch = (androidx.appcompat.widget.SwitchCompat) root.findViewById(R.id.languageSwitch);
        secondLanguageText = (android.widget.TextView) root.findViewById(R.id.secondLanguageText);
        instructionsButton = (android.widget.Button) root.findViewById(R.id.instructionsButton);
        questionPaperLayout = (android.widget.LinearLayout) root.findViewById(R.id.questionPaperLayout);
        contentLayout = (android.widget.RelativeLayout) root.findViewById(R.id.contentLayout);
        questionPager = (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.questionPager);
        submitFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) root.findViewById(R.id.submitFab);
        markButton = (android.widget.Button) root.findViewById(R.id.markButton);
        clearButton = (android.widget.Button) root.findViewById(R.id.clearButton);
        nextButton = (android.widget.Button) root.findViewById(R.id.nextButton);
        submitButton = (android.widget.Button) root.findViewById(R.id.submitButton);
        overlayLayout = (android.widget.RelativeLayout) root.findViewById(R.id.overlayLayout);
        drawerTitleText = (android.widget.TextView) root.findViewById(R.id.drawerTitleText);
        attemptedCountText = (android.widget.TextView) root.findViewById(R.id.attemptedCountText);
        attemptedProgress = (android.widget.ProgressBar) root.findViewById(R.id.attemptedProgress);
        markedCountText = (android.widget.TextView) root.findViewById(R.id.markedCountText);
        markedProgress = (android.widget.ProgressBar) root.findViewById(R.id.markedProgress);
        unattemptedCountText = (android.widget.TextView) root.findViewById(R.id.unattemptedCountText);
        unattemptedProgress = (android.widget.ProgressBar) root.findViewById(R.id.unattemptedProgress);
        visitedCountText = (android.widget.TextView) root.findViewById(R.id.visitedCountText);
        visitedProgress = (android.widget.ProgressBar) root.findViewById(R.id.visitedProgress);
        sectionTabs = (com.google.android.material.tabs.TabLayout) root.findViewById(R.id.sectionTabs);
        filterPager = (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.filterPager);
        doneButton = (android.widget.Button) root.findViewById(R.id.doneButton);
        dateBar = TestDateBarBinding.bind(root.findViewById(R.id.dateBar));
        questionIdText = titleText; // one view: the toolbar title shows the loaded test's qpid
        solutionHeader = (android.widget.TextView) root.findViewById(R.id.solutionHeader);
        noSolutionHeader = (android.widget.TextView) root.findViewById(R.id.noSolutionHeader);
        solutionFooter = (android.widget.TextView) root.findViewById(R.id.solutionFooter);
        noSolutionFooter = (android.widget.TextView) root.findViewById(R.id.noSolutionFooter);
    }

    public static ActivityTestModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityTestModuleBinding(inflater.inflate(R.layout.activity_test_module, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return drawerLayout;
    }
}
