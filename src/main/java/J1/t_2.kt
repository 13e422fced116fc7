package J1

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView fast scroller's state, as its scroll listener (ScrollDispatcher kind 0) recomputes
 * it after every scroll (androidx keeps its own FastScroller private):
 * s the list, r/q its height/width, a the least size a bar needs, t/u whether the vertical /
 * horizontal bar is needed, l/k the vertical thumb's centre and length, o/n the horizontal thumb's,
 * v the state (0 hidden, 1 visible, other values are left alone by the listener).
 */
open class t_2(@JvmField val s: RecyclerView, @JvmField val a: Int) {
    @JvmField var r: Int = 0
    @JvmField var q: Int = 0
    @JvmField var t: Boolean = false
    @JvmField var u: Boolean = false
    @JvmField var l: Int = 0
    @JvmField var k: Int = 0
    @JvmField var o: Int = 0
    @JvmField var n: Int = 0
    @JvmField var v: Int = 0

    /** Moves to [state] and redraws the list so the bars follow. */
    open fun i(state: Int) {
        v = state
        s.invalidate()
    }
}
