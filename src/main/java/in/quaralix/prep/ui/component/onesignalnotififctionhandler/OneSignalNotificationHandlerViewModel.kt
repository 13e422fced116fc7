package `in`.quaralix.prep.ui.component.onesignalnotififctionhandler

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model of the notification file screen; the download itself runs in the activity, so this
 * holds only the shared error event of [BaseViewModel].
 */
@HiltViewModel
class OneSignalNotificationHandlerViewModel @Inject constructor() : BaseViewModel()
