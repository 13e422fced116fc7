/*
 * Turns taps on RecyclerView rows into item callbacks. Touch events are intercepted and fed to a
 * GestureDetector backed by RecyclerLongPressListener, and when it reports a handled event on a
 * row with an adapter position, the listener is called: OnItemViewListener.onItemView for kind 0,
 * ViewActions.onItemAction for kind 1. Long presses reach the same listener field through
 * RecyclerLongPressListener.
 */
package app.datepicker

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ViewActions

class RecyclerItemTouchListener : RecyclerView.OnItemTouchListener {
    private val kind: Int
    /**
     * RecyclerLongPressListener also reads this; its type matches kind.
     */
    val listener: Any?
    private val gestureDetector: GestureDetector

    constructor(context: Context, context2: RecyclerView, viewListener: OnItemViewListener) {
        kind = 0
        this.listener = viewListener
        // The argument order picks the RecyclerLongPressListener constructor and thus its kind:
        // (recycler, this) is kind 0 and (this, recycler) kind 1.
        this.gestureDetector = GestureDetector(context, RecyclerLongPressListener(context2, this))
    }

    constructor(context: Context, context2: RecyclerView, viewActionListener: ViewActions) {
        kind = 1
        this.listener = viewActionListener
        this.gestureDetector = GestureDetector(context, RecyclerLongPressListener(this, context2))
    }

    private fun handleTouch(view: RecyclerView, motionEvent: MotionEvent) {
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
        when {
            kind == 0 -> {
                val childViewUnder: View? = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY())
                if (childViewUnder != null) {
                    val listener = this.listener as OnItemViewListener?
                    if (listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                        val adapterPosition: Int = view.getChildAdapterPosition(childViewUnder)
                        // -1 is RecyclerView.NO_POSITION, so rows without an adapter position are
                        // skipped.
                        if (adapterPosition != -1) {
                            listener.onItemView(adapterPosition, childViewUnder)
                        }
                    }
                }
                // It never intercepts, so the RecyclerView keeps handling the gesture and this
                // onTouchEvent is not called.
                return false
            }

            else -> {
                val childViewUnder: View? = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY())
                if (childViewUnder != null) {
                    val listener = this.listener as ViewActions?
                    if (listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                        val adapterPosition: Int = view.getChildAdapterPosition(childViewUnder)
                        if (adapterPosition != -1) {
                            listener.onItemAction(adapterPosition, childViewUnder)
                        }
                    }
                }
                return false
            }
        }
    }
}
