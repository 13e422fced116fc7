package S

import android.content.ClipData
import android.view.ContentInfo

/** Content payload as the platform ContentInfo carries it: flags, source, clip and the wrapped object. */
interface e_2 {
    fun L(): Int
    fun M(): Int
    fun N(): ClipData
    fun O(): ContentInfo
}
