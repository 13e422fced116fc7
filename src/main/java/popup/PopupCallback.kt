package popup

import android.graphics.Typeface

/** Told when an asynchronously loaded typeface is ready to apply. */
interface PopupCallback {
    fun onTypefaceReady(typeface: Typeface)
}
