package `in`.quaralix.prep.ui.component.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.ValueBox
import app.login.LoginObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch
import loginhandlers.LoginRequest

@HiltViewModel
class LoginViewModel @Inject constructor(
   val dataRepository: DataRepositorySource
) : BaseViewModel() {
    var lastEmail = ""
    var emailToken: String? = null
    val errorState = MutableLiveData<ValueBox<String>>()

    @JvmField
    val unusedState = MutableLiveData<Any>()
    @JvmField
    val pendingState = MutableLiveData<Any>()
    val resultState = MutableLiveData<Any>()
    @JvmField
    val loginResponse = MutableLiveData<Any>()

    fun login(loginParams: MutableMap<String, String?>) {
        // "ref" is always set to "jaiib" before sending, and any value the caller supplied under
        // that key is overwritten.
        loginParams["ref"] = "jaiib"
        // The request runs in the view model's scope, so it is tied to the view model's lifetime.
        viewModelScope.launch(block = LoginRequest(this, loginParams, null))
    }

    /**
     * Creates the account (e, p, m); the answer is a login answer and goes to loginResponse, so
     * a new account is logged in like any other.
     */
    fun signUpAccount(params: Map<String, String>) {
        viewModelScope.launch {
            loginResponse.value = Resource.Loading<Any>()
            dataRepository.requestSignUp(params).collect(LoginObserver(this@LoginViewModel, 3))
        }
    }

    /**
     * Sends the forgot-password address (e); the answer goes to unusedState.
     */
    fun sendPassword(params: Map<String, String>) {
        viewModelScope.launch {
            dataRepository.requestForgetPassword(params).collect(LoginObserver(this@LoginViewModel, 1))
        }
    }

    /**
     * The numeric code is mapped to a description by errorManager, and that text is posted to
     * errorState.
     */
    fun postError(state: Int) {
        val errorState = errorManager.getError(state)
        this.errorState.value = ValueBox(errorState.description)
    }
}
