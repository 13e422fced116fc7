package tortera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AnalyticsAdapter
import app.binding.ListStateBinding
import app.zone.ResourceHandler
import `in`.quaralix.prep.data.dto.tortera.TorteRaHomeListModel
import `in`.quaralix.prep.ui.component.tortera.TorteRaViewModel

/**
 * Skill courses (TorteRa): the "tortera" home tab and the body of TorteRaActivity. Loads the
 * TorteRa home list from the "url" argument; app.zone.ResourceHandler (kind 27) shows the result
 * through setState, items and adapter.
 */
class TorteRaFragment : Fragment() {

    lateinit var binding: ListStateBinding
    lateinit var viewModel: TorteRaViewModel

    var items: List<TorteRaHomeListModel> = emptyList()
    var adapter: AnalyticsAdapter? = null
    var loaded = false
    var refreshing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made through the host activity, whose factory builds the injected view models.
        viewModel = ViewModelProvider(requireActivity())[TorteRaViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRefresh.setOnRefreshListener {
            refreshing = true
            loadData()
        }
        binding.retryButton.setOnClickListener { loadData() }
        val handler = ResourceHandler(this, 27)
        viewModel.torteRaLiveData.observe(viewLifecycleOwner) { handler.invoke(it) }
        loadData()
    }

    /** Requests the list again from the "url" argument; nothing happens without one. */
    fun loadData() {
        val url = arguments?.getString("url")
        if (url.isNullOrBlank()) {
            binding.swipeRefresh.isRefreshing = false
            setState(false, true, false)
            return
        }
        loaded = true
        viewModel.fetchTorteRaData(url)
    }

    /** True while the fragment is attached and its view exists. */
    fun isAttached(): Boolean = isAdded && view != null

    fun setState(loading: Boolean, error: Boolean, content: Boolean) {
        if (!loading) binding.swipeRefresh.isRefreshing = false
        // A refresh keeps the list on screen instead of switching to the spinner.
        binding.showState(loading && !refreshing, error, content || (loading && refreshing))
    }
}
