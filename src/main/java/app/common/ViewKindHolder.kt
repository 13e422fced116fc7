package app.common

import android.view.View

/** A view kept with the kind of work it is held for (insets control below API 30 uses kind 21). */
class ViewKindHolder(val view: View, val kind: Int)
