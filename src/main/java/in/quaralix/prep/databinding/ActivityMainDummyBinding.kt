package `in`.quaralix.prep.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/activity_main_dummy.xml: the empty pass-through screen. */
class ActivityMainDummyBinding(private val rootLayout: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainDummyBinding =
            ActivityMainDummyBinding(inflater.inflate(R.layout.activity_main_dummy, null, false) as FrameLayout)
    }
}
