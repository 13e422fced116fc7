/*
 * Shows one question page of a solution review. It reads the item at its pager position from the
 * view model it shares with the activity, renders the question, passage, solution and any banner
 * HTML into WebViews, and builds an AnswerAdapter for the options list. The IS_SOLUTION_VIEW
 * argument picks the source: the test question list (TestAppModel entries) when true, the
 * quiz-on-date data when false. initViews does all the building and runs again on section changes,
 * on a restored screen's data load and on populateQuestion, so fields such as expanded,
 * selectedAnswer, solutionText and choices carry across rebuilds. onResume and onPause report
 * entering and leaving the question to the host's OptionListener.
 */
package app.solution

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.webkit.WebViewClientCompat
import app.binding.FragmentSolutionQuestionBinding
import app.quiz.AnswerAdapter
import app.hilt.fragment.AlwaysConsumeLongClickListener
import app.datepicker.RecyclerItemTouchListener
import listeners.AnswerSubmitListener
import app.listener.OptionListener
import app.config.Constants
import app.config.WebViewClickBridge
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.EditextAnswerModel
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

/**
 * Passed as the AnswerSubmitListener into every AnswerAdapter built for the test question list.
 */
class QuestionFragment : HiltFragment<FragmentSolutionQuestionBinding, TestModuleViewModel>(), AnswerSubmitListener {
    /**
     * Casts the base class's view model; getViewModelClass returns TestModuleViewModel, so the
     * cast matches what the base creates.
     */
    private val vm: TestModuleViewModel
        get() = viewModel as TestModuleViewModel

 /**
  * Set in onAttach by casting the host context, so attaching to a host that does not implement
  * OptionListener throws ClassCastException.
  */
 var listener: OptionListener? = null
 /**
  * Pager index from the "positionAdaptor" argument; initViews pulls it back to the last index when
  * it equals the list size (10 questions, position 10 becomes 9).
  */
 var position: Int = 0
 /**
  * Stays -1 until initViews copies the model's questionIndex; it is passed into the test-branch
  * adapters.
  */
 var questionIndex: Int = -1
 /**
  * Makes the expanded state come from the model only on the first build; later rebuilds keep this
  * fragment's own expanded value.
  */
 private var initialized: Boolean = false
 private var expanded: Boolean = false

 override val keepState: Boolean = true

 // The questions and answers live in the solution screen's view model, shared with this page.
 override val usesActivityViewModel: Boolean = true


 /**
  * In the pane case this holds the pane HTML followed by the question HTML on the next line;
  * loadExplanation shows it when expanded or when explanationHtml is empty.
  */
 var questionHtml: String? = null
 /**
  * Holds the question text alone, in the selected language, and is set only when the question has
  * a pane; loadExplanation shows it while collapsed.
  */
 var explanationHtml: String? = null
 /**
  * Filled from testInfo[2] only while empty, so a rebuild keeps the first list it got.
  */
 private var choices: ArrayList<ArrayList<String>> = ArrayList()
 lateinit var adapter: AnswerAdapter
 /**
  * Taken from the response's or the quiz's useHtmlText and passed to each AnswerAdapter.
  */
 var htmlType = 0
 /**
  * Entry 2 of the question's pane, or empty. setWebViewOnlyFlag puts it above the solution, and
  * the solution section is hidden only when both this and the solution text are empty.
  */
 var paneText = ""


 /**
  * Filled from the model's answer, lowercased, only while null, so rebuilds keep the first value.
  * The quiz branch sets it to SKIPPED_ANSWER or to finalAnswer as text.
  */
 var selectedAnswer: String? = null
 /**
  * The quiz branch decodes it from soln; for test questions setWebViewOnlyFlag fills it from
  * testInfo[6][1] the first time it is needed.
  */
 var solutionText: String? = null
 var rootView: View? = null
 /**
  * Replaced with a new StageRendererRunnable on each setWebViewOnlyFlag call.
  */
 var webChromeClient: StageRendererRunnable? = null
 /**
  * Loaded after each page finishes. It adds a body click listener that calls onWebViewClicked on
  * the object registered as AndroidInterface, so that name must match the one passed to
  * addJavascriptInterface.
  */
 private val clickScript =
  "javascript:(function() { document.body.addEventListener('click', function() {     AndroidInterface.onWebViewClicked(); });})()"

 /**
  * URL-decoded banner HTML; if decoding throws UnsupportedEncodingException, the previous value is
  * loaded.
  */
 private var decodedHtml = ""
 /**
  * Keeps the current touch listener so a rebuild can remove it before adding a new one; otherwise
  * each initViews would stack another listener on the same RecyclerView.
  */
 private var itemTouchTracker: RecyclerItemTouchListener? = null

 override fun createBinding() = FragmentSolutionQuestionBinding.inflate(layoutInflater)

 override fun onAttach(context: Context) {
  super.onAttach(context)
  listener = context as OptionListener
 }

 override fun getViewModelClass() = TestModuleViewModel::class.java

 /**
  * Builds the whole page and may run many times on the same view. Every step sets visibility and
  * content explicitly so that a rebuild overwrites the previous state.
  */
 override fun initViews() {
  // Nothing is built until one of the two sources has items; the observers call initViews again
  // once data arrives.
  if ((vm.getQuestionList()?.size ?: 0) > 0 || vm.getQuizOnDateData()?.qdata != null && vm.getQuizOnDateData()?.qdata!!.size > 0
  ) {
   // The !! throws if the argument is missing.
   position = arguments?.getInt("positionAdaptor")!!
   vm.getQuestionList()?.let {
    if (it.isNotEmpty() && position == it.size) {
     position--
    }
   }


   val layoutManager = LinearLayoutManager(activity)
   binding.optionsRecyclerView.layoutManager = layoutManager


   binding.questionWebView.setOnLongClickListener(AlwaysConsumeLongClickListener(1))
   binding.questionWebView.isHapticFeedbackEnabled = false
   binding.solutionWebView.setOnLongClickListener(AlwaysConsumeLongClickListener(1))
   binding.solutionWebView.isHapticFeedbackEnabled = false

   // The night-mode preference picks only the card background; both WebViews get the same colour
   // either way.
   val sharedPreferences = activity!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
   sharedPreferences.edit()
   val nightmode = sharedPreferences.getBoolean("nightmode", false)
   if (!nightmode) {
    binding.cardLayout.setBackgroundResource(R.drawable.cardbg)
    binding.questionWebView.setBackgroundColor(requireActivity().resources.getColor(R.color.sci_color))
    binding.solutionWebView.setBackgroundColor(requireActivity().resources.getColor(R.color.sci_color))
   } else {
    binding.cardLayout.setBackgroundResource(R.drawable.cardbg_night)
    binding.questionWebView.setBackgroundColor(requireActivity().resources.getColor(R.color.sci_color))
    binding.solutionWebView.setBackgroundColor(requireActivity().resources.getColor(R.color.sci_color))
   }

   // The report button shows only when the host is SolutionModuleActivity with a non-null
   // reportUrl; any exception hides it.
   try {
    if (activity is SolutionModuleActivity) {
     if ((activity as SolutionModuleActivity).reportUrl != null) {
      binding.reportButton.visibility = View.VISIBLE
     } else {
      binding.reportButton.visibility = View.GONE
     }
    } else {
     binding.reportButton.visibility = View.GONE
    }
   } catch (e: Exception) {
    binding.reportButton.visibility = View.GONE
    e.printStackTrace()
   }

   binding.reportButton.setOnClickListener(QuestionClickListener(this, 0))

   // The !! throws if the argument is missing; true takes the test-list branch, false the
   // quiz-on-date branch below.
   val isReattmpView = arguments?.getBoolean(Constants.IS_SOLUTION_VIEW)!!
   if (isReattmpView) {
    try {
     if (vm.getTestManipulatedData()?.response != null) {
      htmlType = vm.getTestManipulatedData()?.response?.useHtmlText!!
     }
     // A banner shows only when the question's id is in showBannerAvailability1. Its entry list
     // holds the placement string at [0], URL-encoded HTML at [1] and the map for the click bridge
     // at [2]. Any exception in this block is swallowed, and the banners stay as they were.
     if (LargeDataHandler.getInstance()!!.showBannerAvailability1 != null && LargeDataHandler.getInstance()!!.showBannerAvailability1!!.size > 0 && LargeDataHandler.getInstance()!!.solutionBannerInfoList1!!.size > 0) {
      if (LargeDataHandler.getInstance()!!.showBannerAvailability1!!.contains((vm.getQuestionList()!![position] as TestAppModel).questionId)) {
       val list =
        LargeDataHandler.getInstance()!!.solutionBannerInfoList1?.get((vm.getQuestionList()!![position] as TestAppModel).questionId) as ArrayList<Any>

       try {
        val framedHtml = list[1] as String
        decodedHtml = URLDecoder.decode(framedHtml, "UTF-8")
       } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
       }




       // Registered as AndroidInterface before the page loads, so the click script injected in
       // onPageFinished can reach it.
       val clickBridge = WebViewClickBridge(requireContext(), list[2] as Map<String, String>)

       binding.solutionEndBannerWebView.setOnLongClickListener(AlwaysConsumeLongClickListener(1))
       binding.solutionEndBannerWebView.isHapticFeedbackEnabled = false
       binding.solutionBannerWebView.setOnLongClickListener(AlwaysConsumeLongClickListener(1))
       binding.solutionBannerWebView.isHapticFeedbackEnabled = false
       binding.questionBannerWebView.setOnLongClickListener(AlwaysConsumeLongClickListener(1))
       binding.questionBannerWebView.isHapticFeedbackEnabled = false

       // The placement picks one of three banner views: "question", "solution" or "solutionend".
       // Any other value hides all three.
       if (list[0] as String == "question") {
        binding.questionBannerWebView.visibility = View.VISIBLE
        binding.solutionBannerWebView.visibility = View.GONE
        binding.solutionEndBannerWebView.visibility = View.GONE
        binding.questionBannerWebView.addJavascriptInterface(clickBridge, "AndroidInterface")
        binding.questionBannerWebView.loadDataWithBaseURL(
         "file:///android_asset/", decodedHtml, "text/html", "UTF-8", null
        )


        // Injects clickScript when the page finishes, because the body only exists after loading.
        binding.questionBannerWebView.webViewClient = object : WebViewClientCompat() {
         override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          view?.loadUrl(clickScript)
         }
        }
       } else if (list[0] as String == "solution") {
        binding.questionBannerWebView.visibility = View.GONE
        binding.solutionBannerWebView.visibility = View.VISIBLE
        binding.solutionEndBannerWebView.visibility = View.GONE

        binding.solutionBannerWebView.addJavascriptInterface(clickBridge, "AndroidInterface")
        binding.solutionBannerWebView.loadDataWithBaseURL(
         "file:///android_asset/", decodedHtml, "text/html", "UTF-8", null
        )

        binding.solutionBannerWebView.webViewClient = object : WebViewClientCompat() {
         override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          view?.loadUrl(clickScript)
         }
        }
       } else if (list[0] as String == "solutionend") {
        binding.questionBannerWebView.visibility = View.GONE
        binding.solutionBannerWebView.visibility = View.GONE
        binding.solutionEndBannerWebView.visibility = View.VISIBLE
        // Add JavaScript interface to the WebView
        binding.solutionEndBannerWebView.addJavascriptInterface(clickBridge, "AndroidInterface")
        binding.solutionEndBannerWebView.loadDataWithBaseURL(
         "file:///android_asset/", decodedHtml, "text/html", "UTF-8", null
        )


        binding.solutionEndBannerWebView.webViewClient = object : WebViewClientCompat() {
         override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          view?.loadUrl(clickScript)
         }
        }
       } else {
        binding.questionBannerWebView.visibility = View.GONE
        binding.solutionBannerWebView.visibility = View.GONE
        binding.solutionEndBannerWebView.visibility = View.GONE
       }
      }
     }
    } catch (e: Exception) {
    }

    // The first entry of testInfo[4] is a key into response.panes. When that pane exists, the
    // question text goes to explanationHtml and the pane text plus question goes to questionHtml.
    // Any exception here leaves the HTML fields unchanged.
    try {
     if (((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>).size > 0 && vm.getTestManipulatedData()!!.response.panes != null && vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]] != null) {
      // Indexes by languageType only when more than one language entry exists, otherwise takes
      // entry 0.
      explanationHtml = if (((vm.getQuestionList()!![position] as TestAppModel).testInfo[1] as ArrayList<String?>).size > 1) {
       ((vm.getQuestionList()!![position] as TestAppModel).testInfo[1] as ArrayList<String>)[LargeDataHandler.getInstance()!!.languageType]
      } else {
       ((vm.getQuestionList()!![position] as TestAppModel).testInfo[1] as ArrayList<String?>)[0]
      }

      // Falls back to pane entry 0 when the pane has one entry or the language entry is empty:
      // with languageType 1 and pane ["a", "", "p"], "a" is used.
      questionHtml = if (vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]]!!.size > 1 && vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]]!![LargeDataHandler.getInstance()!!.languageType].isNotEmpty()) {
       vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]]!![LargeDataHandler.getInstance()!!.languageType]
      } else {
       vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]]!![0]
      }
      paneText = if (vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]]!!.size > 2) {
       vm.getTestManipulatedData()!!.response.panes[((vm.getQuestionList()!![position] as TestAppModel).testInfo[4] as ArrayList<String?>)[0]]!![2]
      } else {
       ""
      }
      // trimIndent removes the common indentation, leaving pane and question separated by one
      // newline.
      questionHtml =
       """
            $questionHtml
            $explanationHtml
            """.trimIndent()
     } else {
      // Without a pane only questionHtml is set. explanationHtml keeps its earlier value, null on
      // a first build, so loadExplanation shows questionHtml and hides the expand button.
      questionHtml = if (((vm.getQuestionList()!![position] as TestAppModel).testInfo[1] as ArrayList<String?>).size > 1) {
       ((vm.getQuestionList()!![position] as TestAppModel).testInfo[1] as ArrayList<String>)[LargeDataHandler.getInstance()!!.languageType]
      } else {
       ((vm.getQuestionList()!![position] as TestAppModel).testInfo[1] as ArrayList<String?>)[0]
      }
     }
    } catch (e: Exception) {
     e.printStackTrace()
    }

    // An out-of-range position finishes the activity instead of building the page.
    if (vm.getQuestionList()!!.size > position) {
     questionIndex = (vm.getQuestionList()!![position] as TestAppModel).questionIndex
     if (selectedAnswer == null) {
      selectedAnswer = (vm.getQuestionList()!![position] as TestAppModel).answer.lowercase()
     }
     // The first build copies expanded from the model. Later builds only restore the "show less"
     // label and rotated icon when expanded is already true.
     if (!initialized) {
      if ((vm.getQuestionList()!![position] as TestAppModel).expanded) {
       expanded = true
       binding.expandText.text = getString(R.string.explanation_show_less)
       binding.expandIcon.rotation = 180F
      } else {
       expanded = false
      }
      initialized = true
     } else if (expanded) {
      binding.expandText.text = getString(R.string.explanation_show_less)
      binding.expandIcon.rotation = 180F
     }
     // Must run after the HTML fields and expanded are set, because it chooses which HTML to load
     // from them.
     loadExplanation()
     // In a re-attempt, unmarked questions always get the view-solution button. Marked ones show
     // the solution directly when the answer equals testInfo[6][0], or when there are no choices
     // and the answer is non-empty. Otherwise, including skips, they get the button.
     if (LargeDataHandler.getInstance()!!.isReAttampt()) {
      if ((activity as SolutionModuleActivity).markedIndexes.contains(
        (vm.getQuestionList()?.get(position) as TestAppModel?)?.questionIndex
       )
      ) {
       if (selectedAnswer == Constants.SKIPPED_ANSWER) {
        binding.viewSolutionButton.visibility = View.VISIBLE
       } else {
        if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 && selectedAnswer == ((vm.getQuestionList()?.get(position) as TestAppModel?)?.testInfo?.get(
          6
         ) as ArrayList<Any?>)[0] as String?
        ) {
         binding.viewSolutionButton.visibility = View.GONE
         setWebViewOnlyFlag(false)
        } else if (((vm.getQuestionList()!![position] as TestAppModel).testInfo[2] as ArrayList<*>).size > 0) {
         binding.viewSolutionButton.visibility = View.VISIBLE
        } else if (selectedAnswer!!.isNotEmpty()) {
         binding.viewSolutionButton.visibility = View.GONE
         setWebViewOnlyFlag(false)
        } else {
         binding.viewSolutionButton.visibility = View.VISIBLE
        }
       }
      } else {
       binding.viewSolutionButton.visibility = View.VISIBLE
      }
     } else {
      // Outside a re-attempt the whole solution section is hidden when both testInfo[6][1] and
      // paneText are empty. Otherwise skipped answers get the button and non-empty answers see the
      // solution at once.
      if (selectedAnswer.equals(Constants.SKIPPED_ANSWER, ignoreCase = true)) {
       if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
        if ((((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[1] as String).length + paneText.length == 0) {
         binding.solutionLayout.visibility = View.GONE
         binding.viewSolutionButton.visibility = View.GONE
        } else {
         binding.viewSolutionButton.visibility = View.VISIBLE
        }
       } else {
        binding.viewSolutionButton.visibility = View.VISIBLE
       }
      } else {
       if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 && (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[1] as String).length + paneText.length == 0) {
        binding.solutionLayout.visibility = View.GONE
        binding.viewSolutionButton.visibility = View.GONE
       } else if (selectedAnswer!!.isNotEmpty()) {
        setWebViewOnlyFlag(false)
       }
       if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 &&
        ((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[2] as String ==
        ((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String
       ) {
        binding.resultText.text = "Correct"
       } else {
        binding.resultText.text =
         if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 &&
          (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[2] as String)
           .lowercase(Locale.getDefault()) == Constants.SKIPPED_ANSWER
         ) {
          "Skipped"
         } else {
          "Wrong"
         }
       }
      }
     }
     // Sets the result label on every path of this branch: "Correct" when testInfo[6][2] equals
     // [6][0], "Skipped" when [6][2] lowercased equals SKIPPED_ANSWER, "Wrong" otherwise, and
     // "Wrong" too when there is no entry 6.
     if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 &&
      ((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[2] as String ==
      ((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String
     ) {
      binding.resultText.text = "Correct"
     } else {
      binding.resultText.text =
       if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 &&
        (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[2] as String)
         .lowercase(Locale.getDefault()) == Constants.SKIPPED_ANSWER
       ) {
        "Skipped"
       } else {
        "Wrong"
       }
     }


     // Uses the model's zero-based questionIndex, so index 4 shows "Q. 5".
     binding.questionNumberText.text =
      ("Q. " + ((vm.getQuestionList()!![position] as TestAppModel).questionIndex + 1))
     binding.questionCountText.text = " / " + (vm.getQuestionList()?.size?.toString() ?: "null")

     var timeTaken = ""
     // testInfo[6][3] is shown as is, with "0" becoming "0 s"; the text is empty when there is no
     // entry 6.
     if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6 && ((vm.getQuestionList()?.get(position) as TestAppModel?)?.testInfo?.get(6) as ArrayList<Any>)[3] as String == "0") {
      timeTaken = "0 s"
     } else if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
      timeTaken = ((vm.getQuestionList()?.get(position) as TestAppModel?)?.testInfo?.get(6) as ArrayList<Any?>)[3] as String

     }
     binding.timeTakenText.text = timeTaken

     if (choices.size == 0) {
      if (vm.getQuestionList()!!.size > position) choices =
       (vm.getQuestionList()?.get(position) as TestAppModel?)!!.testInfo[2] as ArrayList<ArrayList<String>>
     }

     // The adapter's fifth and sixth flags follow the mode: (true, false) outside a re-attempt,
     // (false, false) for unmarked re-attempt questions, (true, true) for marked ones still
     // showing the view-solution button, and (true, false) otherwise. The correct answer is
     // testInfo[6][0] lowercased, or "-1" without entry 6. The marked case reads the button
     // visibility set above, so this must come after that logic.
     try {
      if (!LargeDataHandler.getInstance()!!.isReAttampt()) {
       adapter = if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
        AnswerAdapter(
         choices,
         LargeDataHandler.getInstance()!!.languageType,
         selectedAnswer!!,
         (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String).lowercase(Locale.getDefault()),
         true,
         false,
         questionIndex,
         this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(),
         htmlType
        )
       } else {
        AnswerAdapter(
         choices, LargeDataHandler.getInstance()!!.languageType, selectedAnswer!!, "-1", true, false,
         questionIndex, this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(), htmlType
        )
       }
      } else if (!(activity as SolutionModuleActivity).markedIndexes.contains(
        (vm.getQuestionList()?.get(
         position
        ) as TestAppModel?)?.questionIndex
       )
      ) {
       adapter = if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
        AnswerAdapter(
         choices,
         LargeDataHandler.getInstance()!!.languageType,
         selectedAnswer!!,
         (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String).lowercase(Locale.getDefault()),
         false,
         false,
         questionIndex,
         this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(),
         htmlType
        )
       } else {
        AnswerAdapter(
         choices, LargeDataHandler.getInstance()!!.languageType, selectedAnswer!!, "-1", false, false,
         questionIndex, this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(), htmlType
        )
       }
      } else if (binding.viewSolutionButton.visibility == View.VISIBLE) {
       adapter = if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
        AnswerAdapter(
         choices,
         LargeDataHandler.getInstance()!!.languageType,
         selectedAnswer!!,
         (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String).lowercase(Locale.getDefault()),
         true,
         true,
         questionIndex,
         this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(),
         htmlType
        )
       } else {
        AnswerAdapter(
         choices, LargeDataHandler.getInstance()!!.languageType, selectedAnswer!!, "-1", true, true,
         questionIndex, this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(), htmlType
        )
       }
      } else {
       adapter = if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
        AnswerAdapter(
         choices,
         LargeDataHandler.getInstance()!!.languageType,
         selectedAnswer!!,
         (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String).lowercase(Locale.getDefault()),
         true,
         false,
         questionIndex,
         this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(),
         htmlType
        )
       } else {
        AnswerAdapter(
         choices, LargeDataHandler.getInstance()!!.languageType, selectedAnswer!!, "-1", true, false,
         questionIndex, this@QuestionFragment,
         (vm.getQuestionList()!![position] as TestAppModel).isEditable,
         requireActivity(), htmlType
        )
       }
      }
     } catch (e: Exception) {
      // Any exception while choosing falls back to the (true, false) adapter.
      adapter = if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
       AnswerAdapter(
        choices,
        LargeDataHandler.getInstance()!!.languageType,
        selectedAnswer!!,
        (((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[0] as String).lowercase(Locale.getDefault()),
        true,
        false,
        questionIndex,
        this@QuestionFragment,
        (vm.getQuestionList()!![position] as TestAppModel).isEditable,
        requireActivity(),
        htmlType
       )
      } else {
       AnswerAdapter(
        choices, LargeDataHandler.getInstance()!!.languageType, selectedAnswer!!, "-1", true, false,
        questionIndex,
        this@QuestionFragment,
        (vm.getQuestionList()!![position] as TestAppModel).isEditable,
        requireActivity(), htmlType
       )
      }
     }
     binding.optionsRecyclerView.adapter = adapter
     binding.optionsRecyclerView.setNestedScrollingEnabled(false)
     binding.expandButton.setOnClickListener(QuestionClickListener(this, 1))
     try {
      // Runs after the content layout is laid out; exceptions from posting are ignored.
      binding.contentLayout.post(QuestionPostRunnable(this, 0))
     } catch (e: Exception) {
     }

    } else {
     try {
      lifecycleScope.launch {
      }
      requireActivity().finish()
     } catch (e: Exception) {
      requireActivity().finish()
     }
    }
   } else {
    // The quiz branch shows its own result layout and hides time taken, notes and the test result.
    binding.quizResultLayout.visibility = View.VISIBLE
    binding.resultLayout.visibility = View.GONE
    binding.timeTakenLayout.visibility = View.GONE
    binding.notesButton.visibility = View.GONE
    htmlType = vm.getQuizOnDateData()?.useHtmlText!!


    // A finalAnswer of -1 is treated as skipped and stamps selectedOption -2 on the item; the next
    // statement reads that -2 to print "Skipped".
    if (vm.getQuizOnDateData()?.qdata?.get(position)?.finalAnswer == -1) {
     selectedAnswer = Constants.SKIPPED_ANSWER
     vm.getQuizOnDateData()?.qdata!![position].selectedOption = -2
    } else {
     // The answer becomes text, so finalAnswer 2 gives "2"; the adapter compares it with copt as
     // text.
     selectedAnswer =
      vm.getQuizOnDateData()?.qdata?.get(position)?.finalAnswer.toString() + ""
    }
    if (vm.getQuizOnDateData()?.qdata?.get(position)?.selectedOption == -2) binding.quizResultText.text =
     "Skipped" else if (vm.getQuizOnDateData()?.qdata?.get(position)?.finalAnswer == vm.getQuizOnDateData()?.qdata?.get(
      position
     )?.copt
    ) binding.quizResultText.text = "Correct" else binding.quizResultText.text = "Wrong"
    try {
     // URLDecoder turns %xx sequences and '+' into characters before the HTML is loaded.
     questionHtml = URLDecoder.decode(
      vm.getQuizOnDateData()?.qdata?.get(
       position
      )?.qtext, "UTF-8"
     )
     solutionText = URLDecoder.decode(
      vm.getQuizOnDateData()?.qdata?.get(
       position
      )?.soln, "UTF-8"
     )
    } catch (e: UnsupportedEncodingException) {
     e.printStackTrace()
    }
    binding.questionNumberText.text = "Q. " + (position + 1)
    binding.questionCountText.text = " / " + vm.getQuizOnDateData()?.qdata?.size
    // This branch never sets explanationHtml, so on a first build the question HTML is loaded and
    // the expand button hidden.
    loadExplanation()

    // A quiz solution is shown immediately unless the question was skipped, in which case the
    // button reveals it.
    if (selectedAnswer == Constants.SKIPPED_ANSWER) binding.viewSolutionButton.visibility = View.VISIBLE else {
     binding.viewSolutionButton.visibility = View.GONE
     setWebViewOnlyFlag(false)
    }
    if (vm.getQuizOnDateData()?.qdata?.get(position)?.selectedOption == -2) {
    } else if (vm.getQuizOnDateData()?.qdata?.get(position)?.finalAnswer == vm.getQuizOnDateData()?.qdata?.get(
      position
     )?.copt
    ) {
    } else {
    }
    adapter = AnswerAdapter(
     vm.getQuizOnDateData()?.qdata?.get(position)?.opts, selectedAnswer!!,
     vm.getQuizOnDateData()?.qdata?.get(position)?.copt.toString() + "", requireActivity(),
     htmlType
    )
    binding.optionsRecyclerView.adapter = adapter
    binding.optionsRecyclerView.setNestedScrollingEnabled(false)
   }






   // Added for both branches; the removal above keeps only one tracker on the list after rebuilds.
   val tracker: RecyclerItemTouchListener = RecyclerItemTouchListener(
    requireActivity(), binding.optionsRecyclerView,
    CheckDownloadedCoroutine(this)
   )
   itemTouchTracker?.let { binding.optionsRecyclerView.removeOnItemTouchListener(it) }
   itemTouchTracker = tracker
   binding.optionsRecyclerView.addOnItemTouchListener(tracker)
   // The four QuestionClickListener instances differ only by their integer code: 0 report, 1
   // expand, 2 notes, 3 view solution.
   binding.notesButton.setOnClickListener(QuestionClickListener(this, 2))
   binding.viewSolutionButton.setOnClickListener(QuestionClickListener(this, 3))


  }
 }


 /**
  * Section changes always rebuild; sectionStatus is observed only when LargeDataHandler's
  * shouldObserve() returns true.
  */
 override fun initObservers() {
  observe(vm.selectedSection, ::handleLanguageChange)
  if (LargeDataHandler.getInstance()!!.shouldObserve()) {
   observe(vm.sectionStatus, ::datahandling)
  }
 }


 // On a restored screen the test data arrives again on sectionStatus; once it has loaded the
 // page is built again from it.
 private fun datahandling(status: Resource<*>) {
  if (status is Resource.Success<*> && view != null) initViews()
 }


 // The section toggle also switches the question language; the page is built again from the
 // question list, which is read in the language now selected.
 private fun handleLanguageChange(section: Int) {
  if (view != null) initViews()
 }


 fun onResumeHook() {
  // No special resume behavior needed
 }


 /**
  * Collapsed with a non-empty explanationHtml, it shows the question text alone. Otherwise it
  * shows questionHtml, which includes the pane when there is one, and questionHtml!! throws if it
  * was never set.
  */
 private fun loadExplanation() {
  if (explanationHtml != null && explanationHtml!!.isNotEmpty() && !expanded) {
   binding.questionWebView.loadDataWithBaseURL(
    "file:///android_asset/",
    explanationHtml!!,
    "text/html",
    "UTF-8",
    null
   )
  } else {
   binding.questionWebView.loadDataWithBaseURL(
    "file:///android_asset/",
    questionHtml!!,
    "text/html",
    "UTF-8",
    null
   )
   if (explanationHtml == null || explanationHtml!!.isEmpty()) binding.expandButton.visibility =
    View.GONE
  }
 }

 /**
  * Writes the new state onto the model so a freshly created page, whose initialized is false,
  * starts in the same state; getOrNull skips the write for an out-of-range position.
  */
 fun toggleExplanation() {
  expanded = !expanded
  (vm.getQuestionList()?.getOrNull(position) as TestAppModel?)?.expanded = expanded
  binding.expandText.text = getString(if (expanded) R.string.explanation_show_less else R.string.explanation_show_more)
  binding.expandIcon.rotation = if (expanded) 180F else 0F
  loadExplanation()
 }

 /**
  * Shows the solution section. It installs a new chrome client and a client that injects
  * clickScript, fills solutionText from testInfo[6][1] if still null, and loads paneText above it.
  * Pane "<p>A</p>" with solution "<p>B</p>" gives "<p>A</p>\n<p>B</p>".
  */
 fun setWebViewOnlyFlag(flag: Boolean) {
  webChromeClient = StageRendererRunnable(this@QuestionFragment)
  binding.solutionWebView.setWebChromeClient(webChromeClient)

  binding.solutionWebView.webViewClient = object : WebViewClientCompat() {
   override fun onPageFinished(view: WebView, url: String?) {
    super.onPageFinished(view, url)
    view.loadUrl(clickScript)
   }
  }
  binding.solutionLayout.visibility = View.VISIBLE

  if (solutionText == null) {
   try {
    solutionText = if ((vm.getQuestionList()!![position] as TestAppModel).testInfo.size > 6) {
     ((vm.getQuestionList()!![position] as TestAppModel).testInfo[6] as ArrayList<Any>)[1] as String
    } else {
     ""
    }
   } catch (e: Exception) {
    e.printStackTrace()
   }
  }
  var data =
   solutionText.toString()
  if (paneText.isNotEmpty()) {
   data =
    """
             $paneText
             $solutionText
             """.trimIndent()
  }
  binding.solutionWebView.loadDataWithBaseURL(
   "file:///android_asset/",
   data,
   "text/html",
   "UTF-8",
   null
  )
 }


 override fun onAnswerEdited(model: EditextAnswerModel) {
 }


 // The page coming on screen announces its question and section, as a reload re-announces them.
 override fun onResume() {
  super.onResume()
  // Returns without reporting when the list is null or the position is out of range.
  val model = vm.getQuestionList()?.getOrNull(position) ?: return
  listener?.onQuestionSelected(model.questionIndex, model.key)
 }

 /**
  * Reports the exit using restructuredModelList at the same position; any null or index failure is
  * swallowed, and no report is sent.
  */
 override fun onPause() {
  super.onPause()
  try {
   if (listener != null) {
    listener!!.onQuestionExit(
     vm.getTestManipulatedData()?.restructuredModelList?.get(
      position
     )?.questionIndex!!,
     vm.getTestManipulatedData()?.restructuredModelList?.get(position)?.key
    )
   }
  } catch (e: Exception) {
  }
 }


 /** Whether the passage and question are shown in full (toggleExplanation). */
 val isExpanded: Boolean get() = expanded

 // The page is built again from the question list, as after a restore.
 fun populateQuestion() {
  if (view != null) initViews()
 }

}
