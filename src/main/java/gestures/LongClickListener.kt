package gestures

import android.view.View
import kotlin.jvm.functions.Function1

/** Long press on an image of an html text: hands the image's source to the action and consumes the press. */
class LongClickListener(private val action: (String) -> Unit, private val source: String) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action.invoke(source)
        return true
    }
}
