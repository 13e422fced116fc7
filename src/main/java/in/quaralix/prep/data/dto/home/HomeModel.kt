/*
 * Maps a home-screen JSON payload onto mutable properties. Moshi's Json annotation, imported under
 * the alias CallbackHolder, names the JSON key for each property, so a property name and its key
 * often differ. The class extends CommonDataObjects and adds only fields and one setter. A key
 * missing from the payload leaves the value given in that property's initializer.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.CommonDataObjects

class HomeModel : CommonDataObjects() {

    @CallbackHolder(name = "first") var hideTime: Int = 0
    @CallbackHolder(name = "qotd") var questionOfTheDay: String = ""
    @CallbackHolder(name = "pdfrendermode") var pdfRender: Int = 1
    @CallbackHolder(name = "pdfeditmode") var pdfEditMode: Int = 1
    @CallbackHolder(name = "ref") var referral: List<String>? =null
    @CallbackHolder(name = "podurl") var podCastUrl: String = ""
    /**
     * This field is nullable but starts non-null, so a missing key keeps the default while an
     * explicit JSON null sets null; readers of this and the other String? fields can meet either
     * case.
     */
    @CallbackHolder(name = "freetestsurl") var freeTestUrl: String? = ""
    @CallbackHolder(name = "discussurl") var discussModels: List<String>? = null
    @CallbackHolder(name = "testtaburl") var testtaburl: String? = ""
    @CallbackHolder(name = "zoneheading") var zoneHeading: String = ""
    @CallbackHolder(name = "dailyfreesubheading") var dailyfreesubheading: String = ""
    @CallbackHolder(name = "walleturl") var walletUrl: String? = ""
    @CallbackHolder(name = "popup") var popUpModel: PopUpModel? = null
    @CallbackHolder(name = "edgeurl") var edgeUrl: String? = ""
    /**
     * A missing key gives -1 and a JSON null gives null, so readers can see -1, null or a number
     * that was sent.
     */
    @CallbackHolder(name = "podcast") var showPodcast: Int? = -1
    @CallbackHolder(name = "hometabdata") var hometabdata: List<HomeBottomTabModel>? =null
    @CallbackHolder(name = "hometabdataicons") var hometabdataicons: List<String>? =null
    @CallbackHolder(name = "store") var store: HomeDynamicStoreModel? = null
    @CallbackHolder(name = "home") var homeTabList: List<HomeTabModel>? = null
    /**
     * Rows stay untyped, so Moshi reads each inner element as a String, Double, Boolean, Map or
     * List. A JSON 2 therefore arrives as 2.0 and needs a cast before use, and the same holds for
     * every List<List<Any>> field here.
     */
    @CallbackHolder(name = "banner1")  var banner1: List<List<Any>>? = null
    @CallbackHolder(name = "banner2")  var banner2:  List<List<Any>>? = null
    @CallbackHolder(name = "menu") var menu: List<List<Any>>? = null
    @CallbackHolder(name = "coursemsg") var courseMessage: String = ""
    /**
     * The default of -1 lets a payload that omits this key be told apart from one that sends 0.
     */
    @CallbackHolder(name = "forceupdate") var forceUpdate: Int = -1
    @CallbackHolder(name = "prefixurl") var prefixUrl: String? = ""
    @CallbackHolder(name = "dispname") var dispname: String? = ""
    @CallbackHolder(name = "doubturl") var edgeDoubtUrl: String? = ""
    @CallbackHolder(name = "lclogurl") var edgeLogUrl: String? = ""
    @CallbackHolder(name = "menuitems") var menuItems:List<MenuItemModel>? = null
    @CallbackHolder(name = "enablemupdf") var enableMuPdf: Int = 0
    @CallbackHolder(name = "start") var startValue: Int = 0
    /** The only property here without a CallbackHolder key: it is read under its own name. */
    var inappupdate: Int = 0
    /**
     * Unlike the other URL fields, this one is non-null and starts with a fixed address, which
     * stays in place whenever the key is missing.
     */
    @CallbackHolder(name = "ebooks_url") var ebooks_url: String = "https://u1.prep-app.example/android/freeebooks.cgi?sa=1"
    @CallbackHolder(name = "courseurl") var courseUrl: List<String>? = null
    @CallbackHolder(name = "obtext") var obText: String? = ""
    @CallbackHolder(name = "obv") var obv: String? = ""
    @CallbackHolder(name = "obbasev") var obBasev: String? = ""



    @CallbackHolder(name = "banner")
    var bannerList: List<List<Any>>?  = null

    @CallbackHolder(name = "courses")
    var coursesList: List<CoursesModel>? =null


    @CallbackHolder(name = "practice")
    var practiceList: List<List<Any>>? =null

    @CallbackHolder(name = "zone")
    var zoneList: List<List<Any>>? =null

    @CallbackHolder(name = "learn")
    var learnList: List<List<Any>>? =null


    @CallbackHolder(name = "testslist")
    var testList: List<List<Any>>? =null


    @CallbackHolder(name = "testsdailyfree")
    var testsdailyfree: List<List<Any>>? =null

    @CallbackHolder(name = "freetests")
    var freeTests: List<List<Any>>? =null


    @CallbackHolder(name = "testsgrid")
    var testsGrid: List<List<Any>>? =null

    @CallbackHolder(name = "lessonslist")
    var lessonList: List<List<Any>>? =null


    @CallbackHolder(name = "freelessons")
    var freeLessons: List<List<Any>>? =null

    @CallbackHolder(name = "lessonsgrid")
    var lessonsGrid: List<List<Any>>? =null


    @CallbackHolder(name = "intents")
    var paymentProtoTypeList: List<String>? =null

    @CallbackHolder(name = "fifthitem")
    var fifthItem: List<String>? =null

    @CallbackHolder(name = "default")
    var defaultCourseStatus: Int = 0


    /**
     * Stores the given list as homeTabList by reference, without copying it. The parameter is
     * non-null, so this setter cannot reset the field to null.
     */
    fun setHomeTabList1(homeTabLists: List<HomeTabModel>)  {
        homeTabList = homeTabLists
    }
}
