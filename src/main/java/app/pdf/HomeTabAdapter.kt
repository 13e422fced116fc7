package app.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the list tabs: binding and view model are made in onCreate; once the view exists the list
 * is set up and the view model observed. Z, m0 and w0 are the activity-created, start and stop hooks.
 */
abstract class HomeTabAdapter<B : ViewBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>
    abstract fun createBinding(): B
    abstract fun setupRecyclerView()
    abstract fun onRefresh()
    abstract fun observeViewModel()

    open fun Z(savedInstanceState: Bundle?) {}
    open fun m0() {}
    open fun w0() {}

    /** The tabs' view models come from the screen's factory, which knows how to build them. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeViewModel()
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Z(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        m0()
    }

    override fun onStop() {
        w0()
        super.onStop()
    }
}
