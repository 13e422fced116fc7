// Access class: Facebook's suggested-events view helpers (clickable views, a view's text).
package viewscan

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy

object ViewTextUtils {
    @JvmStatic
    fun collectViews(root: View): ArrayList<View> = ArrayList(SuggestedEventViewHierarchy.getAllClickableViews(root))

    @JvmStatic
    fun getViewText(view: View): String = ViewHierarchy.getTextOfView(view)
}
