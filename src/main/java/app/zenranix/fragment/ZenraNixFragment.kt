/*
 * Shows one quiz summary card for the date given under _EXTRA_FRAGMENT_DATE, looked up in the
 * companion map summaryByDate. When the map has no summary for that date, it shows an error
 * message instead. The companion fields are shared by every instance, so callers must fill
 * summaryByDate before the listeners are set up. Quiz meta, when present, is shown as a list and
 * summaries is notified; otherwise a non-blank result text becomes the subtitle.
 */
package app.zenranix.fragment

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CardListBinding
import app.listener.QuizActionListener
import app.adapter.AnalyticsAdapter as QuizMetaAdapter
import app.dispatch.ClickListener as DateButtonClickListener
import `in`.quaralix.prep.skholar.data.models.QuizSummary
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixViewModel
import kotlin.jvm.internal.Ref

class ZenraNixFragment : InjectedFragment<CardListBinding, ZenraNixViewModel>() {

    companion object {
        var summaries: QuizActionListener? = null
        var summaryByDate: MutableMap<String, QuizSummary> = mutableMapOf()
    }

    override fun createBinding(): CardListBinding {
        return CardListBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ZenraNixViewModel> {
        return ZenraNixViewModel::class.java
    }

    override fun initViews() {
        // The layout is vertical by default; the meta list adapter is attached later in
        // initListeners.
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
    }

    override fun initListeners() {

        // A missing date argument looks up the empty-string key.
        summaryByDate[arguments?.getString("_EXTRA_FRAGMENT_DATE") ?: ""]?.let { quizSummary ->
            binding.run {
                cardView.isVisible = true
                content.errorLayout.isVisible = false

                titleText.text = quizSummary.nQuizTitle
                actionButton.text = quizSummary.nButtonText

                // Decide if subtitle should show
                val showSubtitle = when {
                    // Quiz meta takes precedence: when it is present, the result text is never
                    // shown, even if it is set.
                    quizSummary.nQuizMeta.isNullOrEmpty().not() -> {
                        // quizMeta exists, hide subtitle
                        subtitleText.isVisible = false
                        quizSummary.nQuizMeta?.let {
                            binding.recyclerView.adapter = QuizMetaAdapter(requireContext(), it, 6)
                        }
                        // The call is skipped when no listener is registered.
                        summaries?.onToggle(true)

                        false
                    }
                    quizSummary.nResultText.isNullOrBlank().not() -> {
                        // quizMeta is missing, show subtitle if resultText present
                        subtitleText.isVisible = true
                        subtitleText.text = quizSummary.nResultText
                        true
                    }
                    else -> false
                }

                // Attach click listener
                actionButton.setOnClickListener(
                    DateButtonClickListener(
                        quizSummary,
                        this@ZenraNixFragment,
                        Ref.BooleanRef().apply { element = showSubtitle },
                        4
                    )
                )
            }
        }


        // This uses the same key as above, so with the map unchanged exactly one of the two blocks
        // runs.
        if (summaryByDate[arguments?.getString("_EXTRA_FRAGMENT_DATE") ?: ""] == null) {
            binding.run {
                cardView.isVisible = false
                content.errorLayout.isVisible = true
                (content.errorText as TextView).text = "Could not fetch quiz summary. Please try again later."
            }
        }

    }

    override fun initObservers() {

    }

}
