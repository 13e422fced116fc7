package com.quaralix.lib.timer.datewheeler

import android.content.Context
import android.util.AttributeSet

/** A [DateLoopView] whose entries are drawn against its left edge (the month column). */
class DateLoopViewLeft @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DateLoopView(context, attrs) {
    override val alignLeft: Boolean = true
}
