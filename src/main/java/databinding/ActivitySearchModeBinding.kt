package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/**
 * View binding of layout/activity_search_mode.xml (CommunityAttachmentActivity): back (chipRow),
 * send (backIcon), the image preview, the PDF panel with its icon and file name, the caption input,
 * the emoji toggle (clearIcon) and the emoji grid (list).
 */
class ActivitySearchModeBinding(
    private val rootView: RelativeLayout,
    val chipRow: LinearLayout,
    val backIcon: ImageView,
    val previewImage: ImageView,
    val emptyPanel: LinearLayout,
    val filterIcon: ImageView,
    val emptyText: TextView,
    val searchInput: EditText,
    val clearIcon: ImageView,
    val list: RecyclerView
) : ViewBinding {

    /** The caption input, under the name the shared input listeners use. */
    val etMessage: EditText get() = searchInput

    /** The emoji grid, which the listeners hide when the caption takes focus. */
    val emptyView: View get() = list

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchModeBinding {
            val root = inflater.inflate(R.layout.activity_search_mode, null, false) as RelativeLayout
            return ActivitySearchModeBinding(
                root,
                root.findViewById(R.id.crs_attach_chip_row),
                root.findViewById(R.id.crs_attach_send),
                root.findViewById(R.id.crs_attach_preview),
                root.findViewById(R.id.crs_attach_pdf_panel),
                root.findViewById(R.id.crs_attach_pdf_icon),
                root.findViewById(R.id.crs_attach_file_name),
                root.findViewById(R.id.crs_attach_caption),
                root.findViewById(R.id.crs_attach_emoji_toggle),
                root.findViewById(R.id.crs_attach_emoji_grid)
            )
        }
    }
}
