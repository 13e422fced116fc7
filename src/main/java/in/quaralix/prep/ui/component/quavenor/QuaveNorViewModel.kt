package `in`.quaralix.prep.ui.component.quavenor

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

@HiltViewModel
class QuaveNorViewModel @Inject constructor(val dataRepository: DataRepositorySource) : BaseViewModel() {

    /**
     * The live data fields are written by the load coroutines and observed by QuaveNorActivity; the
     * subject-tab stream is separate from the whole model so tab pages can arrive later.
     */
    val iglLiveData = MutableLiveData<Any>()
    @JvmField
    val iglSubjectsLiveData = MutableLiveData<Resource<IglModel>>()
    @JvmField
    val iglSubjectTabsLiveData = MutableLiveData<Resource<IglSubjectsModel>>()

    /** The position of each subject tab picked in the tab strip; the tab pages collect it. */
    val selectedTab = MutableSharedFlow<Int>(extraBufferCapacity = 1)

}
