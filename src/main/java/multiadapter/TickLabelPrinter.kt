package multiadapter

import kotlin.jvm.internal.Ref

/**
 * The speedometer's tick-label printer (R8 lambda group, kind 0): the gauge runs on values divided
 * by [multiple], so each tick is labelled with the value times that multiple.
 */
class TickLabelPrinter(private val multiple: Ref.IntRef, private val kind: Int, private val owner: Any?) :
    (Int, Float) -> CharSequence? {

    override fun invoke(tickPosition: Int, tick: Float): CharSequence? =
        (tick * multiple.element).toInt().toString()
}
