/*
 * Shows tabs linked to a view pager whose pages come from PagerAdapter, built from the
 * "downloadkey" argument; initData sets the adapter first because TabLayoutMediator.attach
 * requires one.
 */
package app.dispatch

import app.binding.TabPagerBinding3
import app.common.FragmentCallback
import app.discuss.adapter.PagerAdapter
import `in`.quaralix.prep.ui.component.pdf.PDFViewModel

class PdfViewerFragment : HiltBaseFragment<TabPagerBinding3, PDFViewModel>() {
    override fun getViewModelClass(): Class<PDFViewModel> {
        return PDFViewModel::class.java

    }

    override fun createBinding(): TabPagerBinding3 {
        return TabPagerBinding3.inflate(
            layoutInflater, null, false
        )

    }

    /**
     * Builds the pager adapter for the download key and sets it on the view pager.
     */
    fun loadAdapter() {
        // A missing argument becomes the text "null" through toString, not an error.
        binding.pager.setAdapter(
            PagerAdapter(
                this, requireArguments().getString("downloadkey").toString())
        )
    }

    override fun initObservers() {
    }

    override fun initData() {
        loadAdapter()

        // FragmentCallback with 9 configures each tab; true refreshes the tabs when the adapter
        // changes.
        com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.pager, true, FragmentCallback(this, 9)).attach()


    }
}
