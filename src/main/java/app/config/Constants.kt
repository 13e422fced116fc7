package app.config

import android.content.Context
import android.content.SharedPreferences
import java.util.ArrayList
import java.util.Locale

object Constants {
    // Option labels array
    @JvmField
    val optionLabels: Array<String> = arrayOf("A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.")
    // Uppercase alphabet character array
    val upperAlphabet: CharArray = "abcdefghijklmnopqrstuvwxyz".uppercase(Locale.ROOT).toCharArray()
    // Attempt status constants
    val unattemptedStatus: String = "unattempted"
    // GK test keys
    val gkTestKey: String = "is_gk_test"
    val gkUrlKey: String = "is_gk_url"
    val gkDateKey: String = "is_gk_date"
    val gkSubmitUrlKey: String = "is_gk_submit_url"
    // Generic test keys
    val isTestKey: String = "is_test"
    val isSpeedTestKey: String = "is_speedtest"
    // Solution and test activity bundle keys
    val solutionUrlKey: String = "bundle.solution.url"
    val testUrlKey: String = "bundle.test.url"
    val testNameKey: String = "bundle.test_name"

    // Makes sure the shared instance exists
    init {
        // The first access to Constants creates the SharedInstances singleton under its lock, so
        // concurrent first uses create only one instance.
        synchronized(SharedInstances.lock) {
            if (SharedInstances.instance == null) {
                SharedInstances.instance = SharedInstances()
            }
            SharedInstances.instance!!
        }
    }

    // Intent extra keys shared by the push router and the screens it opens
    const val EXTRA_DIRECT_TEST: String = "is_direct_test"
    const val EXTRA_TEST_URL: String = "bundle.test.url"
    /** Set with EXTRA_TEST_URL when a test is opened by its url (as the push router does). */
    const val EXTRA_LAUNCH_FLAG: String = "examUrl"
    const val EXTRA_TEST_FLAG: String = "is_test"
    // A date's quiz travels under one key set (bundle.presence: is a quiz, .first: fetch url, .second: date,
    // .third: submit url); the loader, the test screen, current affairs and the push router name these keys differently.
    const val EXTRA_GK_QUIZ: String = "bundle.presence"
    const val EXTRA_GK_QUIZ_URL: String = "bundle.first"
    const val EXTRA_GK_EXAM_DATE: String = "bundle.second"
    const val EXTRA_GK_SUBMIT_URL: String = "bundle.third"
    const val EXTRA_MOCK: String = "is_test"
    const val EXTRA_EXAM: String = "exam_name"
    const val EXTRA_FLAG: String = "is_speedtest"
    // Today's classes open the loader with these as the live class list does (its test url, no forced reload)
    const val EXTRA_TESTSERIES_DETAILS_URL: String = EXTRA_TEST_URL
    const val EXTRA_AUTO_START: String = "force_reload"


    // Intent, argument and preference keys the screens pass between each other
    const val KEY_IS_TEST: String = "is_test"
    const val IS_TEST_SOLUTION: String = "is_test"
    const val SOLUTION_URL: String = "bundle.solution.url"
    const val QUIZ_DATE: String = "bundle.second"
    const val KEY_FLAG: String = "is_test"
    const val KEY_DATE: String = "bundle.second"
    const val FLAG_KEY: String = "is_test"
    const val TEST_NAME: String = "bundle.test_name"
    const val KEY_SOLUTION: String = "bundle.solution.url"
    const val FROM_TEST_FLAG: String = "is_test"
    const val EXAM_NAME: String = "bundle.test_name"
    const val FIRST_KEY: String = "bundle.first"
    const val SECOND_KEY: String = "bundle.second"
    const val THIRD_KEY: String = "bundle.third"
    const val KEY_SECTION: String = "bundle.test_name"
    const val KEY_QUIZ_DATE: String = "bundle.second"
    const val CAN_SEE_SOLUTION: String = "is_test"
    const val URL_KEY: String = "bundle.test.url"
    const val URL: String = "bundle.test.url"
    const val SOURCE_KEY: String = "source"
    const val NEW_IN_APP: String = "new_in_app"
    const val KEY_TEST_CODE: String = SOURCE_KEY
    const val KEY_REVIEW_FLAG: String = "is_test"
    const val KEY_QUIZ_ID: String = "bundle.third"
    const val IS_FROM_EDGE: String = "is_from_edge"
    const val ansVisible: String = "ans_visible"
    const val QUIZ_TITLE: String = "bundle.third"
    const val QUIZ_CATEGORY: String = "bundle.first"
    const val PRESENCE_KEY: String = "bundle.presence"
    const val KEY_USES_TEST_MODELS: String = "uses_test_models"
    const val KEY_MODULE_INFO: String = "bundle.module_info"
    const val KEY_MODULE_DATA: String = "bundle.module_data"
    const val KEY_ID: String = "bundle.first"
    const val KEY_EXAM_TITLE: String = "bundle.third"
    const val KEY_EXAM_ID: String = "bundle.first"
    const val KEY_EXAM: String = "bundle.test.url"
    const val IS_PREVIEW_MODE: String = "is_preview_mode"
    const val IS_FROM_OBJECTIVE_QUESTIONS: String = "is_from_objective_questions"
    const val TYPE: String = "type"
    const val TEST_ID_KEY: String = "bundle.test_id"
    const val SOLUTION_KEY: String = "bundle.solution.url"
    const val RED_STUDY_PREF: String = "red_study_pref"
    const val QUIZ_URL: String = "bundle.first"
    const val QUIZ_SUBMIT_URL: String = "bundle.third"
    const val LOADER_FLAG_KEY: String = "bundle.loader"
    const val KEY_SUBMIT_URL: String = "bundle.third"
    const val KEY_SELECTED_ITEM: String = "bundle.selected_item"
    const val KEY_RESTART: String = "bundle.presence"
    const val KEY_IS_QUIZ: String = "bundle.presence"
    const val KEY_FROM_MODULE: String = "bundle.from_module"
    const val KEY_FETCH_URL: String = "bundle.first"
    const val IS_SOLUTION_VIEW: String = KEY_USES_TEST_MODELS
    const val IS_QUIZ: String = "bundle.presence"
    const val IS_NEWS_QUIZ: String = "bundle.presence"
    const val IS_FROM_SUMMARY: String = "is_test"
    const val ID_KEY: String = "id"
    const val FORWARDED_EXTRA_KEY: String = SOURCE_KEY

    // Answer states as the server writes them (compared in lower case)
    const val SKIPPED_ANSWER: String = "skipped"
    const val skipped: String = "skipped"
    const val NOT_ATTEMPTED_ANSWER: String = "unattempted"
    const val DEFAULT_ANSWER: String = "unattempted"
    /** The user's answer of a solution row left unanswered: counted neither right nor wrong (TestDataManipulation). */
    const val correctType: String = "skipped"
    /** The stored study type under which the bookmark section stays hidden. */
    const val RED_STUDY: String = "red"

    /** Row labels of the question and answer lists. */
    @JvmField val LABELS: Array<String> = optionLabels
    @JvmField val LETTER_OPTIONS: Array<String> = optionLabels

    /**
     * Read (and not used) before the screens' LoginPref look-ups: the read only makes sure this
     * object, and with it the shared instance above, is initialised.
     */
    @JvmField val RIGHTS: Array<String> = emptyArray()
    @JvmField val ENTRIES: Array<String> = RIGHTS
    @JvmField val keys: Array<String> = RIGHTS
    @JvmField val KEYS: Array<String> = RIGHTS
    @JvmField val themes: Array<String> = RIGHTS
    @JvmField val prefKeys: Array<String> = RIGHTS
    @JvmField val values: Array<String> = RIGHTS
    @JvmField val VALUES: Array<String> = RIGHTS
    @JvmField val names: Array<String> = RIGHTS
    @JvmField val NAMES: Array<String> = RIGHTS
    @JvmField val colorList: Array<String> = RIGHTS
    @JvmField val strings: Array<String> = RIGHTS
    @JvmField val stringArray: Array<String> = RIGHTS
    @JvmField val permissionNames: Array<String> = RIGHTS
    @JvmField val requiredPermissions: Array<String> = RIGHTS

    /** The app's LoginPref preferences (login state, night mode, pdf opener choice). */
    @JvmStatic
    fun getPref(context: Context): SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)

    @JvmStatic
    fun getSharedPrefs(context: Context): SharedPreferences = getPref(context)

    @JvmStatic
    fun getAppRef(context: Context): SharedPreferences = getPref(context)

    @JvmStatic
    fun getPrefBoolean(context: Context, name: String, mode: Int, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(name, mode).getBoolean(key, defaultValue)

    // Navigation menu constants
    const val ABOUT: String = "About"
    val aboutTitle: String = "About Maplecrest"
    /**
     * Entries with an empty name and icon are kept as placeholders. The keys are unquoted, so a
     * parser must accept that form.
     */
    val navMenuJson: String = "[{menu_name: \"\", menu_icon: \"\"}, {menu_name: \"Rate Us\", menu_icon: \"ic_nav_rate_us\", menu_type: 4}, {menu_name: \"About Maplecrest\", menu_icon: \"ic_nav_about\", menu_type: 4}, {menu_name: \"\", menu_icon: \"\", menu_type: 2}, {menu_name: \"\", menu_icon: \"\"}, {menu_name: \"Terms\", menu_icon: \"ic_nav_test\", menu_type: 4}, {menu_name: \"Privacy Policy\", menu_icon: \"ic_nav_test\", menu_type: 4}, {menu_name: \"Logout\", menu_icon: \"ic_nav_logout\", menu_type: 4}]"
    // App id lists
    val tier1AppIds: ArrayList<String> = arrayListOf("in.quaralix.partnerkr", "com.tortera.prep")
    /**
     * These lists are mutable and shared through the object, so any change is seen by every
     * reader.
     */
    val lawAppIds: ArrayList<String> = arrayListOf("in.quaralix.partnerkr", "in.quaralix.law")
    val tier3AppIds: ArrayList<String> = arrayListOf("in.quaralix.partnerkr")
    val tier4AppIds: ArrayList<String> = arrayListOf("")
    /**
     * This list covers every id in the tier, law and partner lists above except the empty entry in
     * tier4AppIds.
     */
    val allAppIds: ArrayList<String> = arrayListOf("in.quaralix.partnerkr", "in.quaralix.law", "com.tortera.prep")
    val partnerPrepAppIds: ArrayList<String> = arrayListOf("in.quaralix.partnerkr", "com.tortera.prep")
    val g12AppIds: ArrayList<String> = arrayListOf("com.tortera.prep")

    /** The signed-in user's stored token, used for the "uauth" cookie; null when logged out. */
    @JvmStatic
    fun getUserData(): String? = SessionManager.getUserToken(provider.AppContextProvider.get())
}
