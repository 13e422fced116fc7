/*
 * Dialog fragment that lists the items of one tab from LargeDataHandler's tab model, chosen by the
 * "tab_position" argument. IglTabsAdapter reports clicks through a callback. A premium item opens
 * the subscribe dialog from this fragment, and a clickable item becomes a SwitchToIglSectionTabs
 * event that launchTabSwitch posts on AppDispatchers. onCancel routes the stored pricing action to
 * NotificationRouter; the other TestActionCallback methods do nothing.
 */
package app.quavenor

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding3
import app.config.DialogHelper
import app.config.TestActionCallback
import app.events.AppDispatchers
import app.solrilin.IglTabsAdapter
import app.notifications.NotificationRouter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import `in`.quaralix.prep.data.eventbus.ClickableListItemClick
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglTabsFragment : HiltBaseDialogFragment<RecyclerBinding3, QuaveNorViewModel>(),
    TestActionCallback {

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
        // Gson, JSON parsing and routing errors are caught and printed, so they do not reach the
        // caller.
        try {
            val action = LargeDataHandler.getInstance()?.iglModel?.overview?.pricing?.action
            if (action != null) {
                val actionString = com.google.gson.Gson().toJson(action)
                NotificationRouter().routeNotification(requireContext(), JSONObject(actionString))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPageSelected(position: Int) {

    }

    override fun initListeners() {
        // If no tabs are loaded, the list gets no adapter.
        LargeDataHandler.getInstance()?.iglModel?.tabs?.let { data ->
            binding.list.layoutManager = LinearLayoutManager(requireContext())
            val bundle = arguments
            // Without arguments the adapter starts with an empty list. With arguments, the tab's
            // items are copied into a new mutable list, and a position past the end throws.
            binding.list.adapter = IglTabsAdapter(requireContext(), requireActivity(), if (bundle != null) data[bundle.getInt("tab_position")].items.toMutableList() else mutableListOf()) { event ->
                when (event) {
                    is PremiumItemClick -> {
                        if (DialogHelper.getInstance() != null) {
                            DialogHelper.showSubscribeFromFragment(this, this)
                        }
                    }

                    is ClickableListItemClick -> {
                        launchTabSwitch(this, event.url, event.tabId)
                    }
                }
            }
        }

    }

    override fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initObservers() {

    }

    companion object {

        @JvmStatic
        fun launchTabSwitch(fragment: IglTabsFragment, url: String?, tabId: String?) {
            try {
                GlobalScope.launch {
                    val data = SwitchToIglSectionTabs(url ?: "", tabId ?: "")
                    AppDispatchers.post(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
