/*
 * Serves PodCastListActivity. loadPodcasts hands a ZoneAddRatingJob with the given URL to
 * CoroutineLauncher in viewModelScope, so loading stops when the ViewModel is cleared.
 * podcastsLiveData is the LiveData the activity observes.
 */
package `in`.quaralix.prep.ui.component.podcast

import coroutinecore.CoroutineLauncher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.base.BaseViewModel

import podcastkit.ZoneAddRatingJob

import `in`.quaralix.prep.data.DataRepositorySource

class PodcastViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    val podcastsLiveData = MutableLiveData<Any>()

    fun loadPodcasts(serverUrl : String?) {
        CoroutineLauncher.launch(viewModelScope, null, 0, ZoneAddRatingJob(this, serverUrl, null), 3)
    }
}
