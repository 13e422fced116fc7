// Access class: Facebook's suggested-events view helper (clickable views); the
// hierarchy walker is module-internal in facebook-core, so it is reached from Java.
package viewscan;

import android.view.View;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import java.util.ArrayList;

public final class ViewTextUtils {
    private ViewTextUtils() {}

    public static ArrayList<View> collectViews(View root) {
        return new ArrayList<>(SuggestedEventViewHierarchy.getAllClickableViews(root));
    }
}
