package zenranix

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.QuizDateCache
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity

/**
 * One daily-quiz question ("questionIndex", "questionNumber", "is_gk") with its options; a tap
 * selects an option (a second tap clears it) and tells the quiz screen.
 */
class ZenraNixSolutionFragment : Fragment() {

    var selectedOption = -1
    var questionIndex = 0
    var questionNumber = 0
    var onTestDataChangeListener: Any? = null
    var optionsAdapter: OptionRows? = null

    inner class OptionRows(private val options: List<String>) : RecyclerView.Adapter<OptionRows.Row>() {
        var selectedPosition = -1

        inner class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_reading_date, parent, false) as TextView)

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            holder.text.text = Html.fromHtml(options[position], Html.FROM_HTML_MODE_LEGACY)
            holder.text.setBackgroundColor(
                requireContext().getColor(if (position == selectedPosition) R.color.reading_selected else R.color.reading_card)
            )
            holder.text.setOnClickListener { onOptionTapped(holder.bindingAdapterPosition) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quiz_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        questionIndex = arguments?.getInt("questionIndex") ?: 0
        questionNumber = arguments?.getInt("questionNumber") ?: questionIndex
        if (onTestDataChangeListener == null) onTestDataChangeListener = activity
        val question = QuizDateCache.instance().quizOnDate?.qdata?.getOrNull(questionIndex) ?: return
        selectedOption = question.selectedOption
        view.findViewById<TextView>(R.id.quiz_page_number).text = (questionIndex + 1).toString()
        view.findViewById<TextView>(R.id.quiz_page_question).text =
            Html.fromHtml(question.qtext ?: "", Html.FROM_HTML_MODE_LEGACY)
        view.findViewById<TextView>(R.id.quiz_page_solution).visibility = View.GONE
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = OptionRows(question.opts ?: emptyList())
        adapter.selectedPosition = selectedOption
        optionsAdapter = adapter
        list.adapter = adapter
        view.findViewById<ViewGroup>(R.id.quiz_page_options).addView(list)
    }

    private fun onOptionTapped(position: Int) {
        selectedOption = if (selectedOption == position) -1 else position
        val host = onTestDataChangeListener
        if (host is ZenraNixSolutionActivity) {
            val index = if (arguments?.getBoolean("is_gk") == true) questionIndex else questionNumber
            host.onTestDataChanged(index, selectedOption)
        }
        optionsAdapter?.selectedPosition = selectedOption
        optionsAdapter?.notifyDataSetChanged()
    }
}
