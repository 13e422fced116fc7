/*
 * Serves as the touch listener for seven different screens, chosen by selectedSkin, which also
 * sets the type focus is cast to. Branches cover links and images in a post's WebView, double-tap
 * timing, showing and hiding overlay controls on two web screens, closing a search list,
 * dismissing chat popups and dimming a pressed row. Almost every branch returns false, so the view
 * still gets the touch. Only a link hit in branch 0 and the PopupWindow default return true and
 * consume it. Exceptions are caught in branches 0, 2 and 5; branch 0 ignores them without a trace.
 */
package app.adapters

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.PopupWindow
import app.binding.ImpartusWebBinding
import databinding.ActivitySearchModeBinding as SearchListBinding2
import app.binding.StageWebViewLayoutBinding as WebViewBinding2
import app.chat2.CommunityChatFragment
import app.currentaffairs3.LinearViewHolder
import org.greenrobot.eventbus.EventBus
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.TapTracker
import app.ui.util.UiUtils
import `in`.quaralix.prep.data.eventbus.ShowImageData
import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.views.animation.Techniques

/**
 * Codes 0 to 6 have branches; any other value treats focus as a PopupWindow.
 */
class ViewTouchListener(val focus: Any, val selectedSkin: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {


        when (selectedSkin) {
            0 -> {
                val adapter = focus as DiscussPostAdapter

                val context = adapter.context
                try {
                    // Only events the adapter's gesture detector reports as handled are checked. v
                    // must be a WebView, or the cast throws and the empty catch swallows it.
                    if (adapter.gestureDetector.onTouchEvent(event)) {
                        val webView = v as WebView
                        val result = webView.hitTestResult
                        // An image hit is posted on the default EventBus with the image URL from
                        // result.extra. The method still returns false, so the WebView also
                        // handles the touch.
                        if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                            EventBus.getDefault().post(ShowImageData(result.extra))
                        } else if (result.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                            // NEW_TASK lets the activity start from the adapter's context even
                            // when that context is not an Activity.
                            context.startActivity(Intent(context, NormalWebViewActivity::class.java)
                                    .putExtra("from_discuss", true)
                                    .putExtra("web_url", result.extra)
                                    .putExtra("action_header", "Prepsite").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            return true
                        }
                    }
                } catch (e: Exception) {
                }

                return false
            }
            1 -> {
                val tapTracker = focus as TapTracker
                // Only a finger lift counts as a tap, so each touch sequence is counted once.
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one (or with a clock jump) is not a double tap
                    val elapsed = System.currentTimeMillis() - tapTracker.lastTapTime
                    // With lastTapTime 1000, a lift at 1250 gives 250, in range, so isDoubleTap
                    // stays true. A lift at 1400 gives 400, and the flag is reset to false.
                    val isFirst = elapsed !in 0L..300L
                    if (isFirst) {
                        tapTracker.isDoubleTap = false
                    }

                    // processTap sees the flag before it is set true below, so the setting made
                    // here only affects a tap that follows within 300 ms.
                    tapTracker.processTap()

                    tapTracker.isDoubleTap = true
                    tapTracker.lastTapTime = System.currentTimeMillis()
                }

                return false
            }
            2 -> {

                val impartusWebViewActivity = focus as ImpartusWebViewActivity
                try {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // removeCallbacks comes before postDelayed, so repeated taps restart the
                        // 3000 ms timer instead of queuing several runnables. A null handler or
                        // runnable throws at !!, and the catch prints it.
                        if ((impartusWebViewActivity.binding as ImpartusWebBinding).backButton.visibility == View.GONE) {
                            (impartusWebViewActivity.binding as ImpartusWebBinding).backButton.startAnimation(impartusWebViewActivity.fadeInAnimation)
                            impartusWebViewActivity.handler!!.removeCallbacks(impartusWebViewActivity.pendingRunnable!!)
                            impartusWebViewActivity.handler!!.postDelayed(impartusWebViewActivity.pendingRunnable!!, 3000)
                        } else {
                            (impartusWebViewActivity.binding as ImpartusWebBinding).backButton.startAnimation(impartusWebViewActivity.fadeOutAnimation)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return false
            }
            3 -> {

                val attachmentActivity = focus as CommunityAttachmentActivity
                if (event.action == MotionEvent.ACTION_UP) {
                    // The list is only ever hidden here, never shown again.
                    val showListBinding = attachmentActivity.binding as SearchListBinding2
                    if (showListBinding.list.visibility == View.VISIBLE) {
                        showListBinding.list.visibility = View.GONE
                    }
                }
                return false
            }
            4 -> {

                val fragment = focus as CommunityChatFragment
                // Every touch action, not only a lift, dismisses both popups and clears the
                // current focus.
                if (fragment.emojiPopup != null) {
                    fragment.emojiPopup!!.dismiss()
                }
                if (fragment.messageMenuPopup != null) {
                    fragment.messageMenuPopup!!.dismiss()
                }
                val activity = fragment.activity
                if (activity != null) {
                    val cv = activity.currentFocus
                    cv?.clearFocus()
                }
                return false
            }
            5 -> {

                val webActivity = focus as StageWebInterfaceActivity
                try {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // While the state panel is visible, a tap hides the keyboard, shows both
                        // buttons at once and slides the panel away. Otherwise the back button
                        // toggles together with the two buttons.
                        if ((webActivity.binding as WebViewBinding2).state.root.visibility == View.VISIBLE) {
                            UiUtils.hideKeyboard(webActivity)
                            (webActivity.binding as WebViewBinding2).fabChat.visibility = View.VISIBLE
                            (webActivity.binding as WebViewBinding2).fabEndCall.visibility = View.VISIBLE
                            webActivity.animateView(Techniques.SlideOutDown, (webActivity.binding as WebViewBinding2).state.root, View.GONE)
                        } else {
                            if ((webActivity.binding as WebViewBinding2).ivBackButton.visibility == View.GONE) {
                                webActivity.animateView(Techniques.SlideInLeft, (webActivity.binding as WebViewBinding2).ivBackButton, View.VISIBLE)
                                // The state panel may be INVISIBLE rather than GONE at this point,
                                // and then the buttons stay as they are.
                                if ((webActivity.binding as WebViewBinding2).state.root.visibility == View.GONE) {
                                    webActivity.animateView(Techniques.FadeIn, (webActivity.binding as WebViewBinding2).fabChat, View.VISIBLE)
                                    webActivity.animateView(Techniques.SlideInUp, (webActivity.binding as WebViewBinding2).fabEndCall, View.VISIBLE)
                                }
                            } else {
                                webActivity.animateView(Techniques.SlideOutLeft, (webActivity.binding as WebViewBinding2).ivBackButton, View.GONE)
                                webActivity.animateView(Techniques.FadeOut, (webActivity.binding as WebViewBinding2).fabChat, View.GONE)
                                webActivity.animateView(Techniques.SlideOutDown, (webActivity.binding as WebViewBinding2).fabEndCall, View.GONE)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return false
            }
            6 -> {
                val holder = focus as RecyclerView.ViewHolder
                // A press dims the text to 0.4, and a cancel or lift restores 1.0. A move leaves
                // the alpha unchanged, and each cast requires a LinearViewHolder.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (holder as LinearViewHolder).binding.textView.alpha = 0.4f
                }
                if (event.action == MotionEvent.ACTION_CANCEL) {
                    (holder as LinearViewHolder).binding.textView.alpha = 1.0f
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    (holder as LinearViewHolder).binding.textView.alpha = 1.0f
                }
                return false
            }
            else -> {

                (focus as PopupWindow).dismiss()
                // The default branch alone consumes the touch after closing the popup.
                return true
            }
        }
    }
}
