/*
 * Holds the download list state for the saved-videos screen: getVideoDownloadList starts the read,
 * and downloadsLiveData is what the screen observes.
 */
package `in`.quaralix.prep.ui.component.playerview.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.videodownload.ui.loadDownloadItems
import app.base.BaseViewModel
import `in`.quaralix.prep.data.ContextModule
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.local.LocalRepositorySource
import kotlinx.coroutines.launch

class VideoDownloadViewModel(  val localRepositorySource: LocalRepositorySource,
      contextModule: ContextModule,
) : BaseViewModel() {


    val downloadsLiveData = MutableLiveData<Resource<*>>()

    /** Saved videos on disk, with the service's queued ones in their live state. */
    fun getVideoDownloadList(queue: List<DownloadItem>) {
        // Runs in viewModelScope, so the read stops when the view model is cleared.
        viewModelScope.launch { loadDownloadItems(queue) }
    }
}
