package `in`.quaralix.prep.jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import android.hardware.Camera
import org.robolectric.shadows.ShadowToast
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/**
 * With the camera allowed the scanner starts its preview; the flash button toggles the torch; a
 * code the scanner decodes (handed to the activity's decode callback on the decoder thread) is
 * shown with the scan-again button, and scan-again brings the scanner back. With the camera
 * denied, the scanner's dialog shows Settings and Cancel drawn readable; Cancel closes the scanner.
 */
@RunWith(RobolectricTestRunner::class)
class QRScanJobTest {
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun scanShowsTheDecodedText() {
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

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val denied = Robolectric.buildActivity(QRScannerActivity::class.java, Intent(app, QRScannerActivity::class.java)).setup().get()
        denied.onRequestPermissionsResult(101, arrayOf(Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val buttons = listOf(android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEGATIVE).map { dialog.getButton(it) }
        assertEquals(listOf("Settings", "Cancel"), buttons.map { it.text.toString() })
        for (button in buttons) assertTrue("'${button.text}' reads", AccountHomeSteps.drawnContrast(button) >= 3.0)
        ScreenText.tap(buttons[1])
        assertTrue(!dialog.isShowing && denied.isFinishing)
    }

    /** The camera the scanner opened (the device's, behind the library stand-in). */
    private fun cameraOf(qr: QRScannerActivity): Camera =
        CodeScanner::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(qr.codeScanner) as Camera

    /** A preview frame (NV21: luminance plane, then chroma) showing [text] as a QR code. */
    private fun frame(cam: Camera, text: String): ByteArray {
        val size = cam.parameters.previewSize
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height)
        val y = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (r in 0 until size.height) for (c in 0 until size.width)
            y[r * size.width + c] = if (c < code.width && code.get(c, r)) 0 else 255.toByte()
        return y
    }

    @Test fun cameraFrameIsDecodedAndADecoderCrashIsReported() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val qr = Robolectric.buildActivity(QRScannerActivity::class.java, Intent(app, QRScannerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cam = cameraOf(qr)
        shadowOf(cam).invokePreviewCallback(frame(cam, "EXAM-PASS-7731"))
        waitFor { qr.qrBinding.messageText.text.toString() == "EXAM-PASS-7731" }
        assertEquals("EXAM-PASS-7731", qr.qrBinding.messageText.text.toString())

        // Scan again; this time handling the result fails on the decoder thread: the scanner lets
        // go of the camera and the screen reports the error.
        qr.qrBinding.bottomRightImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        qr.codeScanner.decodeCallback = DecodeCallback { throw IllegalStateException("frame buffer lost") }
        val again = cameraOf(qr)
        shadowOf(again).invokePreviewCallback(frame(again, "EXAM-PASS-7731"))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Camera error: frame buffer lost", ShadowToast.getTextOfLatestToast())
    }
}
