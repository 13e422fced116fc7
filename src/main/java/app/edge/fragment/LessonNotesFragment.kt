/*
 * Shows the notes for one page of the edge notes pager. initListeners reads the page's parent
 * position, index and course name from the arguments. loadLiveNotes then looks up a cached
 * VideoLessonModel in LargeDataHandler and hands it to bindLessonModel. bindLessonModel stores the
 * model's links and description and fills lessonsList from one entry of baseLessonsList behind a
 * MockFeedAdapter. updateVisibility switches between the list and the fallback second layout, and
 * onCancel opens TestUpgradeActivity with the stored purchase link.
 */
package app.edge.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FiveLayoutRecyclerBinding
import app.chat.MockFeedAdapter
import app.config.TestActionCallback
import app.config.TestNavigationListener
import app.datepicker.RecyclerItemTouchListener
import app.edge.adapter.NotificationClickListener
import app.edge.listener.LessonNoteFragmentListener
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.launch

class LessonNotesFragment : RefreshableInjectedFragment<FiveLayoutRecyclerBinding, EdgeViewModel>(),
    TestActionCallback, TestNavigationListener {
    /**
     * Both start at 0 and are replaced from the arguments in initListeners; Bundle.getInt also
     * gives 0 when a key is missing.
     */
    var parentPosition = 0
    var position = 0
    @JvmField
    val lessonsList = ArrayList<List<String>>()
    var adapter: MockFeedAdapter? = null

    /**
     * These stay empty unless the bound model has non-null values, and a null in the model never
     * clears an earlier value.
     */
    var paymentUrl = ""
    var buyUrl = ""
    var mockDescription = ""
    var courseName = ""
    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java
    override fun onPageSelected(position: Int) {
    }

    override fun createBinding(): FiveLayoutRecyclerBinding =
        FiveLayoutRecyclerBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
    }

    override fun initListeners() {
        // The arguments must be read before loadLiveNotes, since its lookup key is built from
        // courseName and parentPosition.
        arguments?.let {
            parentPosition = it.getInt("PARENT_POSITION")
        }
        arguments?.let {
            it.getString("cname")?.let { name -> courseName = name }
        }
        arguments?.let {
            position = it.getInt("POSITION")
        }

        loadLiveNotes()


        binding.secondLayout.setOnClickListener(LessonNoteFragmentListener(this, 2))

        val notificationClickListener = NotificationClickListener(this, 4)
        binding.recyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(
                requireActivity(),
                binding.recyclerView,
                notificationClickListener
            )
        )

        try {
            // Runs in lifecycleScope, so the coroutine is cancelled along with the fragment's
            // lifecycle.
            lifecycleScope.launch { LoadCoursesCoroutine(this@LessonNotesFragment).run() }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun loadLiveNotes() {
        try {
            // Example: courseName "Physics" and parentPosition 2 give the key "Physics2". An empty
            // or null map, or no entry for the key, leaves the page untouched.
            val liveClassNotesDataMap1 = LargeDataHandler.getInstance()?.liveClassNotesDataMap1
            if (liveClassNotesDataMap1 != null && liveClassNotesDataMap1
                    .isNotEmpty() && LargeDataHandler.getInstance()
                    ?.getLiveNotesSingleData(courseName + parentPosition) != null
            ) {
                val lessonModel = LargeDataHandler.getInstance()
                    ?.getLiveNotesSingleData(courseName + parentPosition)
                if (lessonModel != null) {
                    bindLessonModel(lessonModel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isVisible true shows firstLayout, or thirdLayout when shouldBeBig is set. isVisible false
     * shows secondLayout whatever shouldBeBig is, and fourthLayout is then hidden.
     */
    fun updateVisibility(isVisible: Boolean, shouldBeBig: Boolean) {
        try {
            if (isVisible) {
                if (shouldBeBig) {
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


    /**
     * These callbacks, like onPageSelected, do nothing; of the interface methods only onCancel
     * acts.
     */
    override fun onPositionChanged(position: Int) {
    }

    override fun onConfirm() {

    }

    override fun onDismissed() {
    }

    override fun onCancelled() {
    }

    override fun onDismissRequested() {
    }

    override fun onActionSelected(action: String?, proceed: Boolean) {
    }

    override fun onCancel() {
        // Passes the purchase link captured by bindLessonModel, empty before any bind, under the
        // "plan.type" extra.
        requireContext().startActivity(
            Intent(activity, TestUpgradeActivity::class.java)
                .putExtra("plan.type",
                    buyUrl ?: paymentUrl))

    }

    override fun onSubmit() {
    }

    fun bindLessonModel(lessonModel: VideoLessonModel) {
        // Starts with the list layout; the branches below fall back to secondLayout when no rows
        // can be shown.
        updateVisibility(true, false)
        lessonModel.paymentUrl?.let { it1 -> paymentUrl = it1 }
        lessonModel.buyUrl?.let { it1 -> buyUrl = it1 }
        lessonModel.mockDescriptionText?.let { it1 -> mockDescription = it1 }

        // Example: "a\nb" (length 3) is kept as is, while "Line1\nLine2" becomes "Line1\n\nLine2",
        // which adds a blank line between paragraphs.
        if (mockDescription.length > 4) {
            mockDescription = mockDescription.replace("\n", "\n\n")
        }

        // The adapter is created before any rows are added, so it is refreshed after addAll.
        adapter = MockFeedAdapter(requireContext(), lessonsList, 1, mockDescription)
        binding.recyclerView.adapter = adapter

        try {
            // Rows are added only while lessonsList is empty; binding again after rows exist
            // switches to secondLayout instead.
            if (lessonsList.size == 0) {
                // A null baseLessonsList leaves the first layout showing an empty list. Example:
                // position 2 reads index 5, which needs at least 6 entries; a shorter list shows
                // secondLayout.
                if (lessonModel.baseLessonsList != null) {
                    // this page's notes are stored at index position * 2 + 1
                    if (position * 2 + 1 <= lessonModel.baseLessonsList!!
                            .size - 1
                    ) {
                        // An entry that is not a List throws here, and the catch below then shows
                        // secondLayout.
                        val list =
                            lessonModel.baseLessonsList!![position * 2 + 1] as List<List<String>>
                        lessonsList.addAll(list)
                        adapter?.notifyDataSetChanged()
                    } else {
                        updateVisibility(false, true)
                    }
                }
            } else {
                updateVisibility(false, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateVisibility(false, true)
        }
    }



    /* The list state under the names the shared text-lesson click handler (app.edge2.NetworkUtils kind 0) reads. */
    val sectionTitle: String get() = mockDescription
    /**
     * Returns lessonsList itself, so rows added later are visible through it.
     */
    val lessonItems: List<Any> get() = lessonsList
}
