/*
 * Shows the mock test sections for one title in a RecyclerView. The sections come from
 * LargeDataHandler's in-memory section cache when it holds an entry, and otherwise from
 * MockViewModel.fetchSectional. initListeners binds the adapter to sectionalItems and picks one of
 * three sources: the cache, a plain load or a forced web load. The view model's mockResponse then
 * reaches handleMockSectionalInfoResponse. On success setSectionalData refills the list and writes
 * it back to the cache under the title argument, and this must run before
 * updateSectionalVisibility, because that method decides on the error panels by looking up the
 * same cache entry.
 */
package app.mock

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FlowAdapter
import app.binding.ListContainerBinding
import app.discuss.adapter.ContentAdapter
import app.events.AppDispatchers
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class MockSectionalFragment : ComponentFragmentBaseC<ListContainerBinding, MockViewModel>() {

  /**
   * Handed to the adapter at setup; every update clears and refills this list in place and then
   * notifies the adapter, rather than assigning a new list.
   */
  var sectionalItems: ArrayList<Any?> = ArrayList()
  private var sectionalAdapter: ContentAdapter? = null
  /**
   * When true, initListeners skips the cached sections and loads the data instead.
   */
  private var isAIMentor: Boolean = false
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
  }

  /**
   * Refresh runs only when a connected network is active: the handler's test data is cleared and a
   * web fetch is forced. With no network the item is still reported as handled, but nothing
   * reloads.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.refresh -> {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo;
        if (activeNetwork != null) {
          isConnected = activeNetwork.isConnected
        }
        if (isConnected) {
          LargeDataHandler.getInstance()?.clearTestData()
          loadSectionalData(true)
        }
        return true
      }
    }
    return false
  }

  override fun getViewModelClass(): Class<MockViewModel> {
    return MockViewModel::class.java
  }

  override fun createBinding(): ListContainerBinding {
    return ListContainerBinding.inflate(layoutInflater)
  }

  /**
   * The first source is chosen in order: a cached section list for the title (unless isAIMentor),
   * then a non-forced load when the arguments hold "com.from.tab", else a forced web load.
   */
  override fun initListeners() {
    initViews()

    binding.list.setHasFixedSize(true)
    val layoutManager = LinearLayoutManager(context)
    binding.list.layoutManager = layoutManager

    sectionalAdapter = ContentAdapter(requireActivity().getApplicationContext(), 
        sectionalItems,
        2)
    binding.list.adapter = sectionalAdapter

    if (arguments != null && requireArguments().containsKey("isAIMentor")) {
      isAIMentor = requireArguments().getBoolean("isAIMentor")
    }

    if (requireArguments().getString("com.title.bundle.language")?.let {
          LargeDataHandler.getInstance()?.getMockSectionalData(it)
        } != null && !isAIMentor
    ) {
      requireArguments().getString("com.title.bundle.language")?.let { language ->
        LargeDataHandler.getInstance()?.getMockSectionalData(language)
            ?.let { sectionalItems.addAll(it) }
      }
      sectionalAdapter?.notifyDataSetChanged()
    } else if (arguments != null && requireArguments().containsKey("com.from.tab")) {
      loadSectionalData(false)
    } else {
      loadSectionalData(true)
    }

    // The left panel is the general retry panel and the right one the offline panel; either one
    // hides itself and forces a web reload.
    binding.adapterHolder.leftLayout.setOnClickListener(
        View.OnClickListener { v: View? ->
          binding.adapterHolder.leftLayout.visibility = View.GONE
          loadSectionalData(true)
        })

    binding.adapterHolder.rightLayout.setOnClickListener(
        View.OnClickListener { v: View? ->
          binding.adapterHolder.rightLayout.visibility = View.GONE
          loadSectionalData(true)
        })
    try {
      // Each non-null event on AppDispatchers.events redraws the list for as long as the
      // fragment's lifecycle scope is active.
      lifecycleScope.launch {
        AppDispatchers.events.filter { it != null }.collectLatest {
          sectionalAdapter?.notifyDataSetChanged()
        }
      }
      // a test picked in the list (its MockIndex) opens in the mock frame
      lifecycleScope.launch { FlowAdapter<Any?>(AppDispatchers.eventFlow, 14).collectLatest(MockFrameLauncher(this@MockSectionalFragment, null) as suspend (Any?) -> Unit) }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun initObservers() {
    observe((viewModel as MockViewModel).mockResponse, ::handleMockSectionalInfoResponse)
  }

  /**
   * Loading states show the progress panel. Success stores the list and then runs the visibility
   * check with status 1. Every other state goes to the visibility check, with the error code
   * choosing the panel. A null resource is ignored.
   */
  fun handleMockSectionalInfoResponse(resource: Resource<MockTestSectionModelResponse>?) {
    resource?.let {
      when (it) {
        is Resource.Loading, is Resource.LoadingInstance -> binding.adapterHolder.progressLayout.visibility = View.VISIBLE
        is Resource.Success -> {
          setSectionalData(it.data?.mockTestSectionList)
          updateSectionalVisibility(1)
        }
        // -1 is the code for no connection; it shows the offline panel instead of the retry one.
        else -> updateSectionalVisibility(if (it.errorCode == -1) -1 else 1)
      }
    }
  }

  /**
   * The flag is sent as the string "true" or "false" together with the test URL; with no
   * "mock_test_url" argument nothing is requested.
   */
  private fun loadSectionalData(fetchFromWeb: Boolean) {
    requireArguments().getString("mock_test_url")?.let {
      (viewModel as MockViewModel).fetchSectional(fetchFromWeb.toString() + "", it)
    }
  }

  /**
   * The progress panel always hides. The error panel stays up only while the activity is not
   * finishing and the cache has no sections for the title: status -1 shows the right panel, and
   * any other status shows the left one. Example: a success whose list was stored finds a cache
   * hit, so the center panel is hidden.
   */
  private fun updateSectionalVisibility(status: Int) {
    binding.adapterHolder.progressLayout.visibility = View.GONE
    if (!requireActivity().isFinishing) {
      if (requireArguments().getString("com.title.bundle.language")?.let {
            LargeDataHandler.getInstance()?.getMockSectionalData(it)
          } == null
      ) {
        binding.adapterHolder.centerLayout.visibility = View.VISIBLE
        if (status == -1) {
          binding.adapterHolder.rightLayout.visibility = View.VISIBLE
          binding.adapterHolder.leftLayout.visibility = View.GONE
        } else {
          binding.adapterHolder.leftLayout.visibility = View.VISIBLE
          binding.adapterHolder.rightLayout.visibility = View.GONE
        }
        return
      }
    }
    binding.adapterHolder.centerLayout.visibility = View.GONE
  }

  /**
   * A null list, or one that is not an ArrayList, fails the cast after the clear. The exception is
   * caught, so the list stays empty, the cache entry is left as it was and the adapter is not
   * notified.
   */
  private fun setSectionalData(mockSectionalInfo: List<Any>?) {
    try {
      sectionalItems.clear()
      requireArguments().getString("com.title.bundle.language")?.let { LargeDataHandler.getInstance()?.setMockSectionalData(mockSectionalInfo as ArrayList<Any>, it) }
      sectionalItems.addAll(mockSectionalInfo as ArrayList<Any>)
      sectionalAdapter?.notifyDataSetChanged()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    /** Arguments read by initListeners and loadSectionalData. */
    @JvmStatic
    fun newInstance(mockTestUrl: String, mockType: String, title: String, bannerName: String, isAIMentor: Boolean): MockSectionalFragment {
      // The title goes under "com.title.bundle.language", the key that every cache lookup in this
      // class reads.
      val fragment = MockSectionalFragment()
      val bundle = android.os.Bundle()
      bundle.putString("mock_test_url", mockTestUrl)
      bundle.putString("bundle.mock.type", mockType)
      bundle.putString("com.title.bundle.language", title)
      bundle.putString("banner_name", bannerName)
      bundle.putBoolean("isAIMentor", isAIMentor)
      fragment.arguments = bundle
      return fragment
    }
  }
}
