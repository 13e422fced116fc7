package `in`.quaralix.prep.jobs

import android.content.Intent
import backend.StubBackend
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import bindings.ActivityVerticalPagerBinding
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.json.JSONObject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Flash cards: the months come from cardlist.cgi and a month's cards from fetchcard.cgi; the quiz button takes the day's quiz, whose Submit a finger reaches. */
@RunWith(RobolectricTestRunner::class)
class FlashCardsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun showsWhatTheBackendHoldsAndItsQuiz() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        // as a flash-card banner (type -11) opens it: the banner's tab name under "name"
        val intent = Intent(app, FlashCardsActivity::class.java).putExtra("name", "Word Power")
        val activity = Robolectric.buildActivity(FlashCardsActivity::class.java, intent).setup().get()
        // the stored cards: two for 2026-11-20 and two for 2026-12-05; the page shows one day's
        val words = listOf("Ubiquitous", "Candid", "Prudent", "Lucid")
        var shown = emptyList<String>()
        waitFor { shown = texts(activity.window.decorView); shown.any { it in words } }
        println(shown)
        assertTrue("no card in $shown", shown.any { it in words })
        // after the load the bar names the screen once and the header shows no retry square
        assertEquals("the title once in $shown", 1, shown.count { it == "Word Power" })
        assertFalse((activity.binding as ActivityVerticalPagerBinding).header.rightLayout.isShown)

        // the quiz button opens the loader for the shown day's quiz (fetchquiz.cgi); Start shows its questions
        val binding = activity.binding as ActivityVerticalPagerBinding
        val day = activity.datesList!![binding.pager.currentItem]
        // the quiz button says so and reads where it is drawn; a finger's tap on it starts the quiz
        assertEquals(listOf("Start quiz"), texts(binding.header.leftLayout))
        assertTrue(AccountHomeSteps.drawnContrast(binding.header.leftLayout) >= 3.0)
        ScreenText.tap(binding.header.leftLayout)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, open.component!!.className)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, open).setup().get()
        val module = Robolectric.buildActivity(TestModuleActivity::class.java, TestTaking.start(loader)).setup().get()
        // the stub asks each of the day's words with the day's meanings as options
        val meanings = mapOf("2026-11-20" to listOf("Present everywhere", "Frank and honest"),
            "2026-12-05" to listOf("Careful about the future", "Clear and easy to understand"))[day]!!
        waitFor { shown = texts(module.window.decorView); shown.contains("Q. 1") && shown.containsAll(meanings) }
        println("quiz for $day shows: $shown")
        assertTrue("quiz shows: $shown", shown.contains("Q. 1") && shown.containsAll(meanings))
        // under its date bar the quiz keeps its room on the default screen: a finger's Submit asks to confirm
        ScreenText.tap(module.findViewById(`in`.quaralix.prep.R.id.submitButton))
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue("Submit asks to confirm", ask.isShowing && ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString() == "Submit")
    }

    @Test fun theCardsOfADayAreTurnedAndFlipped() {
        AccountHomeSteps.signIn(port)
        val activity = Robolectric.buildActivity(FlashCardsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FlashCardsActivity::class.java)).setup().get()
        // the stored cards of each day: word, meaning
        val cards = mapOf("2026-11-20" to listOf("Ubiquitous" to "Present everywhere", "Candid" to "Frank and honest"),
            "2026-12-05" to listOf("Prudent" to "Careful about the future", "Lucid" to "Clear and easy to understand"))
        val binding = activity.binding as ActivityVerticalPagerBinding
        val dayPage = { d: String -> activity.supportFragmentManager.fragments.filterIsInstance<app.flashcards.FlashCardsFragment>()
            .firstOrNull { it.date == d && it.view != null && it.binding.viewPager.adapter != null } }
        waitFor { activity.datesList != null && dayPage(activity.datesList!![binding.pager.currentItem]) != null }
        val day = activity.datesList!![binding.pager.currentItem]
        val pager = dayPage(day)!!.binding.viewPager
        val cardOf = { d: String, i: Int -> dayPage(d)!!.childFragmentManager.fragments.filterIsInstance<app.flashcards.FlashCardsFragment2>()
            .first { it.requireArguments().getInt("position") == i } }
        val page = { i: Int -> cardOf(day, i) }
        // each day's page shows that day's cards, the first one first
        val other = cards.keys.first { it != day }
        waitFor { dayPage(other) != null }
        for (d in cards.keys) assertEquals(d, cards[d]!![0].first, cardOf(d, 0).binding.title.text.toString())
        // a swipe up turns to the next card
        pager.currentItem = 1
        assertEquals(cards[day]!![1].first, page(1).binding.title.text.toString())
        assertEquals("2/2", page(1).binding.tvCount.text.toString())
        // a tap flips the card: its back shows the card's meaning
        val flip = page(1).binding.flipView
        val at = android.os.SystemClock.uptimeMillis()
        flip.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        flip.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
        // (the tap is confirmed after the double-tap wait, then the card turns: time passes)
        AccountHomeSteps.waitFor { flip.isBackSide && page(1).binding.cardPower.isShown && !page(1).binding.relativeLayout.isShown }
        assertTrue(page(1).binding.cardPower.isShown && !page(1).binding.relativeLayout.isShown)
        assertEquals(cards[day]!![1].second, page(1).binding.tvWord2.text.toString())
        // the shown day's index event: its page answers with its card, whose front then shows the meaning
        activity.lifecycleScope.launch { app.events.AppDispatchers.post(`in`.quaralix.prep.data.eventbus.OrientViewPagerIndex(day, binding.pager.currentItem)) }
        assertTrue(page(1).binding.frontText.text.toString(), AccountHomeSteps.waitFor { page(1).binding.frontText.text.toString() == cards[day]!![1].second })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun aPushOpensItUnderItsHeadingAndAFailedLoadOffersRetry() {
        AccountHomeSteps.signIn(port)
        // an is_flashcard push with its heading, opened while the backend cannot be reached
        val open = routed(JSONObject("""{"is_flashcard":"1","heading":"Daily Words"}"""))
        val backend = System.getProperty(StubBackend.PROPERTY)
        System.setProperty(StubBackend.PROPERTY, "http://127.0.0.1:1")
        val activity = Robolectric.buildActivity(FlashCardsActivity::class.java, open).setup().get()
        val header = (activity.binding as ActivityVerticalPagerBinding).header
        waitFor { !header.leftLayout.isShown }
        System.setProperty(StubBackend.PROPERTY, backend)
        assertTrue("no title", "Daily Words" in texts(activity.window.decorView))
        for (title in ScreenText.views(activity.findViewById<android.view.View>(`in`.quaralix.prep.R.id.meet_toolbar)).filterIsInstance<android.widget.TextView>().filter { it.text.isNotEmpty() })
            assertTrue("the bar's '${title.text}' reads: ${AccountHomeSteps.drawnContrast(title)}", AccountHomeSteps.drawnContrast(title) >= 3.0)
        // the failed load shows the retry button, not the quiz button
        assertTrue(header.rightLayout.isShown)
        assertFalse(header.leftLayout.isShown)
        // the retry button reads "Retry"; a finger on it loads the cards
        assertTrue("Retry" in texts(header.rightLayout) && AccountHomeSteps.drawnContrast(header.rightLayout.getChildAt(0) as android.widget.TextView) >= 3.0)
        ScreenText.tap(header.rightLayout)
        val words = listOf("Ubiquitous", "Candid", "Prudent", "Lucid")
        waitFor { texts(activity.window.decorView).any { it in words } }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { it in words })
        // once the cards load the header offers the quiz again, not the retry: a finger on Start quiz opens the day's quiz
        assertFalse("Retry stays", header.rightLayout.isShown)
        assertTrue(texts(header.leftLayout) == listOf("Start quiz") && AccountHomeSteps.drawnContrast(header.leftLayout) >= 3.0)
        ScreenText.tap(header.leftLayout)
        assertEquals(TestLoaderActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
