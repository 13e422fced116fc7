/*
 * Keeps in-memory state for the app (test, mock, feed, player, current-affairs and home data) in
 * nullable fields and string-keyed maps on one lazily created instance. Callers get that instance
 * through the companion's getInstance or its aliases, store values with the set, add and cache
 * methods, read them back, and free them with the many clear methods. Only the home URLs written
 * by setHomeUrls go to SharedPreferences, under "LoginPref". The discuss and edge-doubt URL
 * getters read homeModel first and fall back to those saved keys. Many values also have extra
 * function and property names, and @JvmName gives each duplicate a distinct JVM name so they
 * compile together.
 */
package `in`.quaralix.prep.data.manipulation

import A.PreferenceReader
import Wa.DateUtils
import provider.AppContextProvider
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.android.gms.internal.ads.DA
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.analytics.AnalyticsModel
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDataModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.dto.mocklanding.mocksingleexamdata.MockSingleExamDataModel
import `in`.quaralix.prep.data.dto.playerview.NativePlayerItem
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.dto.playerview.PlayerChatModel
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNotesModel
import `in`.quaralix.prep.data.dto.playerview.VideoMetaInfo
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideosModel
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel
import `in`.quaralix.prep.data.dto.test.FilterModelData
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.testsummary.SummeryBaseResponse
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * <p>
 * This class is used to store large Data which cannot be stored in internal storage
 */
class LargeDataHandler {
    /**
     * Set through setTestManipulation and read through testManipulation. clearInstance, clear and
     * clearTestManipulatedModel all reset it to null.
     */
    var testManipulatedModel: TestManipulatedModel? = null

    var filterModelData: FilterModelData? = null
     
    var summaryData: AnalysisBaseModel? = null
    /**
     * Starts at 0. It is the same value behind getLanguageType, setLanguageType and the
     * languageType property.
     */
    var language = 0
    var preRollDataModel: PreRollDataModel? = null
    @JvmField var analyticsModel: AnalyticsModel? = null
    var assertBaseModel: AssertBaseModel? = null
    @JvmField var quizOnDateModel: QuizOnDateModel? = null
    /**
     * shouldObserve applies !! to this value, so assigning null through the property makes that
     * call throw. setObserve only takes a non-null Boolean. observeLanguage follows the same rule
     * with shouldObserveLanguage.
     */
    var observe: Boolean? = false
    var observeLanguage: Boolean? = false

    fun shouldObserve(): Boolean {
        return observe!!
    }

    fun shouldObserveLanguage(): Boolean {
        return observeLanguage!!
    }

    fun setObserve(observe: Boolean) {
        this.observe = observe
    }

    fun setObserveLanguage(observeLanguage: Boolean) {
        this.observeLanguage = observeLanguage
    }

    /**
     * A null or empty argument is ignored and the earlier list stays. For example, after
     * setQuizQuestionDates(listOf("a")), a call with emptyList() still leaves ["a"] in
     * newsDatesList.
     */
    fun setQuizQuestionDates(newsDatesListData: List<String>?) {
        if (!newsDatesListData.isNullOrEmpty()) {
            newsDatesList = newsDatesListData
        }
    }

    fun setQuizQuestionAnswerInfo(quizOnDateModel: QuizOnDateModel?) {
        this.quizOnDateModel = quizOnDateModel
    }

    fun setPreRollDataModel1(preRollDataModel: PreRollDataModel) {
        this.preRollDataModel = preRollDataModel
    }

    fun getPreRollDataModel1(): PreRollDataModel? {
        return preRollDataModel
    }

    fun getLanguageType(): Int {
        return language
    }

    fun setLanguageType(language: Int) {
        this.language = language
    }



    /**
     * Starts at 0. It is read and written through getTestVpCurrentItem, setTestVpCurrentItem and
     * the testVpCurrentItem property.
     */
    var testViewPagerCurrentItem = 0
    /**
     * Starts at -1 and is returned unchanged by commentPosition.
     */
    var changeCommentPosition = -1
    fun setAIMentorModel(aiMentorModel: AIMentorModel?) {
        this.aiMentorModel = aiMentorModel
    }

    fun getAIMentorModel(): AIMentorModel? {
        return aiMentorModel
    }

    @JvmField var aiMentorModel: AIMentorModel? = null
    var summeryBaseResponse: SummeryBaseResponse? = null
    var mDiscussPostBitmap: Bitmap? = null
    @JvmField var permaData: Post? = null
    var mDiscUri: Uri? = null
    /**
     * clearExamsInfo sets it back to null.
     */
    var mExamsInfo: List<Any?>? = null
    var showBannerAvailability: Set<String?>? = null
    var solutionBannerInfoList: Map<String, Any>? = null
    var feedData: MutableMap<String, List<FeedModel>>? = null
    var isSpeedTest = false
    var filterArray: ArrayList<TestAppModel>? = null
    var newsDatesList: List<String?>? = null
    var liveClassDataModel: LiveClassDataModel? = null
    @JvmField var walletIcon = ""
    @JvmField var walletUrl = ""
    @JvmField var amount = ""
    var playerModel: NativePlayerItem? = null
    var podcastData: MutableList<List<Any?>>? = null
    @JvmField var brineRexModel: BrineRexModel? = null
    var ivsChatModel: PlayerChatModel? = null
    /**
     * Keys keep their insertion order because the map is a LinkedHashMap. addEdgeCourseData swaps
     * in a new map whenever this one is empty.
     */
    var edgeCourseMap: MutableMap<String, LiveCourseDescriptionModel> = LinkedHashMap()
    @JvmField var videoLessonModel: VideoLessonModel? = null
    var liveClassNotesDataMap: MutableMap<String, VideoLessonModel> = LinkedHashMap()
    var liveClassMockDataMap: MutableMap<String, MockSingleDataModel> = LinkedHashMap()
    var wordCloudModel = WordCloudModel()
    var mockDataMap: MutableMap<String, Any> = LinkedHashMap()
    var otherTestModel: OtherTestDataModel? = null
    var mockSingleDataMap: MutableMap<String, MockSingleDataModel> = LinkedHashMap()
    /**
     * getOfflineDownloads searches this list by fileName. setOfflineDownloads replaces the list
     * object itself, while clearOfflineDownloads empties whichever list is currently installed.
     */
    @JvmField var offlineDownloads: MutableList<DownloadModel> = ArrayList()
    var sectionWiseDownloads: MutableList<DownloadModel> = ArrayList()
    /**
     * clearInstance, clearTestData, clearMockSectional and clearHome all empty this map. Its
     * values are written by setMockSectionalData.
     */
    var mockSectionalData = HashMap<String, ArrayList<Any>>()
    var feedContentEncode = ""
    var showSwipeInfo = true
    var youtubeAllVideosModelData: YoutubeAllVideosModel? = null
    /**
     * Starts as an empty list rather than null, so reads before any set return no items instead of
     * null.
     */
    var youtubeStripList: List<HomeTabItemData?>? = listOf()
    var iglModel: IglModel? = null
    var iglTabbedItemData: List<IglTabContentItemModel> = listOf()
    // Edge New Data
    var quaveNorNotesDataMap: MutableMap<String, VideoLessonModel> = LinkedHashMap()
    var quaveNorMockDataMap: MutableMap<String, MockSingleDataModel> = LinkedHashMap()
    var iglSubjectsData: MutableList<IglSubjectTabModel?> = ArrayList()
    var iglClickedTestTabPos = -1
    var iglClickedTestParentItemPos = -1
    var iglClickedTestUrl = ""
    var iglClickedTabId = ""
    var videoInfosData: ArrayList<VideoMetaInfo>? = null
    @JvmField var homeModel: HomeModel? = null
    /**
     * This list object is kept for the life of the instance. setCurrentFlexibleReadData and
     * clearFlexibleReadData change its contents rather than replacing it, so a reference taken
     * from currentFlexibleReadData keeps seeing the current data.
     */
    var pdfFlexibleReadModeData = ArrayList<String>()
    var previousFlexiblePdfData = ""
    var nativePlayerChatItems: MutableList<PlayerChatMessageItem> = ArrayList()
    @JvmField var nativePlayerDoubtsList: MutableList<PlayerDoubtsModel> = ArrayList()
    var nativePlayerNotesList: MutableList<PlayerNotesModel> = ArrayList()
    /**
     * Holds -1 until setCurrentPlayerTime stores a time.
     */
    var playertime: Long = -1
    var messageSelected = ""
        private set
    var messageNotSelected = ""
        private set
    var zoneDataModelMap: MutableMap<String, ZoneDataModel> = LinkedHashMap()
    var freeEbooksModel: FreeEbooksModel? = null
    var jsonFinal: String = ""
    /**
     * Keyed by the date string passed to setCurrentAffairsNewsCache. getCurrentAffairs returns
     * null for an unknown or null key.
     */
    var currentAffairsNewsList = HashMap<String, List<CurrentAffairsItemDetailsModel>>()
    var wordCloudDetailsList = HashMap<String, List<CurrentAffairsItemDetailsModel>>()
    var flashCardsDetailsList = HashMap<String, List<FlashCardsDataModel>>()
    /**
     * Written by cacheMockList and read by getCacheMockList. Only clearInstance empties it.
     */
    var mockCacheMap = HashMap<String, MockSingleExamDataModel>()
    var examRunning = false
    var reAttampt = false
    @JvmField var shouldShowTimer = false

    /**
     * Returns the flag that setRatingDisplay last computed. It is false until that method runs
     * with manual false and decides to show the card.
     */
    val ratingDisplay: Boolean
        get() = showRating

    var showRating: Boolean = false
    var sscEbooksModel: FreeEbooksModel? = null
    /**
     * Nullable, but starts as an empty list. clearTorteRaData empties it, and does nothing if
     * setTorteRaData stored null.
     */
    @JvmField var torteRaData: MutableList<SkvCourseCategoryDataModel>? = ArrayList()
    @JvmField var skvSummaryData: SkvSummaryModel? = null
    fun setOfflineVideo(videoInfosData: ArrayList<VideoMetaInfo>?) {
        this.videoInfosData = videoInfosData
    }

    fun getofflineVideo(): ArrayList<VideoMetaInfo>? {
        return videoInfosData
    }

    fun setYoutubeStripList1(youtubeStripList: List<HomeTabItemData?>) {
        this.youtubeStripList = youtubeStripList
    }

    fun getYoutubeStripList1(): List<HomeTabItemData?>? {
        return youtubeStripList
    }

    fun getYoutubeVideos(): YoutubeAllVideosModel? {
        return youtubeAllVideosModelData
    }

    fun setYoutubeVideos(youtubeAllVideosModelData: YoutubeAllVideosModel?) {
        this.youtubeAllVideosModelData = youtubeAllVideosModelData
    }

    /**
     * Reads element 1 of the section at the given position. For example, position 0 returns
     * ebooks[0][1]. It throws if freeEbooksModel is null, if either index is out of range, or if
     * the section is not a List. The inner element types are not checked when the result is
     * returned.
     */
    fun getFreeEbooksFromSection(position: Int): List<List<Any>> {
        val freeEbooksModel = freeEbooksModel
        return (freeEbooksModel!!.ebooks[position] as List<*>)[1] as List<List<Any>>
    }

    /**
     * Reads the same shape as getFreeEbooksFromSection, but from sscEbooksModel.
     */
    fun getSscEbooksFromSection(position: Int): List<List<Any>> {
        val sscEbooksModel = sscEbooksModel
        return (sscEbooksModel!!.ebooks[position] as List<*>)[1] as List<List<Any>>
    }

    fun getQuaveNorNotesSingleData(key: String): VideoLessonModel? {
        return quaveNorNotesDataMap[key]
    }

    fun getQuaveNorMockSingleData(key: String): MockSingleDataModel? {
        return quaveNorMockDataMap[key]
    }

    /**
     * Overwrites any model already stored under the same key. addQuaveNorMockData does the same
     * for the mock map.
     */
    fun addQuaveNorNotesData(key: String, model: VideoLessonModel) {
        if (quaveNorNotesDataMap != null) quaveNorNotesDataMap[key] = model
    }

    fun addQuaveNorMockData(key: String, model: MockSingleDataModel) {
        if (quaveNorMockDataMap != null) quaveNorMockDataMap[key] = model
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes affect later
     * getQuaveNorNotesSingleData lookups. clearQuaveNorMockNotesData clears the same object.
     */
    fun getQuaveNorNotesDataMap12(): MutableMap<String, VideoLessonModel> {
        return quaveNorNotesDataMap
    }

    fun getQuaveNorMockDataMap11(): MutableMap<String, MockSingleDataModel> {
        return quaveNorMockDataMap
    }

    fun setIglData(iglModel: IglModel) {
        this.iglModel = iglModel
    }

    fun getIglData(): IglModel? {
        return iglModel
    }

    /**
     * Empties the zone cache, so getZoneModel returns null for every key until setZoneModel runs
     * again.
     */
    fun clearZone() {
        if (zoneDataModelMap != null && !zoneDataModelMap.isEmpty()) zoneDataModelMap.clear()
    }

    /**
     * Reads entry 0 of homeModel.discussModels, which setHomeUrls also saves as "discussUrlPref".
     */
    val discussUrl: String?
        get() {
            var discussUrl: String? = ""
            try {
                // Any exception falls through to the saved value: a null homeModel, null
                // discussModels, or an empty list.
                discussUrl = homeModel!!.discussModels!![0]
            } catch (e: Exception) {
                try {
                    val sharedPreferences = AppContextProvider.context()
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    discussUrl = sharedPreferences.getString("discussUrlPref", "")
                } catch (e1: Exception) {
                }
            }
            // If both lookups fail this returns the initial "". discussPostImageUrl and
            // discussBaseUrl return null in that case.
            return discussUrl
        }

    /**
     * Follows the discussUrl pattern, using entry 1 of discussModels and the saved key
     * "discussPostUrlPREF".
     */
    val discussPostImageUrl: String?
        get() {
            var discussPostUrl: String?
            try {
                discussPostUrl = homeModel!!.discussModels!![1]
            } catch (e: Exception) {
                discussPostUrl = try {
                    val sharedPreferences = AppContextProvider.context()
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    sharedPreferences.getString("discussPostUrlPREF", "")
                } catch (e1: Exception) {
                    null
                }
            }
            return discussPostUrl
        }

    /**
     * Follows the same pattern, using entry 2 of discussModels and the saved key
     * "discussBaseUrlPref".
     */
    val discussBaseUrl: String?
        get() {
            var discussBaseUrl: String?
            try {
                discussBaseUrl = homeModel!!.discussModels!![2]
            } catch (e: Exception) {
                discussBaseUrl = try {
                    val sharedPreferences = AppContextProvider.context()
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)

                    sharedPreferences.edit()

                    sharedPreferences.getString("discussBaseUrlPref", "")
                } catch (e1: Exception) {
                    null
                }
            }

            return discussBaseUrl
        }

    /**
     * Unlike the discuss getters, this reads preferences through the context the caller passes,
     * not AppContextProvider.
     */
    fun getEdgeDoubtUrl(context: Context): String {
        var edgeDoubtUrl: String?
        try {
            // Falls back to the saved value when homeModel or its edgeDoubtUrl is null. If the
            // saved value is also missing, the final !! throws a NullPointerException.
            edgeDoubtUrl = homeModel!!.edgeDoubtUrl!!
        } catch (e: Exception) {
            edgeDoubtUrl = try {
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                // A missing key returns the default "", so edgeDoubtUrl becomes null only when the
                // lines in this inner try throw.
                sharedPreferences.getString("edgeDoubtUrlPref", "")
            } catch (e1: Exception) {
                null
            }
        }
        return edgeDoubtUrl!!
    }

    /**
     * homeModel is assigned before the writes, so in-memory reads work even if persisting fails.
     * Each key is committed on its own, the edge URLs first. If discussModels is null or has fewer
     * than three entries, the keys written before the failing index stay saved, the later ones are
     * skipped, and the exception is swallowed.
     */
    fun setHomeUrls(homeModel: HomeModel) {
        this.homeModel = homeModel
        try {
            var editor = AppContextProvider.context()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            // On Android, putString with a null value removes the key. A null edgeDoubtUrl
            // therefore makes a later getEdgeDoubtUrl fallback read "".
            editor.putString("edgeDoubtUrlPref", homeModel.edgeDoubtUrl)
            editor.commit()
            editor = AppContextProvider.context()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            editor.putString("edgeLogUrlPREF", homeModel.edgeLogUrl)
            editor.commit()
            editor = AppContextProvider.context()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            // Entries 0, 1 and 2 of discussModels go to the keys that discussUrl,
            // discussPostImageUrl and discussBaseUrl read when homeModel is unusable.
            editor.putString("discussUrlPref", homeModel.discussModels!![0])
            editor.commit()
            editor = AppContextProvider.context()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            editor.putString("discussPostUrlPREF", homeModel.discussModels!![1])
            editor.commit()
            editor = AppContextProvider.context()
                .getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            editor.putString("discussBaseUrlPref", homeModel.discussModels!![2])
            editor.commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Reads "ratepos" from "LoginPref" and returns 0 when it is absent. The ratingPosition
     * property delegates here.
     */
    fun getRatingPosition(): Int {
        val sharedPreferences = AppContextProvider.context()
            .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        return sharedPreferences.getInt("ratepos", 0)
    }

    fun setCurrentPlayerTime(playertime: Long) {
        this.playertime = playertime
    }

    val currentPlayerTime: Long
        get() = playertime

    val currentFlexibleReadData: ArrayList<String>
        get() = pdfFlexibleReadModeData

    val previousFlexiblePdf: String
        get() = previousFlexiblePdfData

    /**
     * Copies the new items into the existing list instead of keeping the argument. If the argument
     * is that same list, clear() empties it first, so nothing is added and the list ends up empty.
     */
    fun setCurrentFlexibleReadData(
        pdfFlexibleReadModeDataArray: ArrayList<String>,
        previousFlexiblePdf: String
    ) {
        if (pdfFlexibleReadModeData != null) {
            pdfFlexibleReadModeData.clear()
            pdfFlexibleReadModeData.addAll(pdfFlexibleReadModeDataArray)
            previousFlexiblePdfData = previousFlexiblePdf
        }
    }

    fun setSummaryData1(summaryData: AnalysisBaseModel?) {
        this.summaryData = summaryData
    }

    fun getSummaryData1(): AnalysisBaseModel? {
        return summaryData
    }

    /**
     * Frees the test model and three caches, then drops the shared reference. Code that still
     * holds this object keeps its other fields, and the next getInstance call builds a fresh,
     * empty handler.
     */
    fun clearInstance() {
        try {
            testManipulatedModel = null
            mockCacheMap.clear()
            mockSectionalData.clear()
            currentAffairsNewsList.clear()
            largeDataHandler = null
        } catch (e: Exception) {
        }
    }

    fun clearTestManipulatedModel() {
        testManipulatedModel = null
    }

    fun setSummary(summeryBaseResponse: SummeryBaseResponse?) {
        this.summeryBaseResponse = summeryBaseResponse
    }

    fun getTestSummary(): SummeryBaseResponse? {
        return summeryBaseResponse
    }

    fun clearExamsInfo() {
        mExamsInfo = null
    }

    fun setPlayerData(playerModel: NativePlayerItem?) {
        this.playerModel = playerModel
    }

    fun getPlayerData(): NativePlayerItem? {
        return playerModel
    }

    /**
     * Clears the contents of the lists installed now. If setNativePlayerDoubtsList installed a
     * caller's list, that list is emptied too.
     */
    fun clearLiveStreamChatInfo() {
        try {
            nativePlayerChatItems.clear()
            nativePlayerDoubtsList.clear()
            nativePlayerNotesList.clear()
        } catch (e: Exception) {
        }
    }

    /**
     * Overwrites any model already stored under the key. clearSingleDatainfo, clearMockData and
     * clearOtherTestInfo all empty this map.
     */
    fun addSingleMockData(key: String, model: MockSingleDataModel) {
        mockSingleDataMap[key] = model
    }

    fun getSingleData(key: String): MockSingleDataModel? {
        return mockSingleDataMap[key]
    }

    fun clearSingleDatainfo() {
        if (mockSingleDataMap != null && !mockSingleDataMap.isEmpty()) mockSingleDataMap.clear()
    }

    fun setOtherTestModel1(otherTestDataModel: OtherTestDataModel) {
        otherTestModel = otherTestDataModel
    }

    val otherTestModel1: OtherTestDataModel?
        get() {

            return otherTestModel
        }

    fun clearOtherTestData() {
        otherTestModel = null
    }

    /**
     * Values are stored as Any, so callers of getCacheOtherTest must cast to the type they stored.
     */
    fun setCacheOtherTest(key: String, data: Any) {
        mockDataMap[key] = data
    }

    fun getCacheOtherTest(key: String): Any? {
        return mockDataMap[key]
    }

    fun clearCacheOtherTest() {
        if (mockDataMap != null && !mockDataMap.isEmpty()) mockDataMap.clear()
    }

    fun clearOfflineDownloads() {
        if (offlineDownloads != null) offlineDownloads.clear()
    }

    fun clearSectionWiseDownloads() {
        if (sectionWiseDownloads != null) sectionWiseDownloads.clear()
    }

    /**
     * Does the work of clearOtherTestData and clearSingleDatainfo in one call.
     */
    fun clearOtherTestInfo() {
        otherTestModel = null
        if (mockSingleDataMap != null && !mockSingleDataMap.isEmpty()) mockSingleDataMap.clear()
    }

    /**
     * Empties the other-test cache and the sectional mock data. mockCacheMap and mockSingleDataMap
     * are left as they are.
     */
    fun clearTestData() {
        mockDataMap?.apply { clear() }
        mockSectionalData?.apply { clear() }
    }

    /**
     * An empty map is replaced with a new one before the insert. A reference taken earlier from
     * getEdgeCourseData's map while it was empty stops seeing the new entries. The live-class add
     * methods below follow the same rule.
     */
    fun addEdgeCourseData(key: String, model: LiveCourseDescriptionModel) {
        if (edgeCourseMap == null || edgeCourseMap.isEmpty()) edgeCourseMap = LinkedHashMap()
        edgeCourseMap[key] = model
    }

    fun getEdgeCourseData(key: String): LiveCourseDescriptionModel? {
        return edgeCourseMap[key]
    }

    fun addLiveClassNotesData(key: String, model: VideoLessonModel) {
        if (liveClassNotesDataMap == null || liveClassNotesDataMap.isEmpty()) liveClassNotesDataMap =
            LinkedHashMap()
        liveClassNotesDataMap[key] = model
    }

    /**
     * As with addLiveClassNotesData, a map handed out by getLiveClassMockDataMap1 while empty is
     * detached by the next add.
     */
    fun addLiveClassMockData(key: String, model: MockSingleDataModel) {
        if (liveClassMockDataMap == null || liveClassMockDataMap.isEmpty()) liveClassMockDataMap =
            LinkedHashMap()
        liveClassMockDataMap[key] = model
    }

    fun getLiveNotesSingleData(key: String): VideoLessonModel? {
        return liveClassNotesDataMap[key]
    }

    fun getLiveMockSingleData(key: String): MockSingleDataModel? {
        return liveClassMockDataMap[key]
    }

    fun clearMockData() {
        if (mockSingleDataMap != null && !mockSingleDataMap.isEmpty()) mockSingleDataMap.clear()
    }

    /**
     * Scans the whole list and keeps the last match. For fileNames [a, b, a] and "a" the result is
     * 2, and for a name with no match it is -1. Any exception during the scan returns whatever
     * index was found so far.
     */
    fun getOfflineDownloads(fileName: String?): Int {
        var key = -1
        try {
            for (i in offlineDownloads.indices) {
                if (offlineDownloads[i].fileName == fileName) {
                    key = i
                }
            }
        } catch (e: Exception) {
        }

        return key
    }

    fun getLiveClassNotesDataMap1(): MutableMap<String, VideoLessonModel> {
        return liveClassNotesDataMap
    }

    fun getLiveClassMockDataMap1(): MutableMap<String, MockSingleDataModel> {
        return liveClassMockDataMap
    }

    /**
     * Empties both live-class maps in place, so references already handed out by the map getters
     * become empty too.
     */
    fun clearSingleMockNotesData() {
        try {
            if (liveClassMockDataMap != null && liveClassMockDataMap.size > 0) {
                liveClassMockDataMap.clear()
            }
            if (liveClassNotesDataMap != null && liveClassNotesDataMap.size > 0) {
                liveClassNotesDataMap.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearQuaveNorMockNotesData() {
        try {
            if (quaveNorMockDataMap.size > 0) {
                quaveNorMockDataMap.clear()
            }
            if (quaveNorNotesDataMap.size > 0) {
                quaveNorNotesDataMap.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearLiveClassDataModel() {
        liveClassDataModel = null
    }

    fun setTestManipulation(testManipulatedModel: TestManipulatedModel?) {
        this.testManipulatedModel = testManipulatedModel
    }

    val testManipulation: TestManipulatedModel?
        get() = testManipulatedModel

    fun getMockSectionalData(key: String): ArrayList<Any>? {
        return mockSectionalData[key]
    }

    /**
     * The data comes before the key here, the reverse of the other set methods. A second call with
     * the same key replaces the list.
     */
    fun setMockSectionalData(mockSectionalArrayData: ArrayList<Any>, key: String) {
        mockSectionalData[key] = mockSectionalArrayData
    }

    fun clearMockSectional() {
        mockSectionalData.clear()
    }

    fun setFeedData(feedContentEncode: String) {
        this.feedContentEncode = feedContentEncode
    }

    fun getFeedContentEncode1(): String {
        return feedContentEncode
    }

    /**
     * Stores the caller's map object itself, cast to a mutable type. Nothing is copied, so later
     * changes made by either side are visible to the other.
     */
    fun saveFeedData(feedData: Map<String, List<FeedModel>>) {
        this.feedData = feedData as MutableMap<String, List<FeedModel>>
    }

    fun getFeedData1(): MutableMap<String, List<FeedModel>>? {
        return feedData
    }

    fun clearFilterModelData() {
        filterModelData = null
    }

    fun setFilterModelData1(filterModelData: FilterModelData) {
        this.filterModelData = filterModelData
    }

    /**
     * Despite its name, this only returns the stored filterModelData, which is null after
     * clearFilterModelData.
     */
    fun setFilterModelData2(): FilterModelData? {
        return filterModelData
    }

    /**
     * Only testManipulatedModel is reset. The caches stay, unlike in clearInstance.
     */
    fun clear() {
        try {
            testManipulatedModel = null
        } catch (e: Exception) {
        }
    }

    val json: String
        get() = jsonFinal

    val baseFilterArray: ArrayList<TestAppModel>?
        get() = filterArray

    fun setBaseFilterArray(filterArray: ArrayList<TestAppModel>?) {
        this.filterArray = filterArray
    }

    /**
     * A second call for the same date replaces the earlier list rather than appending to it.
     */
    fun setCurrentAffairsNewsCache(
        date: String,
        list: List<CurrentAffairsItemDetailsModel>
    ) {
        currentAffairsNewsList[date] = list
    }

    fun getCurrentAffairs(key: String?): List<CurrentAffairsItemDetailsModel>? {
        return currentAffairsNewsList[key]
    }

    fun clearGkData() {
        currentAffairsNewsList.clear()
    }

    fun setWordCloudMonthWiseData(
        date: String,
        list: List<CurrentAffairsItemDetailsModel>
    ) {
        wordCloudDetailsList[date] = list
    }

    fun getWordCloudMonthWiseData(key: String?): List<CurrentAffairsItemDetailsModel>? {
        return wordCloudDetailsList[key]
    }

    fun clearWordCloudData() {
        wordCloudDetailsList.clear()
    }

    fun setFlashCardsDateWiseData(
        date: String,
        list: List<FlashCardsDataModel>
    ) {
        flashCardsDetailsList[date] = list
    }

    fun getFlashCardsDateWiseData(key: String?): List<FlashCardsDataModel>? {
        return flashCardsDetailsList[key]
    }

    fun clearFlashCardsData() {
        flashCardsDetailsList.clear()
    }

    /**
     * previousFlexiblePdfData is reset to "" even when clearing the list throws.
     */
    fun clearFlexibleReadData() {
        try {
            if (pdfFlexibleReadModeData != null) {
                pdfFlexibleReadModeData.clear()
            }
        } catch (e: Exception) {
            pdfFlexibleReadModeData = ArrayList()
        }
        previousFlexiblePdfData = ""
    }

    fun cacheMockList(mockDataResponse: MockSingleExamDataModel, key: String) {
        try {
            mockCacheMap[key] = mockDataResponse
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null for a key that cacheMockList never stored, or after clearInstance has emptied
     * the map.
     */
    fun getCacheMockList(key: String): MockSingleExamDataModel? {
        var model: MockSingleExamDataModel? = null
        try {
            model = mockCacheMap[key]
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * After this, homeModel is null, so the discuss URL getters and getEdgeDoubtUrl take their
     * SharedPreferences fallback.
     */
    fun clearHome() {
        try {
            homeModel = null
            if (mockDataMap != null && !mockDataMap.isEmpty()) mockDataMap.clear()
            if (mockSectionalData != null && !mockSectionalData.isEmpty()) mockSectionalData.clear()
            if (currentAffairsNewsList != null && !currentAffairsNewsList.isEmpty()) currentAffairsNewsList.clear()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the list from the last non-empty setQuizQuestionDates call, or null if none has
     * happened.
     */
    val quizQuestionDates: List<String?>?
        get() {
            newsDatesList?.size
            return newsDatesList
        }

    fun clearoda() {
        quizOnDateModel = null
    }

    /**
     * A null argument throws NullPointerException and leaves jsonFinal unchanged. Otherwise the
     * value is readable through json.
     */
    fun setjson(toJson: String?) {
        jsonFinal = toJson!!
    }

    fun clearTorteRaList() {
        torteRaData?.clear()
    }

    fun commentPosition(): Int {
        return changeCommentPosition
    }

    fun getTestVpCurrentItem(): Int {
        return testViewPagerCurrentItem
    }

    fun setTestVpCurrentItem(currentItem: Int) {
        testViewPagerCurrentItem = currentItem
    }

    fun isReAttampt(): Boolean {
        return reAttampt
    }

    fun setReAttampt1(reAttampt: Boolean) {
        this.reAttampt = reAttampt
    }

    fun isSpeedTest1(): Boolean {
        return isSpeedTest
    }

    fun setSpeedTest1(isSpeedTest: Boolean) {
        this.isSpeedTest = isSpeedTest
    }

    fun getShowBannerAvailability1(): Set<String?>? {
        return showBannerAvailability
    }

    fun showBannerAvailability(showBannerAvailability: Set<String?>?) {
        this.showBannerAvailability = showBannerAvailability
    }

    fun saveSolutionBannerInfo(solutionBannerInfoList: Map<String, Any>?) {
        this.solutionBannerInfoList = solutionBannerInfoList
    }

    fun getSolutionBannerInfoList1(): Map<String, Any>? {
        return solutionBannerInfoList
    }

    fun setMessageSelected(messageSelected: String) {
        this.messageSelected = messageSelected
    }

    fun setMessageNotSelected(messageNotSelected: String) {
        this.messageNotSelected = messageNotSelected
    }

    /**
     * Returns null when the key is absent.
     */
    fun getZoneModel(key: String): ZoneDataModel? {
        return if (zoneDataModelMap.containsKey(key)) zoneDataModelMap[key] else null
    }

    fun setZoneModel(zoneDataModel: ZoneDataModel, key: String) {
        zoneDataModelMap[key] = zoneDataModel
    }

    /**
     * Decides whether the rating card should be shown, at most once a day.
     *
     * @param context used to read the rating preferences
     * @param manual when true, the rating is not shown
     */
    fun setRatingDisplay(context: Context?, manual: Boolean) {
        // Stays false unless a branch below decides the card is due. It is then copied into
        // showRating.
        var show = false
        if (manual) {
            showRating = false
        } else {
            val rulePrefs = DA(context, "pref.rule.base")
            // When PreferenceReader.getString returns "pref.app.never.date" the date logic is
            // skipped, so show stays false and showRating becomes false.
            if (PreferenceReader.getString(0, context, "pref.rule.base", "pref.app.spec.date", "") != "pref.app.never.date") {
                // A day-only pattern: dates are stored and compared as yyyy/MM/dd, so the time of
                // day never matters.
                val format: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                try {
                    // With no stored date, the next day's date is written and the card is shown on
                    // this call.
                    if (rulePrefs.i("pref.card.date").length < 1) {
                        val calendar = Calendar.getInstance()
                        calendar.time = Date()
                        calendar.add(Calendar.DATE, 1)
                        rulePrefs.b("pref.card.date", format.format(calendar.time))
                        show = true
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.time = Date()
                        // Formatting today and parsing it back drops the time, so today and the
                        // stored day are compared as whole calendar days.
                        val comparison = DateUtils.compareDates(
                            format.parse(format.format(calendar.time)),
                            format.parse(rulePrefs.i("pref.card.date"))
                        )
                        // Suppose the stored date is day D+1. A call on day D gives neither
                        // "equal" nor "after", so the card is not shown. A call on D+1 or later
                        // shows it and stores the day after that call.
                        if (comparison == "equal" || comparison == "after") {
                            val nextCalendar = Calendar.getInstance()
                            nextCalendar.time = Date()
                            nextCalendar.add(Calendar.DATE, 1)
                            rulePrefs.b("pref.card.date", format.format(nextCalendar.time))
                            show = true
                        }
                    }
                } catch (e: Exception) {
                    // When an exception is thrown, show keeps the value it had before the failing
                    // step, and that value still goes into showRating below.
                    e.printStackTrace()
                }
            }
            showRating = show
        }
    }

    // ---- the same values under the property and function names callers use ----
    fun getHomeModel(): HomeModel? = homeModel
    fun setHomeModel(homeModel: HomeModel?) { this.homeModel = homeModel }
    fun getAnalyticsModel(): AnalyticsModel? = analyticsModel
    fun getQuizOnDateModel(): QuizOnDateModel? = quizOnDateModel
    /**
     * The property quizQuestionDates already compiles to getQuizQuestionDates on the JVM, so this
     * function gets a different JVM name to avoid a clash.
     */
    @JvmName("getQuizQuestionDatesList")
    fun getQuizQuestionDates(): List<String?>? = newsDatesList
    fun setAmount(amount: String) { this.amount = amount }
    fun setWalletIcon(walletIcon: String) { this.walletIcon = walletIcon }
    fun setWalletUrl(walletUrl: String) { this.walletUrl = walletUrl }
    fun setShouldShowTimer(shouldShowTimer: Boolean) { this.shouldShowTimer = shouldShowTimer }
    // Getters for the Java screens (the properties are @JvmField fields, so no getter is generated).
    fun getAmount(): String = amount
    fun getWalletIcon(): String = walletIcon
    fun getShouldShowTimer(): Boolean = shouldShowTimer
    fun setOfflineDownloads(offlineDownloads: MutableList<DownloadModel>) { this.offlineDownloads = offlineDownloads }
    fun setPermaData(permaData: Post?) { this.permaData = permaData }
    fun setBrineRexModel(brineRexModel: BrineRexModel?) { this.brineRexModel = brineRexModel }
    fun setVideoLessonModel(videoLessonModel: VideoLessonModel?) { this.videoLessonModel = videoLessonModel }
    fun setNativePlayerDoubtsList(nativePlayerDoubtsList: MutableList<PlayerDoubtsModel>) { this.nativePlayerDoubtsList = nativePlayerDoubtsList }
    fun setSkvSummaryData(skvSummaryData: SkvSummaryModel?) { this.skvSummaryData = skvSummaryData }
    fun setTorteRaData(torteRaData: MutableList<SkvCourseCategoryDataModel>?) { this.torteRaData = torteRaData }
    /**
     * The var podcastData already has JVM accessors named getPodcastData and setPodcastData, so
     * both functions are renamed to podcastDataList. They differ only in their parameters.
     */
    @JvmName("podcastDataList") fun getPodcastData(): MutableList<List<Any?>>? = podcastData
    @JvmName("podcastDataList") fun setPodcastData(podcastData: MutableList<List<Any?>>?) { this.podcastData = podcastData }

    var feedData1: MutableMap<String, List<FeedModel>>?
        @JvmName("feedData1Value") get() = feedData
        @JvmName("feedData1Value") set(value) { feedData = value }
    val feedContentEncode1: String
        @JvmName("feedContentEncode1Value") get() = feedContentEncode
    var languageType: Int
        @JvmName("languageTypeValue") get() = language
        @JvmName("languageTypeValue") set(value) { language = value }
    val liveClassMockDataMap1: MutableMap<String, MockSingleDataModel>
        @JvmName("liveClassMockDataMap1Value") get() = liveClassMockDataMap
    val liveClassNotesDataMap1: MutableMap<String, VideoLessonModel>
        @JvmName("liveClassNotesDataMap1Value") get() = liveClassNotesDataMap
    var playerData: NativePlayerItem?
        @JvmName("playerDataValue") get() = playerModel
        @JvmName("playerDataValue") set(value) { playerModel = value }
    var preRollDataModel1: PreRollDataModel?
        @JvmName("preRollDataModel1Value") get() = preRollDataModel
        @JvmName("preRollDataModel1Value") set(value) { preRollDataModel = value }
    val quaveNorMockDataMap11: MutableMap<String, MockSingleDataModel>
        @JvmName("quaveNorMockDataMap11Value") get() = quaveNorMockDataMap
    val quaveNorNotesDataMap12: MutableMap<String, VideoLessonModel>
        @JvmName("quaveNorNotesDataMap12Value") get() = quaveNorNotesDataMap
    val showBannerAvailability1: Set<String?>?
        @JvmName("showBannerAvailability1Value") get() = showBannerAvailability
    val solutionBannerInfoList1: Map<String, Any>?
        @JvmName("solutionBannerInfoList1Value") get() = solutionBannerInfoList
    var summaryData1: AnalysisBaseModel?
        @JvmName("summaryData1Value") get() = summaryData
        @JvmName("summaryData1Value") set(value) { summaryData = value }
    var testVpCurrentItem: Int
        @JvmName("testVpCurrentItemValue") get() = testViewPagerCurrentItem
        @JvmName("testVpCurrentItemValue") set(value) { testViewPagerCurrentItem = value }
    var youtubeStripList1: List<HomeTabItemData?>?
        @JvmName("youtubeStripList1Value") get() = youtubeStripList
        @JvmName("youtubeStripList1Value") set(value) { youtubeStripList = value }
    var youtubeVideos: YoutubeAllVideosModel?
        @JvmName("youtubeVideosValue") get() = youtubeAllVideosModelData
        @JvmName("youtubeVideosValue") set(value) { youtubeAllVideosModelData = value }
    var iglData: IglModel?
        @JvmName("iglDataValue") get() = iglModel
        @JvmName("iglDataValue") set(value) { iglModel = value }
    val ratingPosition: Int
        /**
         * Reads SharedPreferences on every access, not a cached value.
         */
        @JvmName("ratingPositionValue") get() = getRatingPosition()
    var quizQuestionAnswerInfo: QuizOnDateModel?
        @JvmName("quizQuestionAnswerInfoValue") get() = quizOnDateModel
        @JvmName("quizQuestionAnswerInfoValue") set(value) { quizOnDateModel = value }
    /**
     * speedTest and speedTest1 both read and write isSpeedTest, the same flag behind isSpeedTest1
     * and setSpeedTest1.
     */
    var speedTest: Boolean
        @JvmName("speedTestValue") get() = isSpeedTest
        @JvmName("speedTestValue") set(value) { isSpeedTest = value }
    var speedTest1: Boolean
        @JvmName("speedTest1Value") get() = isSpeedTest
        @JvmName("speedTest1Value") set(value) { isSpeedTest = value }

    companion object {
        @Synchronized
        @JvmStatic
        fun getInstance(): LargeDataHandler? {
            if (largeDataHandler == null) {
                largeDataHandler = LargeDataHandler()
            }
            return largeDataHandler
        }

        /**
         * clearInstance sets this to null. The next getInstance call then creates a fresh handler.
         */
        @JvmField
        var largeDataHandler: LargeDataHandler? = null

        /** The shared instance, as getInstance() gives it. */
        val instance: LargeDataHandler?
            @JvmName("instanceValue") get() = getInstance()

        /**
         * Returns the same instance as getInstance and the instance property.
         */
        @JvmStatic
        fun getLargeDataHandler(): LargeDataHandler? = getInstance()
    }
}
