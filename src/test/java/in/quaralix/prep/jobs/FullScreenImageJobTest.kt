package `in`.quaralix.prep.jobs

import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.github.chrisbanes.photoview.PhotoView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.discuss.FullScreenImageActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tapping a post's picture shows it full screen. */
@RunWith(RobolectricTestRunner::class)
class FullScreenImageJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun aPostsImageOpensFullScreen() {
        signIn()
        val image = ForumSupport.BASE + "images/admit-card.png"
        addPost("Image check: my admit card\n<img src=\"$image\">")
        val forum = openForum()
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Image check" in t } }
        card.findViewById<android.view.View>(R.id.post_image).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FullScreenImageActivity::class.java.name, opened.component!!.className)
        assertEquals(image, opened.getStringExtra("image"))
        val screen = Robolectric.buildActivity(FullScreenImageActivity::class.java, opened).setup().get()
        val photo = screen.findViewById<PhotoView>(R.id.photo_view)
        assertTrue("the picture (or its placeholder while it loads) is shown", waitFor { photo.drawable != null })
    }
}
