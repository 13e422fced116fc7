package `in`.quaralix.prep.skholar.ui.component.zenranix

import android.graphics.Color
import android.os.SystemClock
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.datepicker.DialogHelper
import app.injection.ActivityInjector
import app.resource.observers.ResourceObserver
import dagger.hilt.android.internal.managers.ActivityComponentManager
import databinding.QuizSolutionBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.data.models.QuizDataModel
import `in`.quaralix.prep.skholar.data.models.QuizDatesModel
import `in`.quaralix.prep.skholar.data.models.QuizModel
import `in`.quaralix.prep.skholar.data.models.QuizSummary
import `in`.quaralix.prep.skholar.data.models.SubmitQuizResponse
import supply.ValueProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Skholar daily quiz (_EXTRA_SECTION, usually "dq"): a strip of quiz dates, the chosen day's
 * quiz taken question by question and submitted for a score, then its solutions. _EXTRA_DATE
 * (yyyy-MM-dd) opens a given day.
 */
class ZenraNixSolutionActivity : BaseActivity(), ValueProvider {

    @JvmField var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    var section = "dq"
    val quizDates = ArrayList<String>()
    val quizzesByMonth = LinkedHashMap<String, ArrayList<String>>()
    val items = ArrayList<QuizSummary>()
    var currentPosition = 0
    var isSnapPending = false
    var isDragging = false
    var keepBackground = true
    val snapHelperStart = LinearSnapHelper()
    lateinit var mRlCentralBackground: View

    var datesRequestId = 0
    var quizRequestId = 0
    var submitRequestId = 0
    private var requestCounter = 0

    var quiz: QuizModel? = null
    var questionIndex = 0
    var isAttemptInProgress = false
    var isLoaderRunning = false
    private var startedAt = 0L

    init {
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }

    override fun provideValue(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun getViewModelClass(): Class<*> = ZenraNixViewModel::class.java

    override fun createBinding(): ViewBinding = QuizSolutionBinding.inflate(layoutInflater, null, false)


    private val quizBinding: QuizSolutionBinding
        get() = binding as QuizSolutionBinding

    /** The snapped-pager handling (ScrollDispatcher) locks the date strip while a drag settles. */
    fun setPagerEnabled(enabled: Boolean) {
        quizBinding.dateRecycler.isEnabled = enabled
    }

    fun getLayoutManager(): LinearLayoutManager = quizBinding.dateRecycler.layoutManager as LinearLayoutManager

    override fun setupObservers() {
        section = intent.extras?.getString("_EXTRA_SECTION") ?: "dq"
        quizBinding.header.titleText.text =
            intent.extras?.getString("_EXTRA_SECTION_TITLE") ?: getString(R.string.reading_daily_quiz)
        mRlCentralBackground = quizBinding.centralBackground
        quizBinding.dateRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        quizBinding.dateRecycler.adapter = DateAdapter()
        snapHelperStart.attachToRecyclerView(quizBinding.dateRecycler)
        val model = viewModel as ZenraNixViewModel
        val datesObserver = ResourceObserver(1, this, javaClass, "handleQuizDatesResponse", "", 0, 19)
        val submitObserver = ResourceObserver(1, this, javaClass, "handleSubmitQuizResponse", "", 0, 20)
        val quizObserver = ResourceObserver(1, this, javaClass, "handleQuizResponse", "", 0, 21)
        model.quizDatesState.observe(this, Observer { datesObserver.invoke(it) })
        model.submitState.observe(this, Observer { submitObserver.invoke(it) })
        model.quizState.observe(this, Observer { quizObserver.invoke(it) })
        datesRequestId = ++requestCounter
        model.fetchQuizDates("quizdates", section)
    }

    override fun setupListeners() {
        val b = quizBinding
        b.header.back.setOnClickListener { onBackPressed() }
        b.startButton.setOnClickListener { openQuiz() }
        b.previousButton.setOnClickListener { showQuestion(questionIndex - 1) }
        b.nextButton.setOnClickListener { showQuestion(questionIndex + 1) }
        b.submitButton.setOnClickListener { submitQuiz() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isAttemptInProgress) {
            DialogHelper.getInstance().showConfirmDialog(
                this, this, getString(R.string.reading_daily_quiz), getString(R.string.exit_message),
                getString(android.R.string.ok), getString(android.R.string.cancel)
            )
        } else {
            super.onBackPressed()
        }
    }

    // ---- dates ------------------------------------------------------------------------------

    fun processTabs(requestId: Int, model: QuizDatesModel) {
        if (requestId != datesRequestId) return
        quizDates.clear()
        quizzesByMonth.clear()
        items.clear()
        model.nDateData?.forEach { month ->
            val dates = ArrayList<String>()
            month.nDateList?.forEach { summary ->
                items.add(summary)
                quizDates.add(summary.nQDate)
                dates.add(summary.nQDate)
            }
            quizzesByMonth[month.nMonth ?: ""] = dates
        }
        quizBinding.dateRecycler.adapter?.notifyDataSetChanged()
        if (items.isEmpty()) {
            handleError(requestId)
            return
        }
        val wanted = intent.extras?.getString("_EXTRA_DATE")
        val position = if (wanted != null && quizDates.contains(wanted)) quizDates.indexOf(wanted) else items.size - 1
        scrollToDate(position, parseDate(quizDates[position]), false)
    }

    fun parseDate(date: String): Date =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date) ?: Date()

    fun scrollToDate(position: Int, date: Date, smooth: Boolean) {
        if (smooth) quizBinding.dateRecycler.smoothScrollToPosition(position)
        else quizBinding.dateRecycler.scrollToPosition(position)
        currentPosition = position
        showPosition(position)
    }

    /** Shows the chosen day's quiz card: its title, and its result once done. */
    fun showPosition(position: Int) {
        if (position !in items.indices) return
        currentPosition = position
        quiz = null
        isAttemptInProgress = false
        val summary = items[position]
        val b = quizBinding
        b.quizTitle.text = summary.nQuizTitle.ifEmpty { summary.nQDate }
        b.quizResult.text = summary.nResultText
        b.quizResult.visibility = if (summary.nResultText.isEmpty()) View.GONE else View.VISIBLE
        b.startButton.text = summary.nButtonText.ifEmpty { getString(R.string.reading_daily_quiz) }
        b.startButton.visibility = View.VISIBLE
        b.questionPanel.visibility = View.GONE
        b.dateRecycler.adapter?.notifyDataSetChanged()
    }

    // ---- quiz -------------------------------------------------------------------------------

    fun openQuiz() {
        if (currentPosition !in items.indices) return
        quizRequestId = ++requestCounter
        (viewModel as ZenraNixViewModel).fetchQuizForID("quiz", section, items[currentPosition].nQuizId)
    }

    fun processQuiz(requestId: Int, model: QuizModel) {
        if (requestId != quizRequestId) return
        quiz = model
        // A quiz already done opens on its solutions, with the answers the server kept (selopt).
        isAttemptInProgress = model.nIsDone != 1
        if (!isAttemptInProgress) {
            model.nQuizData?.forEach { it.selectedOption = it.finalAnswer }
        }
        startedAt = SystemClock.elapsedRealtime()
        quizBinding.startButton.visibility = View.GONE
        quizBinding.questionPanel.visibility = View.VISIBLE
        showQuestion(0)
    }

    private fun questions(): List<QuizDataModel> = quiz?.nQuizData ?: emptyList()

    fun showQuestion(index: Int) {
        val list = questions()
        if (index !in list.indices) return
        questionIndex = index
        val question = list[index]
        val b = quizBinding
        b.questionNumber.text = "${index + 1}/${list.size}"
        b.questionText.text = Html.fromHtml(question.qtext ?: "", Html.FROM_HTML_MODE_LEGACY)
        b.optionsLayout.removeAllViews()
        question.opts?.forEachIndexed { optionIndex, option ->
            val button = Button(this)
            button.isAllCaps = false
            button.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            button.text = Html.fromHtml(option, Html.FROM_HTML_MODE_LEGACY)
            when {
                !isAttemptInProgress && optionIndex == question.copt -> button.setBackgroundColor(getColor(R.color.reading_correct))
                !isAttemptInProgress && optionIndex == question.selectedOption -> button.setBackgroundColor(getColor(R.color.reading_wrong))
                optionIndex == question.selectedOption -> button.setBackgroundColor(getColor(R.color.reading_selected))
                else -> button.setBackgroundColor(getColor(R.color.reading_card))
            }
            if (isAttemptInProgress) button.setOnClickListener { onOptionSelected(index, optionIndex) }
            b.optionsLayout.addView(button)
        }
        b.solutionText.visibility = if (isAttemptInProgress) View.GONE else View.VISIBLE
        b.solutionText.text = Html.fromHtml(question.soln ?: "", Html.FROM_HTML_MODE_LEGACY)
        b.previousButton.isEnabled = index > 0
        b.nextButton.isEnabled = index < list.size - 1
        b.submitButton.visibility = if (isAttemptInProgress) View.VISIBLE else View.GONE
    }

    /** A tap on an option: tapping the chosen option again clears it. */
    fun onOptionSelected(position: Int, index: Int) {
        val question = questions().getOrNull(position) ?: return
        question.selectedOption = if (question.selectedOption == index) -1 else index
        showQuestion(position)
    }

    fun onTestDataChanged(position: Int, selectedOption: Int) {
        val question = questions().getOrNull(position) ?: return
        question.selectedOption = selectedOption
    }

    /** Sends every answer ("q<n>" -> option index, -1 when unanswered) with the time taken. */
    fun submitQuiz() {
        val model = quiz ?: return
        val answers = HashMap<String, String>()
        questions().forEachIndexed { i, q -> answers["q$i"] = q.selectedOption.toString() }
        val seconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toString()
        submitRequestId = ++requestCounter
        (viewModel as ZenraNixViewModel).submitQuizWithId(
            model.nSubmitUrl ?: "", "submitquiz", model.nQuizId?.toIntOrNull() ?: 0, seconds, answers
        )
    }

    fun processSubmitResult(requestId: Int, result: SubmitQuizResponse) {
        if (requestId != submitRequestId) return
        isAttemptInProgress = false
        questions().forEach { it.finalAnswer = it.selectedOption }
        val score = getString(R.string.reading_score, "${result.nTotal ?: 0}/${questions().size}")
        if (currentPosition in items.indices) {
            items[currentPosition].isQuizDone = true
            items[currentPosition].nResultText = score
        }
        quizBinding.quizResult.text = score
        quizBinding.quizResult.visibility = View.VISIBLE
        showMessage(score)
        openQuiz() // a done quiz comes back with its key and solutions
    }

    fun handleError(requestId: Int) {
        showMessage(getString(R.string.reading_no_data))
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Leaving a quiz half done: the attempt is dropped and the screen closed. */
    fun handleExit() {
        isAttemptInProgress = false
        finish()
    }

    private inner class DateAdapter : RecyclerView.Adapter<DateAdapter.Row>() {
        inner class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_reading_date, parent, false) as TextView)

        override fun getItemCount(): Int = quizDates.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            holder.text.text = quizDates[position]
            holder.text.isSelected = position == currentPosition
            holder.text.setBackgroundColor(getColor(if (position == currentPosition) R.color.reading_selected else R.color.reading_card))
            holder.text.setOnClickListener { scrollToDate(position, parseDate(quizDates[position]), true) }
        }
    }

    companion object {
        @JvmField val defaultFlags = 0
    }
}
