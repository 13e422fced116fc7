package app.activityinject

import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.RefreshLessonDownloads
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity

/** Publishes a refresh event for the activity's lesson downloads. */
suspend fun refreshLessonsTask(activity: OneSignalNotificationHandleActivity) {
    val refresh = RefreshLessonDownloads(activity.downloadKey)
    AppDispatchers.post(refresh)
}
