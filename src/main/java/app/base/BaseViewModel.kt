/*
 * Gives screens an errorEvent; postLoadFailure posts a fixed failure message through postValue,
 * which background threads may call.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.ValueBox
import app.dispatch4.TaggedDelegate

abstract class BaseViewModel   : ViewModel () {

    val errorEvent  = MutableLiveData <ValueBox<String>> ()

    lateinit var errorManager : TaggedDelegate

    fun postLoadFailure() {
        errorEvent.postValue(ValueBox<String>("Test loading failed.. Try Again.."))
    }
}
