package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/**
 * View binding of layout/strength_weakness.xml: one strength/weakness page of an analytics block,
 * the list of entries and the empty-state image shown in its place when there are none.
 */
class StrengthWeaknessBinding(
    val rootLayout: RelativeLayout,
    val recyclerView: RecyclerView,
    val emptyLayout: LinearLayout,
    val emptyImage: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StrengthWeaknessBinding {
            val root = inflater.inflate(R.layout.strength_weakness, null, false) as RelativeLayout
            return StrengthWeaknessBinding(
                root,
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.empty_layout),
                root.findViewById(R.id.empty_image)
            )
        }
    }
}
