// Access class: the ids of the views the suggested-events scan has already looked at.
package viewscan

object ViewScanRegistry {
    @JvmStatic
    val registeredViews: MutableSet<Int> = HashSet()
}
