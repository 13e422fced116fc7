package app.hilt.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.datepicker.QuizDateCache
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.data.models.TestAppModel

/**
 * One question page of a quiz pager ("positionAdaptor"): a current-affairs question from the
 * cached quiz of the day when "is_gk", else a question of the cached test list. The chosen option
 * is kept on the question itself, so the pager's host can submit them all.
 */
class QuizQuestionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quiz_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val position = arguments?.getInt("positionAdaptor") ?: 0
        val isGk = arguments?.getBoolean("is_gk") == true
        val number = view.findViewById<TextView>(R.id.quiz_page_number)
        val text = view.findViewById<TextView>(R.id.quiz_page_question)
        val options = view.findViewById<LinearLayout>(R.id.quiz_page_options)
        view.findViewById<TextView>(R.id.quiz_page_solution).visibility = View.GONE
        number.text = (position + 1).toString()
        val cache = QuizDateCache.instance()
        if (isGk) {
            val question = cache.quizOnDate?.qdata?.getOrNull(position) ?: return
            text.text = Html.fromHtml(question.qtext ?: "", Html.FROM_HTML_MODE_LEGACY)
            val group = RadioGroup(requireContext())
            question.opts?.forEachIndexed { index, option ->
                val button = RadioButton(requireContext())
                button.id = View.generateViewId()
                button.text = Html.fromHtml(option, Html.FROM_HTML_MODE_LEGACY)
                button.isChecked = question.selectedOption == index
                button.setOnClickListener { question.selectedOption = index }
                group.addView(button)
            }
            options.addView(group)
        } else {
            val item = cache.items?.getOrNull(position) as TestAppModel? ?: return
            number.text = item.questionIndex.toString()
            text.text = Html.fromHtml(item.testInfo.firstOrNull()?.toString() ?: "", Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
