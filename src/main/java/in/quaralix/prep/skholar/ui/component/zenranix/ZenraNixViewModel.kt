package `in`.quaralix.prep.skholar.ui.component.zenranix

import androidx.lifecycle.C_2
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class ZenraNixViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    init {
        // Created but never kept
        C_2<Any>()
        C_2<Any>()
    }

    val loadingState = C_2<Any>()

    val errorState = C_2<Any>()

    val questionState = C_2<Any>()

}
