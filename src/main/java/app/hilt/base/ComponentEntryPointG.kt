/*
 * Shows, as a vertical list, the rows of LargeDataHandler's assertBaseModel whose first string
 * begins with the letter passed in the "alphabet" argument. initViews attaches a
 * LinearLayoutManager and a ContentAdapter built over arrayList, fills arrayList from the shared
 * data, calls the adapter's d(), and then adds a touch listener to the list.
 */
package app.hilt.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.AnnotationListBinding
import app.datepicker.RecyclerItemTouchListener
import app.discuss.adapter.ContentAdapter
import app.edge2.NetworkUtils
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import java.util.Locale

class ComponentEntryPointG : HiltFragmentBaseD<AnnotationListBinding, AlveNixViewModel>() {

    private var adapter: ContentAdapter? = null
    private val arrayList = ArrayList<ArrayList<String>>()

    override val usesActivityViewModel: Boolean = true

    override fun createBinding(): AnnotationListBinding = AnnotationListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = ContentAdapter(
            requireContext(),
            arrayList,
            1,
        )
        binding.recyclerView.adapter = adapter
        // arrayList is a fragment field, so this guard stops a repeated initViews call on the same
        // fragment from adding the rows twice.
        if (arrayList.isEmpty()) {
            LargeDataHandler.getInstance()?.assertBaseModel?.let { assertBaseModel ->
                for (i in assertBaseModel.indices) {
                    var found = false
                    for (j in assertBaseModel[i]!!.indices) {
                        // Only column 0 of the row is compared, so each row is decided on the
                        // first pass of the inner loop. The row's first character is upper-cased,
                        // but the argument is compared as given. For example, with "B" and rows
                        // "apple", "Bear", "bee", "cat", the row "apple" is skipped, "Bear" and
                        // "bee" are added, and "cat" ends the scan.
                        if (requireArguments().getString("alphabet") == assertBaseModel[i]!![0]!!.uppercase(Locale.getDefault())[0].toString()) {
                            arrayList.add(assertBaseModel[i]!!)
                            break
                        }
                        // Entries for a letter are consecutive; stop once the matching run has ended
                        if (arrayList.isNotEmpty()) {
                            found = true
                            break
                        }
                    }
                    // The outer loop stops only after a run of matches has ended. Rows before the
                    // first match are passed over.
                    if (found) break
                }
            }
            adapter?.d()
        }
        binding.recyclerView.addOnItemTouchListener(
            RecyclerItemTouchListener(
                activity,
                binding.recyclerView,
                NetworkUtils(this, 28),
            )
        )
    }

    fun onViewDestroyed() {}
}
