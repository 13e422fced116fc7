package app.adapters

import android.view.View
import app.callbacks.ListCallback

/**
 * A tap on a row of the type 0 list: the row's position goes into the adapter's highlight map (so
 * it is drawn as read), the row is redrawn, and the row's data is handed to the screen's callback.
 */
class UserDetailsOnClick(
    val adapter: MultiViewAdapter,
    val position: Int,
    val holder: FooterHolder,
    val data: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        (adapter.headerOptions as? HashMap<Any?, Any?>)?.put("" + position, data)
        adapter.notifyItemChanged(position)
        (adapter.headerData as? ListCallback)?.onItemsChanged(data as? List<*> ?: listOf(data))
    }
}
