package app.layout

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/tests_empty_row.xml: an empty row. */
class InflatedLinearBinding(private val rootLayout: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InflatedLinearBinding =
            InflatedLinearBinding(inflater.inflate(R.layout.tests_empty_row, null, false) as LinearLayout)
    }
}
