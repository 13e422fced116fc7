package webviews

import android.content.Context

/** Holds the context RamzHtmlTextView creates its embedded-frame web views in. */
class RotationListener(@JvmField val context: Context, @JvmField val kind: Int)
