package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** Steps the account/Home job tests share: sign in as LoginActivity stores it, wait on the main looper, read a screen's texts. */
object AccountHomeSteps {
    /** Logs the demo user in (or signs [email] up as a new user) on the stub backend and stores the session the way LoginActivity does. */
    fun signIn(port: Int, email: String = "demo@example.com"): String {
        val reply = URL("http://127.0.0.1:$port/alt.cgi?e=$email&" + if (email == "demo@example.com") "p=demo123" else "p=secret1&signup=1").readText()
        val token = Regex("\"uauth\":\"(\\w+)\"").find(reply)!!.groupValues[1]
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true).putString("token", token).putString("email", email).commit()
        return token
    }

    /** Runs the main looper (and lets background calls finish) until [done] holds or [tries] tenths of a second pass. */
    fun waitFor(tries: Int = 100, done: () -> Boolean): Boolean {
        for (i in 0 until tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    fun texts(v: View): List<String> = ScreenText.texts(v)

    /** [v]'s window drawn (native graphics): the contrast of the pixel in [v]'s shown box, inside its padding (where a card's rounded corner
     *  can't reach), most distinct from the box's commonest one; 0 if [v] shows nowhere. */
    fun drawnContrast(v: View): Double {
        val root = v.rootView
        val box = android.graphics.Rect()
        if (!v.getGlobalVisibleRect(box) || !box.intersect(0, 0, root.width, root.height)) return 0.0
        box.inset(v.paddingLeft, v.paddingTop)
        val shot = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        val px = (box.left until box.right).flatMap { x -> (box.top until box.bottom).map { y -> shot.getPixel(x, y) or 0xFF000000.toInt() } }
        val bg = px.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: return 0.0
        return px.maxOf { androidx.core.graphics.ColorUtils.calculateContrast(it, bg) }
    }

    /** A finger's tap on [word] where [tv] draws it (a link span's middle), as its window shows it. */
    fun tapWord(tv: TextView, word: String) {
        val at = tv.text.indexOf(word) + word.length / 2
        val line = tv.layout.getLineForOffset(at)
        val win = IntArray(2).also { tv.getLocationInWindow(it) }
        val x = win[0] + tv.totalPaddingLeft + tv.layout.getPrimaryHorizontal(at)
        val y = win[1] + tv.totalPaddingTop + (tv.layout.getLineTop(line) + tv.layout.getLineBottom(line)) / 2f
        val t = android.os.SystemClock.uptimeMillis()
        tv.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        tv.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first visible view under [v] whose text is [text]. */
    fun viewWithText(v: View, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { viewWithText(v.getChildAt(it), text) }
        else -> null
    }
}

/** Home as the splash opens it for a signed-in user, once the home data has arrived. */
fun openHome(port: Int): `in`.quaralix.prep.ui.component.home.HomeActivity {
    AccountHomeSteps.signIn(port)
    val app = RuntimeEnvironment.getApplication()
    val home = org.robolectric.Robolectric.buildActivity(`in`.quaralix.prep.ui.component.home.HomeActivity::class.java,
        android.content.Intent(app, `in`.quaralix.prep.ui.component.home.HomeActivity::class.java)).setup().get()
    AccountHomeSteps.waitFor { AccountHomeSteps.texts(home.window.decorView).contains("Mock Tests") }
    return home
}

/** Taps a drawer row by its title, as a finger would (down + up over the row). */
fun tapDrawerRow(home: `in`.quaralix.prep.ui.component.home.HomeActivity, title: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // a tap, not the second half of a double tap
    val list = home.homeBinding.menuRecyclerView
    list.scrollToPosition(home.menuItems.indexOfFirst { it.menu_name == title })
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AccountHomeSteps.viewWithText(it, title) != null }
    tapIn(list, row)
}

/** Taps [row] of [list] as a finger would (down + up over its middle), then runs the main looper. */
fun tapIn(list: ViewGroup, row: View) {
    val x = (row.left + row.right) / 2f
    val y = (row.top + row.bottom) / 2f
    val t = android.os.SystemClock.uptimeMillis()
    list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger on [v] (near its bottom) moves [dy] px up, slowly, and lifts: a scroll of [window]'s content, no fling. */
fun drag(window: View, v: View, dy: Int) {
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val x = at[0] + v.width / 2f
    val y = at[1] + v.height - 1f
    val t = android.os.SystemClock.uptimeMillis()
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    for (i in 1..10) window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100L * i, android.view.MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0))
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x, y - dy, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps Home's bottom tab named [name], as a finger would. */
fun tapTab(home: `in`.quaralix.prep.ui.component.home.HomeActivity, name: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // a tap, not the second half of a double tap
    val bar = home.homeBinding.tabRecyclerView
    val cell = (0 until bar.childCount).map { bar.getChildAt(it) }.first { AccountHomeSteps.viewWithText(it, name) != null }
    tapIn(bar, cell)
}

/** The fragment Home's pager shows now (ViewPager2's FragmentStateAdapter tags pages "f" + item id). */
fun shownTab(home: `in`.quaralix.prep.ui.component.home.HomeActivity): androidx.fragment.app.Fragment? {
    val pager = home.homeBinding.content.viewPager as androidx.viewpager2.widget.ViewPager2
    return home.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))
}

/** The intent NotificationRouter starts for [payload] when a screen of the app routes it. */
fun routed(payload: JSONObject): Intent {
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    NotificationRouter().routeNotification(from, payload)
    return shadowOf(from).nextStartedActivity
}

/** The player a routed native_video_url for [video] opens, set up. */
fun playerFor(video: String) = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java,
    routed(JSONObject().put("native_video_url", "https://www.prepportal.example/android/player.cgi?id=$video"))).setup()

/** The player's page [T] once its view is made ([name] in the failure), after choosing the tab with [icon] where one is given. */
inline fun <reified T : Fragment> playerPage(player: NativeVideoPlayerActivity, name: String, icon: String? = null): T {
    if (icon != null) {
        ForumSupport.waitFor { icon in player.tabIcons && player.supportFragmentManager.fragments.isNotEmpty() }
        // The sections button shows the icon strip (a first tap closes the open panel); a tap on the icon selects its page.
        val b = player.binding as app.binding.PlayerBinding2
        repeat(2) { if (b.itemList.visibility != View.VISIBLE) { b.arrowIcon.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        tapIn(b.itemList, b.itemList.getChildAt(player.tabIcons.indexOf(icon)))
    }
    var page: T? = null
    ForumSupport.waitFor { page = player.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); page?.view != null }
    assertNotNull(name, page?.view)
    return page!!
}
