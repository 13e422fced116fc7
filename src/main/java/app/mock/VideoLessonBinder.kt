/*
 * Serves three interface roles, and each one reads the untyped target and payload through casts
 * that must match the method called. n labels a pager tab from a video lesson list. e hands a
 * request to a controller and attaches a callback. j sends results to a callback in the shape that
 * mode selects. The flag is passed on to both callback paths, and in n it turns on a leading notes
 * tab.
 */
package app.mock

import F1.G0_2
import F1.W0_2
import F1.X0_2
import android.os.Bundle
import android.os.RemoteException
import android.widget.TextView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import java.util.Arrays

class VideoLessonBinder(private val mode: Int, private val target: Any, private val payload: Any, private val is_scrollable: Boolean) : G6.m_2, F1.S_2, W0_2 {
    override fun n(holder: G6.h_2, position: Int) {
        // These casts require the instance to have been built with a VideoLessonFragment target
        // and a VideoLessonModel payload.
        val fragment = this.target as VideoLessonFragment
        val responseModel = this.payload as VideoLessonModel
        var lessonItem: String?
        holder.a(R.layout.template_list_item)
        val customView = holder.e!!
        val tvLesson = customView.findViewById<TextView>(R.id.tvExam)
        try {
            // When the adapter holds at most half as many items as the list, names sit at even
            // indexes: with list size 10 and 5 items, position 2 reads index 4.
            if (fragment.videoLessonAdapter?.itemCount!! <= responseModel.baseLessonsDataList?.size!! / 2) {
                tvLesson.text = responseModel.baseLessonsDataList?.get(position * 2)?.toString()!!
            } else if (this.is_scrollable) {
                // With the flag set, tab 0 is a fixed notes tab and the later tabs shift back by
                // one, so position 3 reads index 4.
                if (position == 0) {
                    tvLesson.text = "My Notes"
                } else {
                    lessonItem = responseModel.baseLessonsDataList?.get((position - 1) * 2)?.toString()
                    tvLesson.text = lessonItem!!
                }
            } else {
                lessonItem = responseModel.baseLessonsDataList?.get(position * 2)?.toString()
                tvLesson.text = lessonItem!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            lessonItem = responseModel.baseLessonsDataList?.get(position * 2)?.toString()
            tvLesson.text = lessonItem!!
        }
    }

    override fun e(request: G0_2) {
        val controller = this.target as X0_2
        val items = S6.S_2.u(this.payload as w0.E_2)
        val future = controller.g.x(request, items, -1, -9223372036854775807L)
        val callback = D0.c_2(controller, request, this.is_scrollable)
        val executor = V6.o_2.INSTANCE
        (future as V6.i).a(V6.q_2(future, 0, callback), executor)
    }

    /**
     * Stores the session as the target and always sets the flag to true.
     */
    constructor(session: F1.W_2, payload: Any, mode: Int) : this(mode, session, payload, true)

    @Throws(RemoteException::class)
    override fun j(callback: F1.m_2, result: Int) {
        val session = this.target as F1.W_2
        // Mode 1 sends one bundle taken from the payload, mode 2 sends one bundle per list entry,
        // and any other mode sends a single item's bundle.
        when (this.mode) {
            1 -> {
                val bundle: Bundle = (this.payload as w0.e_2).c()
                callback.W3(session.c, result, bundle, this.is_scrollable)
            }
            2 -> {
                // Collects the bundle of every media item into an immutable list.
                S6.t_2.f(4, "initialCapacity")
                var bundles = arrayOfNulls<Any>(4)
                var count = 0
                var index = 0
                while (index < (this.payload as List<*>).size) {
                    val bundle: Bundle = ((this.payload as List<*>)[index] as w0.E_2).e(true)
                    // When the fifth bundle is stored, size 4 is below 5, so the array is copied
                    // to the size that S6.K_2.g returns, and the new slots start as null.
                    if (bundles.size < count + 1) {
                        bundles = Arrays.copyOf(bundles, S6.K_2.g(bundles.size, count + 1))
                    }
                    bundles[count] = bundle
                    count++
                    index++
                }
                val bundleList = S6.S_2.m(count, bundles)
                callback.x0(session.c, result, w0.g_2(bundleList), this.is_scrollable)
            }
            else -> {
                val bundle: Bundle = (this.payload as w0.E_2).e(true)
                callback.j4(session.c, result, bundle, this.is_scrollable)
            }
        }
    }
}
