package `in`.quaralix.prep.jobs

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.galnetec.filterDownloadsCoroutine
import app.galnetec.scanOfflineFilesCoroutine
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import `in`.quaralix.prep.di.AppComponents
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookSearchActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/** The rules the e-book lists rest on: a tab's filter, marking books already downloaded, what the offline scan counts, and the screen's no-network state. */
@RunWith(RobolectricTestRunner::class)
class EbookListRulesTest {
    private val section = listOf(
        listOf<Any?>("Quant Formula Sheet", "https://x.example/q.pdf", listOf("Aptitude")),
        listOf<Any?>("Banking: Awareness/Notes", "https://x.example/b.pdf", listOf("Banking", "Aptitude")),
        listOf<Any?>("Reasoning Shortcuts", "https://x.example/r.pdf", listOf("Reasoning")))

    private fun tab(filter: String) = Bundle().apply { putString("filterName", filter) }

    @Test fun aTabFilterKeepsTheBooksOfThatCategory() = runBlocking {
        assertEquals(3, filterDownloadsCoroutine(section, tab("All"), emptyList()).size)
        assertEquals(3, filterDownloadsCoroutine(section, tab(""), emptyList()).size)
        val aptitude = filterDownloadsCoroutine(section, tab("Aptitude"), emptyList())
        // characters a file name can't hold become "-"
        assertEquals(listOf("Quant Formula Sheet", "Banking- Awareness-Notes"), aptitude.map { it.fileName })
        assertTrue(filterDownloadsCoroutine(section, tab("Railways"), emptyList()).isEmpty())
    }

    @Test fun aBookAlreadyDownloadedIsMarkedWithItsFile() {
        val offline = DownloadModel().apply { setFileName("reasoning shortcuts"); setStatus(2); setFilePath("/f/r.pdf") }
        val list = runBlocking { filterDownloadsCoroutine(section, tab("All"), listOf(offline)) }
        assertEquals(listOf(0, 0, 2), list.map { it.status })
        assertEquals("/f/r.pdf", list[2].filePath)

        // the search screen marks it too: a book titled in lower case is saved under its capitalised
        // name (as the offline scan lists it), and its row opens the stored file in the reader
        val handler = LargeDataHandler.getInstance()!!
        val before = Triple(handler.freeEbooksModel, handler.sscEbooksModel, handler.offlineDownloads)
        try {
            handler.freeEbooksModel = FreeEbooksModel().apply { ebooks = listOf(listOf<Any>("Reasoning", listOf(listOf<Any?>("reasoning shortcuts", "https://x.example/r.pdf", listOf("Reasoning"))))) }
            handler.sscEbooksModel = null
            handler.offlineDownloads = mutableListOf(DownloadModel().apply { setFileName("Reasoning shortcuts"); setStatus(2); setFilePath("/f/r.pdf") })
            val screen = Robolectric.buildActivity(EbookSearchActivity::class.java).setup().get()
            screen.findViewById<EditText>(R.id.ebook_search_input).setText("shortcuts")
            shadowOf(Looper.getMainLooper()).idle()
            screen.findViewById<RecyclerView>(R.id.ebook_search_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(PDFReaderActivity::class.java.name, opened?.component?.className)
            assertEquals("/f/r.pdf", opened.getStringExtra("pdf_org_path"))
        } finally {
            handler.freeEbooksModel = before.first; handler.sscEbooksModel = before.second; handler.offlineDownloads = before.third
        }
    }

    @Test fun theOfflineScanCountsOnlySavedEbooks() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val vm = EbookDownloadsViewModel(AppComponents.create(app).dataRepositorySource())
        assertFalse("no Documents folder", scanOfflineFilesCoroutine(vm, app))
        val docs = File(app.filesDir, "Documents").apply { mkdirs() }
        File(docs, "notes.txt").writeText("x")
        File(docs, "Quant Formula Sheet====1f=OB.pdf").writeText("%PDF")
        File(docs, "Quant Formula Sheet====2e=OB.pdf").writeText("%PDF")
        File(docs, "Reasoning Shortcuts====3d=OB.pdf").writeText("%PDF")
        assertTrue(scanOfflineFilesCoroutine(vm, app))
        // one entry per title, each downloaded, named by the part before "===="
        assertEquals(listOf("Quant Formula Sheet", "Reasoning Shortcuts"), vm.pendingItems.map { it.fileName }.sorted())
        assertTrue(vm.pendingItems.all { it.status == 2 && it.filePath!!.endsWith("=OB.pdf") })
    }

    @Test fun anUnreachableBackendShowsTheNoNetworkPanel() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("quaralix.backend", "http://127.0.0.1:1") // nothing listens there
        `in`.quaralix.prep.data.manipulation.LargeDataHandler.getInstance()!!.freeEbooksModel = null // no list cached by an earlier screen
        try {
            val screen = Robolectric.buildActivity(EbookDownloadsActivity::class.java).setup().get()
            val b = screen.ebookBinding
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (b.layErrorMain.layNoNetwork.visibility == View.VISIBLE) break
                Thread.sleep(100)
            }
            assertEquals(View.VISIBLE, b.layErrorMain.layNoNetwork.visibility)
            assertEquals(View.GONE, b.layErrorMain.layRetry.visibility)
            assertEquals(View.GONE, b.tabLayout.visibility)
            // the panel leads to the Wi-Fi settings
            b.layErrorMain.layNoNetwork.performClick()
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        } finally {
            System.clearProperty("quaralix.backend")
        }
    }
}
