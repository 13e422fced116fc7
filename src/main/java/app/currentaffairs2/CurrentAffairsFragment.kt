/*
 * Configures a FrameTask screen: it inflates a StatsCardBinding as its view, names
 * CurrentAffairsViewModel as its view model class and always reports options enabled.
 */
package app.currentaffairs2

import androidx.viewbinding.ViewBinding
import app.binding.StatsCardBinding
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

class CurrentAffairsFragment : FrameTask<StatsCardBinding, CurrentAffairsViewModel>() {

    val optionEnabled: Boolean = true

    override fun createBinding(): ViewBinding = StatsCardBinding.inflate(layoutInflater)

    override fun getViewModelClass() = CurrentAffairsViewModel::class.java

    override fun isOptionEnabled(): Boolean = optionEnabled
}
