package `in`.quaralix.prep.ui.component.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.home.WalletInfoLoader
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.HomeModel
import app.config.ValueBox
import javax.net.ssl.HttpsURLConnection
import `in`.quaralix.prep.data.local.LocalRepositorySource
import kotlinx.coroutines.launch

class HomeViewModel(
    val localRepositorySource: LocalRepositorySource,
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    var isDataLoaded = false
    /**
     * Key under which the home model is cached; changing it means earlier cached data is no longer
     * found.
     */
    val cacheKey: String = "olive_home_model_cache"

    /**
     * Twenty untyped LiveData slots; each observer has to cast the value it receives.
     */
    val homeState01 = MutableLiveData<Any>()
    @JvmField
    val homeState02 = MutableLiveData<Any>()
    @JvmField
    val homeState03 = MutableLiveData<Any>()
    @JvmField
    val homeState04 = MutableLiveData<Any>()
    val homeState05 = MutableLiveData<Any>()

    val homeState06 = MutableLiveData<Any>()
    @JvmField
    val homeState07 = MutableLiveData<Any>()
    val homeState08 = MutableLiveData<Any>()
    @JvmField
    val homeState09 = MutableLiveData<Any>()
    @JvmField
    val homeState10 = MutableLiveData<Any>()

    @JvmField
    val homeState11 = MutableLiveData<Any>()
    val homeState12 = MutableLiveData<Any>()
    val homeState13 = MutableLiveData<Any>()
    @JvmField
    val homeState14 = MutableLiveData<Any>()
    @JvmField
    val homeState15 = MutableLiveData<Any>()

    @JvmField
    val homeState16 = MutableLiveData<Any>()
    @JvmField
    val homeState17 = MutableLiveData<Any>()
    @JvmField
    val homeState18 = MutableLiveData<Any>()
    @JvmField
    val homeState19 = MutableLiveData<Any>()
    @JvmField
    val homeState20 = MutableLiveData<Any>()

    /** Named states read by HomeActivity; the numbered slots are the ones the loaders post to. */
    val homeLiveData get() = homeState02
    val locationLiveData get() = homeState03
    val walletLiveData get() = homeState04
    val forceUpdateLiveData get() = homeState09
    val bannerLiveData = MutableLiveData<Any>()
    val menuLiveData = MutableLiveData<Any>()
    val quizLiveData = MutableLiveData<Any>()
    val offerLiveData = MutableLiveData<Any>()
    val playerIdLiveData = MutableLiveData<Any>()
    val popupLiveData = MutableLiveData<Any>()
    val notificationLiveData = MutableLiveData<Any>()
    val cacheLiveData = MutableLiveData<Any>()

    /** Cache key of the home model (see cacheKey). */
    val homeKey: String get() = cacheKey

    /** True while the shown home model came from the cache rather than the server. */
    var isFromCache = false

    /** Loads the wallet from the home model's wallet URL. */
    fun fetchWalletInfo(url: String) = fetchHomeData(url)

    /**
     * Loading runs in viewModelScope, so it is cancelled when this view model is cleared;
     * examPrefix goes to WalletInfoLoader unchanged.
     */
    fun fetchHomeData(examPrefix: String) {
        viewModelScope.launch {
            WalletInfoLoader(this@HomeViewModel, examPrefix)()
        }
    }

    /** After a cache write, while home data is loaded: the written flag, or false on failure (ValueBox<Boolean>). */
    val loadingLiveData = MutableLiveData<Any>()

    // The four cache answers, bound by CacheCallbackRegistrar; ResourceResultHandler cases 23-26
    // carry the same bodies.
    fun onGetSingleFromCacheError(e: Exception) {
        homeLiveData.postValue(Resource.DataError<HomeModel>(HttpsURLConnection.HTTP_BAD_REQUEST))
    }

    /** A cached model with no tabs counts as no data; one with a null tab list posts nothing. */
    fun onGetSingleFromCacheSuccess(model: HomeModel) {
        val tabs = model.homeTabList ?: return
        homeLiveData.postValue(
            if (tabs.size > 0) Resource.Success(model)
            else Resource.DataError<HomeModel>(HttpsURLConnection.HTTP_BAD_REQUEST)
        )
    }

    fun onSetDataCacheError(e: Exception) {
        if (isDataLoaded) loadingLiveData.postValue(ValueBox(false))
    }

    fun onSetDataCacheSuccess(saved: Boolean) {
        if (isDataLoaded) loadingLiveData.postValue(ValueBox(saved))
    }
}
