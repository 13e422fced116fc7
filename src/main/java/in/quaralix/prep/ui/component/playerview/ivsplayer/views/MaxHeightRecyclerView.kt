/*
 * Measures exactly like a plain RecyclerView, because its only override, onMeasure, passes both
 * measure specs unchanged to RecyclerView's own onMeasure.
 */
package `in`.quaralix.prep.ui.component.playerview.ivsplayer.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
    }
}
