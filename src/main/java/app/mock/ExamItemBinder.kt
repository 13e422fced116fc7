package app.mock

import android.widget.TextView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import kotlin.jvm.internal.Ref

class ExamItemBinder(private val examsModel: Ref.ObjectRef<*>, private val mode: Int) : G6.m_2 {
    override fun n(holder: G6.h_2, position: Int) {
        when (mode) {
            0 -> {
                holder.a(R.layout.template_list_item)
                val customView = holder.e!!
                val tvExamName = customView.findViewById<TextView>(R.id.tvExam)
                // Reads every second entry, so row n shows examsList[2n]; row 3 reads index 6. A
                // null model, list or entry throws.
                tvExamName.text = (this.examsModel.element as OtherTestDataModel?)?.examsList?.get(position * 2)?.toString()!!
            }
            else -> {
                holder.a(R.layout.template_list_item)
                val customView = holder.e!!
                val tvExamName = customView.findViewById<TextView>(R.id.tvExam)
                // Shows the first element of the entry at this position; any null along the chain
                // throws.
                tvExamName.text = (this.examsModel.element as MockDataModel?)?.examsList?.get(position)?.get(0)!!
            }
        }
    }
}
