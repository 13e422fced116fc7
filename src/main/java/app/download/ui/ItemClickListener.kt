/*
 * Click listener for a quality option: it records the option's resolution on the adapter, passes
 * the option to the adapter's callback and refreshes. Both mode branches run the same three steps.
 */
package app.download.ui

import multiadapter.AdapterContext
import android.view.View
import app.videodownload.ui.QualityOption

/**
 * Selects the clicked option, passes it to the adapter's callback and refreshes the adapter.
 */
class ItemClickListener(
    private val adapter: AdapterContext,
    private val item: QualityOption,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                adapter.selectedResolution = item.resolution
                adapter.callback.invoke(item)
                adapter.refresh()
            }
            else -> {
                adapter.selectedResolution = item.resolution
                adapter.callback.invoke(item)
                adapter.refresh()
            }
        }
    }
}
