// Access class: Facebook's suggested-events click listener (its attach method is module-internal).
package viewscan;

import android.view.View;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class ViewClickTracker {
    private ViewClickTracker() {}

    public static void attach(View view, View rootView, String activityName) {
        ViewOnClickListener.attachListener$facebook_core_release(view, rootView, activityName);
    }
}
