package `in`.quaralix.prep.data.remote.service

import `in`.quaralix.prep.data.dto.addphone.AddPhoneModel
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.category.SearchCategoryModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import `in`.quaralix.prep.data.dto.currentaffairs.GkTestSubmitData
import `in`.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseInAppDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscuss
import `in`.quaralix.prep.data.dto.discuss.BasePollResult
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscuss
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscuss
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModel
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.edge.PostDoubtModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.edge.community.CommunityModel
import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModel
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsModel
import `in`.quaralix.prep.data.dto.forgotpassword.ForgotPasswordModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.dto.home.ForceUpdateModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.InstallRefId
import `in`.quaralix.prep.data.dto.home.LocalNotifcationModel
import `in`.quaralix.prep.data.dto.home.LocationDataModel
import `in`.quaralix.prep.data.dto.home.PlayerIdModel
import `in`.quaralix.prep.data.dto.home.WalletInfo
import `in`.quaralix.prep.data.dto.lesson.WebContentModel
import `in`.quaralix.prep.data.dto.login.LoginModel
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.dto.playerview.ExoPlayerError
import `in`.quaralix.prep.data.dto.playerview.ImpartusResponseModel
import `in`.quaralix.prep.data.dto.playerview.NativePlayerItem
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel
import `in`.quaralix.prep.data.dto.playerview.VideoListModel
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideosModel
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListModel
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeModel
import `in`.quaralix.prep.data.dto.podcast.PodcastModel
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModel
import `in`.quaralix.prep.data.dto.test.PauseSubmitResponse
import `in`.quaralix.prep.data.dto.test.FormSubmitResponse
import `in`.quaralix.prep.data.dto.test.SuggestionResponse
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.dto.test.TestSubmitResponse
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModel
import `in`.quaralix.prep.data.dto.videocall.IVSModel
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.skholar.data.models.QuizDatesModel
import `in`.quaralix.prep.skholar.data.models.QuizModel
import `in`.quaralix.prep.skholar.data.models.SubmitQuizResponse
import `in`.quaralix.prep.skholar.data.models.articledetails.ArticleDetailModel
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app's backend calls. Almost every call takes an absolute URL (a literal or a link from an
 * earlier answer); the session goes as the "uauth=..." cookie, the app version, device id and
 * version code as headers. Parameter maps are form fields of a POST.
 */
interface QuaralixService {

    // ---- account ----
    @FormUrlEncoded @POST
    suspend fun getOnLoginData(@Url url: String, @FieldMap params: Map<String, String>, @Header("tmode") vc: Int): Response<LoginModel>

    @FormUrlEncoded @POST("forgotpassword.cgi")
    suspend fun requestForgetPassword(@FieldMap params: Map<String, String>, @Header("tmode") vc: Int): Response<ForgotPasswordModel>

    @FormUrlEncoded @POST
    suspend fun addPhoneNumber(@Url url: String, @Header("Cookie") uauth: String?, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String?>, @Header("tmode") vc: Int): Response<AddPhoneModel>

    // ---- home and housekeeping ----
    @GET
    suspend fun fetchHomeCategoryData(@Url type: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Query("appv") appVersion: String, @Header("tmode") vc: Int): Response<HomeModel>

    @GET
    suspend fun fetchHomeDynamicData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Query("appv") appVersion: String, @Header("tmode") vc: Int, @Query("app") app: String, @Query("hv") homeVersion: Int): Response<HomeModel>

    @GET
    suspend fun getWalletInfo(@Url url: String?, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("tmode") device: Int): Response<WalletInfo>

    @FormUrlEncoded @POST("forceupdate.cgi")
    suspend fun callForceUpdateInfo(@FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<ForceUpdateModel>

    @FormUrlEncoded @POST
    suspend fun callInstallRefferal(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<InstallRefId>

    @FormUrlEncoded @POST("location.cgi")
    suspend fun sendLocationData(@FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("tmode") vc: Int): Response<LocationDataModel>

    @FormUrlEncoded @POST
    suspend fun callUserNamePush(@Url url: String, @FieldMap param: MutableMap<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    @FormUrlEncoded @POST
    suspend fun callOneSignalPlayerIdUpdate(@Url url: String, @FieldMap params: HashMap<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerIdModel>

    @GET
    suspend fun callLocalNotification(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<LocalNotifcationModel>

    @GET
    suspend fun CallFeedInfo(@Url url: String?, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    @GET
    fun callAppPing(@Url pingurl: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") deviceId: String, @Header("tmode") vc: Int): Call<NativeSuccessModel>

    @FormUrlEncoded @POST
    suspend fun getPlaystoreRatingImprove(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<String>

    @FormUrlEncoded @POST
    suspend fun submitPlaystoreRating(@Url url: String, @FieldMap apiData: Map<String, String>, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("tmode") device: Int): Response<String>

    @FormUrlEncoded @POST
    suspend fun submitSuggestion(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<SuggestionResponse>

    // ---- deep links, search, web content ----
    @GET
    suspend fun getAdlData(@Url url: String, @Header("Cookie") cookie: String, @Header("tmode") vc: Int): Response<AdlModel>

    @GET
    suspend fun requestCategorySearch(@Url url: String, @Query("s") searchKey: String, @Header("Cookie") uauth: String?, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<SearchCategoryModel>

    @GET
    suspend fun getWebData(@Url url: String, @Query("first") flag: Boolean, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<WebContentModel>

    @GET
    suspend fun getFeedData(@Url url: String, @Header("tmode") vc: Int): Response<String>

    @GET
    suspend fun getFeedDetail(@Url url: String): Response<String>

    // ---- free content ----
    @GET
    suspend fun requestPodcastData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PodcastModel>

    @GET
    suspend fun getEbooks(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<FreeEbooksModel>

    @GET
    suspend fun getFlashCardMonths(@Url url: String, @Header("Cookie") cookie: String, @Query("night") nightMode: Boolean, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CurrentAffairsModel>

    @GET
    suspend fun getFlashCardDetails(@Url url: String, @Header("Cookie") cookie: String, @Query("night") nightMode: Boolean, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<FlashCardsModel>

    @GET
    suspend fun getWordCloudData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<WordCloudModel>

    @GET
    suspend fun getWordCloudDetails(@Url url: String, @Query("date") date: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<List<CurrentAffairsItemDetailsModel>>

    @GET
    suspend fun getNewsList(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CurrentAffairsModel>

    @GET
    suspend fun getNewsDetails(@Url url: String, @Query("date") date: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<List<CurrentAffairsItemDetailsModel>>

    @GET
    suspend fun getQuizOnDateSelected(@Url url: String, @Query("date") date: String, @Header("Cookie") cookie: String, @Header("tmode") vc: Int, @Query("pkg") pkg: String): Response<QuizOnDateModel>

    @POST
    suspend fun getGkSubmitData(@Url url: String, @Body body: GkTestSubmitData, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<TestSubmitResponse>

    // ---- tests ----
    @GET
    suspend fun mockTestData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<MockDataModel>

    @GET
    suspend fun otherTestData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<OtherTestDataModel>

    @GET
    suspend fun requestSingleMockData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<MockSingleDataModel>

    @GET
    suspend fun callMockSectionalInfo(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<List<Any>>

    @GET
    suspend fun fetchTestData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<TestResponseModel>

    @FormUrlEncoded @POST
    suspend fun getonSubmitTestData(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<TestSubmitResponse>

    @FormUrlEncoded @POST
    suspend fun getonPauseTest(@Url url: String, @retrofit2.http.Field("data") pauseData: String, @retrofit2.http.Field("qpi") qpi: String, @retrofit2.http.Field("userid") userid: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PauseSubmitResponse>

    @FormUrlEncoded @POST
    suspend fun getonPauseModuleTest(@Url url: String, @retrofit2.http.Field("data") pauseData: String, @retrofit2.http.Field("qpi") qpi: String, @retrofit2.http.Field("userid") userid: String, @Header("Cookie") cookie: String, @retrofit2.http.Field("ppi") ppid: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PauseSubmitResponse>

    @FormUrlEncoded @POST
    suspend fun getOnFormSubmitData(@Url url: String, @FieldMap apiData: Map<String, String>, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("tmode") device: Int): Response<FormSubmitResponse>

    @FormUrlEncoded @POST
    suspend fun reportQuestionError(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<String>

    @GET
    suspend fun fetchAnalysisData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<AnalysisBaseModel>

    @GET
    suspend fun getAIMentorDetails(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<AIMentorModel>

    @GET
    suspend fun requestPreRollSubmit(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    // ---- courses, live classes, community ----
    @GET
    suspend fun getIglData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<`in`.quaralix.prep.data.dto.quavenor.IglModel>

    @GET
    suspend fun getIglSubjectData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<`in`.quaralix.prep.data.dto.quavenor.IglSubjectsModel>

    @GET
    suspend fun requestIntermediateData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("secure") secureOn: String, @Header("tmode") vc: Int): Response<EdgeIntermediateModel>

    @GET
    suspend fun getLiveClassList(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("secure") secureOn: String, @Header("tmode") vc: Int): Response<LiveClassDataModel>

    @GET
    suspend fun getLiveCourseDetails(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("secure") secureOn: String, @Header("tmode") vc: Int): Response<LiveCourseDescriptionModel>

    @GET
    suspend fun getLiveTodayCourseDetails(@Url url: String, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("secure") secureOn: String, @Header("tmode") device: Int): Response<LiveClassTodayModel>

    @FormUrlEncoded @POST
    suspend fun getVideoLessonData(@FieldMap params: Map<String, String>, @Url url: String, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("tmode") device: Int): Response<VideoLessonModel>

    @FormUrlEncoded @POST("liveclasslog.cgi")
    suspend fun sendLogLiveClass(@FieldMap params: Map<String, String>, @Header("Cookie") authHeader: String, @Header("secure") secureOn: String, @Header("tmode") device: Int): Response<NativeSuccessModel>

    @GET
    suspend fun getCommunityInitData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CommunityModel>

    @GET
    suspend fun getCommunityNewMessages(@Url url: String, @Query("lastmid") lastmid: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CommunityModel>

    @GET
    suspend fun getCommunityPrevMessages(@Url url: String, @Query("firstmid") firstmid: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CommunityModel>

    @FormUrlEncoded @POST
    suspend fun addCommunityMessage(@Url url: String?, @FieldMap params: Map<String?, String?>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CommunityModel>

    @GET
    suspend fun deleteCommunityMessage(@Url url: String, @Query("mid") id: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<CommunityModel>

    @Multipart @POST
    suspend fun uploadAttachment(@Url url: String, @Query("ext") fileExtension: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Part filePart: MultipartBody.Part?, @Header("tmode") vc: Int): Response<String>

    // ---- video player ----
    @GET
    suspend fun getNativePlayerData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativePlayerItem>

    @GET
    suspend fun getIVSToken(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<IVSModel>

    @GET
    suspend fun sentErrorPlayer(@Url url: String?, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<ExoPlayerError>

    @GET
    suspend fun getImpartusInfoDetails(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<ImpartusResponseModel>

    @FormUrlEncoded @POST
    suspend fun getNativePlayerNewChatMessages(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerNewMessagesModel>

    @FormUrlEncoded @POST
    suspend fun addNativePlayerChatMessage(@Url url: String?, @FieldMap params: Map<String, String?>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerNewMessagesModel>

    @FormUrlEncoded @POST
    suspend fun addNativePlayerDoubt(@Url url: String?, @FieldMap params: Map<String, String?>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    @FormUrlEncoded @POST
    suspend fun addNativePlayerNote(@Url url: String?, @FieldMap contentParams: Map<String, String?>, @QueryMap positionParams: Map<String, Long?>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerNoteDataUpdateModel>

    @FormUrlEncoded @POST
    suspend fun addNativePlayerWithoutTimeNote(@Url url: String?, @FieldMap contentParams: Map<String, String?>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerNoteDataUpdateModel>

    @FormUrlEncoded @POST
    suspend fun updateNativePlayerNote(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerNoteDataUpdateModel>

    @GET
    suspend fun deleteNativePlayerNote(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<PlayerNoteDataUpdateModel>

    @GET
    suspend fun submitMCQ(@Url url: String, @Query("option") selectedAnswer: Int, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("tmode") device: Int): Response<NativeSuccessModel>

    @FormUrlEncoded @POST
    suspend fun getStreamFeedBackData(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    @GET
    suspend fun callPingApi(@Url url: String, @Query("offset") offset: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    @GET
    suspend fun logDownloadData(@Url qualityUrl: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<NativeSuccessModel>

    @FormUrlEncoded @POST
    suspend fun postDoubt(@Url url: String, @FieldMap params: Map<String, String>, @Header("Cookie") cookie: String, @Header("tmode") vc: Int): Response<PostDoubtModel>

    @GET
    suspend fun videoListData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<VideoListModel>

    @GET
    suspend fun getYoutubeData(@Url url: String, @Header("Cookie") cookie: String, @Header("tmode") vc: Int): Response<YoutubeModel>

    @FormUrlEncoded @POST
    suspend fun getYoutubeList(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") vc: Int): Response<YoutubeListModel>

    @GET
    suspend fun getAllVideosList(@Url url: String, @Header("Cookie") cookie: String, @Header("tmode") vc: Int): Response<YoutubeAllVideosModel>

    // ---- zone, wallet plans, referral, course categories ----
    @GET
    suspend fun getZoneData(@Url url: String, @Header("Cookie") authHeader: String, @Header("appv") appVersion: String, @Header("sdkv") deviceId: String, @Header("tmode") device: Int): Response<ZoneDataModel>

    @GET
    suspend fun getWalletPlanInfo(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<WalletPlanInfo>

    @GET
    suspend fun getReferralCode(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<ReferralCodeModel>

    @GET
    suspend fun fetchSkvCoursewiseCategory(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<SkvCourseCategoryModel>

    // ---- discuss (forum); the operation is the "taskid" field of params ----
    @FormUrlEncoded @POST
    suspend fun discussLoadAllPost(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BasePostDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussLoadSelfPost(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BasePostDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussLoadSinglePost(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BasePostDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussaddPostorPoll(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BasePostDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussaddComment(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseCommentListDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussaddLike(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseStringDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussremoveLike(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseStringDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussaddVoteOnPoll(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BasePollResult>

    @FormUrlEncoded @POST
    suspend fun discussgetPollResult(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BasePollResult>

    @FormUrlEncoded @POST
    suspend fun discussgetPostRating(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BaseStringArrayDiscuss>

    @FormUrlEncoded @POST
    suspend fun discusssubmitPostRating(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseStringDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussMuteUser(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseCategoryDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussgetCategoryList(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BaseCategoryDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussgetCustomCategory(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BaseCategoryDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussloadComments(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int, @FieldMap params: Map<String, String>): Response<BaseCommentListDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussloadNotifications(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseInAppDiscuss>

    @FormUrlEncoded @POST
    suspend fun discussnotifyClick(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseStringDiscuss>

    @FormUrlEncoded @POST
    suspend fun getLeaderBoard(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseLeaderBoardDiscuss>

    @FormUrlEncoded @POST
    suspend fun loadUserProfile(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @FieldMap params: Map<String, String>, @Header("tmode") tmode: Int): Response<BaseLeaderBoardDiscuss>

    @Multipart @POST
    suspend fun uploadPostImage(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Part filePart: MultipartBody.Part?, @Header("tmode") tmode: Int): Response<String>

    @Multipart @POST
    suspend fun uploadSkvSummary(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Part filePart: MultipartBody.Part?, @Header("tmode") tmode: Int): Response<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel>

    /** The spoken-English summary without a new recording (uploadSkvSummary with no part). */
    @GET
    suspend fun fetchSkvSummary(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int): Response<`in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel>

    @GET
    suspend fun getBrineRexData(@Url url: String, @Header("Cookie") uauth: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int): Response<`in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel>

    @Multipart @POST
    suspend fun uploadResultImage(@Url url: String, @Header("Cookie") uauth: String, @PartMap partMap: MutableMap<String, RequestBody>, @Part file: MultipartBody.Part, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") tmode: Int): Response<String>

    // ---- skholar (relative to the skholar base); the operation is "task" ----
    @GET("api.cgi")
    suspend fun fetchArticleForSection(@Query("task") task: String, @Query("section") section: String, @Query("date") date: String, @Query("uauth") token: String, @Header("tmode") vc: Int): Response<ArticlesModel>

    @GET("api.cgi")
    suspend fun fetchArticles(@Query("task") task: String, @Query("section") section: String, @Query("date") date: String, @Query("uauth") token: String, @Header("tmode") vc: Int): Response<`in`.quaralix.prep.skholar.data.models.articles.ArticlesModel>

    @GET("api.cgi")
    suspend fun fetchArticleDetails(@Query("task") task: String, @Query("permaid") permaid: String, @Query("uauth") token: String, @Header("tmode") vc: Int): Response<ArticleDetailModel>

    @GET("api.cgi")
    suspend fun fetchQuizDates(@Query("task") task: String, @Query("section") section: String, @Query("uauth") token: String, @Header("tmode") vc: Int): Response<QuizDatesModel>

    @GET("api.cgi")
    suspend fun fetchQuizForID(@Query("task") task: String, @Query("section") section: String, @Query("quizid") quizId: String, @Query("uauth") token: String, @Header("tmode") vc: Int): Response<QuizModel>

    @FormUrlEncoded @POST
    suspend fun submitQuizWithId(@Url url: String, @retrofit2.http.Field("task") task: String, @retrofit2.http.Field("quizid") quizId: Int, @retrofit2.http.Field("timetaken") timetaken: String, @FieldMap quizInfoMap: HashMap<String, String>, @retrofit2.http.Field("uauth") token: String, @Header("tmode") vc: Int): Response<SubmitQuizResponse>

    @GET("api.cgi")
    suspend fun fetchEbooks(@Query("task") task: String, @Query("section") section: String, @Query("uauth") token: String, @Header("tmode") vc: Int): Response<`in`.quaralix.prep.skholar.data.models.ebooks.Ebook>

    @GET
    suspend fun fetchTorteRaData(@Url url: String, @Header("Cookie") cookie: String, @Header("appv") appv: String, @Header("sdkv") sdkv: String, @Header("tmode") vc: Int): Response<`in`.quaralix.prep.data.dto.tortera.TorteRaModel>
}
