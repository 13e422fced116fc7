package app.chat

import android.view.View

/**
 * The index is fixed when the row is bound, so the listener is rebuilt on each bind to keep it
 * matching the row's position.
 */
class TodayClassClickListener(val adapter: TodayClassAdapter, val index: Int, val mode: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        // Card (mode 0) and action button (any other mode) both open the clicked class
        when(mode){
            0 -> {
                adapter.items[index]?.let { adapter.onItemClick.invoke(adapter.items[index]) }
            }
            else -> {
                adapter.items[index]?.let { adapter.onItemClick.invoke(adapter.items[index]) }
            }
        }
    }
}
