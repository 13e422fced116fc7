package app.edge2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FiveLayoutRecyclerBinding
import app.chat.MockFeedAdapter
import app.config.TestActionCallback
import app.config.TestNavigationListener
import app.datepicker.RecyclerItemTouchListener
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

@AndroidEntryPoint
class EdgeUpgradeFragment : BaseFragment<FiveLayoutRecyclerBinding, EdgeViewModel>(), ConfirmDialog.OnConfirmListener, TestActionCallback,
    TestNavigationListener {

    private var parentPosition: Int = 0
    private var position: Int = 0
    private var adapter: MockFeedAdapter?= null
    private var paymentUrl: String? = ""
    private var buyUrl: String? = ""
    private var descriptionText = ""
    var lessons: MutableList<Any> = ArrayList<Any>()
    private var courseName: String = ""

    override fun createBinding(): FiveLayoutRecyclerBinding = FiveLayoutRecyclerBinding.inflate(layoutInflater)

    override fun getViewModelClass() = EdgeViewModel::class.java

    override fun initViews() {
        arguments?.getInt("PARENT_POSITION")?.let {
            parentPosition = it
        }
        arguments?.getString("cname")?.let {
            courseName = it
        }
        arguments?.getInt("POSITION")?.let {
            position = it
        }

        loadLiveNotes()

        binding.secondLayout.setOnClickListener {
            showState(true, false)
            loadLiveNotes()
        }

        binding.recyclerView.addOnItemTouchListener(RecyclerItemTouchListener(activity,
            binding.recyclerView, object : ClickListener {
                override fun onClick(view: View?, position: Int) {
                    // The touched row position is offset by one into lessons, so tapping the last
                    // row reads past the list end.
                    requireActivity().startNewActivityA(MockTestDetailsActivity::class.java, true, mapOf(
                        Pair("namestr", lessons[position+1]),
                        Pair("NotesItem", lessons[position+1]),
                        Pair("mockurlpaymentId", paymentUrl),
                        Pair("mockurlbuyNowId", buyUrl),
                        Pair("mockapidescription", descriptionText),
                        Pair("mockedutainetitem", descriptionText)
                    ))
                }

                override fun onLongClick(view: View?, position: Int) {
                }

            }))
    }

    override fun setupViews() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
    }

    override fun observeData() { }

    override fun onSubmit() {}
    override fun onConfirm() { }
    /**
     * The buy link is preferred for the upgrade screen; the payment link is used only when the buy
     * link is null or blank.
     */
    override fun onCancel() {
        if (!buyUrl.isNullOrBlank()) {
            startActivity(Intent(requireActivity(), TestUpgradeActivity::class.java).putExtra("plan.type", buyUrl))
        } else {
            startActivity(Intent(requireActivity(), TestUpgradeActivity::class.java).putExtra("plan.type", paymentUrl))
        }
    }
    override fun onDismissRequested() { }
    override fun onActionSelected(action: String, saved: Boolean) { }
    override fun onPositionChanged(newPosition: Int) { }
    override fun onPageSelected(page: Int) { }
    override fun onDismissed() { }
    override fun onCancelled() { }

    fun loadLiveNotes() {
        try {
            // The key is the course name followed by the parent position, so "Math" at position 3
            // looks up "Math3". With no cached entry nothing changes, and a retry tap stays in the
            // loading state.
            if( LargeDataHandler.getInstance()?.liveClassNotesDataMap1 != null
                && LargeDataHandler.getInstance()?.liveClassNotesDataMap1?.isNotEmpty() == true
                && LargeDataHandler.getInstance()?.getLiveNotesSingleData( courseName + parentPosition) != null) {
                LargeDataHandler.getInstance()?.getLiveNotesSingleData(courseName + parentPosition)?.let {
                    bindLesson(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindLesson(model: VideoLessonModel) {
        showState(true, false)
        model.paymentUrl?.let { paymentUrl = it }
        model.buyUrl?.let { buyUrl = it }
        model.mockDescriptionText?.let { descriptionText = it }
        // Descriptions of four characters or fewer keep their line breaks; longer ones get each
        // newline doubled into a blank line.
        if(descriptionText.length > 4)
            descriptionText = descriptionText.replace("\n", "\n\n")
        adapter = MockFeedAdapter(requireContext(), lessons, 2, descriptionText)
        binding.recyclerView.setAdapter(adapter)
        try {
            // Lessons are filled only while the list is empty, so tapping retry does not append
            // the same items twice.
            if (lessons.size == 0) {
                val lessonData = model.baseLessonsDataList
                if(lessonData != null) {
                    // Entry position*2+1 is the payload following title position*2. For position
                    // 1, index 3 must exist, so the list needs at least 4 entries; otherwise the
                    // retry panel shows.
                    if (position * 2 + 1 <= lessonData.size - 1) {
                        lessons.addAll(model.baseLessonsDataList?.get(position * 2 + 1) as List<List<String>>)
                        adapter?.notifyDataSetChanged()
                    } else {
                        showState(false, true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showState(false, true)
        }
    }

    /**
     * Same three-way scheme: content in firstLayout, retry in secondLayout, error in thirdLayout;
     * fourthLayout is always hidden.
     */
    private fun showState(show: Boolean, error: Boolean) {
        try {
            if (show) {
                if (error) {
                    binding.firstLayout.visibility = View.GONE
                    binding.secondLayout.visibility = View.GONE
                    binding.thirdLayout.visibility = View.VISIBLE
                } else {
                    binding.firstLayout.visibility = View.VISIBLE
                    binding.secondLayout.visibility = View.GONE
                    binding.thirdLayout.visibility = View.GONE
                }
            } else {
                binding.firstLayout.visibility = View.GONE
                binding.secondLayout.visibility = View.VISIBLE
                binding.thirdLayout.visibility = View.GONE
            }
            binding.fourthLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
