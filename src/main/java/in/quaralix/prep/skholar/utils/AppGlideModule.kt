package `in`.quaralix.prep.skholar.utils

/**
 * This class adds nothing of its own and takes all of its behaviour from Glide's AppGlideModule.
 */
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
