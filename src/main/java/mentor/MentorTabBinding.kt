package mentor

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of an AI mentor tab row (layout/ai_mentor_tab_row.xml): the tab's title and its items. */
class MentorTabBinding(val rootLayout: LinearLayout, val title: TextView, val list: RecyclerView, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
