/*
 * Orders values of many unrelated types through one Comparator<Any?>. compare casts both arguments
 * to the type that kind selects and hands them to a private helper. Passing elements of another
 * type for a kind throws ClassCastException. Each helper asserts its arguments with !!, so a null
 * element throws NullPointerException. Kinds 1, 15, 17, 22 and 23 put larger keys first, and kind
 * 4 does so for position. Helpers that subtract int keys rely on the difference fitting in an Int.
 */
package app.sort

import android.hardware.Camera
import android.view.View
import app.scroll.ScrollEntry
import app.scroll.ScrollItem
import app.views.custom.ChildState
import app.views.custom.ItemState
import app.views.custom.ScrollLayoutParams
import callables.NamedType
import callablesimpl.MockFragment
import com.amazonaws.ivs.player.Quality
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PagePart
import entries.SortableEntry
import java.lang.reflect.Method
import levels.LevelEntry
import org.json.JSONObject
import points.PointEntry
import refs.ItemRef
import scores.ScoreEntry
import viewsupport.ViewElevation
import viewsupport.ViewRegistry
import visibility.ConflictResolver
import visibility.ResolveInput

// One comparator class for many element types; kind selects the ordering.
class KindComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // Kinds 0 and 2 use the elements' own compareTo, so the elements must be comparable
            // with each other.
            0, 2 -> (a as Comparable<Any?>).compareTo(b)
            1 -> compareElevation(a as View?, b as View?)
            3 -> compare(a as ScrollItem?, b as ScrollItem?)
            4 -> compare(a as ScrollEntry?, b as ScrollEntry?)
            5 -> compareFirst(a as IntArray?, b as IntArray?)
            6 -> compare1(a as Quality?, b as Quality?)
            7 -> compare2(a as Quality?, b as Quality?)
            8 -> compare3(a as Method?, b as Method?)
            9 -> compare4(a as NamedType?, b as NamedType?)
            10 -> compare(a as ResolveInput?, b as ResolveInput?)
            11 -> compare5(a as SortableEntry?, b as SortableEntry?)
            12 -> compare(a as IntArray?, b as IntArray?)
            13 -> compare6(a as ScoreEntry?, b as ScoreEntry?)
            14 -> compare7(a as LevelEntry?, b as LevelEntry?)
            15 -> compare8(a as JSONObject?, b as JSONObject?)
            16 -> compare9(a as PagePart?, b as PagePart?)
            17 -> compare10(a as CommentModel?, b as CommentModel?)
            18 -> compare11(a as PointEntry?, b as PointEntry?)
            19 -> compare(a as ChildState?, b as ChildState?)
            20 -> compare(a as ItemState?, b as ItemState?)
            21 -> compareLayoutParams(a as View?, b as View?)
            22 -> compare(a as Camera.Size?, b as Camera.Size?)
            23 -> compareDescending(a as IntArray?, b as IntArray?)
            24 -> compare(a as View?, b as View?)
            else -> compare(a as ItemRef?, b as ItemRef?)
        }
    }

    private fun compare(a: ItemRef?, b: ItemRef?): Int = a!!.index - b!!.index

    private fun compare(a: View?, b: View?): Int = a!!.top - b!!.top

    /**
     * Kind 12 subtracts first elements while kind 5 uses explicit branches; both sort by index 0
     * ascending.
     */
    private fun compare(a: IntArray?, b: IntArray?): Int = a!![0] - b!![0]

    private fun compareFirst(a: IntArray?, b: IntArray?): Int {
        val first = a!![0]
        val second = b!![0]
        return if (first < second) -1 else if (first == second) 0 else 1
    }

    private fun compare(a: Camera.Size?, b: Camera.Size?): Int {
        // Larger area sorts first: 640x480 (307200) comes before 320x240 (76800).
        return Integer.compare(b!!.height * b.width, a!!.height * a.width)
    }

    private fun compare(a: ChildState?, b: ChildState?): Int = a!!.index - b!!.index

    private fun compare(a: ItemState?, b: ItemState?): Int = a!!.index - b!!.index

    private fun compare1(a: Quality?, b: Quality?): Int = compareValues(a!!.bitrate, b!!.bitrate)

    private fun compare2(a: Quality?, b: Quality?): Int = compareValues(a!!.bitrate, b!!.bitrate)

    private fun compare3(a: Method?, b: Method?): Int = compareValues(a!!.name, b!!.name)

    private fun compare5(a: SortableEntry?, b: SortableEntry?): Int {
        return a!!.rank - b!!.rank
    }

    private fun compare6(a: ScoreEntry?, b: ScoreEntry?): Int {
        return a!!.score - b!!.score
    }

    private fun compareElevation(a: View?, b: View?): Int {
        val viewMap = ViewRegistry.viewMap
        return run {
            // Higher elevation sorts first: elevations 8 and 2 give -1, so the view at 8 leads.
            val elevationOf = ViewElevation.elevationOf(a!!)
            val elevationOf2 = ViewElevation.elevationOf(b!!)
            if (elevationOf > elevationOf2) -1 else if (elevationOf < elevationOf2) 1 else 0
        }
    }

    private fun compareLayoutParams(a: View?, b: View?): Int {
        // Both views must carry ScrollLayoutParams. Unpinned views come before pinned ones, and
        // views with equal pinning fall back to ascending order.
        val paramsA = a!!.layoutParams as ScrollLayoutParams
        val paramsB = b!!.layoutParams as ScrollLayoutParams
        val pinnedA = paramsA.pinned
        return if (pinnedA != paramsB.pinned) {
            if (pinnedA) 1 else -1
        } else paramsA.order - paramsB.order
    }

    private fun compare(a: ScrollItem?, b: ScrollItem?): Int = a!!.offset - b!!.offset

    private fun compare(a: ScrollEntry?, b: ScrollEntry?): Int {
        val viewA = a!!.view
        val viewB = b!!.view
        // Entries with a view come before those without, then enabled entries before disabled
        // ones. Among equals the larger position leads: positions 3 and 5 yield 2, so the entry at
        // 5 sorts first. Order breaks any remaining ties, ascending.
        if ((viewA == null) != (viewB == null)) return if (viewA == null) 1 else -1
        val enabledA = a.enabled
        val enabledB = b.enabled
        return if (enabledA == enabledB) {
            val posDiff = b.position - a.position
            if (posDiff != 0) posDiff else a.order - b.order
        } else {
            if (!enabledA) 1 else -1
        }
    }

    private fun compare9(a: PagePart?, b: PagePart?): Int {
        val orderA = a!!.getCacheOrder()
        val orderB = b!!.getCacheOrder()
        return if (orderA != orderB) {
            // Only the sign of the cache-order difference is returned.
            if (a.getCacheOrder() > b.getCacheOrder()) 1 else -1
        } else 0
    }

    // Same sort key: entries whose ranges overlap or nearly end together are ordered by start.
    private fun compare11(a: PointEntry?, b: PointEntry?): Int {
        val keyCompare = java.lang.Float.compare(a!!.sortKey(), b!!.sortKey())
        return if (keyCompare != 0) {
            keyCompare
        } else {
            val startA = a.start()
            val startB = b.start()
            val endA = a.end()
            val endB = b.end()
            // offA marks where a window of length extent that ends at endA begins.
            val offA = endA - a.extent
            val offB = endB - b.extent
            // Example: endA 10 with extent 4 gives offA 6. Then endB 8 counts as overlapping, so
            // the starts decide. With endB 3 there is no overlap, and because endA is above endB
            // the result is 1.
            if (Math.abs(endA - endB) < 0.1 || (endB >= offA && endB <= endA) || (endA >= offB && endA <= endB)) {
                java.lang.Float.compare(startA, startB)
            } else if (endA < endB) -1 else 1
        }
    }

    /**
     * Every NamedType here must be a MockFragment, and entries are ordered by getName through
     * compareValues.
     */
    private fun compare4(a: NamedType?, b: NamedType?): Int = compareValues((a as MockFragment?)!!.getName(), (b as MockFragment?)!!.getName())

    /**
     * A null result from ConflictResolver.compareOrNull counts as equal.
     */
    private fun compare(a: ResolveInput?, b: ResolveInput?): Int = ConflictResolver.compareOrNull(a!!, b!!) ?: 0

    private fun compareDescending(a: IntArray?, b: IntArray?): Int {
        // Sorts descending by the second element, then by the first: [1,5] and [2,5] tie on 5, so
        // [2,5] sorts first.
        val cmp = Integer.compare(b!![1], a!![1])
        return if (cmp == 0) Integer.compare(b[0], a[0]) else cmp
    }

    private fun compare7(a: LevelEntry?, b: LevelEntry?): Int {
        val lvlA = a!!.level
        val lvlB = b!!.level
        return if (lvlA != lvlB) {
            if (lvlA > lvlB) 1 else -1
        } else 0
    }

    private fun compare8(a: JSONObject?, b: JSONObject?): Int {
        // optInt falls back to 1 when priority is missing or cannot be read as a number. Swapping
        // a and b sorts priority 3 before priority 1.
        val priA = b!!.optInt("priority", 1)
        val priB = a!!.optInt("priority", 1)
        return compareValues(priA, priB)
    }

    /**
     * Ids compare in reverse, so the largest id comes first.
     */
    private fun compare10(a: CommentModel?, b: CommentModel?): Int = compareValues(b!!.id, a!!.id)
}
