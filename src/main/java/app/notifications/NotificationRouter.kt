/*
 * Turns a push-notification JSON payload into at most one screen launch or one in-app event.
 * routeNotification works in two phases on this object's own fields. It first copies recognised
 * payload keys into the public vars, then walks a long priority-ordered if/else chain over those
 * fields. The first match either starts an activity, most with FLAG_ACTIVITY_NEW_TASK, or
 * publishes a share or tab-switch event through AppDispatchers from a GlobalScope coroutine. The
 * companion helpers rewrite or classify link strings for the external-link and plain-url branches.
 * Most fields are written only when their key is present, so values left by an earlier call on the
 * same instance still take part in a later dispatch.
 */
package app.notifications

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import app.config.Constants
import app.events.AppDispatchers

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.eventbus.HomeTabSwitcher
import `in`.quaralix.prep.data.eventbus.InvokeShare
import `in`.quaralix.prep.navigation.EdgeUniversalNavigationActivity
import `in`.quaralix.prep.skholar.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.skholar.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.alvenix.AlveNixDataActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity

import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

/**
 * Carries one payload's parsed values from the parse step to the dispatch step of
 * routeNotification. There are no constructor arguments: all state lives in the mutable fields
 * below. Their initial values (null, false, blank, zero, or true for isZoomable) are what the
 * dispatch sees when the payload lacks a key.
 */
class NotificationRouter {
    /**
     * Read from post_id and sent only by the discuss branch as _EXTRA_POST_ID; it is null there
     * when the payload has is_discuss but no post_id.
     */
    var postId: String? = null
    var itemTitle: String? = null
    /**
     * When present it opens YoutubeVideoListActivity ahead of every branch after the
     * offline-download list. The id and itemTitle go through string templates, so a missing
     * item_title reaches the screen as the text null rather than as a null extra.
     */
    var youtubeVideoId: String? = null
    var youtubeChannelId: String? = null
    /**
     * Dispatched fifth in priority: any non-blank value opens QuaveNorActivity, where it is passed
     * under the extra key icg_url.
     */
    var iglUrl: String? = null
    /**
     * Set from ivs_offline_url or native_video_url. Either key also raises isNativeVideoConfig.
     * native_video_url is assigned after ivs_offline_url, so it wins when both are sent.
     */
    var nativeVideoUrl: String? = null
    var wvVideoUrl: String? = null
    /**
     * Used only in the inner chain, when there is no share request, no tab switch and no
     * native-video config; it becomes the videourl extra of NormalYoutubePlayerActivity.
     */
    var youtubeFullscreenId: String? = null

    /**
     * ivsPlayerUrl is tried before ivsBackupPlayerUrl, so the backup URL opens its own player only
     * when the primary key is absent.
     */
    var ivsPlayerUrl: String? = null
    var ivsBackupPlayerUrl: String? = null
    /**
     * Non-null with a blank default, so the ivs_title extra is always a String even when the
     * payload has no ivs_player_title.
     */
    var ivsPlayerTitle: String = ""
    /**
     * Blank by default. The dispatch treats any non-blank value as a request for
     * EdgeUniversalNavigationActivity, tenth in priority.
     */
    var edgeUniversalNavigationUrl: String = ""

    /**
     * Checked first in the dispatch, so when it is set every other parsed value is ignored. It is
     * read in the non-skholar block's else-if chain, so when external_link is present the feed_id,
     * deeplink, edge_category and gk_exam_date keys are not read at all.
     */
    var externalLink: String? = null
    var feedId: String? = null
    /**
     * Handed to DeepLinkHandlerActivity as the intent data. It is reached only when none of the
     * earlier inner branches match, skholar included.
     */
    var deeplink: String? = null
    /**
     * Becomes true before liveclass_url and heading are read. If either key is missing, getString
     * throws and the block's catch swallows the exception. The dispatch then still opens
     * EdgeLiveClassNewActivity, with liveClassUrl null.
     */
    var edgeCategory = false
    /**
     * With gk_exam_date present, the quiz fetch and submit URLs fall back to fixed endpoints when
     * their own keys are absent, and TestLoaderActivity receives them together with the date.
     */
    var gkExamDate: String? = null
    var newsQuizSubmitUrl: String? = null
    var newsQuizFetchUrl: String? = null
    /**
     * Set by the mere presence of is_skholar. That also skips the whole second parsing block, so
     * url, mock, flashcard and similar keys in the same payload are never read.
     */
    var isSkholar = false
    /**
     * Plain url key. It is opened outside the app only at the very end of the chain, and only when
     * it looks like a YouTube or Play Store link.
     */
    var url: String? = null
    /**
     * Only its presence matters: any value, even an empty one, selects the FlashCardsActivity
     * branch titled from heading.
     */
    var isFlashcard: String? = null
    var zoneName: String? = null
    var zoneUrl: String? = null
    var podcastUrl: String? = null
    var wordCloudId: String? = null
    var youtubeCourseId: String? = null
    var planUrl: String? = null
    /**
     * Any value opens YoutubeChannelListActivity, the same screen the earlier isYoutubeChannel
     * branch opens.
     */
    var isFeedVideos: String? = null
    var isEdge: String? = null
    /**
     * Filled either by the edge_category alternative or by the general block. Which screen
     * receives it depends on whether edgeCategory was set.
     */
    var liveClassUrl: String? = null
    var brineRexUrl: String? = null
    var brineRexType: String? = null
    /**
     * Any value read from the update key blocks the whole tail of the dispatch, from the podcast
     * branch through the plain-url branch, because that tail runs only while this is null.
     */
    var update: String? = null
    var gkDate: String? = null
    /**
     * Parsed from the string form of gk_position. A value that is not a whole number, such as 2a,
     * leaves 0, while 7 gives 7. It is sent only together with a gkDate.
     */
    var gkPosition = 0
    var liveClassTodayUrl: String? = null
    /**
     * Both this and mockType come from the key type. The skholar block stores it here and the
     * other block stores it in mockType, so one payload fills only one of them.
     */
    var skholarType: String? = null
    var title: String? = null
    var section: String? = null
    var torteRaListUrl: String? = null
    /**
     * discuss, navigation, aiMentor and isRating turn on by key presence alone; the payload values
     * under those keys are never read.
     */
    var discuss = false
    var navigation = false
    var aiMentor = false
    var isRating = false
    /**
     * Values 1 to 8, compared ignoring case, pick one of the mock, lesson, word-list, tips or
     * web-view screens; any other value launches nothing.
     */
    var mockType: String? = null
    /**
     * Default title text for many branches. When it is null, each branch supplies its own
     * fallback, such as Live class or Plans, or sends null.
     */
    var heading: String? = null
    var tabName: String? = null
    var useragent: String? = null
    var urlDownload: String? = null
    /**
     * Blank by default. When it equals one of three fixed fragment names, the mock-type branches
     * leave out FLAG_ACTIVITY_NEW_TASK.
     */
    var fragmentname: String = ""
    var mockUrl: String? = null
    /**
     * Starts true and is overwritten only by is_zoomable; only the type 8 web view receives it.
     */
    var isZoomable = true
    var externalStorage = false
    var urlExt: String? = null
    var downloadKey: String? = null
    var filename: String? = null
    var refUrl: String? = null
    var isGk = false
    var gkDynamicUrl: String? = null
    var edgeIntermediateUrl: String? = null
    var edgeIntermediateNavigation = false
    /**
     * Read with getBoolean in the first parsing block, which has no surrounding try. A value that
     * is neither a boolean nor the text true or false throws a JSONException out of
     * routeNotification before any dispatch.
     */
    var isOfflineDownloads = false
    var lessonWebviewUrl: String? = null
    var lessonWebviewName: String? = null
    var lessonWebviewCname: String = ""
    /**
     * True only when is_direct_test_summary arrives together with is_direct_test_url or
     * is_direct_summary_url; it then outranks every branch except externalLink.
     */
    var directorTest = false
    var directorTestUrl: String? = null
    var directorTestTitle: String? = null
    var directorSummaryUrl: String? = null
    /**
     * Set by download_offline_videos. Its presence also skips the media, share and spoken-English
     * keys of the first parsing block.
     */
    var isDownloadingCourseId = false
    var stageUrl: String? = null
    var isNativeVideoConfig = false
    /**
     * Raised by is_share. shareUrl holds share_subject and shareStopped holds share_text, and the
     * share event fires only when both are non-null.
     */
    var shareSource = false
    var shareUrl: String? = null
    var shareStopped: String? = null
    /**
     * Any non-blank value makes the dispatch publish a tab switch instead of launching a screen.
     * Blank, the default, falls through to the player chain.
     */
    var hometabSwitchId: String = ""
    var flashcardUrl: String? = null
    var flashcardTitle: String? = null
    var flashcardQuizUrl: String? = null
    var flashcardDetailUrl: String? = null
    var flashcardQuizDetailUrl: String? = null
    var flashcardQuizSubmitUrl: String? = null
    var ebooksUrl: String? = null
    var aiUrl: String? = null
    /**
     * Key presence alone opens YoutubeChannelListActivity, eighth in priority, ahead of word
     * clouds and every later branch.
     */
    var isYoutubeChannel = false
    /**
     * Sent to HomeActivity under com.home.nav.push. It stays blank when nav_tab_str is missing or
     * cannot be read.
     */
    var navTabStr: String = ""
    /**
     * Read in the non-skholar block before its else-if chain, so it is set even alongside
     * external_link or feed_id; it opens the saved notes list eleventh in priority.
     */
    var isNoteDownloadList = false

    companion object {
        @JvmStatic
        fun resolveFacebookUrl(context: Context?, url: String): String {
            val cleanUrl = Pattern.compile("fb://").matcher(url).replaceAll("")
            return try {
                // context must be non-null. A null context throws a NullPointerException here,
                // outside the NameNotFoundException catch, so the exception reaches the caller;
                // the external-link branch catches it as a general Exception.
                val fbPackage = context!!.packageManager.getPackageInfo("com.facebook.katana", 0)
                val versionCode = fbPackage.versionCode
                // The comparison uses the installed package's versionCode; installs below the
                // threshold get the bare stripped link.
                if (versionCode >= 3002850) "fb://facewebmodal/f?href=$cleanUrl" else cleanUrl
            } catch (e: PackageManager.NameNotFoundException) {
                // Package not installed: the stripped link is returned and no wrapping is
                // attempted.
                cleanUrl
            }
        }

        /**
         * Reports whether the text looks like a YouTube video link carrying an 11-character id,
         * either after youtu.be/ or after a youtube.com path that ends in a separator character.
         * Null, empty or whitespace-only input returns false without compiling the pattern.
         */
        @JvmStatic
        fun isYoutubeVideoUrl(url: String?): Boolean {
            // trim with it <= ' ' drops leading and trailing control characters as well as spaces,
            // the same set that Java's String.trim removes.
            return if (url == null || url.trim { it <= ' ' }.isEmpty()) false
            else {
                val pattern = Pattern.compile(
                    "^(?:https?:\\/\\/)?(?:[0-9A-Z-]+\\.)?" +
                    "(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})" +
                    "(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*",
                    Pattern.CASE_INSENSITIVE
                )
                pattern.matcher(url.trim { it <= ' ' }).find()
            }
        }

        /**
         * Looser YouTube check used next to isYoutubeVideoUrl. It accepts any youtube.com or
         * youtu.be address, optionally with a scheme and www, followed by a slash and at least one
         * more character. That includes playlist and channel paths with no video id.
         */
        @JvmStatic
        fun isYoutubeUrl(url: String?): Boolean {
            return if (url == null || url.trim { it <= ' ' }.isEmpty()) false
            else {
                val playlistPattern = Pattern.compile(
                    "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/" +
                    ".+",
                    Pattern.CASE_INSENSITIVE
                )
                // The trimmed text is matched, so surrounding spaces do not change the result.
                playlistPattern.matcher(url.trim { it <= ' ' }).find()
            }
        }
    }

    // ── routeNotification: main entry ───────────────────────────────────────────
    fun routeNotification(mContext: Context, json: JSONObject?) {
        // A null payload does nothing. Otherwise the method fills fields, then runs one if/else
        // chain in this order: externalLink, directorTest, isDownloadingCourseId, youtubeVideoId,
        // iglUrl, lessonWebviewUrl, stageUrl, isYoutubeChannel, wordCloudId,
        // edgeUniversalNavigationUrl, isNoteDownloadList, and finally an inner chain that starts
        // with the share and tab-switch events. Only the first matching branch runs, even when
        // that branch ends up launching nothing.
        if (json != null) {
            // Parse: is_direct_test_summary, direct_test_url / direct_test_title / summary
            if (json.has("is_direct_test_summary")) {
                // The test URL is checked before the summary URL, so a payload carrying both keys
                // takes the test path and directorSummaryUrl is cleared.
                if (json.has("is_direct_test_url")) {
                    try {
                        if (json.has("is_direct_test_title")) {
                            this.directorTest = true
                            this.directorTestUrl = json.getString("is_direct_test_url")
                            this.directorTestTitle = json.getString("is_direct_test_title")
                            // Clearing the summary field matters because the dispatch checks the
                            // summary URL first; a summary value left from an earlier call would
                            // otherwise win over this test.
                            this.directorSummaryUrl = null
                        } else {
                            this.directorTest = true
                            this.directorTestTitle = "Test"
                            this.directorTestUrl = json.getString("is_direct_test_url")
                            this.directorSummaryUrl = null
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (json.has("is_direct_summary_url")) {
                    // Summary path: the test URL is set to null, the summary URL is filled, and
                    // the same Test title fallback applies. If neither URL key is present,
                    // directorTest stays false and is_direct_test_summary has no effect.
                    try {
                        if (json.has("is_direct_test_title")) {
                            this.directorTest = true
                            this.directorTestTitle = json.getString("is_direct_test_title")
                            this.directorTestUrl = null
                            this.directorSummaryUrl = json.getString("is_direct_summary_url")
                        } else {
                            this.directorTest = true
                            this.directorTestTitle = "Test"
                            this.directorTestUrl = null
                            this.directorSummaryUrl = json.getString("is_direct_summary_url")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // download_offline_videos excludes every key in the else block below. With it present,
            // the stage, lesson, player, share, tab-switch and spoken-English keys are all
            // ignored. Apart from the spoken-English part, these reads sit outside any try, so a
            // failing read ends routeNotification before dispatch.
            if (json.has("download_offline_videos")) {
                isDownloadingCourseId = true
            } else {
                // ivs_url feeds stageUrl, the seventh-priority stage branch, not the ivs player
                // fields further down.
                if (json.has("ivs_url")) stageUrl = json.getString("ivs_url")

                if (json.has("lesson_webview_url")) lessonWebviewUrl = json.getString("lesson_webview_url")
                if (json.has("lesson_webview_name")) lessonWebviewName = json.getString("lesson_webview_name")
                // lesson_webview_cname keeps its blank default when absent, since the field is
                // non-null.
                if (json.has("lesson_webview_cname")) lessonWebviewCname = json.getString("lesson_webview_cname")

                // Both ivs_offline_url and native_video_url mark the payload as native video,
                // which selects NativeVideoPlayerActivity in the inner chain.
                if (json.has("ivs_offline_url")) {
                    nativeVideoUrl = json.getString("ivs_offline_url")
                    isNativeVideoConfig = true
                }
                if (json.has("edge_intermediate_url")) edgeIntermediateUrl = json.getString("edge_intermediate_url")
                // edge_intermediate_navigation is forwarded only by the live-class sessions
                // branch, not by the edgeIntermediateUrl branch.
                if (json.has("edge_intermediate_navigation")) edgeIntermediateNavigation = json.getBoolean("edge_intermediate_navigation")
                if (json.has("is_offline_downloads")) isOfflineDownloads = json.getBoolean("is_offline_downloads")
                if (json.has("igl_url")) iglUrl = json.getString("igl_url")
                // Any non-blank value here outranks the note list and the whole inner chain,
                // including share and tab-switch events.
                if (json.has("edge_universal_navigation_url")) {
                    this.edgeUniversalNavigationUrl = json.getString("edge_universal_navigation_url")
                }

                if (json.has("native_video_url")) {
                    isNativeVideoConfig = true
                    nativeVideoUrl = json.getString("native_video_url")
                }
                if (json.has("ivs_player_url")) ivsPlayerUrl = json.getString("ivs_player_url")
                if (json.has("ivs_backup_player_url")) ivsBackupPlayerUrl = json.getString("ivs_backup_player_url")
                if (json.has("ivs_player_title")) ivsPlayerTitle = json.getString("ivs_player_title")

                // share_subject and share_text are read only under is_share; the fields carry them
                // to the share event during dispatch.
                if (json.has("is_share")) {
                    shareSource = true
                    if (json.has("share_subject")) shareUrl = json.getString("share_subject")
                    if (json.has("share_text")) shareStopped = json.getString("share_text")
                }
                if (json.has("hometab_switch_id")) {
                    hometabSwitchId = json.getString("hometab_switch_id")
                }
                if (json.has("youtube_fullscreen_id")) {
                    youtubeFullscreenId = json.getString("youtube_fullscreen_id")
                }
                // ob_wv_video_url feeds the VideoActivity branch, tried after the native,
                // fullscreen YouTube and both ivs player options.
                if (json.has("ob_wv_video_url")) wvVideoUrl = json.getString("ob_wv_video_url")

                // spoken english: type "1" = summary mode, else full BrineRexActivity
                if (json.has("spoken_english_url")) {
                    // A JSONException here loses only the spoken-English fields; the reads above
                    // it have already run.
                    try {
                        brineRexUrl = json.getString("spoken_english_url")
                        if (json.has("spoken_english_type")) brineRexType = json.getString("spoken_english_type")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // skholar / news / quiz section
            if (json.has("is_skholar")) {
                // The skholar block reads only type, title and section. An exception of any kind
                // is dropped silently, so fields read before the failure keep their values.
                isSkholar = true
                try {
                    if (json.has("type")) skholarType = json.getString("type")
                    if (json.has("title")) title = json.getString("title")
                    if (json.has("section")) section = json.getString("section")
                } catch (e: Exception) { }
            } else {
                // One try covers the whole non-skholar block. A JSONException stops the remaining
                // reads, so keys later in the list keep their defaults, but the dispatch still
                // runs.
                try {
                    if (json.has("is_note_download_list")) isNoteDownloadList = true
                    if (json.has("ref_url")) refUrl = json.getString("ref_url")
                    // Only the first present key among external_link, feed_id, deeplink,
                    // edge_category and gk_exam_date is read. The long final else, with the url,
                    // mock and flashcard keys, runs only when none of them is present. Example: a
                    // payload with both feed_id and url sets feedId and leaves url null.
                    if (json.has("external_link")) { externalLink = json.getString("external_link") }
                    else if (json.has("feed_id")) { feedId = json.getString("feed_id") }
                    else if (json.has("deeplink")) { deeplink = json.getString("deeplink") }
                    else if (json.has("edge_category")) { edgeCategory = true; liveClassUrl = json.getString("liveclass_url"); heading = json.getString("heading") }
                    else if (json.has("gk_exam_date")) {
                        gkExamDate = json.getString("gk_exam_date")
                        // The fixed fallback endpoints are used only when the payload omits
                        // gk_quiz_url or gk_submit_url.
                        newsQuizFetchUrl = if (json.has("gk_quiz_url")) json.getString("gk_quiz_url") else "https://discuss.prep.example/cgi/AndroidApi/fetchquiz.cgi"
                        newsQuizSubmitUrl = if (json.has("gk_submit_url")) json.getString("gk_submit_url") else "https://discuss.prep.example/cgi/newsquizresultsubmit.cgi"
                    }
                    else {
                        if (json.has("url")) url = json.getString("url")
                        if (json.has("flashcard_url")) flashcardUrl = json.getString("flashcard_url")
                        if (json.has("zone")) zoneName = json.getString("zone")
                        if (json.has("zone_url")) zoneUrl = json.getString("zone_url")
                        // zone_home_url is read after zone_url, so when both are sent the home URL
                        // wins.
                        if (json.has("zone_home_url")) zoneUrl = json.getString("zone_home_url")
                        if (json.has("flashcard_title")) flashcardTitle = json.getString("flashcard_title")
                        if (json.has("flashcard_quiz_url")) flashcardQuizUrl = json.getString("flashcard_quiz_url")
                        if (json.has("flashcard_detail_url")) flashcardDetailUrl = json.getString("flashcard_detail_url")
                        if (json.has("flashcard_quiz_detail_url")) flashcardQuizDetailUrl = json.getString("flashcard_quiz_detail_url")
                        if (json.has("flashcard_quiz_submit_url")) flashcardQuizSubmitUrl = json.getString("flashcard_quiz_submit_url")
                        if (json.has("podcast_url")) podcastUrl = json.getString("podcast_url")
                        if (json.has("word_cloud_id")) wordCloudId = json.getString("word_cloud_id")
                        if (json.has("item_title")) itemTitle = json.getString("item_title")
                        if (json.has("youtube_course_id")) youtubeCourseId = json.getString("youtube_course_id")
                        if (json.has("youtube_channel_id")) youtubeChannelId = json.getString("youtube_channel_id")
                        if (json.has("youtube_video_id")) youtubeVideoId = json.getString("youtube_video_id")
                        if (json.has("plan_url")) planUrl = json.getString("plan_url")
                        if (json.has("is_feed_videos")) isFeedVideos = json.getString("is_feed_videos")
                        if (json.has("is_edge")) isEdge = json.getString("is_edge")
                        if (json.has("is_flashcard")) isFlashcard = json.getString("is_flashcard")
                        if (json.has("liveclass_url")) liveClassUrl = json.getString("liveclass_url")
                        if (json.has("update")) update = json.getString("update")
                        if (json.has("gk_date")) gkDate = json.getString("gk_date")
                        if (json.has("live_class_today_url")) liveClassTodayUrl = json.getString("live_class_today_url")
                        if (json.has("gk_position")) {
                            gkPosition = try {
                                json.getString("gk_position").toInt()
                            } catch (e: NumberFormatException) { 0 }
                        }
                        if (json.has("type")) mockType = json.getString("type")
                        if (json.has("useragent")) useragent = json.getString("useragent")
                        // getBoolean throws a JSONException for a value that is not a boolean. The
                        // block's catch then skips every later key, post_id and tortera_list_url
                        // included.
                        if (json.has("is_zoomable")) isZoomable = json.getBoolean("is_zoomable")
                        if (json.has("fragmentname")) fragmentname = json.getString("fragmentname")
                        // Presence alone turns on aiMentor, which makes mock types 1 to 5 open
                        // AIMentorMockFrameActivity instead of MockFrameActivity.
                        if (json.has("is_AI_mentor")) aiMentor = true
                        if (json.has("tab_name")) tabName = json.getString("tab_name")
                        if (json.has("heading")) heading = json.getString("heading")
                        if (json.has("nav_url")) mockUrl = json.getString("nav_url")
                        if (json.has("url_download")) urlDownload = json.getString("url_download")
                        if (json.has("url_ext")) urlExt = json.getString("url_ext")
                        if (json.has("is_external_storage")) externalStorage = json.getBoolean("is_external_storage")
                        if (json.has("downloadkey")) downloadKey = json.getString("downloadkey")
                        if (json.has("filename")) filename = json.getString("filename")
                        if (json.has("is_gk")) {
                            isGk = true
                            // is_gk without gk_dynamic_url falls back to a fixed list endpoint.
                            gkDynamicUrl = if (json.has("gk_dynamic_url")) json.getString("gk_dynamic_url") else "https://discuss.prep.example/cgi/AndroidApi/newslist.cgi"
                        }
                        if (json.has("is_youtube_channel")) isYoutubeChannel = true
                        if (json.has("ebooks_url")) ebooksUrl = json.getString("ebooks_url")
                        if (json.has("ai_url")) aiUrl = json.getString("ai_url")
                        if (json.has("is_discuss")) discuss = true
                        if (json.has("is_navigation")) navigation = true
                        // A separate try, so a bad nav_tab_str leaves navTabStr blank without
                        // skipping post_id, is_rating and tortera_list_url below.
                        try {
                            if (json.has("nav_tab_str")) navTabStr = json.getString("nav_tab_str")
                        } catch (e: Exception) { }
                        if (json.has("post_id")) postId = json.getString("post_id")
                        if (json.has("is_rating")) isRating = true
                        if (json.has("tortera_list_url")) {
                            torteRaListUrl = json.getString("tortera_list_url")
                        }
                    }
                } catch (e: JSONException) {
                    // The stack trace is printed and parsing stops, but the dispatch below still
                    // runs on whatever was set.
                    e.printStackTrace()
                }
            }

            // ── priority-ordered if-else dispatch ──────────────────────────────────
            if (externalLink != null) {
                // Any exception from resolving or starting the link, including no activity to
                // handle it, is printed; no other branch is tried.
                try {
                    if (externalLink!!.startsWith("fb://")) {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val fbUrl = resolveFacebookUrl(mContext, externalLink!!)
                        i.data = Uri.parse(fbUrl)
                        mContext.startActivity(i)
                    } else {
                        val uri = Uri.parse(externalLink)
                        val i = Intent(Intent.ACTION_VIEW, uri)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // resolveActivity with MATCH_DEFAULT_ONLY returns the activity that would
                        // take this view intent, or null when none would; null leaves the intent
                        // implicit.
                        val info = mContext.packageManager.resolveActivity(
                            i, PackageManager.MATCH_DEFAULT_ONLY
                        )
                        // A link this app would handle itself goes to the default browser instead
                        if (info != null && info.activityInfo.packageName == mContext.packageName) {
                            val otherHandler = mContext.packageManager.resolveActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://")),
                                PackageManager.MATCH_DEFAULT_ONLY
                            )!!
                            // An explicit component sends the intent straight to that activity, so
                            // normal intent resolution is skipped.
                            i.component = ComponentName(
                                otherHandler.activityInfo.applicationInfo.packageName,
                                otherHandler.activityInfo.name
                            )
                        }
                        mContext.startActivity(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (directorTest) {
                // 1. directorSummaryUrl -> SummaryAnalyticsActivity
                if (directorSummaryUrl != null) {
                    // The summary URL is checked before the test URL. Parsing in one call sets at
                    // most one of them and clears the other.
                    val intent = Intent(mContext, SummaryAnalyticsActivity::class.java)
                    intent.putExtra("com.from", "onesignal")
                    intent.putExtra("exam_name", directorTestTitle)
                    intent.putExtra(Constants.EXTRA_DIRECT_TEST, true)
                    intent.putExtra("summerUrl", directorSummaryUrl)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent)
                }
                // 2. directorTestUrl -> TestLoaderActivity
                else if (directorTestUrl != null) {
                    // TestLoaderActivity gets the title under com.bundle.exam.name, unlike the
                    // summary screen's exam_name, along with the test URL and an examUrl flag of
                    // true.
                    val intent = Intent(mContext, TestLoaderActivity::class.java)
                    intent.putExtra("com.from", "onesignal")
                    intent.putExtra("com.bundle.exam.name", directorTestTitle)
                    intent.putExtra(Constants.EXTRA_DIRECT_TEST, true)
                    intent.putExtra(Constants.EXTRA_TEST_URL, directorTestUrl)
                    intent.putExtra("examUrl", true)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent)
                }
            } else if (isDownloadingCourseId) {
                // 3. isDownloadingCourseId -> VideoDownloadListActivity
                val intent = Intent(mContext, VideoDownloadListActivity::class.java)
                // Opens the saved video list with no extras. download_offline_videos already kept
                // the first block's media keys from being parsed.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            } else if (youtubeVideoId != null) {
                // 4. youtubeVideoId -> YoutubeVideoListActivity
                mContext.startActivity(
                    Intent(mContext, YoutubeVideoListActivity::class.java)
                        .putExtra("video_id", "$youtubeVideoId")
                        .putExtra("video_name", "$itemTitle")
                        .putExtra("channel_id", youtubeChannelId)
                        .putExtra("course_id", youtubeCourseId)
                        .putExtra("com.from", "onesignal")
                        .putExtra("from_liveclass", false)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else if (!iglUrl.isNullOrBlank()) {
                // 5. iglUrl non-blank
                mContext.startActivity(
                    Intent(mContext, QuaveNorActivity::class.java)
                        .putExtra("com.from", "onesignal")
                        .putExtra("icg_url", iglUrl)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else if (!lessonWebviewUrl.isNullOrBlank()) {
                // 6. lessonWebviewUrl non-blank
                if (!lessonWebviewName.isNullOrBlank()) {
                    // A non-blank URL with a blank or missing lesson_webview_name starts nothing.
                    // Because this is an else-if, no lower-priority branch is tried either.
                    mContext.startActivity(
                        Intent(mContext, LessonWebViewActivity::class.java)
                            .putExtra("main_type", lessonWebviewCname)
                            .putExtra("url", lessonWebviewUrl)
                            .putExtra("nameOfOtherText", lessonWebviewName)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } else if (!stageUrl.isNullOrBlank()) {
                // 7. stageUrl non-blank (API>=28)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    mContext.startActivity(
                        Intent(mContext, StageNativeActivity::class.java)
                            .putExtra("com.from", "onesignal")
                            .putExtra("ivs_url", stageUrl)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    mContext.startActivity(
                        Intent(mContext, StageWebInterfaceActivity::class.java)
                            .putExtra("com.from", "onesignal")
                            .putExtra("isComingFromStage", false)
                            .putExtra("ivs_url", stageUrl)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } else if (isYoutubeChannel) {
                // 8. isYoutubeChannel
                mContext.startActivity(
                    Intent(mContext, YoutubeChannelListActivity::class.java)
                        .putExtra("com.from", "onesignal")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else if (wordCloudId != null) {
                // 9. wordCloudId
                val intent = Intent(mContext, WordCloudActivity::class.java)
                intent.putExtra("com.from", "onesignal")
                // the screen loads only the "url" it is given: the cloud the payload names, by its id
                intent.putExtra("url", "https://discuss.example/cgi/AndroidApi/cloud.cgi?id=$wordCloudId")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            } else if (edgeUniversalNavigationUrl.isNotBlank()) {
                // 10. edgeUniversalNavigationUrl isNotBlank
                val intent = Intent(mContext, EdgeUniversalNavigationActivity::class.java)
                // heading may be null here; only the edge_category alternative or the general
                // block fills it.
                intent.putExtra("com.feed.titles", heading)
                intent.putExtra("url", edgeUniversalNavigationUrl)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
            } else if (isNoteDownloadList) {
                // 11. isNoteDownloadList
                val intent = Intent(mContext, NotesDownloadListActivity::class.java)
                // The title is fixed to Saved Notes whatever heading holds.
                intent.putExtra("com.from", "onesignal")
                intent.putExtra("com.feed.titles", "Saved Notes")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            } else {
                // The inner chain is reached only when none of the eleven outer branches matched.
                // A share request wins over everything in it: with is_share present but
                // share_subject or share_text missing, nothing is launched at all.
                if (shareSource) {
                    try {
                        // Copying the mutable fields into local vals lets Kotlin smart-cast them
                        // to non-null; a var property cannot be smart-cast.
                        val subject = shareUrl
                        if (subject != null) {
                            val text = shareStopped
                            if (text != null) {
                                // GlobalScope.launch returns at once, so routeNotification
                                // finishes before the event is published, and the coroutine is not
                                // tied to any screen's lifetime.
                                GlobalScope.launch { share(subject, text) }
                            }
                        }
                    } catch (e: Exception) { }
                } else {
                    // hometabSwitchId isNotBlank: fires switch_tabs(hometabSwitchId)
                    if (hometabSwitchId.isNotBlank()) {
                        try {
                            // The id is copied before launch, so the coroutine uses this value
                            // rather than reading the field later.
                            val tabId = hometabSwitchId
                            GlobalScope.launch { switch_tabs(tabId) }
                        } catch (e: Exception) { }
                    }
                    // hometabSwitchId blank: nativeVideo / youtube / ivs chain
                    else if (isNativeVideoConfig) {
                        GlobalScope.launch { checkActivityStatus() }
                        val i = Intent(mContext, NativeVideoPlayerActivity::class.java)
                        i.putExtra("com.from", "onesignal")
                        i.putExtra("stream_url", nativeVideoUrl)
                        mContext.startActivity(i)
                    } else if (youtubeFullscreenId != null) {
                        // Player order is native video, fullscreen YouTube, primary ivs, backup
                        // ivs, then web video, each taken only when the earlier ones are unset.
                        mContext.startActivity(
                            Intent(mContext, NormalYoutubePlayerActivity::class.java)
                                .putExtra("videourl", youtubeFullscreenId)
                                .putExtra("com.from", "onesignal")
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } else if (ivsPlayerUrl != null) {
                        mContext.startActivity(
                            Intent(mContext, GalteDorPlayerActivity::class.java)
                                .putExtra("ivs_url", ivsPlayerUrl)
                                .putExtra("ivs_navigation", true)
                                .putExtra("ivs_title", ivsPlayerTitle)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } else if (ivsBackupPlayerUrl != null) {
                        mContext.startActivity(
                            Intent(mContext, IvsPlayerActivity::class.java)
                                .putExtra("ivs_url", ivsBackupPlayerUrl)
                                .putExtra("ivs_navigation", true)
                                .putExtra("ivs_title", ivsPlayerTitle)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } else if (wvVideoUrl != null) {
                        mContext.startActivity(
                            Intent(mContext, VideoActivity::class.java)
                                .putExtra("url", wvVideoUrl)
                                .putExtra("com.from", "onesignal")
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } else if (edgeCategory) {
                        val intent = Intent(mContext, EdgeLiveClassNewActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        intent.putExtra("url", liveClassUrl)
                        intent.putExtra("com.feed.titles", heading)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mContext.startActivity(intent)
                    } else if (gkExamDate != null) {
                        // TestLoaderActivity also serves the direct-test branch. Here it receives
                        // the exam date, both quiz URLs and a GK-quiz flag of true rather than a
                        // test URL.
                        val intent = Intent(mContext, TestLoaderActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        intent.putExtra(Constants.EXTRA_GK_EXAM_DATE, gkExamDate)
                        intent.putExtra(Constants.EXTRA_GK_QUIZ_URL, newsQuizFetchUrl)
                        intent.putExtra(Constants.EXTRA_GK_SUBMIT_URL, newsQuizSubmitUrl)
                        intent.putExtra(Constants.EXTRA_GK_QUIZ, true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mContext.startActivity(intent)
                    } else if (isSkholar) {
                        // News / quiz sub-branches: dn → NewsActivity, dq → ZenraNixSolutionActivity
                        if (skholarType != null && skholarType.equals("1", ignoreCase = true)) {
                            // Type 1 depends on section: dn opens news and dq opens the quiz
                            // solution screen, while any other or missing section launches
                            // nothing. String?.equals with ignoreCase returns false for a null
                            // section rather than throwing.
                            if (section.equals("dn", ignoreCase = true)) {
                                val intent = Intent(mContext, NewsActivity::class.java)
                                intent.putExtra("com.from", "onesignal")
                                // A missing title falls back to a per-screen default text; a
                                // present one passes through unchanged.
                                if (title != null) intent.putExtra("_EXTRA_SECTION_TITLE", "$title") else intent.putExtra("_EXTRA_SECTION_TITLE", "Daily News")
                                intent.putExtra("_EXTRA_SECTION", section)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                mContext.startActivity(intent)
                            } else if (section.equals("dq", ignoreCase = true)) {
                                val intent = Intent(mContext, ZenraNixSolutionActivity::class.java)
                                intent.putExtra("com.from", "onesignal")
                                if (title != null) intent.putExtra("_EXTRA_SECTION_TITLE", "$title") else intent.putExtra("_EXTRA_SECTION_TITLE", "Daily Quiz")
                                intent.putExtra("_EXTRA_SECTION", section)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                mContext.startActivity(intent)
                            }
                        } else if (skholarType != null && skholarType.equals("2", ignoreCase = true)) {
                            // Types 2 and 3 pick their screen without looking at section but still
                            // forward it. A type other than 1, 2 or 3 launches nothing.
                            val intent = Intent(mContext, ArticleListActivity::class.java)
                            intent.putExtra("com.from", "onesignal")
                            if (title != null) intent.putExtra("_EXTRA_SECTION_TITLE", "$title") else intent.putExtra("_EXTRA_SECTION_TITLE", "Article")
                            intent.putExtra("_EXTRA_SECTION", section)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        } else if (skholarType != null && skholarType.equals("3", ignoreCase = true)) {
                            val intent = Intent(mContext, DownloadEbooks::class.java)
                            intent.putExtra("com.from", "onesignal")
                            if (title != null) intent.putExtra("_EXTRA_SECTION_TITLE", "$title") else intent.putExtra("_EXTRA_SECTION_TITLE", "Downloads")
                            intent.putExtra("_EXTRA_SECTION", section)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        }
                    } else if (deeplink != null) {
                        // Uri.parse does not validate its input, so whatever arrives under
                        // deeplink becomes the intent data.
                        val intent = Intent(mContext, DeepLinkHandlerActivity::class.java)
                        intent.data = Uri.parse(deeplink)
                        intent.putExtra("com.from", "onesignal")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (ebooksUrl != null) {
                        // tab_name is forwarded as received and may be null.
                        val intent = Intent(mContext, EbookDownloadsActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        intent.putExtra("com.feed.titles", "Ebooks")
                        intent.putExtra("url", ebooksUrl)
                        intent.putExtra("tab_name", tabName)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (edgeIntermediateUrl != null) {
                        val intent = Intent(mContext, EdgeIntermediateActivity::class.java)
                        intent.putExtra("intermediate_url", edgeIntermediateUrl)
                        mContext.startActivity(intent)
                    } else if (zoneUrl != null) {
                        val intent = Intent(mContext, ZoneActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        // A missing zone name becomes an empty string, and the feed title is a
                        // single space rather than empty.
                        if (zoneName != null) intent.putExtra("zonename", "$zoneName")
                        else intent.putExtra("zonename", "")
                        intent.putExtra("com.feed.titles", " ")
                        intent.putExtra("zone_url", zoneUrl)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (refUrl != null) {
                        val intent = Intent(mContext, ReferralActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        intent.putExtra("refurl", refUrl)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (isFlashcard != null) {
                        // is_flashcard opens FlashCardsActivity with only a name. It sits ahead of
                        // the flashcard_url branch further down, so a payload carrying both never
                        // sends the flashcard URLs.
                        val intent = Intent(mContext, FlashCardsActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        if (heading != null) intent.putExtra("name", heading)
                        else intent.putExtra("name", "Flash card")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (isFeedVideos != null) {
                        val intent = Intent(mContext, YoutubeChannelListActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (isEdge != null) {
                        GlobalScope.launch { checkPermission() }
                    } else if (brineRexUrl != null) {
                        // spoken_english_type equal to 1, ignoring case, selects the summary
                        // screen with a fixed loading text and file sending off; any other type,
                        // or none, opens BrineRexActivity.
                        if (brineRexType != null && brineRexType.equals("1", ignoreCase = true)) {
                            val intent = Intent(mContext, SkvSummaryActivity::class.java)
                            intent.putExtra("com.from", "onesignal")
                            intent.putExtra("url", brineRexUrl)
                            intent.putExtra("skv_summary_loading_text", "Please wait...")
                            intent.putExtra("skv_summary_send_file", false)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        } else {
                            val intent = Intent(mContext, BrineRexActivity::class.java)
                            intent.putExtra("com.from", "onesignal")
                            intent.putExtra("url", brineRexUrl)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        }
                    } else if (aiUrl != null) {
                        val intent = Intent(mContext, AIMentorActivity::class.java)
                        intent.putExtra("com.from", "onesignal")
                        if (heading != null) intent.putExtra("com.feed.titles", "$heading")
                        else intent.putExtra("com.feed.titles", "Ai Coaching")
                        intent.putExtra("url", aiUrl)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (planUrl != null) {
                        // planUrl travels under plan.type, with heading, or Plans when it is null,
                        // as spec_name.
                        val intent = Intent(mContext, TestUpgradeActivity::class.java)
                        if (heading != null) intent.putExtra("spec_name", "$heading")
                        else intent.putExtra("spec_name", "Plans")
                        intent.putExtra("plan.type", planUrl)
                        intent.putExtra("com.from", "onesignal")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (liveClassUrl != null) {
                        // The plain liveclass_url branch opens the all-sessions list and forwards
                        // edgeIntermediateNavigation. edge_category payloads never reach it, since
                        // the edgeCategory branch comes earlier in the same chain.
                        val intent = Intent(mContext, EdgeLiveAllSessionsActivity::class.java)
                        if (heading != null) intent.putExtra("_ACTION_HEADER", "$heading")
                        else intent.putExtra("_ACTION_HEADER", "Live class")
                        intent.putExtra("edge_intermediate_navigation", edgeIntermediateNavigation)
                        intent.putExtra("com.from", "onesignal")
                        intent.putExtra("_LIVE_COURSE_DETAIL_URL", liveClassUrl)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (liveClassTodayUrl != null) {
                        val intent = Intent(mContext, EdgeLiveTodayClassListActivity::class.java)
                        if (heading != null) intent.putExtra("title", "$heading")
                        else intent.putExtra("title", "Live class")
                        intent.putExtra("url", liveClassTodayUrl)
                        intent.putExtra("com.from", "onesignal")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (feedId != null) {
                        // Example: feed_id e-books opens EbookDownloadsActivity with both title
                        // extras set to e-books. 3.0 opens FeedDetailViewActivity titled Exam
                        // Strategy with feed title BLOG. Any other id is used as both titles.
                        val intent: Intent = if (feedId.equals("E-Books", ignoreCase = true)) {
                            Intent(mContext, EbookDownloadsActivity::class.java)
                        } else {
                            Intent(mContext, FeedDetailViewActivity::class.java)
                        }
                        if (feedId.equals("3.0", ignoreCase = true)) {
                            intent.putExtra("toolbar title", "Exam Strategy")
                            intent.putExtra("com.feed.titles", "BLOG")
                        } else if (feedId.equals("2.0", ignoreCase = true)) {
                            intent.putExtra("toolbar title", "Success Stories")
                            intent.putExtra("com.feed.titles", "Success Stories")
                        } else {
                            intent.putExtra("toolbar title", feedId)
                            intent.putExtra("com.feed.titles", feedId)
                        }
                        intent.putExtra("com.from", "onesignal")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (flashcardUrl != null) {
                        val intent = Intent(mContext, FlashCardsActivity::class.java)
                        if (flashcardTitle != null) intent.putExtra("name", "$flashcardTitle")
                        else intent.putExtra("name", "Flash Cards")
                        // The three quiz URLs are forwarded only as a set: if any is missing, none
                        // is sent. flash_detail_url is sent even when it is null.
                        if (flashcardQuizUrl != null && flashcardQuizDetailUrl != null && flashcardQuizSubmitUrl != null) {
                            intent.putExtra("quiz_url", flashcardQuizUrl)
                            intent.putExtra("quiz_detail_url", flashcardQuizDetailUrl)
                            intent.putExtra("quiz_submit_url", flashcardQuizSubmitUrl)
                        }
                        intent.putExtra("flash_url", flashcardUrl)
                        intent.putExtra("flash_detail_url", flashcardDetailUrl)
                        intent.putExtra("com.from", "onesignal")
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } else if (update == null) {
                        // Everything from here on needs update to be null; a payload carrying
                        // update that reaches this point launches nothing.
                        if (podcastUrl != null) {
                            val i = Intent(mContext, PodCastListActivity::class.java)
                            i.putExtra("com.podcast.url.dynamic", podcastUrl)
                            i.putExtra("com.from", "onesignal")
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(i)
                        } else if (urlDownload != null) {
                            // Download requests go to a handler activity with the file details;
                            // the extension, key and filename may be null and the storage flag
                            // false when their keys are absent.
                            mContext.startActivity(
                                Intent(mContext, OneSignalNotificationHandleActivity::class.java)
                                    .putExtra("download_ext", urlExt)
                                    .putExtra("is_external_storage", externalStorage)
                                    .putExtra("downloadkey", downloadKey)
                                    .putExtra("filename", filename)
                                    .putExtra("download_url", urlDownload)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        } else if (!torteRaListUrl.isNullOrBlank()) {
                            val intent = Intent(mContext, TorteRaCourseListActivity::class.java)
                            intent.putExtra("url", torteRaListUrl)
                            // heading is read from the payload again rather than from the field;
                            // on this path both come from the same key.
                            if (json.has("heading")) {
                                intent.putExtra("heading", json.getString("heading"))
                            }
                            intent.putExtra("com.from", "onesignal")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        } else if (discuss) {
                            val intent = Intent(mContext, DiscussPermaLinkActivity::class.java)
                            intent.putExtra("_EXTRA_POST_ID", postId)
                            intent.putExtra("_EXTRA_CATEGORY", "")
                            intent.putExtra("com.from", "onesignal")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        } else if (navigation) {
                            // HomeActivity is started only while isReady() on the App reports
                            // false; when it reports true, this branch launches nothing. The cast
                            // needs the application object to be App, or it throws
                            // ClassCastException.
                            if (!(mContext.applicationContext as App).isReady()) {
                                val intent = Intent(mContext, HomeActivity::class.java)
                                intent.putExtra("com.from", "onesignal")
                                intent.putExtra("com.home.nav.push", navTabStr)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                mContext.startActivity(intent)
                            }
                        } else if (isRating) {
                            val intent = Intent(mContext, RatingActivity::class.java)
                            intent.putExtra("com.from", "onesignal")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        } else if (isOfflineDownloads) {
                            val intent = Intent(mContext, EbooksOfflineDownloadsActivity::class.java)
                            intent.putExtra("com.from", "onesignal")
                            intent.putExtra("title", heading)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            mContext.startActivity(intent)
                        } else if (mockType != null) {
                            // Types are matched from 1 to 8. Types 1 to 5 choose between the
                            // AI-mentor and plain frame screens by aiMentor. Types 6 and 7 open
                            // fixed lists that ignore mockUrl, and type 8 opens a web view.
                            when {
                                mockType.equals("1", ignoreCase = true) -> {
                                    val i = if (aiMentor) {
                                        Intent(mContext, AIMentorMockFrameActivity::class.java)
                                    } else {
                                        Intent(mContext, MockFrameActivity::class.java)
                                    }
                                    i.putExtra("mock_test_url", mockUrl)
                                    i.putExtra("bundle.mock.type", "Mock Test")
                                    i.putExtra("com.title.bundle.language", "Mock Test")
                                    i.putExtra("com.from", "onesignal")
                                    i.putExtra("com.title.bundle.frame", "mocktest_section_list")
                                    // Example: fragmentname mockFragment leaves the intent without
                                    // FLAG_ACTIVITY_NEW_TASK, while the blank default adds it.
                                    if (fragmentname != "mockFragment" &&
                                        fragmentname != "quaveNorMockNotesFragment" &&
                                        fragmentname != "liveClassAllSessionMockNotesFragment") {
                                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    mContext.startActivity(i)
                                }
                                // Type 2 differs from type 1 by using heading as the mock type and
                                // language labels, the mock_test frame, and an optional
                                // banner_name taken from tabName.
                                mockType.equals("2", ignoreCase = true) -> {
                                    val i = if (aiMentor) {
                                        Intent(mContext, AIMentorMockFrameActivity::class.java)
                                    } else {
                                        Intent(mContext, MockFrameActivity::class.java)
                                    }
                                    i.putExtra("mock_test_url", mockUrl)
                                    i.putExtra("bundle.mock.type", heading)
                                    i.putExtra("com.title.bundle.language", heading)
                                    i.putExtra("com.from", "onesignal")
                                    i.putExtra("com.title.bundle.frame", "mock_test")
                                    if (tabName != null) i.putExtra("banner_name", tabName)
                                    if (fragmentname != "mockFragment" &&
                                        fragmentname != "quaveNorMockNotesFragment" &&
                                        fragmentname != "liveClassAllSessionMockNotesFragment") {
                                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    mContext.startActivity(i)
                                }
                                mockType.equals("3", ignoreCase = true) -> {
                                    val i = if (aiMentor) {
                                        Intent(mContext, AIMentorMockFrameActivity::class.java)
                                    } else {
                                        Intent(mContext, MockFrameActivity::class.java)
                                    }
                                    i.putExtra("mock_test_url", mockUrl)
                                    // Type 3 adds the otherTest and isAIMentor flags and
                                    // nameOfOtherText on top of type 2's extras.
                                    i.putExtra("otherTest", true)
                                    i.putExtra("isAIMentor", aiMentor)
                                    i.putExtra("nameOfOtherText", heading)
                                    i.putExtra("bundle.mock.type", heading)
                                    i.putExtra("com.title.bundle.language", heading)
                                    i.putExtra("com.from", "onesignal")
                                    i.putExtra("com.title.bundle.frame", "mock_test")
                                    if (tabName != null) i.putExtra("banner_name", tabName)
                                    if (fragmentname != "mockFragment" &&
                                        fragmentname != "quaveNorMockNotesFragment" &&
                                        fragmentname != "liveClassAllSessionMockNotesFragment") {
                                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    mContext.startActivity(i)
                                }
                                // Types 4 and 5 send the URL under url rather than mock_test_url,
                                // with type lesson or video and the basic_learn frame; only type 5
                                // adds isAIMentor.
                                mockType.equals("4", ignoreCase = true) -> {
                                    val i = if (aiMentor) {
                                        Intent(mContext, AIMentorMockFrameActivity::class.java)
                                    } else {
                                        Intent(mContext, MockFrameActivity::class.java)
                                    }
                                    i.putExtra("com.from", "onesignal")
                                    i.putExtra("type", "lesson")
                                    i.putExtra("com.title.bundle.frame", "basic_learn")
                                    i.putExtra("title", heading)
                                    i.putExtra("url", mockUrl)
                                    if (tabName != null) i.putExtra("banner_name", tabName)
                                    if (fragmentname != "mockFragment" &&
                                        fragmentname != "quaveNorMockNotesFragment" &&
                                        fragmentname != "liveClassAllSessionMockNotesFragment") {
                                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    mContext.startActivity(i)
                                }
                                mockType.equals("5", ignoreCase = true) -> {
                                    val i = if (aiMentor) {
                                        Intent(mContext, AIMentorMockFrameActivity::class.java)
                                    } else {
                                        Intent(mContext, MockFrameActivity::class.java)
                                    }
                                    i.putExtra("com.from", "onesignal")
                                    i.putExtra("type", "video")
                                    i.putExtra("isAIMentor", aiMentor)
                                    i.putExtra("com.title.bundle.frame", "basic_learn")
                                    i.putExtra("title", heading)
                                    i.putExtra("url", mockUrl)
                                    if (tabName != null) i.putExtra("banner_name", tabName)
                                    if (fragmentname != "mockFragment" &&
                                        fragmentname != "quaveNorMockNotesFragment" &&
                                        fragmentname != "liveClassAllSessionMockNotesFragment") {
                                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    mContext.startActivity(i)
                                }
                                mockType.equals("6", ignoreCase = true) -> {
                                    mContext.startActivity(
                                        Intent(mContext, AlveNixDataActivity::class.java)
                                            .putExtra("com.from", "onesignal")
                                            .putExtra("type", "word")
                                            .putExtra("title", "Word List")
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                }
                                mockType.equals("7", ignoreCase = true) -> {
                                    mContext.startActivity(
                                        Intent(mContext, AlveNixDataActivity::class.java)
                                            .putExtra("com.from", "onesignal")
                                            .putExtra("type", "tips")
                                            .putExtra("title", "Tips & Tricks")
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                }
                                // Type 8 is the only branch that uses isZoomable and useragent.
                                mockType.equals("8", ignoreCase = true) -> {
                                    mContext.startActivity(
                                        Intent(mContext, NormalWebViewActivity::class.java)
                                            .putExtra("com.from", "onesignal")
                                            .putExtra("web_url", mockUrl)
                                            .putExtra("is_zoomable", isZoomable)
                                            .putExtra("useragent", useragent)
                                            .putExtra("action_header", heading)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                }
                            }
                        } else if (isGk) {
                            // Without gk_date the list opens with only its URL and title. With a
                            // date, the date and gkPosition are forwarded too, gkPosition being 0
                            // unless it was parsed.
                            if (gkDate == null) {
                                val i = Intent(mContext, CurrentAffairsActivity::class.java)
                                i.putExtra("com.from", "onesignal")
                                mContext.startActivity(
                                    i.putExtra("url", gkDynamicUrl)
                                        .putExtra("Title", "Current Affairs")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            } else {
                                val i = Intent(mContext, CurrentAffairsActivity::class.java)
                                i.putExtra("com.from", "onesignal")
                                i.putExtra("gkDate", gkDate)
                                i.putExtra("gkPosition", gkPosition)
                                mContext.startActivity(
                                    i.putExtra("url", gkDynamicUrl)
                                        .putExtra("Title", "Current Affairs")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        } else if (urlDownload == null) {
                            // Only YouTube and Play Store links are opened externally
                            if (url != null) {
                                if (isYoutubeVideoUrl(url) || url!!.startsWith("market://") ||
                                    url!!.startsWith("https://play.google.com/") || isYoutubeUrl(url)) {
                                    val uri = Uri.parse(url)
                                    mContext.startActivity(
                                        Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ── Work launched in the background by the dispatch ─────────────────────────
    // Home collects both events: InvokeShare opens the share sheet, HomeTabSwitcher selects the tab so named.
    private suspend fun share(subject: String, text: String) = AppDispatchers.publish(InvokeShare(subject, text))
    /**
     * Like share, this only publishes an event; the suspend call runs inside the GlobalScope
     * coroutine started by the dispatch.
     */
    private suspend fun switch_tabs(tabId: String) = AppDispatchers.publish(HomeTabSwitcher(tabId))
    private fun checkActivityStatus() { }
    private fun checkPermission() { }
}
