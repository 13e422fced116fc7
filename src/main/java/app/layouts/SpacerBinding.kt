package app.layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** Binding of layout/courses_spacer.xml: an empty row. */
class SpacerBinding(val rootLayout: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SpacerBinding =
            SpacerBinding(inflater.inflate(R.layout.courses_spacer, null, false) as LinearLayout)
    }
}
