package `in`.quaralix.prep.ui.component.zone

import app.base.BaseViewModel
import app.ui2.MuteDiscussionUser
import app.ui2.ZoneLiveDataFactory
import androidx.lifecycle.C_2
import androidx.lifecycle.viewModelScope
import coroutinecore.CoroutineLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import javax.inject.Inject
import unittypes.LazyValue

/**
 * ViewModel for ZoneActivity
 */
@HiltViewModel
open class ZoneViewModel @Inject constructor(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    /**
     * Each state below is its own observable holder; zoneState is created lazily from the factory.
     */
    val loadingState = C_2()

    val zoneState = LazyValue(ZoneLiveDataFactory.INSTANCE)

    val sectionsState = C_2()
    val questionsState = C_2()
    val summaryState = C_2()

    val bookmarkState = C_2()

    val errorState = C_2()
    val successState = C_2()

    val updateState = C_2()
    val resultState = C_2()
    val eventState = C_2()

    /**
     * Fetches zone data for [url]
     */
    fun fetchZone(headers: Map<String, String>?, url: String, cachedetagss: String?) {
        CoroutineLauncher.launch(
            viewModelScope,
            null, 0,
            MuteDiscussionUser(this, url, headers, cachedetagss, null),
            3
        )
    }

}
