/*
 * Callback that receives a list of cues along with a caption style and three numeric values.
 */
package app.home.adapters;

import java.util.List;

public interface CueListener {
    void onCuesChanged(List cues, androidx.media3.ui.CaptionStyleCompat remoteEntitiesSupplier, float x1, int x2, float x3);
}
