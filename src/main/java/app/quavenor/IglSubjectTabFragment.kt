/*
 * Fragment that lists one tab's items from the subject data held by LargeDataHandler. The tab is
 * chosen by the "tab_position" argument. loadTabItems, started from initListeners, reads that
 * entry and binds an ItemsAdapter into the list, whose layout manager initViews sets. The
 * TestActionCallback methods are empty apart from onCancel, which sends the stored pricing action
 * to NotificationRouter.
 */
package app.quavenor

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding3
import app.chat.ItemsAdapter
import app.config.TestActionCallback
import app.notifications.NotificationRouter
import app.topics.TopicList
import org.json.JSONObject
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglSubjectTabFragment : HiltBaseFragment<RecyclerBinding3, QuaveNorViewModel>(),
    TestActionCallback {

    /**
     * Holds the chosen tab's items once they are loaded; keeps its earlier value when the tab has
     * a URL.
     */
    var items: List<*>? = emptyList<Any>()
    var tabId: String? = ""

    override fun createBinding(): RecyclerBinding3 {
        return RecyclerBinding3.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<QuaveNorViewModel> {
        return QuaveNorViewModel::class.java
    }

    override fun onSubmit() {

    }

    override fun onActionSelected(actionId: String, selected: Boolean) {

    }

    override fun onDismissRequested() {

    }

    override fun onCancel() {
        // The action object is turned into JSON text with Gson and parsed again so it can be
        // routed as a JSONObject. Nothing happens when any link of the chain is null.
        val action = LargeDataHandler.getInstance()?.iglModel?.overview?.pricing?.action
        if (action != null) {
            val actionString = com.google.gson.Gson().toJson(action)
            NotificationRouter().routeNotification(requireContext(), JSONObject(actionString))
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun initListeners() {
        loadTabItems()
    }

    override fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initObservers() {

    }

    fun loadTabItems() {
        try {
            val instance = LargeDataHandler.getInstance()
            if (instance != null) {
                val data = instance.iglSubjectsData
                if (data != null) {
                    val bundle = arguments
                    if (bundle != null) {
                        // A missing argument reads as 0, the first tab.
                        val position = bundle.getInt("tab_position")
                        tabId = data[position]?.tabId
                        val url = data[position]?.url
                        // Only tabs without a URL get a list adapter; a tab with a URL still sets
                        // tabId but shows no items here.
                        if (url.isNullOrBlank()) {
                            items = data[position]?.items
                            binding.list.adapter = ItemsAdapter(
                                requireContext(),
                                items as List<Any?>, TopicList(
                                    this,
                                    22
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
