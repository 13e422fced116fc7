/*
 * Holds the injected data repository and the responses LiveData that AIMentorActivity observes;
 * the activity hands this model to its fetch coroutine.
 */
package `in`.quaralix.prep.ui.component.aimentoring

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import javax.inject.Inject

class AiMentoringViewModel @Inject constructor(
    @JvmField val dataRepository: DataRepositorySource
) : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    @JvmField
    val responses = MutableLiveData<Any>()
}
