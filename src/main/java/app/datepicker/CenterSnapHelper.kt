package app.datepicker

import androidx.recyclerview.widget.LinearSnapHelper as C_2
import androidx.recyclerview.widget.OrientationHelper as E_2
import androidx.recyclerview.widget.RecyclerView.LayoutParams as S_2
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b_2

class CenterSnapHelper : C_2() {
    override fun a(recyclerView: RecyclerView?) {
        super.a(recyclerView)
    }

    /**
     * Returns the x and y distance from the target's current start edge, less its margin and the
     * layout's padding, so the child lands flush with the padded start; an axis the layout does
     * not scroll gets 0.
     */
    override fun b(layoutManager: b_2, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.o()) {
            Rect()
            val params = targetView.layoutParams as S_2
            out[0] = b_2.L(targetView) - params.leftMargin - layoutManager.paddingLeft
        } else {
            out[0] = 0
        }
        if (layoutManager.p()) {
            Rect()
            val params = targetView.layoutParams as S_2
            out[1] = b_2.P(targetView) - params.topMargin - layoutManager.paddingTop
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * LinearLayoutManager uses the custom start-edge rule below with the orientation's helper;
     * other layout managers fall back to the base behaviour.
     */
    override fun d(layoutManager: b_2): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.o()) findSnapView(
                layoutManager,
                E_2(
                    layoutManager,
                    0
                )
            ) else findSnapView(layoutManager, E_2(layoutManager, 1))
        } else super.d(layoutManager)
    }

    /**
     * Snaps to the first visible child when at least half of it is shown,
     * otherwise to the child after it; nothing once the last item is reached.
     */
    fun findSnapView(layoutManager: b_2, helper: E_2): View? {
        if (layoutManager !is LinearLayoutManager) {
            return super.d(layoutManager)
        }
        val firstVisibleChildPosition: Int = layoutManager.a1()
        // Once the last adapter item is visible no snap target is returned, so the list can rest
        // at its end instead of being pulled back.
        val lastItem: Boolean =
            layoutManager.b1() == layoutManager.Q() - 1
        return if (firstVisibleChildPosition == -1 || lastItem) {
            null
        } else {
            val firstChild = layoutManager.B(firstVisibleChildPosition)
            // For example, a child 200 px wide with 100 px or more still visible snaps to itself;
            // with 99 px the next child is chosen. The "> 0" also rejects a fully hidden child.
            if (helper.b(firstChild) >= helper.c(firstChild) / 2 && helper.b(firstChild) > 0
            ) {
                firstChild
            } else {
                if (layoutManager.b1() != layoutManager.Q() - 1) layoutManager.B(
                    firstVisibleChildPosition + 1
                ) else null
            }
        }
    }
}
