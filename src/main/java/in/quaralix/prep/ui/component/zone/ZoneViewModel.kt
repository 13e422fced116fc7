package `in`.quaralix.prep.ui.component.zone

import app.base.BaseViewModel
import app.events.AddZoneEvent
import app.ui2.RemoveDiscussionLike
import app.ui2.ZoneLiveDataFactory
import app.ui2.addCommentCoroutine
import app.ui2.addLikeCoroutine
import app.ui2.homeSearchCoroutine
import app.ui2.loadZoneDataSuspend
import app.ui2.muteDiscussionUser
import app.ui2.postRatingCoroutine
import app.ui2.submitDiscussionRating
import app.ui2.voteOnPollCoroutine
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import javax.inject.Inject

/**
 * ViewModel for ZoneActivity
 */
@HiltViewModel
open class ZoneViewModel @Inject constructor(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    // The suspend helpers in app.ui2 reach the repository under this name.
    val repository: DataRepositorySource
        get() = dataRepository

    /**
     * Each state below is its own observable holder; zoneState is created lazily from the factory.
     */
    @JvmField
    val loadingState = MutableLiveData<Resource<*>>()

    // Added zones travel as one-time events; the holder is made on first use.
    val addZoneLiveData: MutableLiveData<AddZoneEvent> by lazy(ZoneLiveDataFactory)
    val zoneState: MutableLiveData<AddZoneEvent>
        get() = addZoneLiveData

    @JvmField
    val sectionsState = MutableLiveData<Any>()
    @JvmField
    val questionsState = MutableLiveData<Resource<*>>()
    @JvmField
    val summaryState = MutableLiveData<Resource<*>>()

    @JvmField
    val bookmarkState = MutableLiveData<Resource<*>>()

    @JvmField
    val errorState = MutableLiveData<Any>()
    @JvmField
    val successState = MutableLiveData<Any>()

    @JvmField
    val updateState = MutableLiveData<Any>()
    @JvmField
    val resultState = MutableLiveData<Any>()
    @JvmField
    val eventState = MutableLiveData<Any>()

    // States of the discussion actions on zone and search posts (see ZoneResourceSink for the
    // index each one is fed by).
    @JvmField
    val refreshState = MutableLiveData<Resource<*>>()
    @JvmField
    val progressState = MutableLiveData<Resource<*>>()
    @JvmField
    val filterState = MutableLiveData<Resource<*>>()
    @JvmField
    val messageState = MutableLiveData<Resource<*>>()
    @JvmField
    val shareState = MutableLiveData<Resource<*>>()

    /**
     * Fetches zone data for [url]
     */
    fun fetchZone(headers: Map<String, String>?, url: String, cachedetagss: String?) {
        viewModelScope.launch {
            muteDiscussionUser(this@ZoneViewModel, url, headers ?: emptyMap<String, Any?>(), cachedetagss ?: "")
        }
    }

    /** Loads the zone at [url]; a swipe refresh tags its loading state "isSwipe". */
    fun loadZoneData(isSwipe: Boolean, url: String) {
        viewModelScope.launch { loadZoneDataSuspend(isSwipe, this@ZoneViewModel, url) }
    }

    /** Runs the home search for [query]; the answer arrives on questionsState. */
    fun searchDiscussions(query: String) {
        viewModelScope.launch { homeSearchCoroutine(this@ZoneViewModel, query) }
    }

    fun addLike(url: String, params: Map<String, Any>) {
        viewModelScope.launch { addLikeCoroutine(this@ZoneViewModel, url, params) }
    }

    fun removeLike(url: String, params: Map<String, Any?>) {
        viewModelScope.launch { RemoveDiscussionLike.removeDiscussionLike(this@ZoneViewModel, url, params) }
    }

    fun addVote(url: String, params: Map<String, Any>, position: Int) {
        viewModelScope.launch { voteOnPollCoroutine(this@ZoneViewModel, url, params, position) }
    }

    fun addRatings(url: String, params: Map<String, Any?>) {
        viewModelScope.launch { submitDiscussionRating(this@ZoneViewModel, url, params) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getRatings(url: String, params: Map<String, Any?>) {
        viewModelScope.launch { postRatingCoroutine(this@ZoneViewModel, url, params as Map<String, Any>) }
    }

    // Hide and unhide go to the same address as the other post actions; the answer is read on
    // refreshState.
    fun hidePost(url: String, params: Map<String, Any>) {
        viewModelScope.launch { addCommentCoroutine(this@ZoneViewModel, url, params) }
    }
}
