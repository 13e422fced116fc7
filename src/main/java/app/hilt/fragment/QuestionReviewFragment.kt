package app.hilt.fragment

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.datepicker.QuizDateCache
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.data.models.TestAppModel
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixViewModel

/**
 * One review page of a quiz pager ("positionAdaptor"): the question, every option with the right
 * one and the user's wrong one marked, and the solution. "type_gk" picks the cached quiz of the
 * day over the cached test list.
 */
class QuestionReviewFragment : HiltBaseFragmentC<ViewBinding, ZenraNixViewModel>() {

    override fun getViewModelClass(): Class<*> = ZenraNixViewModel::class.java

    override fun createBinding(): ViewBinding {
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_quiz_page, null, false)
        return ViewBinding { root }
    }

    override fun initViews() {
        val view = binding.root
        val position = arguments?.getInt("positionAdaptor") ?: 0
        val number = view.findViewById<TextView>(R.id.quiz_page_number)
        val text = view.findViewById<TextView>(R.id.quiz_page_question)
        val options = view.findViewById<android.widget.LinearLayout>(R.id.quiz_page_options)
        val solution = view.findViewById<TextView>(R.id.quiz_page_solution)
        number.text = (position + 1).toString()
        val cache = QuizDateCache.instance()
        if (arguments?.getBoolean("type_gk") == true) {
            val question = cache.quizOnDate?.qdata?.getOrNull(position) ?: return
            text.text = Html.fromHtml(question.qtext ?: "", Html.FROM_HTML_MODE_LEGACY)
            question.opts?.forEachIndexed { index, option ->
                val row = TextView(requireContext())
                row.setPadding(16, 12, 16, 12)
                row.text = Html.fromHtml(option, Html.FROM_HTML_MODE_LEGACY)
                when (index) {
                    question.copt -> row.setBackgroundColor(requireContext().getColor(R.color.reading_correct))
                    question.finalAnswer, question.selectedOption ->
                        row.setBackgroundColor(requireContext().getColor(R.color.reading_wrong))
                    else -> row.setBackgroundColor(Color.TRANSPARENT)
                }
                options.addView(row)
            }
            solution.text = Html.fromHtml(question.soln ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            val item = cache.items?.getOrNull(position) as TestAppModel? ?: return
            number.text = item.questionIndex.toString()
            text.text = Html.fromHtml(item.testInfo.firstOrNull()?.toString() ?: "", Html.FROM_HTML_MODE_LEGACY)
            solution.text = item.answer ?: ""
        }
    }
}
