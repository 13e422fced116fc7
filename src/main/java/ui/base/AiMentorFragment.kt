package ui.base

import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MentoringAdapter
import app.binding.ProgressRecyclerBinding
import app.summary.AiMentoringCoroutine
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel
import `in`.quaralix.prep.data.dto.aimentoring.Tabdata
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import kotlinx.coroutines.launch

/**
 * "AI Coach" tab of a test result: loads the mentor guidance from the "url" argument (the
 * result's ai_url) and lists every topic's advice, with the expert feedback when there are no
 * topics.
 */
class AiMentorFragment : AiMentorFragmentBase<ProgressRecyclerBinding, SummaryViewModel>() {

    override fun getViewModelClass(): Class<SummaryViewModel> = SummaryViewModel::class.java

    override fun createBinding(): ProgressRecyclerBinding = ProgressRecyclerBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val url = arguments?.getString("url")
        if (url.isNullOrBlank()) {
            showEmpty(getString(R.string.tests_ai_coach_unavailable))
            return
        }
        val model = viewModel as SummaryViewModel
        lifecycleScope.launch {
            try {
                AiMentoringCoroutine(model, url).invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                showEmpty(getString(R.string.tests_ai_coach_unavailable))
            }
        }
    }

    override fun initObservers() {
        (viewModel as SummaryViewModel).errorData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading<*> -> binding.progressBar.visibility = View.VISIBLE
                is Resource.Success<*> -> (state.data as? AIMentorModel)?.let { showMentor(it) }
                is Resource.DataError<*> -> showEmpty(getString(R.string.tests_ai_coach_unavailable))
                else -> {}
            }
        }
    }

    private fun showMentor(mentor: AIMentorModel) {
        binding.progressBar.visibility = View.GONE
        LargeDataHandler.getInstance()?.setAIMentorModel(mentor)
        val topics = ArrayList<Tabdata>()
        mentor.tabdata?.values?.forEach { topics.addAll(it) }
        if (topics.isEmpty()) {
            showEmpty(mentor.expertFeedback?.let { Html.fromHtml(it).toString() } ?: getString(R.string.tests_ai_coach_unavailable))
            return
        }
        binding.emptyText.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.adapter = MentoringAdapter(requireActivity(), topics, false)
    }

    /** Shows the "unavailable" notice, or hides it again when the guidance has arrived. */
    fun showErrorState(show: Boolean) {
        if (show) showEmpty(getString(R.string.tests_ai_coach_unavailable)) else {
            binding.progressBar.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
        }
    }

    /** The retry tap's names: the notice off, then the guidance loaded again from url. */
    fun showError(show: Boolean) = showErrorState(show)

    fun loadPage(url: String?) {
        if (url.isNullOrBlank()) {
            showEmpty(getString(R.string.tests_ai_coach_unavailable))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                AiMentoringCoroutine(viewModel as SummaryViewModel, url).invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                showEmpty(getString(R.string.tests_ai_coach_unavailable))
            }
        }
    }

    private fun showEmpty(message: String) {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.text = message
    }
}
