package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/crs_mock_detail_row.xml (MockFeedAdapter detail row, MockTestAdapter test row). */
class MockDetailRowBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val detailRow: LinearLayout,
    val detail: TextView,
    val value: TextView,
    val extraRow: LinearLayout,
    val extra: TextView
) : ViewBinding {
    // The same row in MockTestAdapter's words: status icon, difficulty, time / total time and
    // question count, with the time and question rows.
    val titleText: TextView get() = title
    val statusIcon: ImageView get() = icon
    val difficultyText: TextView get() = subtitle
    val timeText: TextView get() = detail
    val totalTimeText: TextView get() = value
    val questionsText: TextView get() = extra
    val timeLayout: LinearLayout get() = detailRow
    val questionsLayout: LinearLayout get() = extraRow

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MockDetailRowBinding {
            val root = inflater.inflate(R.layout.crs_mock_detail_row, null, false) as LinearLayout
            return MockDetailRowBinding(
                root,
                root.findViewById(R.id.crs_mock_icon),
                root.findViewById(R.id.crs_mock_title),
                root.findViewById(R.id.crs_mock_subtitle),
                root.findViewById(R.id.crs_mock_detail_row),
                root.findViewById(R.id.crs_mock_detail),
                root.findViewById(R.id.crs_mock_value),
                root.findViewById(R.id.crs_mock_extra_row),
                root.findViewById(R.id.crs_mock_extra)
            )
        }
    }
}

/** View binding of layout/crs_mock_compact_row.xml (MockFeedAdapter compact and video rows). */
class MockCompactRowBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val detail: TextView,
    val extra: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MockCompactRowBinding {
            val root = inflater.inflate(R.layout.crs_mock_compact_row, null, false) as LinearLayout
            return MockCompactRowBinding(
                root,
                root.findViewById(R.id.crs_mock_icon),
                root.findViewById(R.id.crs_mock_title),
                root.findViewById(R.id.crs_mock_subtitle),
                root.findViewById(R.id.crs_mock_detail),
                root.findViewById(R.id.crs_mock_extra)
            )
        }
    }
}

/** View binding of layout/crs_nested_list_row.xml: a RelativeLayout row around one nested list. */
class NestedListRowBinding(private val rootView: RelativeLayout, val list: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NestedListRowBinding {
            val root = inflater.inflate(R.layout.crs_nested_list_row, null, false) as RelativeLayout
            return NestedListRowBinding(root, root.findViewById(R.id.crs_nested_list))
        }
    }
}

/** View binding of layout/crs_toggle_row.xml (MockFeedAdapter and MockTestAdapter expand/collapse row). */
class ToggleRowBinding(val toggle: LinearLayout, val label: TextView, val chevron: ImageView) : ViewBinding {
    // The same row in MockTestAdapter's words.
    val expandCard: LinearLayout get() = toggle
    val expandText: TextView get() = label
    val arrowIcon: ImageView get() = chevron

    override fun getRoot(): View = toggle

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ToggleRowBinding {
            val root = inflater.inflate(R.layout.crs_toggle_row, null, false) as LinearLayout
            return ToggleRowBinding(root, root.findViewById(R.id.crs_toggle_label), root.findViewById(R.id.crs_toggle_chevron))
        }
    }
}

/** Binding of a row whose root is the one TextView (layout 0x7f0d021b, the description row). */
class DescriptionTextBinding(val text: TextView) : ViewBinding {
    override fun getRoot(): View = text
}
