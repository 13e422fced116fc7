package app.mock

import android.widget.TextView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab titles of the mock pager: modes 0 and 3 read an other-test model (names at the even
 * indexes), the others a mock model (name first in each exam entry).
 */
class ExamItemBinder(private val examsModel: Any?, private val mode: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(holder: TabLayout.Tab, position: Int) {
        when (mode) {
            0, 3 -> {
                holder.setCustomView(R.layout.template_list_item)
                val customView = holder.customView!!
                val tvExamName = customView.findViewById<TextView>(R.id.tvExam)
                // Reads every second entry, so row n shows examsList[2n]; row 3 reads index 6. A
                // null model, list or entry throws.
                tvExamName.text = (this.examsModel as OtherTestDataModel?)?.examsList?.get(position * 2)?.toString()!!
            }
            else -> {
                holder.setCustomView(R.layout.template_list_item)
                val customView = holder.customView!!
                val tvExamName = customView.findViewById<TextView>(R.id.tvExam)
                // Shows the first element of the entry at this position; any null along the chain
                // throws.
                tvExamName.text = (this.examsModel as MockDataModel?)?.examsList?.get(position)?.get(0)!!
            }
        }
    }
}
