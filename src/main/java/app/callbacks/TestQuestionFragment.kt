/*
 * Shows one question as a page: its HTML in a web view and its options in a recycler list, plus a
 * bookmark icon and a passage toggle in preview mode. initViews reads the question from the shared
 * TestModuleViewModel. In preview mode it uses the question list and test response; otherwise it
 * uses the quiz-on-date data. It decodes the URL-encoded text, picks the language entry, loads the
 * web view and builds a QuestionAdapter. Option taps, answer edits and page visibility reach the
 * host through the OptionListener set in onAttach. Language changes, a reloaded section,
 * refreshQuestion and reloadAnswer all rebuild the page by calling initViews again, so initViews
 * must cope with repeated calls.
 */
package app.callbacks

import app.binding.ScrollDetailBinding
import app.hilt.fragment.AlwaysConsumeLongClickListener
import app.base.BaseFragment
import app.datepicker.RecyclerItemTouchListener
import app.question.QuestionAdapter
import app.config.Constants
import app.config.ViewActions
import androidx.core.content.ContextCompat
import listeners.AnswerSubmitListener
import listeners.OptionListener
import extensions.observe
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.EditextAnswerModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList

/**
 * Also receives answer edits from its QuestionAdapter, which gets this fragment as its
 * AnswerSubmitListener when it is built in preview mode.
 */
class TestQuestionFragment : BaseFragment<ScrollDetailBinding, TestModuleViewModel>(), AnswerSubmitListener {
    /**
     * The cast matches getViewModelClass, which returns TestModuleViewModel.
     */
    private val vm: TestModuleViewModel
        get() = viewModel as TestModuleViewModel



    /**
     * Set in onAttach by casting the host context, and null before that.
     */
    var listener: OptionListener? = null
    /**
     * Index of this page's entry: into getQuestionList in preview mode, into qdata otherwise.
     */
    var position: Int = 0
    /**
     * Guards the one-time read of the list item's expanded flag; after that, rebuilds keep this
     * fragment's own expanded value.
     */
    private var expandedInitialized: Boolean = false
    var expanded = false
    var bookmarked = false
    /**
     * Preview with a pane: the pane text followed by passageHtml. Otherwise: the question text
     * alone.
     */
    var questionHtml: String? = null
    /**
     * Set only in preview mode when the question has a pane; it holds the text from testInfo index
     * 1.
     */
    var passageHtml: String? = null
    /**
     * Lets bookmarked and selectedOption be read from the list only on the first build;
     * reloadAnswer clears it so they are read again.
     */
    private var dataLoaded = false
    /**
     * -1 until initViews runs; then the item's questionIndex in preview mode, or the position in
     * quiz mode. Taps, answer edits and updateBookmark are matched against it.
     */
    var questionIndex = -1
    /**
     * -1 stands for no chosen option and is passed to the adapter as such.
     */
    var selectedOption = -1
    /**
     * Falls back to 0 whenever reading the flag throws.
     */
    private var useHtmlText: Int = 0
    /**
     * Emptying this list makes the next preview-mode initViews build a new adapter.
     */
    var testOptions: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * Cleared and refilled on each quiz-mode build, so this list instance is reused.
     */
    val quizOptions: ArrayList<Any?> = ArrayList()

    var optionsAdapter: QuestionAdapter? =null
    /**
     * Kept so a rebuild can remove the previous touch listener before adding a new one; otherwise
     * each initViews would add another, and one tap would be handled once per build.
     */
    private var optionTouchListener: RecyclerItemTouchListener? = null
    private val hasTestDataFlag = true


    companion object {
        @JvmStatic
        fun newInstance(
            position: Int,
            totalIndex: Int,
            isPreviewQuestionsSolutionsMode: Boolean,
            isFromObjectiveQuestions: Boolean
        ): TestQuestionFragment {
            // initViews reads position, isPreviewMode reads the preview flag, and the preview
            // build reads the objective-questions flag.
            val args = Bundle().apply {
                putInt("position",position)
                putInt("total_index", totalIndex)
                putBoolean(Constants.IS_PREVIEW_MODE, isPreviewQuestionsSolutionsMode)
                putBoolean(Constants.IS_FROM_OBJECTIVE_QUESTIONS,isFromObjectiveQuestions)
            }
            return TestQuestionFragment().apply {
                arguments = args
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement OptionListener.
        listener = context as OptionListener
    }

    fun hasTestData(): Boolean = hasTestDataFlag

    // The questions and answers live in the test screen's view model, shared with this page.
    override val usesActivityViewModel: Boolean = true

    override fun createBinding(): ScrollDetailBinding = ScrollDetailBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = TestModuleViewModel::class.java


    @Suppress("UNCHECKED_CAST")
    override fun initViews() {
        // Reads 0 if the argument is missing.
        position = requireArguments().getInt("position")

        binding.webView.setOnLongClickListener(AlwaysConsumeLongClickListener(1))
        binding.webView.setHapticFeedbackEnabled(false)
        val pref = requireActivity()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        pref.edit()

        // The footer background follows the nightmode flag in LoginPref; a missing flag counts as
        // day.
        if (!pref.getBoolean("nightmode", false)) {
            binding.footerLayout.setBackgroundResource(R.drawable.square_cells_detail_bottom_bg)
            val color = requireActivity().resources.getColor(R.color.white)
            binding.webView.setBackgroundColor(color)

        } else {

            binding.footerLayout.setBackgroundResource(R.drawable.square_cells_detail_bottom_night)
            val color = requireActivity().resources.getColor(R.color.white)
            binding.webView.setBackgroundColor(color)
        }
        if (isPreviewMode()) {
            // Any exception here, including the !! on a null flag, leaves useHtmlText at 0.
            try {
                if (vm.getTestManipulatedData() != null
                    && vm.getTestManipulatedData()?.response != null
                )
                    useHtmlText = vm.getTestManipulatedData()?.response?.useHtmlText!!
            } catch (ex: Exception) {
                useHtmlText = 0
            }
            // This one catch covers the whole preview build; a throw at any step silently skips
            // every step after it.
            try{
            val isQuiz = arguments?.getBoolean(Constants.IS_FROM_OBJECTIVE_QUESTIONS)

            if (isQuiz!!) {
                binding.icon.visibility = View.INVISIBLE
            } else {
                binding.icon.visibility = View.VISIBLE
            }
            // The title is one-based: questionIndex 2 in a list of 20 shows "Q. 3 / 20".
            binding.titleView.text = "Q. " + (vm.getQuestionList()?.get(position)?.questionIndex?.plus(1))
            binding.subtitleView.text = " / " + vm.getQuestionList()?.size

            // A pane is used only when testInfo[4] has a first key and response.panes has an entry
            // for that key. Within the pane, the languageType entry is chosen only when the pane
            // has more than one entry and that entry is non-empty; otherwise entry 0 is used.
            if ((vm.getQuestionList()?.get(position)?.testInfo?.get(4) as ArrayList<String?>).size > 0 &&
                vm.getTestManipulatedData()?.response?.panes != null &&
                vm.getTestManipulatedData()?.response?.panes?.get(
                    (vm.getQuestionList()!![position]?.testInfo?.get(4) as ArrayList<String?>)[0]
                ) != null
            ) {
                // testInfo[1] holds the text per language. With more than one entry,
                // LargeDataHandler's languageType picks the entry; with one entry, index 0 is
                // used. For example, two entries and languageType 1 give the second. The joined
                // pane and question text is then passed through trimIndent, which strips the
                // shared indentation the newlines add.
                passageHtml = URLDecoder.decode(
                    if ((vm.getQuestionList()!![position]!!.testInfo!![1] as ArrayList<String?>).size > 1)
                        (vm.getQuestionList()!![position]!!.testInfo!![1] as ArrayList<String?>)[LargeDataHandler.getInstance()!!.languageType]
                    else
                        (vm.getQuestionList()!![position]!!.testInfo!![1] as ArrayList<String?>)[0], "UTF-8"
                )
                // Passage text followed by the question text
                questionHtml = java.lang.StringBuilder()
                    .append("\n                ")
                    .append(
                        URLDecoder.decode(
                            if (vm.getTestManipulatedData()!!.response.panes[
                                    (vm.getQuestionList()!![position]!!.testInfo!![4] as ArrayList<String?>)[0]
                                ]!!.size > 1 &&
                                vm.getTestManipulatedData()!!.response.panes[
                                    (vm.getQuestionList()!![position]!!.testInfo!![4] as ArrayList<String?>)[0]
                                ]!![LargeDataHandler.getInstance()!!.languageType].length > 0
                            )
                                vm.getTestManipulatedData()!!.response.panes[
                                    (vm.getQuestionList()!![position]!!.testInfo!![4] as ArrayList<String?>)[0]
                                ]!![LargeDataHandler.getInstance()!!.languageType]
                            else
                                vm.getTestManipulatedData()!!.response.panes[
                                    (vm.getQuestionList()!![position]!!.testInfo!![4] as ArrayList<String?>)[0]
                                ]!![0],
                            "UTF-8"
                        )
                    )
                    .append("\n                ")
                    .append(passageHtml)
                    .append("\n                ")
                    .toString()
                    .trimIndent()
            } else {
                // Without a pane, the question text alone goes to questionHtml, chosen by language
                // the same way, and passageHtml is left untouched.
                questionHtml = URLDecoder.decode(
                    if ((vm.getQuestionList()!![position]!!.testInfo!![1] as ArrayList<String?>).size > 1)
                        (vm.getQuestionList()!![position]!!.testInfo!![1] as ArrayList<String?>)[LargeDataHandler.getInstance()!!.languageType]
                    else
                        (vm.getQuestionList()!![position]!!.testInfo!![1] as ArrayList<String?>)[0], "UTF-8"
                )
            }
            questionIndex = vm.getQuestionList()?.get(position)!!.questionIndex
            if (!expandedInitialized) {
                // First time on this page — restore the saved expanded state
                if (vm.getQuestionList()!![position] != null
                    && vm.getQuestionList()!![position]!!.expanded
                ) {
                    expanded = true
                    binding.statusText.text = resources.getString(R.string.collapse)
                    binding.actionIcon.rotation = 180f
                } else {
                    expanded = false
                }
                // Set even when the list item is null, so later rebuilds never read the item's
                // flag again.
                expandedInitialized = true
            } else {
                // Coming back — use internal state
                if (expanded) {
                    binding.statusText.text = resources.getString(R.string.collapse)
                    binding.actionIcon.rotation = 180f
                }
            }
                // Read only once, so a selection made on this page survives language rebuilds. A
                // null item or field makes !! throw, which ends the build.
                if (!dataLoaded) {
                    dataLoaded = true
                    bookmarked = vm.getQuestionList()!![position]?.isFavorite!!
                    selectedOption = vm.getQuestionList()!![position]?.selectionOption!!
                }

            // Needs passageHtml, questionHtml and expanded, all set above.
            loadContent()
            binding.container.setOnClickListener{
                expandedOnClick()
            }
            // The adapter is rebuilt only when testOptions was emptied (by a language change or
            // reloadAnswer) or no adapter is attached yet; otherwise the existing adapter and its
            // highlight stay.
            if(testOptions.size==0 || binding.recyclerView.adapter == null){
            testOptions = vm.getQuestionList()!![position]!!.testInfo!![2] as ArrayList<ArrayList<String>>
                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                try {
                    // The adapter takes the languageType current at this point, which is why a
                    // language change must rebuild it.
                    optionsAdapter = QuestionAdapter(
                        testOptions,
                        selectedOption,
                        LargeDataHandler.getInstance()?.languageType!!,
                        questionIndex,
                        vm.getQuestionList()?.get(position)!!.editAnswer,
                        this, requireContext(),
                        useHtmlText
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the first attempt throws, for example because the list item is null at
                    // the !! before editAnswer, the adapter is built again with an empty answer.
                    optionsAdapter = QuestionAdapter(
                        testOptions,
                        selectedOption,
                        LargeDataHandler.getInstance()?.languageType!!,
                        questionIndex,
                        "",
                        this, requireContext(),
                        useHtmlText
                    )
                }

                binding.recyclerView.adapter = optionsAdapter
                binding.recyclerView.isNestedScrollingEnabled = false;
            }
            // Same look as updateBookmark: a blue filled icon when bookmarked, an outline in the
            // normal text colour when not.
            if (bookmarked) {
                binding.icon
                    .setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.blue)
                    )
                binding.icon
                    .setImageResource(R.drawable.vector_bookmark)

            } else {
                binding.icon
                    .setImageResource(R.drawable.vector_bookmar_outline)
                binding.icon
                    .setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.normal_text_color)
                    )
            }


            binding.icon.setOnClickListener {
                bookmarkClicked()


            }
            }catch (ex:Exception){}
        } else {
            // Quiz mode: there is no bookmark and no passage. questionIndex is the position
            // itself, and the text and options come from qdata.
            try {
                binding.icon.visibility = View.GONE
                try {
                    if (vm.getQuizOnDateData() != null)
                        useHtmlText = vm.getQuizOnDateData()?.useHtmlText!!
                } catch (ex: Exception) {
                    useHtmlText = 0
                }
                questionIndex = position
                // Position 0 of 10 quiz questions shows "Q. 1 / 10".
                binding.titleView.text = "Q. " + (position + 1)
                binding.subtitleView.text = " / " + vm.getQuizOnDateData()?.qdata?.size
                binding.icon.visibility = View.INVISIBLE
                try {
                    questionHtml = URLDecoder.decode(
                        vm.getQuizOnDateData()?.qdata?.get(position)?.qtext, "UTF-8"
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // A null selectedOption throws here, and the outer catch ends the build before any
                // options are shown.
                selectedOption = vm.getQuizOnDateData()?.qdata?.get(position)?.selectedOption!!

                try {
                    // Clearing first keeps a rebuild from adding the options twice.
                    quizOptions.clear()
                    quizOptions.addAll(vm.getQuizOnDateData()?.qdata?.get(position)?.opts!!)
                    // In quiz mode passageHtml is never set, so loadContent shows questionHtml and
                    // hides the toggle container.
                    loadContent()
                    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                    optionsAdapter = QuestionAdapter(
                        quizOptions,
                        selectedOption,
                        requireContext(),
                        useHtmlText
                    )
                    binding.recyclerView.adapter = optionsAdapter
                    binding.recyclerView.isNestedScrollingEnabled = false
                } catch (ex: Exception) {
                }
            } catch (ex: Exception) {
            }
        }

        // A tap on an option row selects it (as ApplyMarkSave clears it): highlight and tell the screen.
        val touchListener = RecyclerItemTouchListener(
            requireActivity(),
            binding.recyclerView,
            object : ViewActions {
                override fun onViewAction(v: View?) {
                }

                // pos is the tapped row's adapter position. It is stored in selectedOption and the
                // adapter's highlightPosition, and the list is fully redrawn. It is then reported
                // with questionIndex so the host knows which question changed. Taps before an
                // adapter exists are ignored.
                override fun onItemAction(pos: Int, v: View?) {
                    val option = optionsAdapter ?: return
                    selectedOption = pos
                    option.highlightPosition = pos
                    option.notifyDataSetChanged()
                    listener?.onOptionSelected(questionIndex, pos)
                }
            })
        // Removes the listener added by the previous build before adding this one.
        optionTouchListener?.let { binding.recyclerView.removeOnItemTouchListener(it) }
        optionTouchListener = touchListener
        binding.recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun initObservers() {
        observe(vm.selectedSection, ::handleLanguageChange)

        // sectionStatus is observed only when LargeDataHandler's shouldObserve allows it.
        if (LargeDataHandler.getInstance()!!.shouldObserve()) {
            observe(vm.sectionStatus, ::dataHandling)
        }

        try {
            lifecycleScope
                .launch {
                    // Each value on markSaveFlow is applied to this page through ApplyMarkSave for
                    // as long as the fragment's lifecycleScope is active. The surrounding try
                    // covers only starting the coroutine, not errors raised while collecting.
                    app.events.AppDispatchers.markSaveFlow
                        .collect { ApplyMarkSave(this@TestQuestionFragment)(it) }
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun onViewDestroyed() {

    }

    // The page is built again in the language now selected; emptying testOptions rebuilds the
    // options adapter, which takes the language when it is built.
    private fun handleLanguageChange(section: Int) {
        testOptions = ArrayList()
        // The observer can fire while the view is gone, and initViews needs the binding.
        if (view != null) initViews()
    }

    // On a restored screen the test data arrives again on sectionStatus; once it has loaded the
    // page is built again from it.
    private fun dataHandling(status: Resource<*>) {
        if (status is Resource.Success<*> && view != null) initViews()
    }

    // The passage toggle and the mark-for-review icon are handled by TestClickListener.
    private fun expandedOnClick() {
        TestClickListener(this, 0).onClick(binding.container)
    }

    private fun bookmarkClicked() {
        TestClickListener(this, 1).onClick(binding.icon)
    }

    override fun onPause() {
        super.onPause()
    }


    fun isPreviewMode(): Boolean {
        // Throws if the fragment has no arguments; a missing key reads false.
        return arguments?.getBoolean(Constants.IS_PREVIEW_MODE)!!
    }


    fun updateBookmark(
        pos: Int,
        newState: Boolean
    ) {
        // The update is ignored when the fragment is detached or when it is for another question.
        // pos is compared with questionIndex, not with the page position.
        if(isAdded && pos==questionIndex) {
            if (newState) {
                binding.icon
                    .setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.blue)
                    )
                binding.icon
                    .setImageResource(R.drawable.vector_bookmark)
                bookmarked = true;
            } else {
                binding.icon
                    .setImageResource(R.drawable.vector_bookmar_outline)
                binding.icon
                    .setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.normal_text_color)
                    )
                bookmarked = false;
            }
        }

    }

    override fun onAnswerEdited(model: EditextAnswerModel) {
        try{
        // Edits are forwarded only for this page's question, and only while the current mode has
        // questions. Any exception, including from listener!!, is dropped.
        if (isAdded && model.questionPosition == questionIndex && vm.getQuestionCount( isPreviewMode()) > 0) {
            listener!!.onAnswerEdited(questionIndex, model.selectedAnswer, model.isSubmitted)
        }
        }catch (ex:Exception){}
    }

    private fun loadContent() {
        // Collapsed: show only the short text; otherwise the full text
        if (!passageHtml.isNullOrEmpty() && !expanded) {
            passageHtml?.let {
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    it, "text/html", "UTF-8", null
                )
            }


        } else {
            questionHtml?.let {
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    it, "text/html", "UTF-8", null
                )
            }

        }
        // Without passageHtml there is nothing to toggle, so the container is hidden; nothing here
        // makes it visible again.
        if(passageHtml.isNullOrEmpty()){
            binding.container.visibility = View.GONE
        }
    }


    /**
     * Only preview mode reports visibility. The host is told which questionIndex, of which section key, is now on screen.
     */
    override fun onResume() {
        super.onResume()
        if(isPreviewMode()){
        try {
            if (vm.getQuestionCount( isPreviewMode()) > 0 && listener != null) {
                // A missing item makes !! throw, and the catch then skips the report.
                val index = vm.getQuestionList()?.get(position)?.questionIndex!!
                val key = vm.getQuestionList()?.get(position)?.key
                listener!!.onQuestionShown(index, key)
            }
        } catch (ex: Exception) {
        }
        }
    }

    override fun onStop() {
        super.onStop()
        if(isPreviewMode()) {
            // Reports the same questionIndex and key as onResume, so the host can pair
            // onQuestionHidden with the earlier onQuestionShown.
            if (vm.getQuestionCount(isPreviewMode()) > 0 && listener != null) {
                listener!!.onQuestionHidden(vm.getQuestionList()
                    ?.get(position)?.questionIndex!!,vm.getQuestionList()?.get(position)?.key)
            }
        }
    }

    // The page is built again from the question list, as after a language change.
    fun refreshQuestion() {
        if (view != null) initViews()
    }

    /**
     * getOrNull returns null for an out-of-range position instead of throwing, and the result is
     * also null when there is no list.
     */
    fun getQuestionKey(): String? = vm.getQuestionList()?.getOrNull(position)?.key

    /** The options list lives on this page; null while the page is not attached. */
    val optionsFragment: TestQuestionFragment? get() = if (isAdded) this else null

    /** Restores the stored answer of this question into its options, rebuilding the list. */
    fun reloadAnswer(index: Int, key: String?) {
        // Only the question with both this questionIndex and this section key reloads. Resetting
        // dataLoaded and testOptions makes the rebuild read the bookmark and selection again and
        // build a new adapter.
        if (index != questionIndex || key != getQuestionKey()) return
        dataLoaded = false
        testOptions = ArrayList()
        if (view != null) initViews()
    }
}
