/*
 * Holds the lesson web view screen's LiveData: lessonWebData receives the page responses the
 * activity loads through dataRepository, and messageData carries messages for the user.
 */
package `in`.quaralix.prep.ui.component.lesson

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.lesson.WebContentModelResponse
import javax.inject.Inject

class LessonWebviewViewModel @Inject constructor(val dataRepository: DataRepositorySource) :
    BaseViewModel() {


    val messageData = MutableLiveData<ValueBox<String>>()

    // holds the lesson page response
    val lessonWebData = MutableLiveData<Resource<WebContentModelResponse>>()



    /**
     * Looks the code up in errorManager and uses postValue, so it can be called off the main
     * thread.
     */
    fun reportError(code: Int) {
        val error = errorManager.getError(code)
        messageData.postValue(ValueBox(error.description))
    }


}
