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
import androidx.lifecycle.MutableLiveData as C_2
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
    val loadingState = C_2<Resource<*>>()

    // Added zones travel as one-time events; the holder is made on first use.
    val addZoneLiveData: C_2<AddZoneEvent> by lazy(ZoneLiveDataFactory)
    val zoneState: C_2<AddZoneEvent>
        get() = addZoneLiveData

    @JvmField
    val sectionsState = C_2<Any>()
    @JvmField
    val questionsState = C_2<Resource<*>>()
    @JvmField
    val summaryState = C_2<Resource<*>>()

    @JvmField
    val bookmarkState = C_2<Resource<*>>()

    @JvmField
    val errorState = C_2<Any>()
    @JvmField
    val successState = C_2<Any>()

    @JvmField
    val updateState = C_2<Any>()
    @JvmField
    val resultState = C_2<Any>()
    @JvmField
    val eventState = C_2<Any>()

    // States of the discussion actions on zone and search posts (see ZoneResourceSink for the
    // index each one is fed by).
    @JvmField
    val refreshState = C_2<Resource<*>>()
    @JvmField
    val progressState = C_2<Resource<*>>()
    @JvmField
    val filterState = C_2<Resource<*>>()
    @JvmField
    val messageState = C_2<Resource<*>>()
    @JvmField
    val shareState = C_2<Resource<*>>()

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
