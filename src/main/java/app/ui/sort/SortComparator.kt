/*
 * Orders items in one of several ways chosen by mode, with payload supplying the data that the
 * chosen comparison needs. Mode 0 orders keys by their position in a list, mode 1 compares
 * dimension arrays, and mode 2 compares selector output as strings. Mode 3 orders toggle buttons.
 * Any other mode delegates to a payload comparator and breaks its ties with a JSON sort key.
 */
package app.ui.sort

import android.view.ViewGroup

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

import items.SortableItem
import jsonsort.JsonSortKey
import selectors.ValueSelector

import java.util.Comparator

import org.json.JSONObject

class SortComparator(@JvmField val mode: Int) : Comparator<Any?> {
    @JvmField
    var payload: Any? = null

    /**
     * The no-argument constructor selects mode 1, the only comparison that can work with a null
     * payload.
     */
    constructor() : this(1)

    constructor(value: Any?, mode: Int) : this(mode) {
        this.payload = value
    }

    override fun compare(first: Any?, second: Any?): Int {
        when (mode) {
            0 -> {
                val left = first as SortItem
                val right = second as SortItem
                val values = payload as List<*>
                val leftIndex = values.indexOf(left.key)
                val rightIndex = values.indexOf(right.key)
                // A key that is absent from the list has index -1, so it sorts before every listed
                // key, and two absent keys compare equal.
                return if (leftIndex < rightIndex) -1 else if (leftIndex == rightIndex) 0 else 1
            }
            1 -> {
                val leftDimens = first as IntArray
                val rightDimens = second as IntArray
                val leftWidth = leftDimens[0]
                val rightWidth = rightDimens[0]
                // The width at index 0 decides first; the height at index 1 only breaks ties. For
                // example, [2,9] sorts before [3,1].
                val widthDelta = if (leftWidth < rightWidth) -1 else if (leftWidth == rightWidth) 0 else 1
                if (widthDelta != 0) {
                    return widthDelta
                }
                val leftHeight = leftDimens[1]
                val rightHeight = rightDimens[1]
                return if (leftHeight < rightHeight) -1 else if (leftHeight == rightHeight) 0 else 1
            }
            2 -> {
                val leftCard = first as SortableItem
                val right = second as SortableItem
                val selector = payload as ValueSelector
                // Both selector results are compared as strings, so "10" sorts before "9".
                return compareValues(selector.invoke(leftCard).toString(), selector.invoke(right).toString())
            }
            3 -> {
                val leftCard = first as MaterialButton
                val right = second as MaterialButton
                // Because false sorts before true, unchecked buttons come first, then unpressed
                // ones, and any remaining tie is settled by position in the group.
                var comparison = leftCard.isChecked.compareTo(right.isChecked)
                if (comparison != 0) {
                    return comparison
                }
                comparison = leftCard.isPressed.compareTo(right.isPressed)
                if (comparison != 0) {
                    return comparison
                }
                val container: ViewGroup = payload as MaterialButtonToggleGroup
                return container.indexOfChild(leftCard).compareTo(container.indexOfChild(right))
            }
            else -> {
                // For any mode above 3, payload must be a Comparator, and both items must be
                // JSONObjects whenever it reports a tie.
                val comparator = payload as Comparator<Any?>
                var comparison = comparator.compare(first, second)
                if (comparison != 0) {
                    return comparison
                }
                val leftJson = first as JSONObject
                val right = second as JSONObject
                return compareValues(
                    JsonSortKey.INSTANCE.invoke(leftJson) as Comparable<Any?>,
                    JsonSortKey.INSTANCE.invoke(right) as Comparable<Any?>
                )
            }
        }
    }
}
