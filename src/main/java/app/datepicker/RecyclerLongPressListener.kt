/*
 * Provides gesture callbacks for RecyclerItemTouchListener's GestureDetector. onSingleTapUp
 * returning true makes the detector report taps, which the owner turns into item callbacks.
 * onLongPress finds the row under the press and, for kind 1, passes its view to the owner's
 * ViewActions listener.
 */
package app.datepicker

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ViewActions

class RecyclerLongPressListener : GestureDetector.SimpleOnGestureListener {
    private val kind: Int
    private val recyclerView: RecyclerView
    private val owner: RecyclerItemTouchListener

    constructor(recyclerView: RecyclerView, owner: RecyclerItemTouchListener) {
        kind = 0
        this.recyclerView = recyclerView
        this.owner = owner
    }

    /**
     * The owner-first argument order selects kind 1, the order RecyclerItemTouchListener uses with
     * a ViewActions listener.
     */
    constructor(owner: RecyclerItemTouchListener, recyclerView: RecyclerView) {
        kind = 1
        this.owner = owner
        this.recyclerView = recyclerView
    }

    override fun onLongPress(event: MotionEvent) {
        when {
            kind == 0 -> {
                val x = event.getX()
                val y = event.getY()
                val childViewUnder: View? = this.recyclerView.findChildViewUnder(x, y)
                if (childViewUnder != null) {
                    val viewListener = this.owner.listener
                    if (viewListener != null) {
                        this.recyclerView.getChildAdapterPosition(childViewUnder)
                    }
                }
            }

            else -> {
                val x = event.getX()
                val y = event.getY()
                val childViewUnder: View? = this.recyclerView.findChildViewUnder(x, y)
                if (childViewUnder != null) {
                    // The cast holds because the owner builds kind 1 only from its ViewActions
                    // constructor.
                    val listener = this.owner.listener as ViewActions?
                    if (listener != null) {
                        this.recyclerView.getChildAdapterPosition(childViewUnder)
                        listener.onViewAction(childViewUnder)
                    }
                }
            }
        }
    }

    /**
     * Always true; the owner fires its callback only when GestureDetector.onTouchEvent returns
     * true.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return true
    }
}
