package `in`.quaralix.prep.ui.component.aimentoring

import androidx.lifecycle.MutableLiveData as C_2
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import javax.inject.Inject

class AiMentoringViewModel @Inject constructor(
    @JvmField val dataRepository: DataRepositorySource
) : BaseViewModel() {

    init {
        // This instance is not stored anywhere; results are read only from responses.
        C_2<Any>()
    }

    @JvmField
    val responses = C_2<Any>()
}
