package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
