package app.views.custom;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import chartcomponents.ChartMarkerView;
import chartutils.OffsetPoint;

import in.quaralix.prep.R;

/**
 * Custom Balloon Popup
 */
public final class BalloonPopupView extends ChartMarkerView {

    public final boolean dismissable = true;
    public final String placement = "p";
    /**
     * Looked up at field init, so the marker layout must already contain these ids.
     */
    public final TextView primaryText = findViewById(R.id.primary_text);
    public final TextView secondaryText = findViewById(R.id.secondary_text);

    public BalloonPopupView(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OffsetPoint getOffset() {
        // Places the marker centred horizontally and wholly above the touched point.
        return new OffsetPoint(-getWidth() / 2, -getHeight());
    }
}
