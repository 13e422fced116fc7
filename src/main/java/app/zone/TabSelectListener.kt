/*
 * Reacts to a tap on item i of a selectable string list by marking that position in the adapter
 * and making the shared selection list hold only the tapped item. The three constructor boxes are
 * read at call time, so the listener uses whatever adapter and lists are stored in them at that
 * moment.
 */
package app.zone

import app.adapters.SelectableStringAdapter
import android.view.View
import app.config.ViewActions
import kotlin.jvm.internal.Ref

class TabSelectListener(
    val adapterRef: Ref.ObjectRef<*>,
    val selectionRef: Ref.ObjectRef<*>,
    val itemsRef: Ref.ObjectRef<*>,
    val type: Int
) : ViewActions {
    override fun onItemAction(i: Int, view: View) {
        // Each type takes the same steps. i must be a valid index into the items list, or the
        // lookup throws; tapping index 2 of [a, b, c] leaves the selection as [c].
        when (type) {
            0 -> {
                val selectableStringAdapter = adapterRef.element as SelectableStringAdapter
                selectableStringAdapter.selectedPosition = i
                selectableStringAdapter.notifyDataSetChanged()
                (selectionRef.element as MutableList<Any?>).clear()
                (selectionRef.element as MutableList<Any?>).add((itemsRef.element as List<Any?>)[i])
            }
            1 -> {
                val selectableStringAdapter = adapterRef.element as SelectableStringAdapter
                selectableStringAdapter.selectedPosition = i
                selectableStringAdapter.notifyDataSetChanged()
                (selectionRef.element as MutableList<Any?>).clear()
                (selectionRef.element as MutableList<Any?>).add((itemsRef.element as List<Any?>)[i])
            }
            else -> {
                val selectableStringAdapter = adapterRef.element as SelectableStringAdapter
                selectableStringAdapter.selectedPosition = i
                selectableStringAdapter.notifyDataSetChanged()
                (selectionRef.element as MutableList<Any?>).clear()
                (selectionRef.element as MutableList<Any?>).add((itemsRef.element as List<Any?>)[i])
            }
        }
    }

    /**
     * A tap on the view itself changes nothing for any type.
     */
    override fun onViewAction(view: View) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }
}
