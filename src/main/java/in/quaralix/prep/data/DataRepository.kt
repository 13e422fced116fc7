package `in`.quaralix.prep.data

import app.config.SessionManager
import `in`.quaralix.prep.data.remote.RemoteData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

private const val BASE = "https://www.prepportal.example/android/"
private const val APPV = "15.0.0.2"
private const val VC = 225

/**
 * Runs each repository call on the IO dispatcher through RemoteData. Calls that name a record by
 * id get the backend URL for it; a value that already is a URL is used as it is.
 */
class DataRepository @Inject constructor(
    private val remoteRepository: RemoteData,
    private val ioDispatcher: CoroutineDispatcher
) : DataRepositorySource {
    private val remoteData get() = remoteRepository

    private fun link(idOrUrl: String, prefix: String): String =
        if (idOrUrl.startsWith("http")) idOrUrl else prefix + java.net.URLEncoder.encode(idOrUrl, "UTF-8")

    private fun strings(params: Map<String, *>): Map<String, String> =
        params.filterValues { it != null }.mapValues { it.value.toString() }

    private fun cookie(): String = "uauth=" + SessionManager.getAuthCookie(remoteData.contextModule.context)
    private fun token(): String = remoteData.contextModule.context.getSharedPreferences("LoginPref", 0).getString("token", "") ?: ""
    private fun devid(): String = SessionManager.getDeviceId(remoteData.contextModule.context)

    override suspend fun requestLogin(params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.login.LoginModelResponse>> = flow { emit(remoteData.requestLogin(strings(params))) }.flowOn(ioDispatcher)
    override suspend fun requestSignUp(params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.login.LoginModelResponse>> = flow { emit(remoteData.requestLogin(strings(params) + ("signup" to "1"))) }.flowOn(ioDispatcher)
    override suspend fun requestForgetPassword(params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse>> = flow { emit(remoteData.requestForgetPassword(strings(params))) }.flowOn(ioDispatcher)
    override suspend fun addPhoneNumber(uauth: String?, params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse>> = flow { emit(remoteData.addPhoneNumber(uauth, params)) }.flowOn(ioDispatcher)
    override suspend fun requestHomeData(category: String?, forceRefresh: Boolean): Flow<Resource<`in`.quaralix.prep.data.dto.home.HomeModelResponse>> = flow { emit(if (category.isNullOrEmpty() || category == "Banking") remoteData.requestHomeData3() else remoteData.requestHomeData(category)) }.flowOn(ioDispatcher)
    override suspend fun requestWalletInfo(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.home.WalletInfoResponse>> = flow { emit(remoteData.requestWalletInfo(url!!)) }.flowOn(ioDispatcher)
    override suspend fun callForceUpdateInfo(): Flow<Resource<`in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse>> = flow { emit(remoteData.callForceUpdateInfo(mapOf("v" to "225"))) }.flowOn(ioDispatcher)
    override suspend fun callInstallRefferal(referrer: String?): Flow<Resource<`in`.quaralix.prep.data.dto.home.InstallRefIdModelResponse>> = flow { emit(remoteData.callInstallRefferal(mapOf("ref" to (referrer ?: "")))) }.flowOn(ioDispatcher)
    override suspend fun callLocationInfo(params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.home.LocationDataModelResponse>> = flow { emit(remoteData.callLocationInfo(strings(params))) }.flowOn(ioDispatcher)
    override suspend fun callUserNamePush(url: String?, userName: String?): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>> = flow { emit(remoteData.callUserNamePush(url ?: "https://www.exam-prep.example/android/addun.cgi", mutableMapOf("name" to (userName ?: "")))) }.flowOn(ioDispatcher)
    override suspend fun callOneSignalPlayerIdUpdate(params: HashMap<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.home.PlayerIdModelResponse>> = flow { emit(remoteData.callOneSignalPlayerIdUpdate(params)) }.flowOn(ioDispatcher)
    override suspend fun callLocalNotification(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.home.LocalNotificationModelResponse>> = flow { emit(remoteData.callLocalNotification(url)) }.flowOn(ioDispatcher)
    override suspend fun requestAdlData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.deeplink.AdlModelResponse>> = flow { emit(remoteData.requestAdlData(url)) }.flowOn(ioDispatcher)
    override suspend fun requestCategorySearch(uauth: String, searchKey: String): Flow<Resource<`in`.quaralix.prep.data.dto.category.SearchCategoryModelResponse>> = flow { emit(remoteData.requestCategorySearch(searchKey, uauth)) }.flowOn(ioDispatcher)
    override suspend fun requestLessonWebData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.lesson.WebContentModelResponse>> = flow { emit(remoteData.requestLessonWebData(url)) }.flowOn(ioDispatcher)
    override suspend fun requestFeedData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>> = flow { emit(remoteData.requestFeedData(url)) }.flowOn(ioDispatcher)
    override suspend fun requestPodcastData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.podcast.PodcastModelResponse>> = flow { emit(remoteData.requestPodcastData(url)) }.flowOn(ioDispatcher)
    override suspend fun getFlashCardMonths(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse>> = flow { emit(remoteData.getFlashCardMonths(url)) }.flowOn(ioDispatcher)
    override suspend fun getFlashCardDetails(url: String, month: String): Flow<Resource<`in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse>> = flow { emit(remoteData.getFlashCardDetails(url, month)) }.flowOn(ioDispatcher)
    override suspend fun getWordCloudData(cloudId: String): Flow<Resource<`in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse>> = flow { emit(remoteData.getWordCloudData(link(cloudId, "https://discuss.example/cgi/AndroidApi/cloud.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun getWordCloudDetails(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse>> = flow { emit(remoteData.getWordCloudDetails(url, date)) }.flowOn(ioDispatcher)
    override suspend fun fetchNewsList(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse>> = flow { emit(remoteData.requestNewsList(url)) }.flowOn(ioDispatcher)
    override suspend fun fetchNewsDetails(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse>> = flow { emit(remoteData.requestNewsDetails(url, date)) }.flowOn(ioDispatcher)
    override suspend fun fetchQuizOnData(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse>> = flow { emit(remoteData.fetchQuizOnData(url, date)) }.flowOn(ioDispatcher)
    override suspend fun submitCurrentAffairsQuiz(url: String, data: `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData): Flow<Resource<`in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse>> = flow { emit(remoteData.submitQuizOnData(url, data)) }.flowOn(ioDispatcher)
    override suspend fun requestMockData(testId: String): Flow<Resource<`in`.quaralix.prep.data.dto.mock.MockDataModelResponse>> = flow { emit(remoteData.getMockData(link(testId, BASE + "mocktests.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun requestOtherTestData(testId: String): Flow<Resource<`in`.quaralix.prep.data.dto.mock.OtherTestDataModelResponse>> = flow { emit(remoteData.getOtherTestData(link(testId, BASE + "othertests.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun requestSingleMockData(mockId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse>> = flow { emit(remoteData.fetch({ requestSingleMockData(link(mockId, BASE + "singlemock.cgi?id="), cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun callMockSectionalInfo(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse>> = flow { emit(remoteData.callMockSectionalInfo(url)) }.flowOn(ioDispatcher)
    override suspend fun fetchTestData(id: String, slug: String?): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSingleModelResponse>> = flow { emit(remoteData.fetch({ fetchTestData(link(id, BASE + "test.cgi?slug=" + (slug ?: "") + "&id="), cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.test.TestSingleModelResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun fetchSolutionData(id: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse>> = flow { emit(remoteData.fetch({ fetchTestData(link(id, BASE + "solution.cgi?id="), cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun submitTestData(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse>> = flow { emit(remoteData.submitTestData(url, params)) }.flowOn(ioDispatcher)
    override suspend fun pauseTestData(url: String, pauseData: String, qpi: String, userid: String, ppid: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestPauseSingleResponse>> = flow { emit(remoteData.pauseTestData(ppid, url, pauseData, qpi, userid)) }.flowOn(ioDispatcher)
    override suspend fun submitFormData(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.FormSingleModelResponse>> = flow { emit(remoteData.submitFormData(url, params)) }.flowOn(ioDispatcher)
    override suspend fun reportError(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.ReportErrorModelResponse>> = flow { emit(remoteData.reportTestError(url, params, token())) }.flowOn(ioDispatcher)
    override suspend fun submitSuggestion(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.SuggestionModelResponse>> = flow { emit(remoteData.fetch({ submitSuggestion(url, params, cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.test.SuggestionModelResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun fetchAnalysisData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse>> = flow { emit(remoteData.fetchAnalysisData(url)) }.flowOn(ioDispatcher)
    override suspend fun getAiMentoring(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse>> = flow { emit(remoteData.getAiMentoring(url)) }.flowOn(ioDispatcher)
    override suspend fun requestPreRollSubmit(url: String): Flow<Resource<Int>> = flow { emit(remoteData.requestPreRollSubmit(url)) }.flowOn(ioDispatcher)
    override suspend fun submitPlaystoreRating(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse>> = flow { emit(remoteData.submitPlaystoreRating(url, params)) }.flowOn(ioDispatcher)
    override suspend fun requestIglData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.quavenor.IglModelResponse>> = flow { emit(remoteData.requestIglModelData(url)) }.flowOn(ioDispatcher)
    override suspend fun requestIglSubjectData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse>> = flow { emit(remoteData.requestIglSubjectTabsData(url)) }.flowOn(ioDispatcher)
    override suspend fun requestIntermediateData(subscriptionId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModelResponse>> = flow { emit(remoteData.requestIntermediateData(link(subscriptionId, BASE + "edgeintermediate.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun requestLiveClassData(liveId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse>> = flow { emit(remoteData.requestLiveClassData(link(liveId, BASE + "liveclasses.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun requestLiveCourseDetails(publicId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse>> = flow { emit(remoteData.requestLiveCourseDetails(link(publicId, BASE + "livecourse.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun requestTodayLiveClassData(publicId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse>> = flow { emit(remoteData.requestTodayLiveClassData(link(publicId, BASE + "livetoday.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun requestVideoLessonData(scheduledId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse>> = flow { emit(remoteData.requestVideoLessonData(mapOf("id" to scheduledId), link(scheduledId, BASE + "videolessons.cgi?id="))) }.flowOn(ioDispatcher)
    override suspend fun submitLiveClassLog(logs: Map<String, String>): Flow<Resource<Int>> = flow { emit(remoteData.submitLiveClassLog(logs)) }.flowOn(ioDispatcher)
    override suspend fun getCommunityInitData(communityPublicId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>> = flow { emit(remoteData.getCommunityInitData(link(communityPublicId, BASE + "community.cgi?task=init&id="))) }.flowOn(ioDispatcher)
    override suspend fun getCommunityNewMessages(communityId: String, after: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>> = flow { emit(remoteData.getCommunityNewMessages(link(communityId, BASE + "community.cgi?task=new&id="), after)) }.flowOn(ioDispatcher)
    override suspend fun getCommunityPrevMessages(communityId: String, before: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>> = flow { emit(remoteData.getCommunityPrevMessages(link(communityId, BASE + "community.cgi?task=prev&id="), before)) }.flowOn(ioDispatcher)
    override suspend fun addCommunityMessage(url: String?, params: Map<String?, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>> = flow { emit(remoteData.addCommunityMessage(url, params)) }.flowOn(ioDispatcher)
    /** The chat removes the message at [position] when the answer comes back with it. */
    override suspend fun deleteCommunityMessage(url: String, id: String, position: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>> = flow { emit(remoteData.deleteCommunityMessage(url, id).let { if (it is Resource.Success) Resource.SuccessInstance(it.data!!, position) else it }) }.flowOn(ioDispatcher)
    /** The answer is the uploaded file's URL; the pdf/image flag goes back with it, for the attachment screen. */
    override suspend fun uploadAttachment(url: String, isPdf: Boolean, fileExtension: String, filePart: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>> = flow { emit(remoteData.uploadAttachment(url, fileExtension, filePart).let { if (it is Resource.Success) Resource.SuccessInstance(it.data!!, isPdf.toString()) else it }) }.flowOn(ioDispatcher)
    override suspend fun getNativePlayerData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativePlayerResponse>> = flow { emit(remoteData.getNativePlayer(url)) }.flowOn(ioDispatcher)
    override suspend fun getIVSToken(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.videocall.IVSModelResponse>> = flow { emit(remoteData.getIVSToken(url)) }.flowOn(ioDispatcher)
    override suspend fun addExoPlayerErrorRequest(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.ExoPlayerErrorResponse>> = flow { emit(remoteData.addExoPlayerErrorRequest(url)) }.flowOn(ioDispatcher)
    override suspend fun getNativePlayerNewChatMessages(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse>> = flow { emit(remoteData.requestNativePlayerNewChatMessages(url, params)) }.flowOn(ioDispatcher)
    override suspend fun addNativePlayerChatMessage(url: String?, params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse>> = flow { emit(remoteData.addNativePlayerChatMessage(url, params)) }.flowOn(ioDispatcher)
    /** The doubts page lists the posted doubt (its content) when the answer comes back with it. */
    override suspend fun addNativePlayerDoubt(url: String?, params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>> = flow { emit(remoteData.addNativePlayerDoubt(url, params).let { if (it is Resource.Success) Resource.SuccessInstance(it.data!!, params["content"] ?: "") else it }) }.flowOn(ioDispatcher)
    override suspend fun addNativePlayerNote(url: String?, contentParams: Map<String, String?>, positionParams: Map<String, Long?>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse>> = flow { emit(remoteData.addNativePlayerNote(positionParams, url, contentParams)) }.flowOn(ioDispatcher)
    override suspend fun updateNativePlayerNote(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse>> = flow { emit(remoteData.updateNativePlayerNote(url, params)) }.flowOn(ioDispatcher)
    override suspend fun deleteNativePlayerNote(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse>> = flow { emit(remoteData.deleteNativePlayerNote(url)) }.flowOn(ioDispatcher)
    override suspend fun callPingApi(url: String, offset: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>> = flow { emit(remoteData.callPingApi(url, offset)) }.flowOn(ioDispatcher)
    override suspend fun logVideoDownload(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>> = flow { emit(remoteData.logVideoDownload(url)) }.flowOn(ioDispatcher)
    override suspend fun postDoubt(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.edge.PostDoubtResponse>> = flow { emit(remoteData.postDoubt(url, params)) }.flowOn(ioDispatcher)
    override suspend fun videoListData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse>> = flow { emit(remoteData.getVideoList(url)) }.flowOn(ioDispatcher)
    override suspend fun getYoutubeData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.youtube.YoutubeModelResponse>> = flow { emit(remoteData.getYoutubeData(url)) }.flowOn(ioDispatcher)
    override suspend fun getYoutubeList(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse>> = flow { emit(remoteData.getYoutubeList(url, params)) }.flowOn(ioDispatcher)
    override suspend fun getYoutubeAllVideoData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse>> = flow { emit(remoteData.getYoutubeAllVideo(url)) }.flowOn(ioDispatcher)
    override suspend fun requestZoneData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse>> = flow { emit(remoteData.requestZoneData(url)) }.flowOn(ioDispatcher)
    override suspend fun requestHomeSearchData(query: String): Flow<Resource<`in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse>> = flow { emit(remoteData.requestZoneData(BASE + "zonesearch.cgi?s=" + java.net.URLEncoder.encode(query, "UTF-8"))) }.flowOn(ioDispatcher)
    override suspend fun requestWalletPlanInfo(planType: String): Flow<Resource<`in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse>> = flow { emit(remoteData.fetch({ getWalletPlanInfo(BASE + "walletplans.cgi?type=" + planType, cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun requestReferralData(msisdn: String): Flow<Resource<`in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse>> = flow { emit(remoteData.fetch({ getReferralCode(BASE + "referral.cgi?m=" + java.net.URLEncoder.encode(msisdn, "UTF-8"), cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun discussLoadAllPost(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>> = flow { emit(remoteData.discussLoadAllPost(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussLoadSelfPost(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>> = flow { emit(remoteData.discussLoadSelfPost(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussLoadSinglePost(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>> = flow { emit(remoteData.discussLoadSinglePost(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussaddPostorPoll(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>> = flow { emit(remoteData.discussaddPostorPoll(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussaddComment(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse>> = flow { emit(remoteData.discussaddComment(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussaddLike(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>> = flow { emit(remoteData.discussaddLike(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussremoveLike(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>> = flow { emit(remoteData.discussremoveLike(url, strings(params))) }.flowOn(ioDispatcher)
    // params carry the chosen option (1-based); the third argument is the voted row's position, not sent.
    override suspend fun discussaddVoteOnPoll(url: String, params: Map<String, *>, option: Any?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePollResultResponse>> = flow { emit(remoteData.discussaddVoteOnPoll(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussgetPollResult(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePollResultResponse>> = flow { emit(remoteData.discussgetPollResult(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussgetPostRating(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse>> = flow { emit(remoteData.discussgetPostRating(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discusssubmitPostRating(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>> = flow { emit(remoteData.discusssubmitPostRating(url, strings(params))) }.flowOn(ioDispatcher)
    // The third argument is the action the caller took (Home and the zone pass "unfollow", "block" ...); the author travels in params and the request carries params only.
    override suspend fun discussmuteUser(url: String, params: Map<String, *>, userId: String?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse>> = flow { emit(remoteData.discussmuteUser(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussgetCategoryList(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse>> = flow { emit(remoteData.discussgetCategoryList(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussgetCustomCategory(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse>> = flow { emit(remoteData.discussgetCustomCategory(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussloadComments(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse>> = flow { emit(remoteData.discussloadComments(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussloadNotifications(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse>> = flow { emit(remoteData.discussloadNotifications(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun discussnotifyClick(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>> = flow { emit(remoteData.discussnotifyClick(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun getLeaderBoard(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse>> = flow { emit(remoteData.getLeaderBoard(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun loadUserProfile(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse>> = flow { emit(remoteData.loadUserProfile(url, strings(params))) }.flowOn(ioDispatcher)
    override suspend fun uploadPostImage(url: String, filePart: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>> = flow { emit(remoteData.uploadPostImage(url, filePart)) }.flowOn(ioDispatcher)
    override suspend fun uploadSkvSummary(url: String, filePart: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse>> = flow { emit(remoteData.uploadSkvSummary(url, filePart)) }.flowOn(ioDispatcher)
    override suspend fun getBrineRexData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse>> = flow { emit(remoteData.getBrineRexData(url)) }.flowOn(ioDispatcher)
    override suspend fun fetchArticleForSection(task: String, section: String, date: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse>> = flow { emit(remoteData.fetchArticleForSection(task, section, date)) }.flowOn(ioDispatcher)
    // A date page (DateFragment -> DateNewsLoadTask) hands "", the task, its section and its date.
    override suspend fun requestSkholarDateNews(unused: String, task: String, section: String, date: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse>> = flow { emit(remoteData.fetchArticleForSection(task, section, date)) }.flowOn(ioDispatcher)
    override suspend fun requestSkholarArticleDetails(section: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.skholar.data.models.articledetails.ArticleDetailModelResponse>> = flow { emit(remoteData.fetchSkholar({ fetchArticleDetails(strings(params)["task"] ?: "detailedarticle", strings(params)["permaid"] ?: "", token(), VC) }) { `in`.quaralix.prep.skholar.data.models.articledetails.ArticleDetailModelResponse(it) }) }.flowOn(ioDispatcher)
    override suspend fun fetchQuizDates(task: String, section: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.zenranix.QuizDatesModelResponse>> = flow { emit(remoteData.fetchQuizDates(task, section)) }.flowOn(ioDispatcher)
    override suspend fun fetchQuizForID(task: String, section: String, quizId: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.zenranix.QuizModelResponse>> = flow { emit(remoteData.fetchQuizForID(task, section, quizId)) }.flowOn(ioDispatcher)
    override suspend fun submitQuizWithId(url: String, task: String, quizId: Int, timetaken: String, answers: HashMap<String, String>): Flow<Resource<`in`.quaralix.prep.skholar.data.models.zenranix.SubmitQuizModelResponse>> = flow { emit(remoteData.submitQuizWithId(url, task, quizId, timetaken, answers)) }.flowOn(ioDispatcher)
    override suspend fun getImpartusVideoUrl(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse>> = flow { emit(remoteData.getImpartusVideoUrl(url)) }.flowOn(ioDispatcher)
    override suspend fun requestNativePlayerNewChatMessages(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse>> = flow { emit(remoteData.requestNativePlayerNewChatMessages(url, params)) }.flowOn(ioDispatcher)
    override suspend fun getVideoList(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse>> = flow { emit(remoteData.getVideoList(link(url, BASE + "videolist.cgi?id="))) }.flowOn(ioDispatcher)
    // The MCQ card (ClickHandler kind 1) hands the 1-based option first and the poll's submit url second.
    override suspend fun submitMCQ(questionId: Int, selectedOption: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>> = flow { emit(remoteData.submitMCQ(selectedOption, questionId)) }.flowOn(ioDispatcher)
    override suspend fun submitVideoStreamFeedback(url: String, tags: List<String>, comment: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>> = flow { emit(remoteData.submitVideoStreamFeedback(link(url, BASE + "streamfeedback.cgi?id="), mapOf("rating" to tags.joinToString(","), "comment" to comment))) }.flowOn(ioDispatcher)
    // Every caller (Home, the rating screen, the current-affairs card) hands its log URL first and the feedback second.
    override suspend fun requestPlaystoreRatingImprove(first: String, second: String): Flow<Resource<`in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse>> = flow { emit(remoteData.requestPlaystoreRatingImprove(first, mapOf("text" to second))) }.flowOn(ioDispatcher)
    override suspend fun uploadResultImage(url: String, parts: Any?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>> = flow { emit(remoteData.uploadResultImage(parts, url)) }.flowOn(ioDispatcher)

    // ---- calls whose callers take the Resource itself ----
    private inline fun <W, T> unwrap(r: Resource<W>, get: (W) -> T): Resource<T> =
        if (r is Resource.Success) Resource.Success(get(r.data!!)) else Resource.DataError(r.errorCode ?: -2)

    private fun ebooksUrl(x: Any?): String = (x as? String)?.takeIf { it.startsWith("http") } ?: BASE + "freeebooksv2.cgi"

    override suspend fun getEbooks(activity: android.content.Context, filter: Any?) =
        withContext(ioDispatcher) { unwrap(remoteData.getEbooks(ebooksUrl(filter))) { it.freeEbooksModel } }

    override suspend fun getEbooks(activity: android.content.Context, url: String?, hasLocalData: Boolean) =
        withContext(ioDispatcher) { unwrap(remoteData.getEbooks(ebooksUrl(url))) { it.freeEbooksModel } }

    override suspend fun getZoneEbooks(url: String?, activity: android.content.Context, categories: Any?) =
        withContext(ioDispatcher) { unwrap(remoteData.getEbooks(ebooksUrl(url))) { it.freeEbooksModel } }

    override suspend fun getEbooks(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse>> = flow { emit(remoteData.getEbooks(ebooksUrl(url))) }.flowOn(ioDispatcher)

    override suspend fun requestFlashCardDates(url: String) =
        withContext(ioDispatcher) { unwrap(remoteData.getFlashCardMonths(url)) { it.currentAffairsModelResponse } }

    override suspend fun fetchNewsDates(url: String) =
        withContext(ioDispatcher) { unwrap(remoteData.requestNewsList(url)) { it.currentAffairsModelResponse } }

    override suspend fun requestArticles(task: String, section: String, date: String) = withContext(ioDispatcher) {
        remoteData.fetchSkholar({ fetchArticles(task, section, date, token(), VC) }) { it }
    }

    override suspend fun getNewsDateList(section: String, date: String) =
        withContext(ioDispatcher) { unwrap(remoteData.fetchArticleForSection("articles", section, date)) { it.articlesModelResponse } }

    override suspend fun walletPlanInfo(planId: String) = withContext(ioDispatcher) {
        remoteData.fetch({ getWalletPlanInfo(BASE + "walletplans.cgi?id=" + planId, cookie(), APPV, devid(), VC) }) { it }
    }

    override suspend fun fetchSkvCoursewiseCategory(url: String) = withContext(ioDispatcher) {
        remoteData.fetch({ fetchSkvCoursewiseCategory(url, cookie(), APPV, devid(), VC) }) { it }
    }

    override suspend fun fetchTorteRaData(url: String) = withContext(ioDispatcher) {
        remoteData.fetch({ fetchTorteRaData(url, cookie(), APPV, devid(), VC) }) { `in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse(it) }
    }

    override suspend fun requestSkholarEbooks(task: String, section: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.ebooks.EbookResponse>> =
        flow { emit(remoteData.fetchSkholar({ fetchEbooks(task, section, token(), VC) }) { `in`.quaralix.prep.skholar.data.models.ebooks.EbookResponse(it) }) }.flowOn(ioDispatcher)

    /** The RSS feed, its items grouped into the sections their categories name. */
    override suspend fun getFeedDetail(url: String, unused: Any?) = withContext(ioDispatcher) {
        unwrap(remoteData.getFeedDetail(url)) { app.feed.FeedXmlParser(it.stringvalue, null).parse() }
    }

    override suspend fun getAnalysisData(url: String) =
        withContext(ioDispatcher) { unwrap(remoteData.fetchAnalysisData(url)) { it.analysisBaseModel } }

    override suspend fun getReferralCode(url: String): Resource<`in`.quaralix.prep.data.dto.referral.ReferralCodeModel?> = withContext(ioDispatcher) {
        remoteData.fetch({ getReferralCode(url, cookie(), APPV, devid(), VC) }) { it }
    }

    /** A JSON array shipped in the app's assets. */
    override suspend fun loadAssetTxtFile(fileName: String): Resource<`in`.quaralix.prep.data.dto.alvenix.AssertBaseModel> = withContext(ioDispatcher) {
        try {
            val text = remoteData.contextModule.context.assets.open(fileName).bufferedReader().use { it.readText() }
            val model = com.google.gson.Gson().fromJson(text, `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel::class.java)
            if (model == null) Resource.DataError(-2) else Resource.Success(model)
        } catch (e: java.io.IOException) {
            Resource.DataError(-2)
        } catch (e: RuntimeException) {
            Resource.DataError(-2)
        }
    }

    override suspend fun addComment(url: String, headers: Map<String, *>?) =
        withContext(ioDispatcher) { unwrap(remoteData.discussaddComment(url, strings(headers.orEmpty()))) { it.baseCommentListDiscuss } }

    override suspend fun loadComments(url: String, headers: Map<String, *>?) =
        withContext(ioDispatcher) { unwrap(remoteData.discussloadComments(url, strings(headers.orEmpty()))) { it.baseCommentListDiscuss } }

    override suspend fun loadAllPosts(url: String, headers: Map<String, *>?) =
        withContext(ioDispatcher) { unwrap(remoteData.discussLoadAllPost(url, strings(headers.orEmpty()))) { it.basePostResponse } }

    override suspend fun loadSelfPosts(url: String, headers: Map<String, *>?) =
        withContext(ioDispatcher) { unwrap(remoteData.discussLoadSelfPost(url, strings(headers.orEmpty()))) { it.basePostResponse } }

    override suspend fun doFetchDetails(url: String) =
        withContext(ioDispatcher) { unwrap(remoteData.getNativePlayer(url)) { it.response } }

    override suspend fun doFetchVideoUrlForImpartus(url: String) =
        withContext(ioDispatcher) { unwrap(remoteData.getImpartusVideoUrl(url)) { it.response } }

    override suspend fun doSubmitForm(courseId: String?, formList: Any?) = withContext(ioDispatcher) {
        unwrap(remoteData.submitFormData(BASE + "formsubmit.cgi?course=" + (courseId ?: ""), mapOf("form" to formList.toString()))) { it.singleExamSubmitDataResponse }
    }

    override suspend fun doSubmitFeedback(courseId: String?, ratingList: List<*>, feedback: String) = withContext(ioDispatcher) {
        unwrap(remoteData.submitVideoStreamFeedback(link(courseId ?: "", BASE + "streamfeedback.cgi?id="),
            mapOf("rating" to ratingList.joinToString(","), "comment" to feedback))) { it }
    }

    /** Choosing an item in the player's list needs no call. */
    override suspend fun doSelectItem(position: Int): Resource<Int> = Resource.Success(position)
}
