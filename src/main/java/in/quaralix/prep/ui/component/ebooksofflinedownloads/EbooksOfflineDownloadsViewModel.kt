/*
 * Holds the offline e-book list for EbooksOfflineDownloadsActivity. downloadEbook starts
 * loadOfflineEbooksCoroutine in viewModelScope with this view model, and the activity reads the
 * outcome only from ebooksLiveData.
 */
package `in`.quaralix.prep.ui.component.ebooksofflinedownloads

import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.OfflineEbooksModel
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.launch
import app.files.loadOfflineEbooksCoroutine

open class EbooksOfflineDownloadsViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {
    /**
     * Both the resource and its data may be null; the activity handles a null resource the same
     * way as a DataError.
     */
    val ebooksLiveData:MutableLiveData<Resource<OfflineEbooksModel?>?> = MutableLiveData()
    val cachedEbooks = ArrayList<DownloadModel?>()

    fun downloadEbook(context: Context, downloadkey: String, refreshFlag: Boolean) {
        // viewModelScope cancels the load once the view model is cleared.
        viewModelScope.launch { loadOfflineEbooksCoroutine(this@EbooksOfflineDownloadsViewModel, context, downloadkey, refreshFlag) }
    }

}
