package `in`.quaralix.prep.ui.component.login

import Ze.x_2
import androidx.lifecycle.C_2
import androidx.lifecycle.O_2
import app.base.BaseViewModel
import app.config.ValueBox
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import javax.inject.Inject
import loginhandlers.LoginRequest

@HiltViewModel
class LoginViewModel @Inject constructor(
   val dataRepository: DataRepositorySource
) : BaseViewModel() {
    var lastEmail = ""
    val errorState = C_2<ValueBox>()

    val unusedState = C_2<Any>()
    val pendingState = C_2<Any>()
    val resultState = C_2<Any>()
    val loginResponse = C_2<Any>()

    fun login(loginParams: MutableMap<String, String?>) {
        // "ref" is always set to "jaiib" before sending, and any value the caller supplied under
        // that key is overwritten.
        loginParams["ref"] = "jaiib"
        // The request runs in the view model's scope, so it is tied to the view model's lifetime.
        x_2.j(O_2.h(this), null, 0, LoginRequest(this, loginParams, null), 3)
    }

    /**
     * The numeric code is mapped to a description by errorManager, and that text is posted to
     * errorState.
     */
    fun postError(state: Int) {
        val errorState = errorManager.getError(state)
        this.errorState.k(ValueBox(errorState.getDescription()))
    }
}
