package `in`.quaralix.prep.ui.component.ebookdownloads

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import kotlinx.coroutines.launch
import app.galnetec.loadTabCoroutine
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel

class EbookDownloadsViewModel(val dataRepository: DataRepositorySource) :
    BaseViewModel() {

    /**
     * Free-ebooks results, observed by EbookDownloadsActivity through handleEbooksResponse.
     */
    val ebooksLiveData = MutableLiveData<Resource<FreeEbooksModel>>()

    /**
     * Zone results are posted here; the activity shown observes only ebooksLiveData.
     */
    val zoneLiveData = MutableLiveData<Resource<*>>()

    /** The downloaded files found by the last scan of the offline folder (app.galnetec). */
    val pendingItems = ArrayList<DownloadModel>()

    val items = ArrayList<Any>()

    fun fetchEbooks(
        activity: FragmentActivity?,
        extras: Bundle?,
        filter: List<*>?,
        czoneEbookCategories: List<*>?
    ) {
        viewModelScope.launch {
            // A "url" extra selects the zone source; without extras or that key, the
            // list of the tab is built from its section and the offline downloads (filter).
            if (extras != null && extras.containsKey("url")) {
                zoneLiveData.postValue(
                    dataRepository.getZoneEbooks(extras.getString("url"), activity!!, czoneEbookCategories)
                )
            } else {
                loadTabCoroutine(this@EbookDownloadsViewModel, activity!!, extras ?: Bundle(), filter as List<DownloadModel>, czoneEbookCategories as List<List<Any?>>)
            }
        }
    }
}
