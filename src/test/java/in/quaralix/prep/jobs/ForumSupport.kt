package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.remote.ServiceGenerator
import `in`.quaralix.prep.data.remote.service.QuaralixService
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the forum job tests share: a signed-in, online app and ways to read the screens. */
object ForumSupport {
    const val BASE = "https://www.prepportal.example/android/"
    private var token = ""

    /** What a finished login and home load leave in the app's preferences. */
    fun signIn(email: String = "demo@example.com", password: String = "demo123") = runBlocking {
        token = service().getOnLoginData(BASE + "alt.cgi", mapOf("e" to email, "p" to password), 225).body()!!.uauth!!
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit()
            .putString("token", token).putString("discussUrlPref", BASE + "discuss.cgi").commit()
    }

    fun service(): QuaralixService = ServiceGenerator().createService(QuaralixService::class.java)

    /** The forum's posts as the backend now lists them for [task] (read through the app's own service). */
    fun backendPosts(task: String, vararg params: Pair<String, String>): List<Post> = runBlocking {
        service().discussLoadAllPost(BASE + "discuss.cgi", "uauth=$token", "225", "0", mapOf("taskid" to task, *params), 0)
            .body()!!.result ?: emptyList()
    }

    /** Another user's doing, straight to the backend: a post in [category] (1-based), [ratable] or not; returns its id. */
    fun addPost(text: String, category: Int = 1, ratable: Boolean = false): String = runBlocking {
        service().discussaddPostorPoll(BASE + "discuss.cgi", "uauth=$token", "225", "0", 0,
            mapOf("taskid" to "addpost", "posthtml" to text, "subcatid" to category.toString(), "ratable" to if (ratable) "1" else "0")).body()!!.result!![0].postId!!
    }

    /** A poll by the signed-in user, straight to the backend, with the correct option [copt] (1-based) as the composer sends it; returns its id. */
    fun addPoll(question: String, vararg options: String, copt: String = ""): String = runBlocking {
        service().discussaddPostorPoll(BASE + "discuss.cgi", "uauth=$token", "225", "0", 0,
            mapOf("taskid" to "addpost", "posthtml" to question, "subcatid" to "1", "pollopts" to options.joinToString(","), "copt" to copt)).body()!!.result!![0].postId!!
    }

    /** The signed-in user hides [postId] from their forum lists, straight to the backend (hide goes, as in the app, through the comment call). */
    fun hide(postId: String) = runBlocking {
        service().discussaddComment(BASE + "discuss.cgi", "uauth=$token", "225", "0", mapOf("taskid" to "hidepost", "postid" to postId), 0)
    }

    fun addComment(postId: String, text: String) = runBlocking {
        service().discussaddComment(BASE + "discuss.cgi", "uauth=$token", "225", "0", mapOf("taskid" to "addcomment", "postid" to postId, "comment" to text), 0)
    }

    /** The signed-in user's five-bar rating ("5,4,...") of a post, straight to the backend. */
    fun rate(postId: String, ratings: String) = runBlocking {
        service().discusssubmitPostRating(BASE + "discuss.cgi", "uauth=$token", "225", "0", mapOf("taskid" to "addratings", "postid" to postId, "rating" to ratings), 0)
    }

    fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    fun waitFor(what: () -> Boolean): Boolean {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (what()) return true; Thread.sleep(100) }
        return false
    }

    /** Lays a list out on a tall screen so every row it holds is bound. */
    fun layOut(v: View, height: Int = 4000) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, height)
    }

    /** The texts of the rows [list] shows, once it shows at least one. */
    fun rows(list: () -> RecyclerView?): List<List<String>> {
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        val recycler = list() ?: throw AssertionError("no list")
        layOut(recycler)
        return (0 until recycler.childCount).map { texts(recycler.getChildAt(it)) }
    }

    /** The standalone forum, opened as the app opens it. */
    /** Home's Discuss tab on a fresh start (Home's Discussions strip, below the fold, not drawn): the card of the post whose text holds [text]. */
    fun discussTabCard(port: Int, text: String): View {
        app.home.tab.HomeTabFragment.apiUrl = ""
        val home = openHome(port)
        tapTab(home, "Discuss")
        val list = { shownTab(home)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        rows(list)
        return (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { texts(it).any { t -> text in t } }
    }

    fun openForum(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DiscussActivity::class.java)
        val activity = Robolectric.buildActivity(DiscussActivity::class.java, intent).setup().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }
}
