package app.mentoring

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapters.MentoringAdapter
import app.binding.ProgressRecyclerBinding
import `in`.quaralix.prep.data.dto.aimentoring.Tabdata
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel

/**
 * Shows either the expert feedback text or the tab list for one mentoring tab, chosen by the "key"
 * argument.
 */
class AiMentoringFragment : HiltBaseFragment<ProgressRecyclerBinding, AiMentoringViewModel>()
{
    var tabData: List<Tabdata> = ArrayList()
    var adapter: MentoringAdapter? = null

    override fun getViewModelClass(): Class<AiMentoringViewModel> =
        AiMentoringViewModel::class.java

    override fun createBinding(): ProgressRecyclerBinding {
        return ProgressRecyclerBinding.inflate(layoutInflater)
    }

    override fun initListeners()
    {
        binding.progressBar.visibility = View.VISIBLE
        try
        {
            // No "key" argument: show feedback text instead of the list, but only when a mentor
            // model has been loaded.
            if (!requireArguments().containsKey("key"))
            {
                LargeDataHandler.getInstance()?.aiMentorModel?.let{
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                    if (LargeDataHandler.getInstance()?.aiMentorModel?.expertFeedback != null)
                    {
                        // Feedback is rendered as HTML markup, not shown as raw text.
                        binding.emptyText.text = Html.fromHtml(LargeDataHandler.getInstance()?.aiMentorModel?.expertFeedback)
                    }
                }
            }
            else
            {
                with(binding.recyclerView) {
                    visibility = View.VISIBLE
                    with(binding.emptyText) { visibility = View.GONE }
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this@AiMentoringFragment.context)
                }
                // If no model is loaded, tabData stays the empty list and the adapter shows
                // nothing.
                if(LargeDataHandler.getInstance()?.aiMentorModel != null)
                {
                    val result = requireArguments().getString("key")?.let {
                        LargeDataHandler.getInstance()?.aiMentorModel?.getSingleTabdata(
                            it
                        )
                    }
                    // A null key or missing tab leaves an empty list, so the adapter shows
                    // nothing.
                    tabData = result ?: ArrayList()
                }
                adapter = MentoringAdapter(requireActivity(), tabData, false)
                binding.recyclerView.adapter = adapter
            }
            // Reached only without an exception, so any failure above keeps the spinner showing.
            binding.progressBar.visibility = View.GONE
        } catch (e : Exception)
        {e.printStackTrace()}
    }


}
