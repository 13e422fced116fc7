package `in`.quaralix.prep.jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * With the camera allowed the scanner starts its preview; the flash button toggles the torch; a
 * code the scanner decodes (handed to the activity's decode callback on the decoder thread) is
 * shown with the scan-again button, and scan-again brings the scanner back.
 */
@RunWith(RobolectricTestRunner::class)
class QRScanJobTest {
    @Test fun scanShowsTheDecodedText() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val qr = Robolectric.buildActivity(QRScannerActivity::class.java, Intent(app, QRScannerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = qr.qrBinding
        assertEquals(View.VISIBLE, b.scannerView.visibility)

        b.topRightImage.performClick()
        assertTrue(qr.flashOn && qr.codeScanner.isFlashEnabled)

        val text = "https://www.example.com/offer?code=QR42"
        Thread { qr.codeScanner.decodeCallback!!.onDecoded(Result(text, null, null, BarcodeFormat.QR_CODE)) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.messageText.visibility)
        assertEquals(text, b.messageText.text.toString())
        assertEquals(View.VISIBLE, b.actionButton.visibility)
        assertTrue(!qr.flashOn)

        b.bottomRightImage.performClick() // scan again
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.scannerView.visibility)
        assertEquals("QR Code Scanner Ready", b.messageText.text.toString())
    }
}
