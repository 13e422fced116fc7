/*
 * Routes results delivered to a callback to the screen that asked for them: an instance pairs one
 * receiver with an integer kind, and invoke casts the incoming value and the receiver to the types
 * that kind expects before acting. Most kinds take a Resource and branch on Loading, Success and
 * DataError, toggling dialogs, progress views and adapters, or posting an error code to the
 * receiver's view model. Kind 10 instead takes a ValueBox and passes its value on only once. Some
 * kinds forward straight to a handler on the receiver's class, and most branches that touch views
 * first check that the receiver is still attached or not finishing. Every path returns Unit.
 */
package app.zone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.adapter.AnalyticsAdapter
import app.config.ValueBox
import app.discuss.adapter.PagerAdapter
import app.home.tab.HomeTabFragment
import app.home.tab.UpdateHomeTestsRunner
import app.config.SessionManager
import utils.KeyboardUtils
import kotlin.jvm.functions.Function1
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabbedToolbarBinding
import app.binding.AuthFormBinding
import app.binding.SearchScreenBinding
import app.binding.FormScreenBinding
import selection.SelectionListener
import kotlin.collections.toList
import app.search.ZoneDataSyncJob
import tortera.TorteRaFragment
import ui.edge2.EdgeFragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.viewpager2.widget.ViewPager2

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModelResponse
import `in`.quaralix.prep.data.dto.category.SearchCategoryModelResponse
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.lesson.WebContentModelResponse
import `in`.quaralix.prep.data.dto.login.LoginModelResponse
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse
import `in`.quaralix.prep.data.dto.referral.SkvCourseCategoryModelResponse
import `in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse
import `in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.category.CategoryViewModel
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaViewModel
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

/**
 * Implements Function1 so an instance can be passed wherever a one-argument callback is expected;
 * receiver is the fragment or activity to update and kind picks the branch in invoke. The pairing
 * must match: each branch casts receiver to one concrete type, so kind 0 paired with anything but
 * a ZoneFragment throws ClassCastException when invoked.
 */
internal class ResourceHandler(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    /**
     * Dispatches on kind: the values 0 to 28 each have a branch, and every other value, negatives
     * included, falls to the CategoryActivity branch at the end. The casts of value and receiver
     * sit before each try block, so a value or receiver of the wrong type escapes invoke as
     * ClassCastException instead of being printed.
     */
    override fun invoke(value: Any?): Any {
        // Read on every call whatever the kind, but only kinds 3, 14 and 22 use it: there a
        // non-null delegate decides whether an unauthenticated reply leads to the login screen.
        val uid = SessionManager.defaultHelper
        when (kind) {
            // Kinds 0 and 1 behave identically: both pass the response to the handler called
            // through the ZoneFragment class name, with no guard of their own.
            0 -> {
                val response = value as Resource<*>
                ZoneFragment.handleZoneDataResponse2(receiver as ZoneFragment, response)
                return Unit
            }
            1 -> {
                val response = value as Resource<*>
                ZoneFragment.handleZoneDataResponse2(receiver as ZoneFragment, response)
                return Unit
            }
            2 -> {
                val response = value as Resource<*>
                val target = receiver as ZoneFragment
                try {
                    // Stops before any view work once the fragment can no longer show UI, so a
                    // reply that arrives after the screen has closed is dropped without effect.
                    if (!target.isUiAvailable()) return Unit
                    // Rating submission: Loading shows a blocking dialog, a Success with a
                    // non-null result reloads the ratings, DataError shows the rating error, and
                    // any other Resource state only dismisses the dialog.
                    when (response) {
                        is Resource.Loading -> target.showLoadingDialog("Submitting ratings...")
                        is Resource.Success -> {
                            target.dismissDialog()
                            // A null body, wrapper or result skips the reload; the dialog has
                            // already been dismissed either way.
                            val content = response.data as BaseStringDiscussResponse?
                            if (content?.baseStringDiscuss?.result != null) {
                                target.fetchRatings()
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            3 -> {
                val response = value as Resource<*>
                val target = receiver as ZoneFragment
                try {
                    if (!target.isUiAvailable()) return Unit
                    // Handles a user action on a discussion item. On Success the dialog is
                    // dismissed before the authentication check, so it is closed on every Success
                    // path, including the redirect.
                    when (response) {
                        is Resource.Loading -> target.showLoadingDialog("Please wait...")
                        is Resource.Success -> {
                            target.dismissDialog()
                            val content = response.data as BaseCategoryDiscussResponse?
                            // an unauthenticated session sends the user back to the login screen
                            if (content?.baseCategoryDiscuss?.result?.isAuthenticated == "0") {
                                // The redirect happens only with a non-null delegate, but the
                                // return below runs either way, so an unauthenticated reply never
                                // shows the action toast.
                                if (uid.delegate != null) {
                                    val act = target.requireActivity()
                                    // finishAffinity closes this activity and the activities below
                                    // it in the same task that share its affinity, before
                                    // LoginActivity starts with the auth-error extra set to true.
                                    act.finishAffinity()
                                    act.startActivity(
                                        Intent(act, LoginActivity::class.java).putExtra("com.auth.error", true)
                                    )
                                }
                                return Unit
                            }
                            (response.data as BaseCategoryDiscussResponse?)?.let { resp ->
                                resp.baseCategoryDiscuss?.result?.let {
                                    // The result's type must be non-null. A null type makes the !!
                                    // throw, the catch below only prints it, and no toast appears.
                                    target.showActionToast(it.type!!)
                                }
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            // Same as kind 2, except that Loading shows nothing. This request runs without a
            // dialog of its own, and any dialog already open stays until Success or an error
            // dismisses it.
            4 -> {
                val response = value as Resource<*>
                val target = receiver as ZoneFragment
                try {
                    if (!target.isUiAvailable()) return Unit
                    when (response) {
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            target.dismissDialog()
                            val content = response.data as BaseStringDiscussResponse?
                            if (content?.baseStringDiscuss?.result != null) {
                                target.fetchRatings()
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            // Same guard and error handling as kind 4; only the Success payload type differs, read
            // as BaseStringArrayDiscussResponse.
            5 -> {
                val response = value as Resource<*>
                val target = receiver as ZoneFragment
                try {
                    if (!target.isUiAvailable()) return Unit
                    when (response) {
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            target.dismissDialog()
                            (response.data as BaseStringArrayDiscussResponse?)?.let { resp ->
                                resp.baseStringArrayDiscuss?.result?.let { it.toList() }
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            // Fills the AI mentor screen. Unlike most kinds, this one has no attachment or
            // finishing check, and only the DataError view updates sit inside a try, so an
            // exception while building the pager on Success propagates out of invoke.
            6 -> {
                var model: AIMentorModel? = null
                val response = value as Resource<*>
                val target = receiver as AIMentorActivity
                when (response) {
                    is Resource.Loading -> {}
                    is Resource.DataError -> {
                        // On failure the progress bar is removed, the pager is made INVISIBLE (it
                        // keeps its layout space), and the tertiary LinearLayout is shown in its
                        // place.
                        try {
                            target.dismissDialog()
                            ((target.binding as TabbedToolbarBinding).extra.secondary as ProgressBar).visibility = View.GONE
                            ((target.binding as TabbedToolbarBinding).extra.quaternary as ViewPager2).visibility = View.INVISIBLE
                            ((target.binding as TabbedToolbarBinding).extra.tertiary as LinearLayout).visibility = View.VISIBLE
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        return Unit
                    }
                    is Resource.Success -> {
                        target.dismissDialog()
                        // model stays null when the body or its aiMentorModel is null. That null
                        // is still passed on to the data holder, the adapter and the tab listener
                        // below.
                        model = (response.data as AiMentoringBaseResponse?)?.aiMentorModel
                        ((target.binding as TabbedToolbarBinding).extra.tertiary as LinearLayout).visibility = View.GONE
                        ((target.binding as TabbedToolbarBinding).extra.quaternary as ViewPager2).visibility = View.VISIBLE
                        // The model is cached on the shared LargeDataHandler only if that
                        // singleton already exists; nothing here creates it.
                        if (LargeDataHandler.instance != null) {
                            LargeDataHandler.instance!!.setAIMentorModel(model)
                        }
                        // The adapter receives the model before it is attached to the pager, and
                        // it is kept on the activity as sessionHelper.
                        target.sessionHelper = PagerAdapter(
                            target, 2
                        ).also { it.mentorModel = model }
                        ((target.binding as TabbedToolbarBinding).extra.quaternary as ViewPager2).adapter = target.sessionHelper
                        val tabs = (target.binding as TabbedToolbarBinding).tabs
                        val pager = (target.binding as TabbedToolbarBinding).extra.quaternary as ViewPager2
                        // TabLayoutMediator.attach throws IllegalStateException if the ViewPager2
                        // has no adapter yet, which is why the adapter is set first. The mediator
                        // is stored on target.tabMediator, and the SelectionListener gets the same
                        // model as the pages.
                        TabLayoutMediator(
                            tabs, pager, true, SelectionListener(
                                target, 11, model
                            )
                        ).also { target.tabMediator = it }.attach()
                        return Unit
                    }
                    else -> {}
                }
                return Unit
            }
            7 -> {
                val response = value as Resource<*>
                val target = receiver as EdgeFragment
                try {
                    // Drops the reply once the fragment is no longer added to an activity.
                    if (!target.isAdded) return Unit
                    when (response) {
                        is Resource.Loading -> {
                            // Loading sets the body view to visibility 0 (View.VISIBLE) only when
                            // the swipe-refresh spinner is not already running; during a
                            // pull-to-refresh the body keeps its current visibility.
                            if (!target.binding.swipeRefresh.isRefreshing) {
                                target.binding.body.visibility = 0
                            }
                        }
                        is Resource.Success -> {
                            // Success stops the refresh spinner and, when the payload is present,
                            // marks the screen loaded before binding it. The body is set to 8
                            // (View.GONE) whether or not there was data.
                            target.binding.swipeRefresh.isRefreshing = false
                            val content = response.data as LiveClassDataModelResponse?
                            content?.liveClassDataModelResponse?.let {
                                target.loaded = true
                                target.bindLiveClassData(it)
                            }
                            target.binding.body.visibility = 8
                        }
                        is Resource.DataError -> {
                            target.binding.body.visibility = 8
                            target.binding.swipeRefresh.isRefreshing = false
                            // loaded gates error reporting. Once any Success has bound data, later
                            // failures only stop the spinner and hide the body, leaving the old
                            // content on screen with no error posted.
                            if (!target.loaded) {
                                target.showContent(false)
                                // Online, the response's error code is posted as an Int, so a code
                                // that converts to 500 posts 500. Offline, -1 is posted instead,
                                // but only if the response carries an error code at all; an
                                // offline failure with no code posts nothing.
                                val cm = target
                                    .requireContext()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val network = cm.activeNetworkInfo
                                if (network != null && network.isConnected) {
                                    response.errorCode?.toInt()?.let {
                                        (target.viewModel as EdgeViewModel).postError(it)
                                    }
                                } else if (response.errorCode != null) {
                                    (target.viewModel as EdgeViewModel).postError(-1)
                                }
                            }
                        }
                        else -> {}
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            8 -> {
                val response = value as Resource<*>
                val target = receiver as ReferralActivity
                try {
                    // Everything is skipped once the activity is finishing, including dismissing a
                    // dialog that is still showing.
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> {
                                // The dialog text comes from string resources through the
                                // application context, not from a literal as in kinds 2 and 3.
                                target.showLoadingDialog(
                                    target.applicationContext.getString(R.string.please_wait)
                                )
                            }
                            is Resource.Success -> {
                                target.dismissDialog()
                                (response.data as ReferralCodeModelResponse?)?.let { resp ->
                                    resp.referralCodeModel?.let {
                                        // Referral data is bound only when both the body and its
                                        // referralCodeModel are non-null; otherwise Success just
                                        // closes the dialog.
                                        target.bindReferralData(it)
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                // A failed load closes the referral screen right after dismissing
                                // the dialog, with no message shown.
                                target.finish()
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            9 -> {
                val response = value as Resource<*>
                val target = receiver as SummaryAnalyticsActivity
                try {
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> {
                                target.showLoadingDialog(
                                    target.applicationContext.getString(R.string.please_wait)
                                )
                            }
                            is Resource.Success -> {
                                // Success dismisses the loading dialog here, like the sibling
                                // branches. The error path dismisses it too.
                                target.dismissDialog()
                                val content = response.data as AnalysisBaseModelResponse?
                                content?.analysisBaseModel?.let {
                                    // Requires LargeDataHandler.instance to exist. If it is null,
                                    // the !! throws, populateSummary is skipped, and the catch
                                    // only prints the exception. The summary is stored before the
                                    // screen is populated.
                                    LargeDataHandler.instance!!.summaryData1 = it
                                    target.populateSummary(it)
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                target.finish()
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            10 -> {
                // Takes a ValueBox rather than a Resource, so receiver is neither cast nor used in
                // this branch.
                val box = value as ValueBox<*>
                // the boxed value is handed out only once
                val amount = if (box.ready) null else {
                    // Setting ready before reading means a second delivery of the same box yields
                    // null. Example: ready false and value true gives amount true and flips ready;
                    // invoking again with that box gives null and launches nothing.
                    box.ready = true
                    box.value
                }
                // Only nullness is tested, so a stored false starts the runner just as true does;
                // a value that is not a Boolean throws ClassCastException here.
                if (amount as Boolean? != null) {
                    // The runner is launched on the main dispatcher in a scope created for this
                    // call alone, and invoke returns without waiting for it.
                    CoroutineScope(Dispatchers.Main).launch { UpdateHomeTestsRunner()() }
                }
                return Unit
            }
            // Kinds 11 and 12 both pass the response unchanged to the handler called through the
            // HomeTabFragment class name.
            11 -> {
                val response = value as Resource<*>
                HomeTabFragment.handleDiscussResponse(receiver as HomeTabFragment, response)
                return Unit
            }
            12 -> {
                val response = value as Resource<*>
                HomeTabFragment.handleDiscussResponse(receiver as HomeTabFragment, response)
                return Unit
            }
            13 -> {
                val response = value as Resource<*>
                val target = receiver as HomeTabFragment
                try {
                    if (!target.isUiAvailable()) return Unit
                    // Kinds 13 to 16 follow the same flows as kinds 2 to 5, applied to
                    // HomeTabFragment.
                    when (response) {
                        is Resource.Loading -> target.showLoadingDialog("Submitting ratings...")
                        is Resource.Success -> {
                            target.dismissDialog()
                            val content = response.data as BaseStringDiscussResponse?
                            if (content?.baseStringDiscuss?.result != null) {
                                target.fetchRatings()
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            14 -> {
                val response = value as Resource<*>
                val target = receiver as HomeTabFragment
                try {
                    if (!target.isUiAvailable()) return Unit
                    when (response) {
                        is Resource.Loading -> target.showLoadingDialog("Please wait...")
                        is Resource.Success -> {
                            target.dismissDialog()
                            (response.data as BaseCategoryDiscussResponse?)?.let { resp ->
                                resp.baseCategoryDiscuss?.result?.let { result ->
                                    if (result.isAuthenticated == "0") {
                                        // Here the authentication check sits inside the result's
                                        // let, so a null result skips both the redirect and the
                                        // message. The second let below reads response.data again
                                        // to show the message.
                                        if (uid.delegate != null) {
                                            val act = target.requireActivity()
                                            act.finishAffinity()
                                            act.startActivity(
                                                Intent(act, LoginActivity::class.java).putExtra(
                                                    "com.auth.error", true
                                                )
                                            )
                                        }
                                        // Because let is inline, this return leaves invoke itself,
                                        // not just the lambda, so an unauthenticated reply skips
                                        // the message below.
                                        return Unit
                                    }
                                }
                            }
                            (response.data as BaseCategoryDiscussResponse?)?.let { resp ->
                                resp.baseCategoryDiscuss?.result?.let {
                                    // As in kind 3, a null type makes the !! throw; the exception
                                    // is printed and no message is shown.
                                    target.showUserActionMessage(it.type!!)
                                }
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            15 -> {
                val response = value as Resource<*>
                val target = receiver as HomeTabFragment
                try {
                    // Same as kind 4: Loading shows no dialog and leaves any open one in place.
                    if (!target.isUiAvailable()) return Unit
                    when (response) {
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            target.dismissDialog()
                            val content = response.data as BaseStringDiscussResponse?
                            if (content?.baseStringDiscuss?.result != null) {
                                target.fetchRatings()
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            16 -> {
                val response = value as Resource<*>
                val target = receiver as HomeTabFragment
                try {
                    if (!target.isUiAvailable()) return Unit
                    when (response) {
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            target.dismissDialog()
                            (response.data as BaseStringArrayDiscussResponse?)?.let { resp ->
                                resp.baseStringArrayDiscuss?.result?.let { it.toList() }
                            }
                        }
                        is Resource.DataError -> {
                            target.dismissDialog()
                            target.showRatingError()
                        }
                        else -> target.dismissDialog()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            17 -> {
                val response = value as Resource<*>
                val target = receiver as SignUpActivity
                try {
                    if (target.isFinishing.not()) {
                        when (response) {
                            is Resource.Loading -> {
                                // Loading also hides the soft keyboard from both the username and
                                // password fields, which are read through the binding cast to
                                // AuthFormBinding.
                                target.showLoadingDialog(target.applicationContext.getString(R.string.please_wait))
                                KeyboardUtils.hideKeyboard((target.binding as AuthFormBinding).usernameField)
                                KeyboardUtils.hideKeyboard((target.binding as AuthFormBinding).passwordField)
                            }
                            is Resource.Success -> {
                                target.dismissDialog()
                                val content = response.data as LoginModelResponse?
                                content?.loginResponse?.let {
                                    // Login data is passed on only when the body and its
                                    // loginResponse are both present; otherwise Success only
                                    // closes the dialog.
                                    target.handleLoginModel(it)
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                // Same error-code rule as kind 7: online posts the response's code
                                // to LoginViewModel, and offline posts -1 only when a code exists.
                                val cm = target
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val network = cm.activeNetworkInfo
                                if (network != null && network.isConnected) {
                                    response.errorCode?.toInt()?.let {
                                        (target.viewModel as LoginViewModel).postError(it)
                                    }
                                } else if (response.errorCode != null) {
                                    (target.viewModel as LoginViewModel).postError(-1)
                                }
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            18 -> {
                val response = value as Resource<*>
                val target = receiver as SearchActivity
                try {
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> {
                                val binding = target.binding as SearchScreenBinding
                                // updateViewVisibility gets true as its third argument only while
                                // pull-to-refresh is active; the other four arguments are the same
                                // either way.
                                if (binding.refreshLayout.isRefreshing) {
                                    target.updateViewVisibility(false, true, true, false, false)
                                } else {
                                    target.updateViewVisibility(false, true, false, false, false)
                                }
                            }
                            is Resource.Success -> {
                                (response.data as ZoneDataModelResponse?)?.zoneDataModelResponse?.let {
                                    // Success does no view work here. The zone data and the
                                    // activity go to ZoneDataSyncJob, run on Dispatchers.Default
                                    // in a scope made for this call, and invoke returns at once. A
                                    // null body or payload leaves the views as Loading set them.
                                    CoroutineScope(Dispatchers.Default).launch { ZoneDataSyncJob(it, target)() }
                                }
                            }
                            is Resource.DataError -> {
                                val cm = target
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val network = cm.activeNetworkInfo
                                if (network != null && network.isConnected) {
                                    val model = target.viewModel as ZoneViewModel
                                    // Online, errorCode must be non-null. A null code makes the !!
                                    // throw, the catch prints it, and updateViewVisibility below
                                    // is skipped. Otherwise the code is looked up through the view
                                    // model's errorManager, and its description is posted wrapped
                                    // in a ValueBox.
                                    val error = model.errorManager.getError(response.errorCode!!.toInt())
                                    model.errorState.postValue(ValueBox(error.description))
                                } else {
                                    val model = target.viewModel as ZoneViewModel
                                    // Offline always uses -1, whether or not the response has an
                                    // error code, unlike kinds 7 and 17.
                                    val error = model.errorManager.getError(-1)
                                    model.errorState.postValue(ValueBox(error.description))
                                }
                                // Runs after the error is posted on either path, setting only the
                                // fifth flag.
                                target.updateViewVisibility(false, false, false, false, true)
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            19 -> {
                val response = value as Resource<*>
                (receiver as SearchActivity).handleSearchDataResponse(response as Resource<BaseStringDiscussResponse>)
                return Unit
            }
            20 -> {
                val response = value as Resource<*>
                (receiver as SearchActivity).handleSearchDataResponse(response as Resource<BaseStringDiscussResponse>)
                return Unit
            }
            21 -> {
                val response = value as Resource<*>
                val target = receiver as SearchActivity
                try {
                    // Kinds 21 to 24 follow the rating flows of kinds 2 to 5 for SearchActivity,
                    // guarded by isFinishing instead of an attachment check.
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> target.showLoadingDialog("Submitting ratings...")
                            is Resource.Success -> {
                                target.dismissDialog()
                                val content = response.data as BaseStringDiscussResponse?
                                if (content?.baseStringDiscuss?.result != null) {
                                    target.fetchRatings()
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                target.showRatingError()
                            }
                            else -> target.dismissDialog()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            22 -> {
                val response = value as Resource<*>
                val target = receiver as SearchActivity
                try {
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> target.showLoadingDialog("Please wait...")
                            is Resource.Success -> {
                                target.dismissDialog()
                                val content = response.data as BaseCategoryDiscussResponse?
                                if (content?.baseCategoryDiscuss?.result?.isAuthenticated == "0") {
                                    if (uid.delegate != null) {
                                        // Logging out goes through SessionManager.logoutToLogin
                                        // instead of finishing the task and starting LoginActivity
                                        // here; as in kind 3, the return skips the toast whether
                                        // or not the delegate is set.
                                        SessionManager.logoutToLogin(target)
                                    }
                                    return Unit
                                }
                                (response.data as BaseCategoryDiscussResponse?)?.let { resp ->
                                    resp.baseCategoryDiscuss?.result?.let {
                                        target.showActionToast(it.type!!)
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                target.showRatingError()
                            }
                            else -> target.dismissDialog()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            23 -> {
                val response = value as Resource<*>
                val target = receiver as SearchActivity
                try {
                    // Loading is filtered out in the guard, so it never reaches the else branch
                    // and leaves any open dialog as it was.
                    if (!target.isFinishing && response !is Resource.Loading) {
                        when (response) {
                            is Resource.Success -> {
                                target.dismissDialog()
                                val content = response.data as BaseStringDiscussResponse?
                                if (content?.baseStringDiscuss?.result != null) {
                                    target.fetchRatings()
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                target.showRatingError()
                            }
                            else -> target.dismissDialog()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            24 -> {
                val response = value as Resource<*>
                val target = receiver as SearchActivity
                try {
                    // Same Loading filter as kind 23, so only Success, DataError and other states
                    // reach the when.
                    if (!target.isFinishing && response !is Resource.Loading) {
                        when (response) {
                            is Resource.Success -> {
                                target.dismissDialog()
                                (response.data as BaseStringArrayDiscussResponse?)?.let { resp ->
                                    resp.baseStringArrayDiscuss?.result?.let {
                                        it.toList()
                                    }
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                                target.showRatingError()
                            }
                            else -> target.dismissDialog()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            25 -> {
                val response = value as Resource<*>
                val target = receiver as TorteRaCourseListActivity
                try {
                    // Loading is ignored, and Success neither shows nor dismisses a dialog; a null
                    // body or skvCourseCategoryModel changes nothing.
                    if (!target.isFinishing && response !is Resource.Loading) {
                        when (response) {
                            is Resource.Success -> {
                                val content = response.data as SkvCourseCategoryModelResponse?
                                content?.skvCourseCategoryModel?.let {
                                    target.handleCategoryModel(it)
                                }
                            }
                            is Resource.DataError -> {
                                target.resources.getString(R.string.load_error)
                                // Failure resets the loading state with both flags false and shows
                                // no message from this branch.
                                target.setLoadingState(false, false)
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            26 -> {
                val response = value as Resource<*>
                val target = receiver as AlveNixDataActivity
                try {
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> {
                                val msg = target.applicationContext.getString(R.string.please_wait)
                                // Loading shows a dialog with the text taken from string
                                // resources.
                                target.showLoadingDialog(msg)
                            }
                            is Resource.Success -> {
                                target.dismissDialog()
                                val content = response.data as AssertBaseModelResponse?
                                content?.assertBaseModel?.let {
                                    // A Success without assertBaseModel only closes the dialog;
                                    // DataError below does the same, with no message shown.
                                    target.showAssertFragment(it)
                                }
                            }
                            is Resource.DataError -> {
                                target.dismissDialog()
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            27 -> {
                val response = value as Resource<*>
                val target = receiver as TorteRaFragment
                try {
                    // isAttached gates the whole branch, so a reply for a detached fragment is
                    // dropped.
                    if (!target.isAttached()) return Unit
                    when (response) {
                        is Resource.Loading -> {
                            // setState takes three flags; Loading sets only the first.
                            target.setState(true, false, false)
                        }
                        is Resource.Success -> {
                            val content = response.data as TorteRaModelResponse?
                            content?.torteRaResponse?.let { torteRaResponse ->
                                try {
                                    target.setState(false, false, true)
                                    val home = torteRaResponse.home
                                    // A null home keeps the previous items and adapter in place,
                                    // but the state still switches to its third flag and
                                    // refreshing is cleared.
                                    if (home != null) {
                                        target.items = home
                                        // items and a new AnalyticsAdapter over the same list are
                                        // replaced together, and the adapter is then attached so
                                        // the RecyclerView shows what items holds.
                                        target.adapter = AnalyticsAdapter(
                                            target.requireContext(), home, 26
                                        )
                                        target.binding.recyclerView.adapter = target.adapter
                                    }
                                    target.refreshing = false
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        is Resource.DataError -> {
                            target.loaded = false
                            target.refreshing = false
                            // The third flag stays on only when earlier items exist. Example: with
                            // three cached items a failure calls setState(false, true, true),
                            // keeping the list; with none it calls setState(false, true, false).
                            if (target.items.isEmpty()) {
                                target.setState(false, true, false)
                            } else {
                                target.setState(false, true, true)
                            }
                            val cm = target
                                .requireContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val network = cm.activeNetworkInfo
                            // Same lookup as kind 18, posted to errorMessage. The state changes
                            // above have already been applied before the !! on errorCode can
                            // throw.
                            if (network != null && network.isConnected) {
                                val model = target.viewModel as TorteRaViewModel
                                val error = model.errorManager.getError(response.errorCode!!.toInt())
                                model.errorMessage.postValue(ValueBox(error.description))
                            } else {
                                val model = target.viewModel as TorteRaViewModel
                                val error = model.errorManager.getError(-1)
                                model.errorMessage.postValue(ValueBox(error.description))
                            }
                        }
                        else -> {}
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            28 -> {
                val response = value as Resource<*>
                val target = receiver as LessonWebViewActivity
                try {
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> {
                                // Loading only shows the progress bar and leaves the other views
                                // unchanged.
                                target.screenBinding.progressBar.visibility = View.VISIBLE
                            }
                            is Resource.Success -> {
                                // Success hides the progress bar, header layout and toolbar, and
                                // shows the web view before passing on the content. With a null
                                // payload the web view is shown, but this branch loads nothing
                                // into it.
                                target.screenBinding.progressBar.visibility = View.GONE
                                target.screenBinding.headerLayout.visibility = View.GONE
                                target.screenBinding.toolbar.visibility = View.GONE
                                target.screenBinding.webView.visibility = View.VISIBLE
                                val content = response.data as WebContentModelResponse?
                                content?.webContentModelResponse?.let {
                                    target.showWebContent(it)
                                }
                            }
                            is Resource.DataError -> {
                                // Failure hides both the progress bar and the web view, then uses
                                // connectivity to choose between toolbar and header layout: online
                                // shows the toolbar, offline shows the header layout.
                                target.screenBinding.progressBar.visibility = View.GONE
                                target.screenBinding.webView.visibility = View.GONE
                                val cm = target
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val network = cm.activeNetworkInfo
                                if (network != null && network.isConnected) {
                                    target.screenBinding.toolbar.visibility = View.VISIBLE
                                    target.screenBinding.headerLayout.visibility = View.GONE
                                } else {
                                    target.screenBinding.headerLayout.visibility = View.VISIBLE
                                    target.screenBinding.toolbar.visibility = View.GONE
                                }
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            else -> {
                // Any kind without its own branch lands here, including values above 28 and
                // negatives, and the receiver is treated as CategoryActivity.
                val response = value as Resource<*>
                val target = receiver as CategoryActivity
                try {
                    if (!target.isFinishing) {
                        when (response) {
                            is Resource.Loading -> {
                                (target.binding as FormScreenBinding).progressBar.visibility = View.VISIBLE
                            }
                            is Resource.Success -> {
                                (target.binding as FormScreenBinding).progressBar.visibility = View.GONE
                                val content = response.data as SearchCategoryModelResponse?
                                content?.searchCategoryModelResponse?.let {
                                    // Results are shown only when the body and its
                                    // searchCategoryModelResponse are non-null; the progress bar
                                    // is hidden either way.
                                    target.showSearchResults(it)
                                }
                            }
                            is Resource.DataError -> {
                                (target.binding as FormScreenBinding).progressBar.visibility = View.GONE
                                // Same error-code rule as kind 7, posted through
                                // CategoryViewModel.postErrorMessage.
                                val cm = target
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val network = cm.activeNetworkInfo
                                if (network != null && network.isConnected) {
                                    response.errorCode?.toInt()?.let {
                                        (target.viewModel as CategoryViewModel).postErrorMessage(it)
                                    }
                                } else if (response.errorCode != null) {
                                    (target.viewModel as CategoryViewModel).postErrorMessage(-1)
                                }
                                // After a failure, previously loaded courses, when present, are
                                // shown again: the list becomes visible, and the adapter gets a
                                // new ArrayList copied from courses rather than that list itself.
                                // A null categoryAdapter skips the refill, but the list still
                                // becomes visible.
                                val courses = target.courses
                                if (courses != null) {
                                    (target.binding as FormScreenBinding).rvCategories.visibility = View.VISIBLE
                                    target.categoryAdapter?.replaceAll(ArrayList(courses))
                                }
                            }
                            else -> {}
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
        }
    }
}

/** The home tab can take a response only while it is attached to a live activity (as ZoneFragment). */
private fun HomeTabFragment.isUiAvailable(): Boolean = isAdded && activity != null && !requireActivity().isFinishing
