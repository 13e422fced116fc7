/*
 * Shows one question: its HTML in a WebView, its options in a RecyclerView, a bookmark toggle and,
 * in test mode, a collapsible explanation panel. The is_gk argument picks the data source. True,
 * or no arguments at all, reads the question from QuizDateCache's quizOnDate list. False reads the
 * TestAppModel at the same position in QuizDateCache's items. initListeners builds the view from
 * that cached entry and writes bookmark and expansion changes straight back into it, so the shared
 * cache carries that state between pages. In test mode the fragment is on the event bus from
 * onAttach to onDetach, where it handles submit and language-change events.
 */
package app.hilt.fragment

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.QuizRecyclerListener
import app.binding.ScrollDetailBinding2
import app.datepicker.EventBusProvider
import app.datepicker.QuizDateCache
import app.datepicker.QuizHost
import app.datepicker.RecyclerItemTouchListener
import app.zenranix.fragment.OptionsAdapter
import app.solution.QuestionWebChromeClient
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.data.models.TestAppModel
import `in`.quaralix.prep.skholar.data.models.eventbus.ChangeLanguage
import `in`.quaralix.prep.skholar.data.models.eventbus.SubmitDialogCalled
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixViewModel

/**
 * Per-page state lives in fields for the life of this instance. position, read from the
 * positionAdaptor argument, indexes whichever cached list the mode uses, so it must be in range
 * for that list.
 */
class ZenraNixFragment : HiltBaseFragmentB<ScrollDetailBinding2,ZenraNixViewModel>() {
    private var position: Int = 0
    private var expanded: Boolean = false
    private var favorite: Boolean = false
    /**
     * Guards the one-time copy of favorite and selectedOption from the item. Once it is true those
     * fields win, and only the bookmark click writes favorite back.
     */
    private var initialized: Boolean = false
    private var isVisibleToUser: Boolean = false
    /**
     * Set after the stored expanded flag is first read, so later calls of initListeners keep the
     * in-memory value instead of rereading the item.
     */
    private  var expandedStateSet: Boolean = false
    private lateinit var optionsAdapter: OptionsAdapter
    private lateinit var onTestDataChangeListener: QuizHost
    private var questionText: String? = ""
    /**
     * Test-mode options, loaded once from slot 2 of the item's test info and then reused.
     */
    private var options: List<List<String>> = emptyList()
    /**
     * Quiz-mode options, cleared before every fill so a repeated call does not duplicate rows.
     */
    private val optionsList = ArrayList<String>()
    /**
     * Starts at -1 and is replaced in initListeners by the selection stored on the cached entry.
     */
    private var selectedOption:Int = -1
    private  var explanation: String? = ""
    private var questionIndex: Int = -1
    /**
     * Only test mode tracks visibility. The flag is read by onPause and onSubmitDialogCalled, so a
     * page that was never visible ignores submit events.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // getBoolean returns false for a missing key, so a bundle without is_gk counts as test
        // mode, while a null bundle does not.
        if (arguments != null && arguments?.getBoolean("is_gk") == false) {
            if (isVisibleToUser) {
                this.isVisibleToUser = true
            } else {
                if (this.isVisibleToUser) {
                    // Only the current item's state is read; nothing is reported to the host.
                    val listener = onTestDataChangeListener
                    val currentIndex: Int = (QuizDateCache.instance()
                        .items.get(position) as TestAppModel).getQuestionIndex()
                    val key: String = (QuizDateCache.instance()
                        .items.get(position) as TestAppModel).getKey()
                }
                this.isVisibleToUser = false
            }
        }
    }
    override fun createBinding() : ScrollDetailBinding2 {
        return ScrollDetailBinding2.inflate(layoutInflater)
    }
    /**
     * One try block wraps the whole binding. Any exception, such as a position past the end of a
     * list or a failed cast, is logged and returns before the touch listener below is added.
     */
    override fun initListeners() {
        try {
            if (arguments != null) {
                position = requireArguments().getInt("positionAdaptor")
            }
            val pref: SharedPreferences =
                this.N0().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editPref = pref.edit()
            // Night mode comes from the LoginPref preferences and defaults to false, so the day
            // background is used when the key is absent.
            if (pref.getBoolean("nightmode", false)) {
                binding.panel.setBackgroundResource(R.drawable.back_details_night)
            } else {
                binding.panel.setBackgroundResource(R.drawable.back_details)
            }
            val holder = QuizDateCache.instance()
            // Quiz branch. Without qdata there is nothing to show, so a toast appears and L0() is
            // finished unless it is already finishing.
            if (arguments == null || arguments?.getBoolean("is_gk") == true) {
                if(QuizDateCache.instance().quizOnDate?.getQdata() == null){
                    if (!L0().isFinishing) {
                        Toast.makeText(L0(), "Could not retrieve quiz data.", Toast.LENGTH_SHORT).show()
                        L0().finish()
                    }
                    return
                }
                // Bookmarking is handled only in test mode, so the icon is hidden here but keeps
                // its layout space.
                binding.iconStart.setVisibility(View.INVISIBLE)
                try {
                    // Stored text is URL-encoded; for example, What+is%3F decodes to What is?. If
                    // decoding fails, the previous questionText, initially empty, is kept.
                    questionText = java.net.URLDecoder.decode(QuizDateCache.instance()
                        .quizOnDate?.getQdata()?.get(position)?.getQtext(), "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (holder.items.size > position && (holder.items.get(position) as TestAppModel).getTestInfo() != null && (holder
                        .items.get(position) as TestAppModel).getTestInfo().size > 4 && ((holder
                        .items.get(position) as TestAppModel).getTestInfo()
                        .get(4) as List<String>).size > 0
                ) {
                    QuizDateCache.instance()
                }
                // Slot 1 of the test info holds the question text, one entry per language. Both
                // arms pick entry 0, so the first language shows until changeLanguage swaps it.
                questionText =
                    java.net.URLDecoder.decode(
                        if (((holder
                                .items.get(position) as TestAppModel).getTestInfo()
                                .get(1) as List<String>).size > 1
                        ) {
                            val texts = ((holder
                                .items.get(position) as TestAppModel).getTestInfo()
                                .get(1) as List<String>)
                            QuizDateCache.instance()
                            texts.get(0)
                        } else ((holder
                            .items.get(position) as TestAppModel).getTestInfo()
                            .get(1) as List<String>).get(0),
                        "UTF-8"
                    )
            }
            // Consuming long presses and turning off haptic feedback stops the WebView from
            // running its own long-press handling on the question.
            binding.webView?.setOnLongClickListener(
                {
                    return@setOnLongClickListener true
                }
            )
            binding.webView?.setHapticFeedbackEnabled(false)
            if (arguments != null && arguments?.getBoolean("is_gk") == false) {
                questionIndex = (holder.items.get(position) as TestAppModel).getQuestionIndex()
                // The stored expanded flag is read only once. Either way, an expanded page shows
                // Read less with the arrow turned 180 degrees.
                if (!expandedStateSet) {
                    expanded =
                        (
                                if ((holder
                                        .items.get(position) as TestAppModel).getExpanded()
                                ) true else false
                                )
                    if (expanded) {
                        binding.label2?.setText("Read less")
                        binding.iconEnd?.rotation = 180f
                    }
                    expandedStateSet = true
                } else {
                    if (expanded) {
                        binding.label2?.setText("Read less")
                        binding.iconEnd?.rotation = 180f
                    }
                }
                if (!initialized) {
                    initialized = true
                    favorite =
                        ((holder.items.get(position) as TestAppModel).isFavorite())
                    selectedOption = (
                            (holder
                                .items.get(position) as TestAppModel).getSelectionOption()
                            )
                }
            } else {
                // Quiz mode rereads the selection on every call. The !! throws if qdata or the
                // entry is absent, and the outer catch turns that into an early return.
                selectedOption =
                    QuizDateCache.instance()
                        .quizOnDate?.getQdata()?.get(position)!!.getSelectedOption()
            }
            if (favorite) {
                binding.iconStart?.setImageResource(R.drawable.ic_bookmarked)
            } else {
                binding.iconStart?.setImageResource(R.drawable.ic_bookmark_unsel)
            }
            // Each tap flips the icon and the field, then stores the new value on the cached item
            // so later bindings of this position see it.
            binding.iconStart?.setOnClickListener{
                if (favorite) {
                    binding.iconStart?.setImageResource(R.drawable.ic_bookmark_unsel)
                    favorite = false
                } else {
                    binding.iconStart?.setImageResource(R.drawable.ic_bookmarked)
                    favorite = true
                }
                (QuizDateCache.instance()
                    .items.get(position) as TestAppModel).setFavorite(favorite)
            }
            var questionHtml: String?
            if (!explanation.isNullOrEmpty() && !expanded) {
                questionHtml = explanation!!
                // The asset base URL lets relative paths in the HTML resolve to files under the
                // app's assets folder.
                binding.webView?.loadDataWithBaseURL(
                    "file:///android_asset/",
                    questionHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                questionHtml = questionText!!
                binding.webView?.loadDataWithBaseURL(
                    "file:///android_asset/",
                    questionHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
                if (explanation.isNullOrEmpty()) {
                    binding.leftPanel?.setVisibility(View.GONE)
                    binding.divider?.setVisibility(View.INVISIBLE)
                }
            }
            if (arguments == null || arguments?.getBoolean("is_gk") == true) {
                binding.label1?.setTextColor(
                    ContextCompat.getColor(
                        (L0()),
                        R.color.quiz_desc_color
                    )
                )
                binding.label3?.setTextColor(
                    ContextCompat.getColor(
                        (L0()),
                        R.color.quiz_desc_color
                    )
                )
                // Quiz numbering comes from the list position: position 0 in a list of 10 entries
                // shows Q. 1 and / 10.
                binding.label1?.setText("Q. " + (position + 1).toString())
                binding.label3?.setText(" / " + QuizDateCache.instance()
                    .quizOnDate?.getQdata()!!.size)
                binding.rvQuestions.setLayoutManager(LinearLayoutManager(L0()))
                optionsList.clear()
                optionsList.addAll(QuizDateCache.instance()
                    .quizOnDate
                    ?.getQdata()?.get(position)!!.getOpts())
                // The adapter receives the current selectedOption so that a previously chosen
                // option is shown as selected.
                optionsAdapter = OptionsAdapter(
                    N0(),
                    optionsList,
                    selectedOption
                )
                binding.rvQuestions.setAdapter(optionsAdapter)
                binding.rvQuestions.setNestedScrollingEnabled(false)
            } else {
                // Test numbering uses the item's questionIndex, not the page position, so index 4
                // shows Q. 5.
                binding.label1?.setText(
                    "Q. " + (holder.items.get(position) as TestAppModel).getQuestionIndex()
                        .plus(1)
                        .toString()
                )
                binding.label3?.let { label ->
                    QuizDateCache.instance()
                    label.setText(" / null")
                }
                if (options.isEmpty()) {
                    options = (holder.items.get(position) as TestAppModel).getTestInfo()
                        .get(2) as List<List<String>>
                }
                binding.rvQuestions.setLayoutManager(LinearLayoutManager(L0()))
                QuizDateCache.instance()
                optionsAdapter = OptionsAdapter(
                    N0(),
                    options,
                    selectedOption
                )
                binding.rvQuestions.setAdapter(optionsAdapter)
                binding.rvQuestions.setNestedScrollingEnabled(false)
                // Tapping the panel toggles expanded, stores it on the cached item and reloads the
                // WebView: expanded shows the question text, collapsed shows the explanation.
                binding.leftPanel?.setOnClickListener (
                    {
                        if (expanded) {
                            expanded = false
                            binding.label2?.setText(O().getString(R.string.see_explanation))
                            binding.iconEnd?.rotation = 0f
                        } else {
                            expanded = true
                            binding.label2?.setText("Read less")
                            binding.iconEnd?.rotation = 180f
                        }
                        (holder.items.get(position) as TestAppModel).setExpanded(expanded)
                        binding.webView?.loadDataWithBaseURL(
                            "file:///android_asset/",
                            (if (expanded) questionText else explanation)!!,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }

        // This runs in its own try, so a failure here is only logged and the binding done above
        // stays in place.
        try {
            binding.rvQuestions.j(
                RecyclerItemTouchListener(L0(), binding.rvQuestions, QuizRecyclerListener(this, 1))
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }
    override fun onStart() {
        super.onStart()
    }
    override fun onDetach() {
        super.onDetach()
        // In test mode the fragment is taken off the event bus when it detaches. A failure here is
        // only logged.
        if (arguments != null && arguments?.getBoolean("is_gk") == false) {
            try {
                EventBusProvider.instance().unregister(this)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
    /**
     * In test mode the visibility flag is set again on resume when v0 is true. It is never cleared
     * here.
     */
    override fun onResume() {
        super.onResume()
        if (arguments != null && arguments?.getBoolean("is_gk") == false && v0) {
            isVisibleToUser = true
        }
    }

    override fun onPause() {
        super.onPause()
        if (arguments != null && arguments?.getBoolean("is_gk") == false && isVisibleToUser) {
            val testDataHolder = QuizDateCache.instance()
        }
    }

    /**
     * The context must implement QuizHost, or the cast throws ClassCastException before the bus
     * registration. Registering here pairs with unregistering in onDetach, so events arrive only
     * while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onTestDataChangeListener = context as QuizHost
        if (arguments != null && arguments?.getBoolean("is_gk") == false) {
            try {
                EventBusProvider.instance().register(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getViewModelClass(): Class<ZenraNixViewModel> {
        return ZenraNixViewModel::class.java
    }

    /**
     * Every attached test page is subscribed, so the visibility check limits the work to the page
     * being shown.
     */
    @Subscribe
    fun onSubmitDialogCalled(submit: SubmitDialogCalled) {
        if (arguments != null && arguments?.getBoolean("is_gk") == false && isVisibleToUser) {
            // Only the current item's state is read; nothing is reported to the host.
            val listener = onTestDataChangeListener
            val currentIndex: Int = (QuizDateCache.instance().items.get(position) as TestAppModel).getQuestionIndex()
            val key: String = (QuizDateCache.instance().items.get(position) as TestAppModel).getKey()
        }
    }

    /**
     * Swaps the question to the chosen language. It runs only in test mode when U() returns true,
     * and only for items with more than one text in slot 1.
     */
    @Subscribe
    fun changeLanguage(onChange: ChangeLanguage) {
        if (!arguments?.getBoolean("is_gk")!! && U()) {
            val language = onChange.changeLanguage
            try {
                val holder = QuizDateCache.instance()
                if (((holder.items.get(position) as TestAppModel).getTestInfo()
                        .get(1) as List<String>).size > 1
                ) {
                    if (((holder.items.get(position) as TestAppModel).getTestInfo()
                            .get(4) as List<String>).size > 0
                    ) {
                        QuizDateCache.instance()
                    }
                    explanation = ""
                    // language indexes slot 1 directly: with two texts, language 1 picks the
                    // second. An index outside the list throws, and the empty catch ends the
                    // handler with the text unchanged.
                    questionText = if (((holder
                            .items.get(position) as TestAppModel).getTestInfo()
                            .get(1) as List<String>).size > 1
                    ) ((holder
                        .items.get(position) as TestAppModel).getTestInfo()
                        .get(1) as List<String>).get(language) else ((holder
                        .items.get(position) as TestAppModel).getTestInfo()
                        .get(1) as List<String>).get(0)
                    try {
                        // Decoding matches initListeners. A non-empty explanation is decoded and
                        // appended after a newline, so the expanded view would show both.
                        questionText = java.net.URLDecoder.decode(questionText, "UTF-8")
                        if (!explanation.isNullOrEmpty()) {
                            explanation = java.net.URLDecoder.decode(explanation, "UTF-8")
                            questionText = questionText.plus("\n").plus(explanation)
                        }
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                    // Uses the same display rule as the panel toggle. With no explanation, the
                    // question loads and the panel and divider are hidden.
                    if (!explanation.isNullOrEmpty()) {
                        binding.webView?.loadDataWithBaseURL(
                            "file:///android_asset/",
                            (if (expanded) questionText else explanation)!!,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    } else {
                        binding.webView?.loadDataWithBaseURL(
                            "file:///android_asset/",
                            questionText!!,
                            "text/html",
                            "UTF-8",
                            null
                        )
                        binding.leftPanel?.setVisibility(View.GONE)
                        binding.divider?.setVisibility(View.INVISIBLE)
                    }
                    // A new QuestionWebChromeClient carrying the chosen language is set on every
                    // language change.
                    binding.webView?.setWebChromeClient(
                        QuestionWebChromeClient(this, language, 2)
                    )
                }
            } catch (ex: Exception) {
            }
        }
    }
}
