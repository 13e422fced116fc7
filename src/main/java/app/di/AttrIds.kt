package app.di

import `in`.quaralix.prep.R

/** The styled-attribute sets the app's custom views read (res/values/attrs_core.xml). */
object AttrIds {
    /** AnimatedRecyclerView: duration, columns, layout animation, orientation, reverse, type. */
    @JvmField
    val attrIds: IntArray = R.styleable.AnimatedRecyclerView

    /** CircularView: button colour, shadow colour. */
    @JvmField
    val circularViewAttrs: IntArray = R.styleable.CircularView

    /** RamzHtmlTextView: font, image height, image width, text colour, text size. */
    @JvmField
    val attrIds6: IntArray = R.styleable.RamzHtmlTextView
}
