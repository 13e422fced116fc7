package loginhandlers

import app.login.LoginObserver
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Login call launched by LoginViewModel.login: posts Loading to loginResponse, then sends the
 * params to the backend and delivers each result to loginResponse (LoginObserver index 2).
 */
class LoginRequest(
    val model: LoginViewModel,
    val params: Map<String, String?>,
    completion: Any? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = submit()

    suspend fun submit() {
        model.loginResponse.value = Resource.Loading<Any>()
        model.dataRepository.requestLogin(params).collect(LoginObserver(model, 2))
    }
}
