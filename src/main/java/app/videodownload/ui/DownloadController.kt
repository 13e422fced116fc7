package app.videodownload.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar

/**
 * The "download this video" quality picker: shows a loader until [setItems] brings the stream's
 * qualities, then a list; a tap hands the choice to [onPicked] (and [onSelected]) and closes the
 * dialog. [onCancel] runs when the user backs out; [autoRetry] lets the caller fetch again.
 */
class DownloadController(
    private val activity: Activity,
    private val onSelected: (QualityOption?) -> Unit,
    private val onPicked: (Any?) -> Unit,
    private val onCancel: Any?
) {
    var autoRetry = false
    var dismissed = false
    private val items = ArrayList<QualityOption>()
    private val loader = ProgressBar(activity)
    private val list = ListView(activity)
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, ArrayList())
    private var dialog: AlertDialog? = null

    init {
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val option = items.getOrNull(position)
            onSelected(option)
            onPicked(option)
            dismiss()
        }
    }

    /** Opens the dialog with the loader showing. */
    fun start() = show()

    fun show() {
        if (activity.isFinishing) return
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        (loader.parent as? ViewGroup)?.removeView(loader)
        (list.parent as? ViewGroup)?.removeView(list)
        content.addView(loader)
        content.addView(list)
        setLoading(items.isEmpty())
        dismissed = false
        dialog = AlertDialog.Builder(activity)
            .setTitle("Download quality")
            .setView(content)
            .setOnCancelListener {
                dismissed = true
                when (val c = onCancel) {
                    is Runnable -> c.run()
                    is Function0<*> -> c.invoke()
                    is Function1<*, *> -> @Suppress("UNCHECKED_CAST") (c as (Any?) -> Any?).invoke(this)
                }
            }
            .create()
        dialog?.show()
    }

    fun setItems(options: List<QualityOption>) {
        items.clear()
        items.addAll(options)
        adapter.clear()
        adapter.addAll(options.map { it.resolution })
        adapter.notifyDataSetChanged()
        setLoading(false)
    }

    fun setLoading(loading: Boolean) {
        loader.visibility = if (loading) View.VISIBLE else View.GONE
        list.visibility = if (loading) View.GONE else View.VISIBLE
    }

    fun hideLoader() = setLoading(false)

    fun stopLoading() = setLoading(false)

    fun dismiss() {
        dismissed = true
        dialog?.dismiss()
        dialog = null
    }

    fun cancel() = dismiss()
}
