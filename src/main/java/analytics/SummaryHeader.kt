package analytics

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.SummaryBinding3

/** The summary screen's header bar; title is the exam name shown in it. */
class SummaryHeader(val title: TextView)

/** The header of the summary screen's binding, as SummaryClickListener reads the exam name from it. */
val ViewBinding.header: SummaryHeader
    get() = SummaryHeader((this as SummaryBinding3).loaderView.titleText)
