/*
 * Chart marker view inflated from balloon_popup_view that exposes its two text views and places
 * itself above the highlighted entry.
 */
package app.views.custom;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

import in.quaralix.prep.R;

/**
 * Custom Balloon Popup
 */
public final class BalloonPopupView extends MarkerView {

    public final boolean dismissable = true;
    public final String placement = "p";
    /**
     * Field initializers run after the superclass constructor has inflated the layout, so these
     * lookups find the children.
     */
    public final TextView primaryText = findViewById(R.id.primary_text);
    public final TextView secondaryText = findViewById(R.id.secondary_text);

    public BalloonPopupView(@NonNull Context context) {
        super(context, R.layout.balloon_popup_view);
    }

    @NonNull
    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally with its bottom on the point; a 200x80 view gives the
        // offset (-100, -80).
        return new MPPointF(-getWidth() / 2, -getHeight());
    }
}
