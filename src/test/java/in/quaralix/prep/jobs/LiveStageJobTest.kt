package `in`.quaralix.prep.jobs

import android.Manifest
import android.content.Intent
import android.webkit.CookieManager
import android.os.Looper
import android.view.View
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel
import com.amazonaws.ivs.broadcast.CameraSource
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.DevicesChangedCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.util.Size
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import com.amazonaws.ivs.broadcast.ParticipantInfo
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import playerchat.ChatFragment
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import androidx.lifecycle.Lifecycle
import java.net.HttpURLConnection
import java.net.URL

/** A push with ivs_url opens the stage screen, which asks ivs.cgi for the class, waits for the teacher and asks for camera and microphone; with them it joins the stage, publishing camera and microphone, and opens the class chat, which stays open as the user chats and leaves Mute and Leave in reach. */
@RunWith(RobolectricTestRunner::class)
// The IVS broadcast SDK's native library can't load on the JVM: its native calls do nothing here.
@Config(instrumentedPackages = ["com.amazonaws.ivs.broadcast"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveStageJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun joinsTheStage() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)

        val open = routed(JSONObject()
            .put("ivs_url", "https://www.prepportal.example/android/ivs.cgi?id=po-live"))
        assertEquals(StageNativeActivity::class.java.name, open.component!!.className)
        val stage = Robolectric.buildActivity(StageNativeActivity::class.java, open).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // ivs.cgi's answer (the class token) leads to the camera and microphone request
            if (stage.stageBinding.waitingLayout.visibility == View.VISIBLE && shadowOf(stage).lastRequestedPermission != null) break
            Thread.sleep(100)
        }
        assertEquals(View.VISIBLE, stage.stageBinding.waitingLayout.visibility)
        val ask = shadowOf(stage).lastRequestedPermission
        assertNotNull("permission request", ask)
        val names = ask.requestedPermissions.toList()
        assertTrue(names.toString(), Manifest.permission.CAMERA in names && Manifest.permission.RECORD_AUDIO in names)

        // Allowed, the class starts on the stage: the camera's stream, the stage joined with the user's token, the class chat.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val live = Robolectric.buildActivity(StageNativeActivity::class.java, open).setup().get()
        val vm = live.getViewModel() as StageViewModel
        AccountHomeSteps.waitFor { vm.joinedState.value == true }
        assertTrue(vm.stage != null && live.token.isNotEmpty())
        assertEquals(Device.Descriptor.DeviceType.CAMERA, vm.imageStream!!.device.descriptor.type)
        // the microphone's stream is published beside the camera's (what the stage asks its strategy for the user), and Mute mutes it
        val mic = vm.audioStream!!
        assertEquals(Device.Descriptor.DeviceType.MICROPHONE, mic.device.descriptor.type)
        assertTrue(mic in vm.strategy.stageStreamsToPublishForParticipant(vm.stage!!, ParticipantInfo("me", "me", true, true, true)))
        ScreenText.tap(live.stageBinding.micToggle)
        assertTrue(mic.muted)
        // Camera off mutes the camera's stream and leaves the controls in reach: Camera on unmutes it
        ScreenText.tap(live.stageBinding.videoToggle)
        assertTrue(vm.imageStream!!.muted)
        ScreenText.tap(live.stageBinding.videoToggle)
        assertFalse(vm.imageStream!!.muted)
        ScreenText.tap(live.stageBinding.chatButton)
        assertEquals(View.VISIBLE, live.stageBinding.chatLayout.root.visibility)
        val chat = live.supportFragmentManager.findFragmentByTag("stage_chat") as ChatFragment
        assertTrue(AccountHomeSteps.waitFor { chat.messages.any { it.message == "Welcome, we start with ratios" } })

        // a sent message comes back from the class chat, and the chat poll (every 5 s) answers: the stage stays open through both
        val chatVm = chat.viewModel as PlayerViewModel
        chat.binding.messageInput.setText("Is 1:2 the same as 2:4?")
        chat.binding.sendButton.performClick()
        assertTrue(AccountHomeSteps.waitFor { chatVm.addNewMessagesLiveData.value is Resource.Success<*> })
        assertTrue(AccountHomeSteps.waitFor { chatVm.newMessagesLiveData.value is Resource.Success<*> })
        assertTrue(chat.messages.last().message == "Is 1:2 the same as 2:4?")
        assertFalse(live.isFinishing)
        // left for a moment and shown again, the chat goes on polling: another member's message comes in
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) live.supportFragmentManager.beginTransaction().setMaxLifecycle(chat, state).commitNow()
        val other = Regex("\"uauth\":\"(\\w+)\"").find(URL("http://127.0.0.1:$port/alt.cgi?e=asha@example.com&p=asha2024").readText())!!.groupValues[1]
        (URL("http://127.0.0.1:$port/chat.cgi?id=po-live&message=Yes+they+are").openConnection() as HttpURLConnection).apply { setRequestProperty("Cookie", "uauth=$other") }.inputStream.readBytes()
        assertTrue(AccountHomeSteps.waitFor(150) { chat.messages.any { it.message == "Yes they are" } })

        // With the chat open, Mute and Leave stay in reach; a tap on the stage above the chat closes it.
        ScreenText.tap(live.stageBinding.micToggle)
        assertFalse(mic.muted)
        ScreenText.tap(live.stageBinding.btnLeaveCall)
        assertEquals(View.VISIBLE, live.stageBinding.leavePrompt.visibility)
        live.onBackPressed()
        val top = IntArray(2).also { live.stageBinding.chatLayout.root.getLocationInWindow(it) }[1]
        val t = SystemClock.uptimeMillis()
        for (e in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) live.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, e, 160f, top - 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, live.stageBinding.chatLayout.root.visibility)
    }

    /** A camera plugged in or pulled out while the stage's devices are watched is reported as added, then removed. */
    @Test fun camerasPluggedInAndOutAreReported() {
        val app = RuntimeEnvironment.getApplication()
        val added = mutableListOf<String>()
        val removed = mutableListOf<String>()
        val listener = CameraSource.registerDeviceListener(app, Handler(Looper.getMainLooper()), object : DevicesChangedCallback {
            override fun devicesAdded(descriptors: Array<Device.Descriptor>) { descriptors.forEach { added += it.urn } }
            override fun devicesRemoved(descriptors: Array<Device.Descriptor>) { descriptors.forEach { removed += it.urn } }
        })
        val usb = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(usb).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_EXTERNAL)
        shadowOf(usb).set(CameraCharacteristics.SENSOR_ORIENTATION, 0)
        shadowOf(usb).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 720)).build())
        val cameras = app.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("7", usb)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("camera:7"), added)
        shadowOf(cameras).removeCamera("7")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("camera:7"), removed)
        CameraSource.unregisterDeviceListener(app, listener)
    }

    /** Handed over to the class's web page, links on it carry the session to the class's own site only. */
    @Test fun webStageKeepsTheSessionOnItsSite() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java) // online
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val link = "https://www.prepportal.example/android/stage.cgi?id=po-live"
        val web = Robolectric.buildActivity(StageWebInterfaceActivity::class.java, Intent(app, StageWebInterfaceActivity::class.java)
            .putExtra("isComingFromStage", true).putExtra("student_web_link", link)).setup().get().stageWebBinding.webView
        for (url in listOf("$link&part=2", "https://www.example/ratios")) shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)
        assertTrue(CookieManager.getInstance().getCookie(link).contains("uauth="))
        assertEquals(null, CookieManager.getInstance().getCookie("https://www.example/ratios"))
    }
}
