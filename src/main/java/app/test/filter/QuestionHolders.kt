package app.test.filter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of the question list that shows the question's text beside its number. */
class QuestionTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var number: TextView
    lateinit var questionText: TextView
    lateinit var rlQuesListLayout: RelativeLayout
}

/** Cell of the question grid that shows only the question's number. */
class QuestionNumberHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var number: TextView
    lateinit var rlQuesListItemLayout: RelativeLayout
}
