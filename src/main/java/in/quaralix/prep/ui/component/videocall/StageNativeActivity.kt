package `in`.quaralix.prep.ui.component.videocall

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.StageCallBinding
import app.dispatch.HiltInjectedActivity
import app.resource.observers.ResourceObserver
import app.ui.videocall.AnimatorVisibilityListener
import app.ui.videocall.StageCountdownTimer
import app.ui.videocall.StageJoinCoroutine
import app.ui.videocall.StageJoinFunction
import app.ui.videocall.StageMuteToggleListener
import app.ui.videocall.StageNativeClickListener
import app.ui.videocall.StageUiObserver
import `in`.quaralix.prep.data.dto.videocall.IVSModel
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import kotlinx.coroutines.launch
import playerchat.ChatFragment

/**
 * The interactive live class on the IVS stage (`ivs_url`, Android 9+): asks the backend for the
 * class's stage token (ResourceObserver 26), then with camera and microphone joins the stage,
 * shows the local preview and the other participants' tiles (the view model's event pipes feed
 * StageUiObserver), mic/camera toggles, the class chat and leaving. A class the device can't run
 * natively, or a teacher who doesn't come, leads to the web stage.
 */
class StageNativeActivity : HiltInjectedActivity(19) {

    companion object {
        const val STATE_IDLE = 0

        @JvmField
        var defaultFlags = 0
    }

    var studentWebLink: String = ""
    val sessionLabel: String? get() = studentWebLink
    var multiUser = false
    val isPublishing: Boolean get() = multiUser
    var token: String = ""
    private var countdown: StageCountdownTimer? = null
    private var pendingPermissionResult: ((Any?) -> Any?)? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    val stageBinding: StageCallBinding get() = binding as StageCallBinding
    private val stageViewModel: StageViewModel get() = viewModel as StageViewModel

    override fun createBinding(): ViewBinding = StageCallBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = StageViewModel::class.java

    override fun initViews() {
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.values.all { it }
            if (!granted) Toast.makeText(this, "Camera and microphone are needed for the class", Toast.LENGTH_LONG).show()
            pendingPermissionResult?.invoke(granted)
            pendingPermissionResult = null
        }
        val b = stageBinding
        b.ivBack.setOnClickListener(StageNativeClickListener(this, 1))
        b.btnLeaveCall.setOnClickListener(StageNativeClickListener(this, 2))
        b.root.setOnClickListener(StageNativeClickListener(this, 3))
        b.confirmLeaveButton.setOnClickListener(StageNativeClickListener(this, 4))
        b.openWebStageButton.setOnClickListener(StageNativeClickListener(this, 0))
        b.chatButton.setOnClickListener(StageNativeClickListener(this, 6))
    }

    override fun setupObservers() {
        val url = intent.getStringExtra("ivs_url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val observer = ResourceObserver(
            1, this, StageNativeActivity::class.java, "handleStageNativeActivity",
            "handleStageNativeActivity(Lin/quaralix/prep/data/Resource;)V", 0, 26
        )
        stageViewModel.tokenState.observe(this, Observer { observer.invoke(it) })
        stageViewModel.requestToken(url)
    }

    override fun setupListeners() {
    }

    /** Wires the view model's participant events to the screen. */
    fun initStage() {
        val vm = stageViewModel
        vm.cameraPool.listener = StageUiObserver(this, 1)
        vm.audioPool.listener = StageUiObserver(this, 2)
        vm.previewPool.listener = StageUiObserver(this, 3)
        vm.mutePool.listener = StageUiObserver(this, 5)
        vm.screenPool.listener = StageUiObserver(this, 7)
        stageBinding.participantsGrid.visibility = if (isPublishing) View.VISIBLE else View.GONE
        stageBinding.remoteVideoContainer.visibility = if (isPublishing) View.GONE else View.VISIBLE
        // Kinds 0/1 for a multi-user class (camera off toggles the overlay a stage tap brings back), 2/3 otherwise.
        stageBinding.micToggle.setOnCheckedChangeListener(StageMuteToggleListener(this, if (isPublishing) 0 else 2))
        stageBinding.videoToggle.setOnCheckedChangeListener(StageMuteToggleListener(this, if (isPublishing) 1 else 3))
    }

    /** The class answered: keep its token and start once camera and microphone are allowed. */
    fun handleModelResponse(model: IVSModel) {
        token = model.token
        if (hasStagePermissions()) startStage() else requestStagePermissions(StageUiObserver(this, 0))
    }

    private fun hasStagePermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /** Asks for camera and microphone; [onResult] gets true when both were granted. */
    fun requestStagePermissions(onResult: (Any?) -> Any?) {
        pendingPermissionResult = onResult
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
    }

    fun startStage() {
        stageViewModel.startLocalPreview(false)
        joinStage()
    }

    /** Joins the stage with the class token, then opens the class chat. */
    fun joinStage() {
        val vm = stageViewModel
        vm.joinStage(token) { StageJoinFunction(vm, 0).invoke() }
        vm.joinedState.value = vm.stage != null
        if (supportFragmentManager.findFragmentByTag("stage_chat") == null) {
            supportFragmentManager.beginTransaction()
                .add(stageBinding.chatLayout.root.id, ChatFragment(), "stage_chat")
                .commitAllowingStateLoss()
        }
        lifecycleScope.launch { StageJoinCoroutine(this@StageNativeActivity).invoke() }
    }

    fun leaveStage() {
        countdown?.cancel()
        stageViewModel.leaveStage()
        stageViewModel.joinedState.value = false
        finish()
    }

    fun showConnectingState(connecting: Boolean) {
        if (connecting) showLoadingDialog("Connecting to the class...") else dismissDialog()
    }

    /** The waiting layer with its one-minute countdown; when it ends the web stage is offered. */
    fun showOpponentWaiting(waiting: Boolean) {
        setOpponentWaiting(waiting)
        countdown?.cancel()
        if (waiting) {
            countdown = StageCountdownTimer(60_000L, this).also { it.start() }
        }
    }

    fun setOpponentWaiting(waiting: Boolean) {
        stageBinding.waitingLayout.visibility = if (waiting) View.VISIBLE else View.GONE
        if (!waiting) countdown?.cancel()
    }

    fun toggleOverlayControls() {
        val show = stageBinding.overlayControls.visibility != View.VISIBLE
        stageBinding.overlayControls.visibility = if (show) View.VISIBLE else View.GONE
        stageBinding.overlayHeader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Plays [technique] on [view] and leaves it with [visibility]. */
    fun animateView(technique: Techniques, view: View, visibility: Int) {
        if (visibility == View.VISIBLE) view.visibility = View.VISIBLE
        YoYo.with(technique).duration(500L).withListener(AnimatorVisibilityListener(view, visibility, 0)).playOn(view)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving asks first.
        if (stageBinding.leavePrompt.visibility == View.VISIBLE) {
            stageBinding.leavePrompt.visibility = View.GONE
        } else {
            stageBinding.leavePrompt.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        countdown?.cancel()
        stageViewModel.releaseAll()
        super.onDestroy()
    }
}
