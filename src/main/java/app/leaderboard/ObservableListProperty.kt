/*
 * A property delegate whose setter runs a pre-check, stores the new value and then runs a
 * post-change hook, with both hooks chosen by the type code. For type 0, the hook diffs the old
 * list against the new one, so the RecyclerView gets item-level notifications rather than a full
 * refresh.
 */
package app.leaderboard

import androidx.recyclerview.widget.DiffUtil
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

/**
 * The type code picks the behaviour. 0 backs a PlayerOptionAdapter's items and dispatches diffs. 1
 * guards an options object that rejects writes while its flag a is set.
 */
internal class ObservableListProperty<T> private constructor(
    private var value: T,
    private val type: Int,
    private val target: Any?,
) {
    /**
     * Type erasure makes the unchecked cast of an empty list pass, so the adapter's first read
     * sees zero items.
     */
    constructor(adapter: PlayerOptionAdapter) : this(emptyList<Any?>() as T, 0, adapter)

    constructor(initialValue: T, options: DescriptorRendererOptionsImpl) : this(initialValue, 1, options)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        // The old value is captured before the assignment so that the diff has both lists.
        val oldValue = value
        beforeChange(property)
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    private fun beforeChange(property: KProperty<*>) {
        when (type) {
            1 -> {
                val opts = target as DescriptorRendererOptionsImpl
                // The throw happens before the assignment, so locked options keep their old value.
                if (opts.isLocked) throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
            }

            else -> beforeChangeDefault(property)
        }
    }

    private fun beforeChangeDefault(property: KProperty<*>) {}
    private fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (type) {
            0 -> {
                val newItems = newValue as List<T>
                val oldItems = oldValue as List<T>
                val diffCallback = object : DiffUtil.Callback() {
                    override fun getOldListSize() = oldItems.size
                    override fun getNewListSize() = newItems.size
                    // Both checks use equals. So an item whose value changes is reported as a
                    // removal plus an insertion, not as an in-place change.
                    override fun areItemsTheSame(o: Int, n: Int) = oldItems[o] == newItems[n]
                    override fun areContentsTheSame(o: Int, n: Int) = oldItems[o] == newItems[n]
                }
                // Diffs the old list against the new one and forwards the resulting updates to the
                // adapter.
                DiffUtil.calculateDiff(diffCallback)
                    .dispatchUpdatesTo(target as PlayerOptionAdapter)
            }

            else -> onValueChanged(property, oldValue, newValue)
        }
    }

    private fun onValueChanged(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}

    override fun toString(): String = "ObservableProperty(value=$value)"
}
