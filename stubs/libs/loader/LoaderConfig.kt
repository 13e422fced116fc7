package loader

/**
 * Stand-in for the file loader's task settings (the loader library is not served): open the file
 * when done, loading enabled, and the hide-at-once flag.
 */
class LoaderConfig : ShowDetailClickListener() {
    var launchParam: Boolean = false
    var enabled: Boolean = true
    var showHiddenItems: Boolean = false
}
