package `in`.quaralix.prep.ui.component.analytics

import androidx.lifecycle.C_2
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

/**
 * Screen model shared by the analytics activities; it holds the repository it is given.
 */
class AnalyticsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val liveData: C_2<String> = C_2<String>()


}
