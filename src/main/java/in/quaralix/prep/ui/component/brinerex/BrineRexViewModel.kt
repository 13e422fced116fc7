/*
 * Holds three mutable LiveData streams for screens to observe: two carry BrineRexModel resources
 * and one carries summaries. Nothing in the class posts to them, and it keeps the repository only
 * as a public property.
 */
package `in`.quaralix.prep.ui.component.brinerex

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel

class BrineRexViewModel(val dataRepository: DataRepositorySource): BaseViewModel() {
    val responseLiveData = MutableLiveData<Resource<BrineRexModel>>()
    val pendingLiveData = MutableLiveData<Resource<BrineRexModel>>()
    /** The spoken-English summary the summary screen shows. */
    val summaryLiveData = MutableLiveData<Resource<SkvSummaryModel>>()

}
