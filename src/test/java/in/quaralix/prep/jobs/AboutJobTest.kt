package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.about.AboutActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Drawer "About" on Home opens the about screen; its back arrow closes it. */
@RunWith(RobolectricTestRunner::class)
class AboutJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun drawerOpensAbout() {
        val home = openHome(port)
        tapDrawerRow(home, "About")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, next.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, next).setup().get()
        val toolbar = (about.binding as app.binding.ActivityAboutBinding).toolbar
        assertEquals(about.getString(R.string.header_about), toolbar.title.toString())
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(about.isFinishing)
    }
}
