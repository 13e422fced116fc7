/*
 * Builds and posts the ongoing playback notification for PodCastService, in one of two layouts
 * chosen by mode: a MediaStyle notification with rewind, play/pause and skip actions, or custom
 * small and large RemoteViews whose buttons are wired by bindControlButtons. postNotification
 * dispatches to the builder. Both builders take the service from hostService, clear
 * notificationCancelled, and fall back to the last podcast saved in the olive_podcast preferences
 * when the service has no notificationData. Every control sends an explicit Intent carrying one of
 * the action strings back to PodCastService through a service PendingIntent.
 */
package brivavia

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.analytics2.NotificationUpdater
import androidx.media.app.NotificationCompat.MediaStyle as MediaNotificationStyle
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import model.AppComponents

/**
 * Handles notification control for the player service.
 */
class PodCastNotifier(
        /**
         * 0 builds the media-style notification, any other value the custom-view one.
         */
        val mode: Int
) : PodCastNotifierBase() {

    @Synchronized
    private fun buildCompactNotification() {
        // A null hostService makes this return without building; a host of any other type throws
        // ClassCastException from the cast.
        val service = hostService as PodCastService? ?: return
        // Cleared at the start of each build; this method does not read the flag again before
        // handing the notification off.
        notificationCancelled = false

        // With no current item, the data is rebuilt from the last saved url and title, with "over"
        // passed as the third argument that the subtitle checks below compare against.
        var appComponents = service.notificationData
        if (appComponents == null) {
            var podcast_data = ""
            var name = ""
            try {
                val prefs = service.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val edit = prefs.edit()
                // A missing key yields the "" default; any exception raised here, including from
                // !!, is caught below and replaced by placeholder texts.
                podcast_data = prefs.getString("last_podcast", "")!!
                val pref_title = service.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val edit_title = pref_title.edit()
                name = pref_title.getString("last_podcast_title", "")!!

                // a too-short saved url counts as no selection
                if (podcast_data.length < 3)
                    // For example, a saved value "ab" (length 2) becomes "no podcast selected",
                    // while "abc" is kept.
                    podcast_data = "no podcast selected"
            } catch (e: Exception) {
                // The trace is only printed; the placeholders that follow overwrite whatever was
                // read before the failure.
                e.printStackTrace()
                podcast_data = "no podcast selected"
                name = "no title"
            }

            appComponents = AppComponents(name, podcast_data, "over")

        }

        // Captured once and used both for setOngoing and for NotificationUpdater.
        val isPlaying = service.isPlaying

        // A RemoteViews package name must be the package that owns these layout resources, or the
        // views cannot be inflated.
        val largeView = RemoteViews("in.quaralix.jaiib", R.layout.layout_notification_large)
        val v = RemoteViews("in.quaralix.jaiib", R.layout.layout_notification_small)
        // The error layout is hidden only when both title and url are empty; otherwise it is shown
        // and filled with the title and a description.
        if (TextUtils.isEmpty(appComponents.title) && TextUtils.isEmpty(appComponents.url)) {
            v.setViewVisibility(R.id.layout_error, View.INVISIBLE)
        } else {
            v.setViewVisibility(R.id.layout_error, View.VISIBLE)

            // Description priority: "Buffering..." while stopped, otherwise "Podcasts" for the
            // "over" marker, otherwise the subtitle itself.
            if (service.isStopped) {
                v.setTextViewText(R.id.podcast_small_notification_description, "Buffering...")
            } else {
                // This compares the subtitle field with the "over" fallback marker.
                if (appComponents.subtitle == "over")
                    v.setTextViewText(R.id.podcast_small_notification_description,
                            "Podcasts")
                else
                    v.setTextViewText(R.id.podcast_small_notification_description, appComponents.subtitle)
            }

            v.setTextViewText(R.id.podcast_small_notification_title, appComponents.title)
        }

        // When title and url are both empty, the method ends here without posting anything,
        // because the buttons, intents and builder are only created in the else branch.
        if (TextUtils.isEmpty(appComponents.title) && TextUtils.isEmpty(appComponents.url) && TextUtils.isEmpty(appComponents.url)) {
            largeView.setViewVisibility(R.id.layout_error, View.INVISIBLE)
        } else {
            largeView.setViewVisibility(R.id.layout_error, View.VISIBLE)

            if (service.isStopped) {
                // The large layout is addressed through the same podcast_small_notification ids as
                // the small one.
                largeView.setTextViewText(R.id.podcast_small_notification_description, "Buffering...")
            } else {
                if (appComponents.subtitle == "over")
                    largeView.setTextViewText(R.id.podcast_small_notification_description,
                            "Podcasts")
                else
                    largeView.setTextViewText(R.id.podcast_small_notification_description, appComponents.subtitle)
            }

            largeView.setTextViewText(R.id.podcast_small_notification_title, appComponents.title)
            // Wires rewind, pause, skip and quit on both views; this happens only in this branch.
            bindControlButtons(v, largeView)
            // Tapping the notification opens PodCastListActivity in a new task and clears any
            // activities above an existing instance; request code 0 with flags 0 returns an
            // already existing PendingIntent for an equal Intent.
            val appPendingIntent = PendingIntent.getActivity(service, 0,
                    Intent(service, PodCastListActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP), 0)

            // The service component gives this intent an explicit target, like the buttons
            // bound in bindControlButtons.
            val quitPendingIntent = createServicePendingIntent(service, "in.quaralix.jaiib.quitservice", ComponentName(service, PodCastService::class.java))

            // On Android 8.0 and later, the "playing_notification" channel must already be
            // registered, or the system does not show the notification.
            val builder = NotificationCompat.Builder(service, "playing_notification")
            builder.setSmallIcon(R.drawable.ic_notification_white)
            builder.setContentIntent(appPendingIntent)
            builder.setDeleteIntent(quitPendingIntent)
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setCustomContentView(v)
            builder.setCustomBigContentView(largeView)
            // The notification is ongoing only while playing; once paused it can be swiped away,
            // which fires the quit delete intent.
            builder.setOngoing(isPlaying)
            val notificationBuild = builder.build()

            val sizeDimension = service.getResources().getDimensionPixelSize(R.dimen.notification_artwork_size)
            // The two views, this notifier, the playing flag and the built notification are passed
            // to NotificationUpdater.
            val updateNotification = NotificationUpdater(v, largeView, this, isPlaying, notificationBuild)
            // The updater runs through the service's mainHandler; if that handler is null the
            // update is dropped.
            service.mainHandler?.post(updateNotification)
        }

    }

    /**
     * Unlike the compact builder, this one posts even when the title and url are empty, and it
     * checks notificationCancelled again just before posting.
     */
    @Synchronized
    private fun buildMediaNotification() {
        val service = hostService as PodCastService? ?: return
        notificationCancelled = false


        val isPlaying = service.isPlaying
        var appComponents = service.notificationData
        if (appComponents == null) {
            var podcast_data = ""
            var name = ""
            try {
                val prefs = service.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val edit = prefs.edit()
                podcast_data = prefs.getString("last_podcast", "")!!
                val pref_title = service.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                val edit_title = pref_title.edit()
                name = pref_title.getString("last_podcast_title", "")!!

                // a too-short saved url counts as no selection
                if (podcast_data.length < 3)
                    podcast_data = "no podcast selected"
            } catch (e: Exception) {
                e.printStackTrace()
                podcast_data = "no podcast selected"
                name = "no title"
            }

            appComponents = AppComponents(name, podcast_data, "over")

        }

        // The saved title becomes the content text, while the content title below is a status
        // line.
        val subtitle = appComponents.title

        val noTitle = TextUtils.isEmpty(subtitle)

        // The play icon shows only when the service is neither stopped nor playing; for example,
        // isStopped=false and isPlaying=false give ic_play, while a stopped or playing service
        // shows ic_pause.
        val playDrawable = if (!service.isStopped && !isPlaying) R.drawable.ic_play else R.drawable.ic_pause

        val appPendingIntent = PendingIntent.getActivity(service, 0,
                Intent(service, PodCastListActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP), 0)

        val componentName = ComponentName(service, PodCastService::class.java)

        // This is the same explicit quit intent that createServicePendingIntent builds,
        // constructed inline here.
        val quitIntent = Intent("in.quaralix.jaiib.quitservice")
        quitIntent.component = componentName

        val quitPendingIntent = PendingIntent.getService(service, 0, quitIntent, 0)

        // Decoded again on every build and used as the large icon.
        val bt = BitmapFactory.decodeResource(service.getResources(), R.drawable.explore_item)

        // Each action's PendingIntent comes from createControlIntent, which returns null only when
        // hostService is null.
        val rewindAction = NotificationCompat.Action(R.drawable.ic_replay, service.getString(R.string.button_rewind), createControlIntent("in.quaralix.jaiib.rewind"))
        // The label stays button_pause whichever icon playDrawable selects.
        val pauseAction = NotificationCompat.Action(playDrawable, service.getString(R.string.button_pause), createControlIntent("in.quaralix.jaiib.togglepause"))
        val skipAction = NotificationCompat.Action(R.drawable.ic_skip, service.getString(R.string.button_skip), createControlIntent("in.quaralix.jaiib.skip"))

        // This reads service.isPlaying afresh. "Buffering..." shows while stopped; while playing,
        // the subtitle shows, or "Podcasts" if it is "over"; when paused, "Podcasts" always shows.
        // For example, isStopped=false, isPlaying=true and subtitle "over" give "Podcasts".
        val title = if (service.isStopped) "Buffering..." else if (service.isPlaying) if (appComponents.subtitle == "over") "Podcasts"
        else appComponents.subtitle else "Podcasts"

        val builder = NotificationCompat.Builder(service, "playing_notification")
        builder.setSmallIcon(R.drawable.ic_notification_white)
        builder.setLargeIcon(bt)
        builder.setContentIntent(appPendingIntent)
        builder.setDeleteIntent(quitPendingIntent)
        builder.setContentTitle(title)
        builder.setContentText(subtitle)
        // The notification is swipe-dismissable only when not playing, and dismissing it fires the
        // quit delete intent.
        builder.setOngoing(isPlaying)
        builder.setShowWhen(false)
        builder.addAction(rewindAction)
        builder.addAction(pauseAction)
        builder.addAction(skipAction)


        // If the MediaStyle setup fails, the notification is still posted, without the style and
        // with default visibility.
        try {
            val style = MediaNotificationStyle()
            // No session token is attached, so the style is not linked to a media session.
            style.setMediaSession(null)
            // Indices refer to the actions in the order they were added (rewind 0, pause 1, skip
            // 2), and all three appear in the collapsed view.
            style.setShowActionsInCompactView(0, 1, 2)
            builder.setStyle(style)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }

        // Aborts if notificationCancelled was set again while this build ran, so a stale notification is not posted.
        if (notificationCancelled) return

        val notification = builder.build()
        showNotification(notification)
    }

    override fun postNotification() {

        when (this.mode) {
            0 -> buildMediaNotification()
            else -> buildCompactNotification()
        }


    }


    /**
     * Intent to quit the Service.
     */
    val ACTION_QUIT = "in.quaralix.jaiib.quitservice"

    /**
     * Intent to rewind the audio.
     */
    val ACTION_REWIND = "in.quaralix.jaiib.rewind"

    /**
     * Attaches one service PendingIntent per control to the matching button id in both views, and
     * returns without changes if hostService is null. All four use request code 0; they stay
     * distinct because the Intent action takes part in PendingIntent matching.
     */
    fun bindControlButtons(
            smallView: RemoteViews,
            largeView: RemoteViews
    ) {
        val service = hostService as PodCastService? ?: return

        val componentName = ComponentName(service, PodCastService::class.java)

        val rewindIntent = createServicePendingIntent(service, ACTION_REWIND, componentName)
        smallView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_rewind, rewindIntent)
        largeView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_rewind, rewindIntent)

        val pauseIntent = createServicePendingIntent(service, ACTION_TOGGLE_PAUSE, componentName)
        smallView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_pause, pauseIntent)
        largeView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_pause, pauseIntent)

        val skipIntent = createServicePendingIntent(service, ACTION_SKIP, componentName)
        smallView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_skip, skipIntent)
        largeView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_skip, skipIntent)

        val quitIntent = createServicePendingIntent(service, ACTION_QUIT, componentName)
        smallView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_quit, quitIntent)
        largeView.setOnClickPendingIntent(R.id.podcast_small_notification_btn_quit, quitIntent)
    }

    /**
     * Works like createServicePendingIntent, but it reads hostService itself and yields null when
     * that is absent.
     */
    fun createControlIntent(action: String): PendingIntent? {
        val service = hostService as PodCastService?
        return if (service != null) {

            val name = ComponentName(service, PodCastService::class.java)

            val intent = Intent(action)
            intent.component = name
            PendingIntent.getService(service, 0, intent, 0)
        } else null
    }

    /**
     * Two action constants live here and two on the instance, so ACTION_QUIT and ACTION_REWIND can
     * only be reached through a PodCastNotifier object.
     */
    companion object {

        /**
         * Intent to toggle playback.
         */
        val ACTION_TOGGLE_PAUSE = "in.quaralix.jaiib.togglepause"

        /**
         * Intent to skip to the next item.
         */
        val ACTION_SKIP = "in.quaralix.jaiib.skip"


        /**
         * Builds an explicit Intent for the action aimed at serviceComponent; request code 0 with
         * flags 0 reuses an existing PendingIntent for an equal Intent.
         */
        fun createServicePendingIntent(
                service: PodCastService,
                action: String,
                serviceComponent: ComponentName?
        ): PendingIntent {
            val intent = Intent(action)
            intent.component = serviceComponent
            return PendingIntent.getService(service, 0, intent, 0)
        }
    }


}
