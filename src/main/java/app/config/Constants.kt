package app.config

import java.util.ArrayList
import java.util.Locale

object Constants {
    // Option labels array
    val optionLabels: Array<String> = arrayOf("A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.")
    // Uppercase alphabet character array
    val upperAlphabet: CharArray = "abcdefghijklmnopqrstuvwxyz".uppercase(Locale.getDefault()).toCharArray()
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
    const val EXTRA_TEST_FLAG: String = "is_test"
    const val EXTRA_GK_QUIZ: String = "is_gk_test"
    const val EXTRA_GK_QUIZ_URL: String = "is_gk_url"
    const val EXTRA_GK_EXAM_DATE: String = "is_gk_date"
    const val EXTRA_GK_SUBMIT_URL: String = "is_gk_submit_url"
    const val EXTRA_MOCK: String = "is_mock"
    const val EXTRA_EXAM: String = "exam_name"
    const val EXTRA_FLAG: String = "is_speedtest"
    const val EXTRA_TESTSERIES_DETAILS_URL: String = "mock_test_url"
    const val EXTRA_AUTO_START: String = "auto_start"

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
}
