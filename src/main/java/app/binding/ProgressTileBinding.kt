package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/**
 * View binding of layout/tests_progress_tile.xml: one horizontal score bar of the analytics charts,
 * its value label and the anchor the score popup opens at.
 */
class ProgressTileBinding(
    @JvmField val root: RelativeLayout,
    val progressBar: ProgressBar,
    val valueText: AppCompatTextView,
    val anchor: View
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProgressTileBinding {
            val root = inflater.inflate(R.layout.tests_progress_tile, null, false)
            return ProgressTileBinding(
                root as RelativeLayout,
                root.findViewById(R.id.tile_progress_bar),
                root.findViewById(R.id.tile_value_text),
                root.findViewById(R.id.tile_anchor)
            )
        }
    }
}
