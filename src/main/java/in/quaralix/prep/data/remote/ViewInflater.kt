package `in`.quaralix.prep.data.remote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The R8 outline of LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot). */
object ViewInflater {
    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
}
