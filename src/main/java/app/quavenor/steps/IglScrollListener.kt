/*
 * Shows the overview title in summaryText once the app bar is fully collapsed and blanks it again
 * as soon as the bar starts to expand. scrollRange and isShow are Ref holders owned by the
 * creator, so the measured range and the shown state persist across callbacks.
 */
package app.quavenor.steps

import app.binding.TabPagerBinding4
import com.google.android.material.appbar.AppBarLayout
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import kotlin.jvm.internal.Ref

class IglScrollListener(
    private val scrollRange: Ref.IntRef,
    private val activity: QuaveNorActivity,
    private val iglData: IglModel,
    private val isShow: Ref.BooleanRef
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        // -1 means the range is not yet measured, and it is read on the first callback. The offset
        // runs from 0 when expanded to -totalScrollRange when collapsed, so with a range of 300
        // the sum is 0 only at -300.
        if (scrollRange.element == -1) {
            scrollRange.element = appBarLayout!!.totalScrollRange
        }
        // The title is shown only while the app bar is fully collapsed.
        if (scrollRange.element + i == 0) {
            val binding = activity.binding as TabPagerBinding4
            binding.summaryText.text = iglData.overview?.title
            isShow.element = true
        } else if (isShow.element) {
            val binding = activity.binding as TabPagerBinding4
            // isShow makes this happen once per expansion: offsets -299 through 0 all reach this
            // branch, but only the first clears the text.
            binding.summaryText.text = " "
            isShow.element = false
        }
    }
}
