package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

// Access to CoordinatorLayout's private inset state for the insets listener the app keeps outside
// this package. The fields are private, so they are read and written by reflection.

private fun field(name: String) =
    CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The last window insets the layout applied. */
var CoordinatorLayout.lastInsets: WindowInsetsCompat?
    get() = field("mLastInsets").get(this) as WindowInsetsCompat?
    set(value) {
        field("mLastInsets").set(this, value)
    }

/** Whether the layout draws its status bar background. */
var CoordinatorLayout.drawStatusBarBackground: Boolean
    get() = field("mDrawStatusBarBackground").getBoolean(this)
    set(value) {
        field("mDrawStatusBarBackground").setBoolean(this, value)
    }

/** Lets the layout's children react before it draws, as its own pre-draw listener does. */
fun CoordinatorLayout.dispatchChildViewsChanged(type: Int) = onChildViewsChanged(type)
