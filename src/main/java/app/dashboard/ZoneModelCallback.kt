package app.dashboard

import dashboard.HomeTabAdapter
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/**
 * Click callback handed out by [HomeTabAdapter]; every index forwards the clicked item
 * to the adapter's listener.
 */
class ZoneModelCallback(private val owner: HomeTabAdapter , private val index : Int): Function1<Any, Unit> {
    /**
     * Indices 0, 1 and 4 and above cast the item to AddZoneModel first, so a different item type
     * there throws ClassCastException; only indices 2 and 3 pass any item through unchecked.
     */
    override fun invoke(p1: Any) {
        when(index) {
            0 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            1 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            2 -> {
                // No cast here, so this index forwards items of any type to the listener.
                val item = p1
                owner.listener(item)
            }
            3 -> {
                val item = p1
                owner.listener(item)
            }
            4 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            5 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            6 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            7 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            8 -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
            else -> {
                val item = (p1 as AddZoneModel)
                owner.listener(item)
            }
        }
    }
}
