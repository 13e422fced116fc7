package helper

/**
 * Build constants of this app: the fixed drawer items (parsed by HomeActivity.getStaticMenuList)
 * and the app ids that turn per-app behaviour on (the category picker, the wallet title and the
 * header search are changed only for the ids listed).
 */
object AppConstant {
    @JvmField
    val menuJson: String = """[
        {"menu_name":"Night Mode","menu_icon":"ic_nav_test","menu_type":2},
        {"menu_name":"Share App","menu_icon":"ic_nav_test","menu_type":4},
        {"menu_name":"Rate Us","menu_icon":"ic_nav_test","menu_type":4},
        {"menu_name":"About","menu_icon":"ic_nav_test","menu_type":4},
        {"menu_name":"Terms","menu_icon":"ic_nav_test","menu_type":4},
        {"menu_name":"Privacy Policy","menu_icon":"ic_nav_test","menu_type":4},
        {"menu_name":"Logout","menu_icon":"ic_nav_test","menu_type":4}
    ]"""

    @JvmField
    val settingsAppId: List<String> = listOf("in.quaralix.prep")

    @JvmField
    val walletAppId: List<String> = listOf("in.quaralix.prep")

    @JvmField
    val headerAppId: List<String> = listOf("in.quaralix.prep")
}
