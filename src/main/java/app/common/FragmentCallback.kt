package app.common

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab titles for a pager linked by TabLayoutMediator (R8 merged such strategies; mode picks the
 * owner). Mode 9: PdfViewerFragment, whose single page lists the lesson's downloaded files.
 */
class FragmentCallback(private val owner: Any, private val mode: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (mode) {
            9 -> tab.text = "Downloads"
        }
    }
}
