package menu

/** Home drawer and tab callbacks. */
interface MenuActionListener {
    fun onMenuAction(action: String?, title: String?)
    fun onLogout()
    fun onPageChanged(position: Int)
    fun onTabSelected(tabPosition: Int)
}
