package `in`.quaralix.prep.skholar.utils

import com.bumptech.glide.module.AppGlideModule as ActivityUtils

/**
 * This class adds nothing of its own and takes all of its behaviour from ActivityUtils.
 */
class AppGlideModule : ActivityUtils()
