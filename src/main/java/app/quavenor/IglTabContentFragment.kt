/*
 * Screen that shows the HTML description of one tabbed item from LargeDataHandler in an expandable
 * text view. The item is picked by the "item_position" argument, which is 0 when absent. Its
 * read-more view is wired to a SwitchClickListener that gets the fragment, the whole item list and
 * the position. The shown flag empties the text whenever the arguments or the data are missing.
 */
package app.quavenor

import android.os.Build
import android.text.Html
import app.binding.ExpandableTextBinding
import app.discuss.adapter.SwitchClickListener
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglTabContentFragment : HiltBaseScreen<ExpandableTextBinding, QuaveNorViewModel>() {

    override fun createBinding(): ExpandableTextBinding {
        return ExpandableTextBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<QuaveNorViewModel> {
        return QuaveNorViewModel::class.java
    }

    override fun initListeners() {
        val bundle = arguments
        var shown = false
        if (bundle != null) {
            val tabItemPosition = bundle.getInt("item_position")
            val data = LargeDataHandler.getInstance()?.iglTabbedItemData
            if (data != null) {
                // The two-argument Html.fromHtml exists from API 24; FROM_HTML_MODE_LEGACY parses
                // the same way as the older one-argument form used on earlier versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.expandableText.text = android.text.Html.fromHtml(data[tabItemPosition].desc, android.text.Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.expandableText.text = Html.fromHtml(data[tabItemPosition].desc)
                }
                binding.expandableText.setReadMore(data[tabItemPosition].readMore)
                binding.expandableText.clickEnabled = false
                binding.expandableText.setFontFamily(requireContext())

                binding.expandableText.readMoreView.setOnClickListener(
                    SwitchClickListener(
                        this,
                        data,
                        tabItemPosition,
                        11
                    )
                )
                // Marks that the text was filled, so the fallback below leaves it alone.
                shown = true
            }
        }
        if (!shown) {
            binding.expandableText.text = ""
        }
    }
}
