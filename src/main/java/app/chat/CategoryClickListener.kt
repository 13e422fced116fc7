/*
 * Turns a tap on a category row into a LiveDetailSelectedCategory event and hands it to the
 * adapter's listener. The event holds the row's first string and the row index. The mode value
 * picks a branch, but all three branches run the same code.
 */
package app.chat

import android.view.View
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory

class CategoryClickListener(val adapter: ItemsAdapter, val index: Int, val mode: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        // Every mode reports the first entry of the clicked category
        when(mode){
            0 -> {
                (adapter.items[index] as List<String?>).get(0)?.let {
                    LiveDetailSelectedCategory(
                        it, index)
                }?.let {
                    adapter.listener.invoke(
                        it
                    )
                }
            }
            1 -> {
                (adapter.items[index] as List<String?>).get(0)?.let {
                    LiveDetailSelectedCategory(
                        it, index)
                }?.let {
                    adapter.listener.invoke(
                        it
                    )
                }
            }
            else -> {
                (adapter.items[index] as List<String?>).get(0)?.let {
                    LiveDetailSelectedCategory(
                        it, index)
                }?.let {
                    adapter.listener.invoke(
                        it
                    )
                }
            }
        }
    }
}
