package `in`.quaralix.prep.data

import kotlinx.coroutines.flow.Flow

/**
 * The app's data source for view models: every call answers a Flow that emits one Resource
 * (Success with the parsed answer, or DataError with the HTTP status or a negative code).
 */
interface DataRepositorySource {
    suspend fun requestLogin(params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.login.LoginModelResponse>>
    suspend fun requestSignUp(params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.login.LoginModelResponse>>
    suspend fun requestForgetPassword(params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModelResponse>>
    suspend fun addPhoneNumber(uauth: String?, params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.addphone.AddPhoneModelResponse>>
    suspend fun requestHomeData(category: String?, forceRefresh: Boolean = false): Flow<Resource<`in`.quaralix.prep.data.dto.home.HomeModelResponse>>
    suspend fun requestWalletInfo(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.home.WalletInfoResponse>>
    suspend fun callForceUpdateInfo(): Flow<Resource<`in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse>>
    suspend fun callInstallRefferal(referrer: String?): Flow<Resource<`in`.quaralix.prep.data.dto.home.InstallRefIdModelResponse>>
    suspend fun callLocationInfo(params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.home.LocationDataModelResponse>>
    suspend fun callUserNamePush(url: String?, userName: String?): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>>
    suspend fun callOneSignalPlayerIdUpdate(params: HashMap<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.home.PlayerIdModelResponse>>
    suspend fun callLocalNotification(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.home.LocalNotificationModelResponse>>
    suspend fun requestAdlData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.deeplink.AdlModelResponse>>
    suspend fun requestCategorySearch(uauth: String, searchKey: String): Flow<Resource<`in`.quaralix.prep.data.dto.category.SearchCategoryModelResponse>>
    suspend fun requestLessonWebData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.lesson.WebContentModelResponse>>
    suspend fun requestFeedData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>>
    suspend fun requestPodcastData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.podcast.PodcastModelResponse>>
    suspend fun getFlashCardMonths(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse>>
    suspend fun getFlashCardDetails(url: String, month: String): Flow<Resource<`in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse>>
    suspend fun getWordCloudData(cloudId: String): Flow<Resource<`in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse>>
    suspend fun getWordCloudDetails(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse>>
    suspend fun fetchNewsList(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse>>
    suspend fun fetchNewsDetails(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse>>
    suspend fun fetchQuizOnData(url: String, date: String): Flow<Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse>>
    suspend fun submitCurrentAffairsQuiz(url: String, data: `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData): Flow<Resource<`in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse>>
    suspend fun requestMockData(testId: String): Flow<Resource<`in`.quaralix.prep.data.dto.mock.MockDataModelResponse>>
    suspend fun requestOtherTestData(testId: String): Flow<Resource<`in`.quaralix.prep.data.dto.mock.OtherTestDataModelResponse>>
    suspend fun requestSingleMockData(mockId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse>>
    suspend fun callMockSectionalInfo(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse>>
    suspend fun fetchTestData(id: String, slug: String?): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSingleModelResponse>>
    suspend fun fetchSolutionData(id: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse>>
    suspend fun submitTestData(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse>>
    suspend fun pauseTestData(url: String, pauseData: String, qpi: String, userid: String, ppid: String): Flow<Resource<`in`.quaralix.prep.data.dto.test.TestPauseSingleResponse>>
    suspend fun submitFormData(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.FormSingleModelResponse>>
    suspend fun reportError(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.ReportErrorModelResponse>>
    suspend fun submitSuggestion(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.test.SuggestionModelResponse>>
    suspend fun fetchAnalysisData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse>>
    suspend fun getAiMentoring(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse>>
    suspend fun requestPreRollSubmit(url: String): Flow<Resource<Int>>
    suspend fun submitPlaystoreRating(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse>>
    suspend fun requestIglData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.quavenor.IglModelResponse>>
    suspend fun requestIglSubjectData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse>>
    suspend fun requestIntermediateData(subscriptionId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModelResponse>>
    suspend fun requestLiveClassData(liveId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse>>
    suspend fun requestLiveCourseDetails(publicId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse>>
    suspend fun requestTodayLiveClassData(publicId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse>>
    suspend fun requestVideoLessonData(scheduledId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse>>
    suspend fun submitLiveClassLog(logs: Map<String, String>): Flow<Resource<Int>>
    suspend fun getCommunityInitData(communityPublicId: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>>
    suspend fun getCommunityNewMessages(communityId: String, after: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>>
    suspend fun getCommunityPrevMessages(communityId: String, before: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>>
    suspend fun addCommunityMessage(url: String?, params: Map<String?, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>>
    suspend fun deleteCommunityMessage(url: String, id: String, position: String): Flow<Resource<`in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse>>
    suspend fun uploadAttachment(url: String, isPdf: Boolean, fileExtension: String, filePart: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>>
    suspend fun getNativePlayerData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativePlayerResponse>>
    suspend fun getIVSToken(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.videocall.IVSModelResponse>>
    suspend fun addExoPlayerErrorRequest(url: String?): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.ExoPlayerErrorResponse>>
    suspend fun getNativePlayerNewChatMessages(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse>>
    suspend fun addNativePlayerChatMessage(url: String?, params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse>>
    suspend fun addNativePlayerDoubt(url: String?, params: Map<String, String?>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>>
    suspend fun addNativePlayerNote(url: String?, contentParams: Map<String, String?>, positionParams: Map<String, Long?>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse>>
    suspend fun updateNativePlayerNote(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse>>
    suspend fun deleteNativePlayerNote(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse>>
    suspend fun callPingApi(url: String, offset: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>>
    suspend fun logVideoDownload(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>>
    suspend fun postDoubt(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.edge.PostDoubtResponse>>
    suspend fun videoListData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse>>
    suspend fun getYoutubeData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.youtube.YoutubeModelResponse>>
    suspend fun getYoutubeList(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse>>
    suspend fun getYoutubeAllVideoData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse>>
    suspend fun requestZoneData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse>>
    suspend fun requestHomeSearchData(query: String): Flow<Resource<`in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse>>
    suspend fun requestWalletPlanInfo(planType: String): Flow<Resource<`in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse>>
    suspend fun requestReferralData(msisdn: String): Flow<Resource<`in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse>>
    suspend fun discussLoadAllPost(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>>
    suspend fun discussLoadSelfPost(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>>
    suspend fun discussLoadSinglePost(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>>
    suspend fun discussaddPostorPoll(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse>>
    suspend fun discussaddComment(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse>>
    suspend fun discussaddLike(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>>
    suspend fun discussremoveLike(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>>
    suspend fun discussaddVoteOnPoll(url: String, params: Map<String, *>, option: Any? = null): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePollResultResponse>>
    suspend fun discussgetPollResult(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BasePollResultResponse>>
    suspend fun discussgetPostRating(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse>>
    suspend fun discusssubmitPostRating(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>>
    suspend fun discussmuteUser(url: String, params: Map<String, *>, userId: String? = null): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse>>
    suspend fun discussgetCategoryList(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse>>
    suspend fun discussgetCustomCategory(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse>>
    suspend fun discussloadComments(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse>>
    suspend fun discussloadNotifications(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse>>
    suspend fun discussnotifyClick(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse>>
    suspend fun getLeaderBoard(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse>>
    suspend fun loadUserProfile(url: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse>>
    suspend fun uploadPostImage(url: String, filePart: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>>
    suspend fun uploadSkvSummary(url: String, filePart: okhttp3.MultipartBody.Part?): Flow<Resource<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse>>
    suspend fun getBrineRexData(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse>>
    suspend fun fetchArticleForSection(task: String, section: String, date: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse>>
    suspend fun requestSkholarDateNews(unused: String, task: String, section: String, date: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.news.ArticlesModelResponse>>
    suspend fun requestSkholarArticleDetails(section: String, params: Map<String, *>): Flow<Resource<`in`.quaralix.prep.skholar.data.models.articledetails.ArticleDetailModelResponse>>
    suspend fun fetchQuizDates(task: String, section: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.zenranix.QuizDatesModelResponse>>
    suspend fun fetchQuizForID(task: String, section: String, quizId: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.zenranix.QuizModelResponse>>
    suspend fun submitQuizWithId(url: String, task: String, quizId: Int, timetaken: String, answers: HashMap<String, String>): Flow<Resource<`in`.quaralix.prep.skholar.data.models.zenranix.SubmitQuizModelResponse>>
    suspend fun getImpartusVideoUrl(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse>>
    suspend fun requestNativePlayerNewChatMessages(url: String, params: Map<String, String>): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse>>
    suspend fun getVideoList(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse>>
    suspend fun submitMCQ(questionId: Int, selectedOption: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>>
    suspend fun submitVideoStreamFeedback(url: String, tags: List<String>, comment: String): Flow<Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>>
    suspend fun requestPlaystoreRatingImprove(first: String, second: String): Flow<Resource<`in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse>>
    suspend fun uploadResultImage(url: String, parts: Any?): Flow<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>>

    // ---- calls whose callers take the Resource itself ----
    suspend fun getEbooks(activity: android.content.Context, filter: Any?): Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel>
    suspend fun getEbooks(activity: android.content.Context, url: String?, hasLocalData: Boolean): Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel>
    suspend fun getZoneEbooks(url: String?, activity: android.content.Context, categories: Any?): Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel>
    /** The e-book list as app.galnetec's fetch collects it. */
    suspend fun getEbooks(url: String): Flow<Resource<`in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse>>
    suspend fun requestFlashCardDates(url: String): Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel>
    suspend fun fetchNewsDates(url: String): Resource<`in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel>
    suspend fun requestArticles(task: String, section: String, date: String): Resource<`in`.quaralix.prep.skholar.data.models.articles.ArticlesModel>
    suspend fun getNewsDateList(section: String, date: String): Resource<`in`.quaralix.prep.skholar.data.models.news.ArticlesModel>
    suspend fun walletPlanInfo(planId: String): Resource<`in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo>
    suspend fun fetchSkvCoursewiseCategory(url: String): Resource<`in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModel>
    suspend fun fetchTorteRaData(url: String): Resource<`in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse>
    suspend fun requestSkholarEbooks(task: String, section: String): Flow<Resource<`in`.quaralix.prep.skholar.data.models.ebooks.EbookResponse>>
    suspend fun getFeedDetail(url: String, unused: Any?): Resource<Map<String, List<`in`.quaralix.prep.data.dto.feed.FeedModel>>>
    suspend fun getAnalysisData(url: String): Resource<`in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel>
    suspend fun getReferralCode(url: String): Resource<`in`.quaralix.prep.data.dto.referral.ReferralCodeModel?>
    suspend fun loadAssetTxtFile(fileName: String): Resource<`in`.quaralix.prep.data.dto.alvenix.AssertBaseModel>
    suspend fun addComment(url: String, headers: Map<String, *>?): Resource<`in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscuss>
    suspend fun loadComments(url: String, headers: Map<String, *>?): Resource<`in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscuss>
    suspend fun loadAllPosts(url: String, headers: Map<String, *>?): Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscuss>
    suspend fun loadSelfPosts(url: String, headers: Map<String, *>?): Resource<`in`.quaralix.prep.data.dto.discuss.BasePostDiscuss>
    suspend fun doFetchDetails(url: String): Resource<`in`.quaralix.prep.data.dto.playerview.NativePlayerItem>
    suspend fun doFetchVideoUrlForImpartus(url: String): Resource<`in`.quaralix.prep.data.dto.playerview.ImpartusResponseModel>
    suspend fun doSubmitForm(courseId: String?, formList: Any?): Resource<`in`.quaralix.prep.data.dto.test.FormSubmitResponse>
    suspend fun doSubmitFeedback(courseId: String?, ratingList: List<*>, feedback: String): Resource<`in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse>
    suspend fun doSelectItem(position: Int): Resource<Int>
}
