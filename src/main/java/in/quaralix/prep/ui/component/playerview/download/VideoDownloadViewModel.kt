package `in`.quaralix.prep.ui.component.playerview.download

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.local.LocalRepositorySource

/**
 * Holds the download list as a Resource for the activity to observe.
 */
class VideoDownloadViewModel(  val localRepositorySource: LocalRepositorySource,
      contextModule: ContextModule,
) : BaseViewModel() {


    val downloadsLiveData = MutableLiveData<Resource<*>>()
}
