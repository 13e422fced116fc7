/*
 * Routes a Resource emitted by a data stream to the screen that asked for it: the mode given at
 * construction picks a branch, and the function reference's receiver is cast to that branch's
 * activity. Each branch does nothing once the activity is finishing, prints and swallows any
 * exception thrown inside its try block, and returns Unit. Loading shows progress, Success unpacks
 * the response and passes it to the activity's binder, and DataError turns the error code into a
 * screen state or a posted error. The first six constructor values go straight to the
 * function-reference base; only mode is read here.
 */
package app.login

import android.content.Context
import android.view.View
import app.binding.ActivityCurrentAffairsV2Binding
import app.binding.ActivityMockTestSectionListBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import keyboard.KeyboardUtils
import kotlin.jvm.internal.FunctionReferenceImpl

class LoginResourceObserver(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val mode: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * value must be a Resource and receiver must be the activity type matching the mode. Both
     * casts run before the try block, so a mismatch throws ClassCastException to the caller.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val resource = value as Resource<*>
                val activity = receiver as LoginActivity

                try {
                    // Checking isFinishing first keeps dialogs and bindings from being touched on
                    // a screen that is closing.
                    if (!activity.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> {
                                activity.showLoadingDialog(
                                    activity.applicationContext.getString(R.string.please_wait_dialog)
                                )
                                KeyboardUtils.hideKeyboard(activity.loginBinding.inputEmail)
                                KeyboardUtils.hideKeyboard(activity.loginBinding.inputPassword)
                            }

                            is Resource.Success -> {
                                activity.dismissDialog()

                                // A null response or null loginResponse leaves only the dismissed
                                // dialog, with no further action.
                                val response = resource.data as LoginModelResponse?
                                response?.loginResponse?.let { loginModel ->
                                    activity.handleLoginModel(loginModel)
                                }
                            }

                            is Resource.DataError -> {
                                activity.dismissDialog()

                                val connectivityManager =
                                    activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                                            as android.net.ConnectivityManager
                                val netInfo = connectivityManager.activeNetworkInfo

                                // With a connected network the resource's own code is posted after
                                // toInt. Offline, -1 is posted whatever the server's code was. In
                                // both cases nothing is posted when errorCode is null.
                                if (netInfo != null && netInfo.isConnected) {
                                    resource.errorCode?.let { code ->
                                        (activity.viewModel as LoginViewModel)
                                            .postError(code.toInt())
                                    }
                                } else {
                                    if (resource.errorCode != null) {
                                        (activity.viewModel as LoginViewModel)
                                            .postError(-1)
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            // Mock test section list screen.
            1 -> {
                val resource = value as Resource<*>
                val activity = receiver as MockTestSectionListActivity

                try {
                    if (!activity.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> {
                                activity.showLoadingDialog(activity.getString(R.string.please_wait_dialog))
                            }

                            is Resource.Success -> {
                                // Success also stops the pull-to-refresh spinner and hides the
                                // state layout's center view, even when the response or its
                                // section list is null.
                                activity.dismissDialog()
                                (activity.binding as ActivityMockTestSectionListBinding).swipeRefreshLayout.isRefreshing = false

                                val response =
                                    resource.data as MockTestSectionModelResponse?
                                response?.mockTestSectionList?.let { sectionList ->
                                    activity.onSectionsLoaded(sectionList)
                                }

                                (activity.binding as ActivityMockTestSectionListBinding).stateLayout.centerLayout.visibility = View.GONE
                            }

                            is Resource.DataError -> {
                                activity.dismissDialog()
                                // The code goes to showStateViews; a null code leaves the screen
                                // as it is after the dialog closes.
                                resource.errorCode?.let { code ->
                                    activity.showStateViews(code.toInt())
                                }
                            }
                            else -> Unit
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            // Current affairs screen. Like the last branch, it lists each Instance variant
            // explicitly instead of using else.
            2 -> {
                val resource = value as Resource<*>
                val activity = receiver as CurrentAffairsActivity

                try {
                    if (!activity.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> activity.showLoading()

                            is Resource.Success -> {
                                // A new CurrentAffairsModel is built holding only the response's
                                // news dates and a fixed fetch URL, then bound to the activity.
                                val response =
                                    resource.data as CurrentAffairsModelResponse?
                                response?.let { dataModel ->
                                    val model = CurrentAffairsModel().apply {
                                        newsDatesList =
                                            dataModel.currentAffairsModelResponse.newsDatesList
                                        getnewurl =
                                            "https://forum.example/cgi/AndroidApi/fetchnews.cgi"
                                    }
                                    activity.bindNewsModel(model)

                                    // The same dates are stored in LargeDataHandler only if its
                                    // shared instance exists; otherwise the safe call skips the
                                    // step.
                                    LargeDataHandler.largeDataHandler?.setQuizQuestionDates(
                                        dataModel.currentAffairsModelResponse.newsDatesList
                                    )
                                }

                                (activity.binding as ActivityCurrentAffairsV2Binding).progressHeader.centerLayout.visibility = View.GONE
                            }

                            is Resource.DataError -> {
                                // Unlike the first two branches, no dialog is dismissed here. The
                                // code only goes to showContent, and a null code changes nothing.
                                resource.errorCode?.let { code ->
                                    activity.showContent(code.toInt())
                                }
                            }

                            is Resource.LoadingInstance,
                            is Resource.SuccessInstance,
                            is Resource.DataErrorInstance -> Unit
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            else -> {
                // BrineRex screen: Loading is ignored, Success binds brineRexModel when present,
                // and any DataError calls setViewState(false, false) whatever its code.
                val resource = value as Resource<*>
                val activity = receiver as BrineRexActivity

                try {
                    if (!activity.isFinishing) {
                        when (resource) {
                            is Resource.Loading -> Unit
                            is Resource.Success -> {
                                val response =
                                    resource.data as BrineRexModelResponse?
                                response?.brineRexModel?.let { dataModel ->
                                    activity.bindModel(dataModel)
                                }
                            }

                            is Resource.DataError -> {
                                activity.setViewState(false, false)
                            }

                            is Resource.LoadingInstance,
                            is Resource.SuccessInstance,
                            is Resource.DataErrorInstance -> Unit
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
        }
    }
}
