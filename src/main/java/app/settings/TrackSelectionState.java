package app.settings;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.TrackSelectionView;

import java.util.Collections;
import java.util.Map;

/**
 * The player settings' track choice: the TrackSelectionView listener that keeps the view's latest
 * state (track type disabled, per-group overrides) until the choice is applied.
 */
public final class TrackSelectionState implements TrackSelectionView.TrackSelectionListener {
    public boolean isDisabled;
    public Map<TrackGroup, TrackSelectionOverride> overrides = Collections.emptyMap();

    @Override
    public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
        this.isDisabled = isDisabled;
        this.overrides = overrides;
    }
}
