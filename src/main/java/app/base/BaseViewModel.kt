package app.base

import androidx.lifecycle.MutableLiveData as C_2
import androidx.lifecycle.ViewModel as W_2
import app.config.ValueBox
import app.dispatch4.TaggedDelegate

/**
 * Shared base; errorEvent carries messages wrapped in ValueBox for the screens to show.
 */
abstract class BaseViewModel   : W_2 () {

    val errorEvent  = C_2 <ValueBox<String>> ()

    lateinit var errorManager : TaggedDelegate

    fun postLoadFailure() {
        // Always posts the same fixed text, whatever the cause of the failure.
        errorEvent.postValue(ValueBox<String>("Test loading failed.. Try Again.."))
    }
}
