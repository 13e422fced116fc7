package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import in.quaralix.prep.views.DirectionRestrictionViewpager;

/**
 * Binding for layout activity_speed_improvement (SpeedImprovementTestActivity): title and timer
 * labels, the question counter, the swipe-restricted question pager and the bottom panel with
 * the submit button.
 */
public final class ActivitySpeedImprovementBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView counter;
    public final DirectionRestrictionViewpager pager;
    public final LinearLayout bottomPanel;
    public final Button submitButton;
    // The language toggle's two labels (CheckedChangeDispatcher kind 1 colours the chosen one).
    public final TextView subtitle;
    public final TextView titleA;
    // The header bar and the language toggle, and the views under the names the shared observer
    // (app.playerview.ResourceObserver kind 23) uses: the question pager, the next/submit button,
    // the test title, the timer label and the section title.
    public final Toolbar toolbar;
    public final SwitchCompat languageSwitch;
    public final DirectionRestrictionViewpager questionPager;
    public final Button nextButton;
    public final TextView titleText;
    public final TextView timerText;
    public final TextView sectionTitle;

    private ActivitySpeedImprovementBinding(View root) {
        rootView = (LinearLayout) root;
        labelA = root.findViewById(R.id.labelA);
        labelB = root.findViewById(R.id.labelB);
        counter = root.findViewById(R.id.counter);
        pager = root.findViewById(R.id.pager);
        bottomPanel = root.findViewById(R.id.bottomPanel);
        submitButton = root.findViewById(R.id.submitButton);
        subtitle = root.findViewById(R.id.subtitle);
        titleA = root.findViewById(R.id.titleA);
        toolbar = root.findViewById(R.id.speedToolbar);
        languageSwitch = root.findViewById(R.id.languageSwitch);
        questionPager = pager;
        nextButton = submitButton;
        titleText = labelA;
        timerText = labelB;
        sectionTitle = counter;
    }

    public static ActivitySpeedImprovementBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySpeedImprovementBinding(inflater.inflate(R.layout.activity_speed_improvement, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
