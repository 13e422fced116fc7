package question

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.AppInstance

/** Row of MixedListAdapter's question list; the binding's root is the row's RelativeLayout. */
class QuestionHolder(@JvmField val binding: AppInstance) : RecyclerView.ViewHolder(binding.root as RelativeLayout)
