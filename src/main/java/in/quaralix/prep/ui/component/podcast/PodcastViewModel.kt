package `in`.quaralix.prep.ui.component.podcast

import coroutinecore.CoroutineLauncher

import androidx.lifecycle.MutableLiveData as C_2
import androidx.lifecycle.viewModelScope

import app.base.BaseViewModel

import podcastkit.ZoneAddRatingJob

import `in`.quaralix.prep.data.DataRepositorySource

class PodcastViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    init {
        C_2<Any>()
    }

    /**
     * PodCastListActivity observes this and forwards each value to handlePodcastResponse.
     */
    val podcastsLiveData = C_2<Any>()

    /**
     * Each call starts a separate fetch job, and a null URL is passed through unchanged.
     */
    fun loadPodcasts(serverUrl : String?) {
        CoroutineLauncher.launch(viewModelScope, null, 0, ZoneAddRatingJob(this, serverUrl, null), 3)
    }
}
