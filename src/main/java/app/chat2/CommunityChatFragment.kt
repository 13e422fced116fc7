/*
 * Shows one community's chat screen and runs its send, reply, emoji, attachment and download
 * flows. loadCommunityData looks up the community's URL set in cached course data by title and
 * position, stores it in urlModel, and starts the first fetch. The view model's results come back
 * through the LiveData bindings made in initObservers. Taps go through small numbered listener
 * objects that call back into the public methods here. An attachment goes picker or cropper, then
 * handleActivityResult, then a cache copy, then uploadFile, and the attachment screen opens
 * through attachmentLauncher. urlModel must be assigned before sendMessage, uploadFile or a
 * previous-page load reads it.
 */
package app.chat2

import app.base.BaseFragment
import app.binding.SearchScreenBinding2
import app.edge.FetchCommunityInitData
import app.edge.FetchCommunityPrevMessages
import app.edge.FetchStringCoroutine
import app.edge.CommunityUploadCoroutine
import app.chat.MessageAdapter
import app.chat2.MessageComposerClickListener as ActionClickListener
import app.chat2.MessageUpdateRunnable
import app.callbacks.ResourceCallbacks
import app.dispatch.ClickListener2
import app.currentaffairs.DispatchingClickListener
import app.discuss.adapter.SwitchClickListener
import app.adapters.ViewTouchListener
import app.ui.listener.FocusChangeHandler
import app.datepicker.RecyclerItemTouchListener
import app.scroll.ScrollDispatcher
import app.dispatch4.TaggedDelegate
import app.edge.ActivityResultListener
import app.edge.PermissionFragment
import extensions.observe
import com.google.gson.Gson
import ui.analysis.summary.AiMentorAdapter
import model.ProgressModel
import keyboard.KeyboardUtils
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.Guidelines
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.community.CommunityBaseModel
import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.edge.fragments.CommunityFragment
import `in`.quaralix.prep.ui.component.edge.fragments.CommunityFragmentLoadDataTypeToken
import com.canhub.cropper.CropImage
import `in`.quaralix.prep.utils.crop_image.CropImageActivity
import com.canhub.cropper.CropImageOptions
import `in`.quaralix.prep.utils.crop_image.uri
import `in`.quaralix.prep.utils.crop_image.validate

import android.Manifest
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import `in`.quaralix.prep.data.Resource
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Timer

/**
 * Implements ActivityResultListener and PermissionFragment so that results and permission answers
 * for this chat can be handed to it.
 */
class CommunityChatFragment : BaseFragment<SearchScreenBinding2, EdgeViewModel>(), ActivityResultListener,
    PermissionFragment {
    /** The view model with its own type (the base keeps it untyped). */
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel

    /** The Hilt view-model factory of the host screen's component (what the fragment's Hilt base supplies). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Is true only between onResume and onPause.
     */
    var isStarted: Boolean = false
    var pendingState = 0
    /**
     * Index into the course's classinfo list that picks this community; when it is -1,
     * loadCommunityData loads nothing.
     */
    var position = 0
    var messageAdapter: MessageAdapter? = null
    /**
     * Assigned only in loadCommunityData; sendMessage, uploadFile and handleMessageClick read it,
     * and reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var urlModel: CommunityBaseModel
    /**
     * Its id goes out as the reply reference only while the reply bar (section6) is visible.
     */
    var replyTarget: MessageModel? = null
    /**
     * openFilePicker sets it, and handleActivityResult reads it later because the picker's answer
     * arrives in a separate callback.
     */
    var isPdfRequest = false
    /**
     * Holds the file extension that uploadFile works out, not a MIME type; attachmentMimeType is
     * another name for it.
     */
    var fileExtension: String? = null
    var fileName: String? = null
    /**
     * Also sent to the attachment screen as a string, which reads "null" when no file has been
     * picked.
     */
    var selectedUri: Uri? = null
    var emojiPopup: PopupWindow? = null
    var messageMenuPopup: PopupWindow? = null
    var imageDialog: Dialog? = null
    /**
     * onDestroyView cancels it, so no refresh ticks run against a view that has been destroyed.
     */
    var refreshTimer: Timer? = null
    /**
     * Seventeen emoji strings feed the four-column grid in initViews, which gives five rows with
     * one emoji in the last. A tapped emoji replaces the message text rather than being added to
     * it.
     */
    val emojis = arrayOf(
        "\uD83D\uDE42", "\uD83D\uDE04", "\uD83D\uDE09",
        "\uD83D\uDE22", "\uD83D\uDE2E",
        "\uD83D\uDE15", "\uD83D\uDE20", "\uD83D\uDE1E",
        "\uD83D\uDE0E", "\uD83D\uDE1B",
        "\uD83D\uDE36", "\uD83D\uDE10", "\uD83D\uDC4D",
        "\uD83D\uDC4E", "\uD83C\uDFC6",
        "\uD83D\uDC40", "\uD83D\uDE31"
    )
    val keepsState: Boolean = true
    var toolbarTitle = ""
    /**
     * The newest message sits at the last index; the attachment result handler scrolls there, so
     * for 12 messages it scrolls to position 11.
     */
    val messageList: ArrayList<MessageModel> = ArrayList()
    /**
     * Sent as the cursor when older messages are requested in handleMessageClick.
     */
    var firstMessageId: Int = -1
    /**
     * Goes out with every message as a string, so the starting value is sent as "-1".
     */
    var currentMessageId = -1
    val permissionRequestCode = 1001
    /**
     * One request code serves both the ACTION_GET_CONTENT and the ACTION_OPEN_DOCUMENT PDF
     * pickers, and handleActivityResult matches either by this code.
     */
    val pickFileRequestCode = 2001
    /**
     * messageType and messageCategory are also exposed as attachmentUrl and attachmentName, and
     * every sendMessage call sends both, empty or not.
     */
    var messageType = ""
    var messageCategory = ""

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state; registering later throws.
     */
    val attachmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (messageList.size > 0) {
                // Posted so that the scroll runs after the list has laid out its current items.
                binding.list.post {
                    binding.list.scrollToPosition(messageList.size - 1)
                }
            }
            // Result codes 200 and 201 come from the attachment screen as failure signals.
            if (result.resultCode == 200 || result.resultCode == 201) {
                // With messages present this shows section1 with the loading layout (section3);
                // with none it shows only the empty section2.
                updateViewState(messageList.size > 0, true, false)
                context?.let {
                    Toast.makeText(
                        it,
                        "Something went wrong, please try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // RESULT_OK: the caption goes out with the uploaded file.
            ActivityResultHandler(this, 0).onActivityResult(result)
        }

    override fun createBinding(): SearchScreenBinding2 {
        return SearchScreenBinding2.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<*> {
        return EdgeViewModel::class.java
    }

    /**
     * Runs once the view exists and wires every control. It calls loadCommunityData only after
     * position and toolbarTitle have been read from the arguments, because that lookup depends on
     * both.
     */
    override fun initViews() {
        // The back press goes to the parent CommunityFragment; a chat shown straight in the
        // course pager has none and hands the press back to the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A chat nested in CommunityFragment lets that parent handle Back.
            val parent = parentFragment
            if (parent is CommunityFragment) parent.handleBackPress(this)
            else CommunityFragment.passBack(this@CommunityChatFragment, this)
        }
        arguments?.let {
            // getInt returns 0 when the key is absent, so a missing argument selects the first
            // classinfo entry rather than -1.
            this.position = it.getInt("_POSITION")
            it.getString("cname")
            // This title is the key that loadCommunityData passes to LargeDataHandler, so an
            // absent title leaves the key empty.
            it.getString("toolbar_title")?.let { title -> toolbarTitle = title }
            it.getString("_FILTERED_CATEGORY")
        }

        binding.also { r ->
            r.etMessage.onFocusChangeListener = FocusChangeHandler(this, 3)
            r.icon3.setOnClickListener(ActionClickListener(this, 0))
            // Four columns for the emoji picker grid.
            r.resultsList.layoutManager = GridLayoutManager(requireContext(), 4)
            r.resultsList.adapter = AiMentorAdapter(
                emojis, { i: Any? ->
                    binding.etMessage.setText(emojis[i as Int])
                    // Closes the emoji popup after a pick, if it is open.
                    if (emojiPopup?.isShowing == true) {
                        emojiPopup?.dismiss()
                    }
                }
            )
            loadCommunityData()
            r.section2.setOnClickListener(ActionClickListener(this, 3))
            r.backButton.setOnClickListener(ActionClickListener(this, 8))
            r.icon2.setOnClickListener(ActionClickListener(this, 9))
            r.icon1.setOnClickListener(ActionClickListener(this, 10))
            r.etMessage.setOnTouchListener(ViewTouchListener(this, 4))

            // Item taps and long presses on the message list go through TaggedDelegate with tag
            // 27.
            r.list.addOnItemTouchListener(
                RecyclerItemTouchListener(
                    requireActivity(),
                    r.list,
                    TaggedDelegate(this, 27)
                )
            )

            r.icon5.setOnClickListener(ActionClickListener(this, 11))
            // Loads the chat background into icon5 for the current night-mode setting. The
            // drawable is looked up by name at run time, and the error call supplies a compiled
            // drawable for the same mode. Any exception is swallowed so that a missing background
            // never stops initViews.
            try {
                Glide.with(requireContext()).let { glideRequest ->
                    glideRequest.load(
                        if (requireContext().getSharedPreferences("LoginPref", 0)
                                .apply { edit() }
                                .getBoolean("nightmode", false)
                        ) {
                            // getIdentifier returns 0 when no drawable has this name in the
                            // package.
                            requireContext().resources.getIdentifier(
                                "community_background_night",
                                "drawable",
                                requireContext().packageName
                            )
                        } else {
                            requireContext().resources.getIdentifier(
                                "community_background_day_blue_ligh",
                                "drawable",
                                requireContext().packageName
                            )
                        }
                    )
                        .error(
                            if (requireContext().getSharedPreferences("LoginPref", 0).apply { edit() }
                                    .getBoolean("nightmode", false)
                            ) R.drawable.community_background_night else R.drawable.community_background_day
                        ).into(r.icon5)
                }
            } catch (ignored: Exception) {
            }

            // Scroll events go to ScrollDispatcher with tag 4.
            r.list.addOnScrollListener(
                ScrollDispatcher(
                    this,
                    4
                )
            )
            r.addButton.setOnClickListener(ActionClickListener(this, 12))
        }
        try {
            // lifecycleScope belongs to the fragment, not its view, so this coroutine is cancelled
            // only when the fragment itself is destroyed.
            lifecycleScope.launch(block = InitialLoadCoroutine(this, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Binds seven view-model LiveData streams to handler methods, each with its own id from 20 to
     * 26. The target handler is named by its method-name and signature strings, so renaming a
     * handler or changing its Resource parameter means changing these strings.
     */
    override fun initObservers() {
        observe(
            screenModel.statusData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handleCommunityInitData",
                "handleCommunityInitData(Lin/quaralix/prep/data/Resource;)V", 0, 20
            )
        )
        observe(
            screenModel.addMessageData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handleAddMessageData",
                "handleAddMessageData(Lin/quaralix/prep/data/Resource;)V", 0, 21
            )
        )
        observe(
            screenModel.refreshData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handleRefreshMessageData",
                "handleRefreshMessageData(Lin/quaralix/prep/data/Resource;)V", 0, 22
            )
        )
        observe(
            screenModel.deleteData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handleDeleteData",
                "handleDeleteData(Lin/quaralix/prep/data/Resource;)V", 0, 23
            )
        )
        observe(
            screenModel.uploadData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handleMutipartUploadData",
                "handleMutipartUploadData(Lin/quaralix/prep/data/Resource;)V", 0, 24
            )
        )
        observe(
            screenModel.previousData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handlePreviousMessageData",
                "handlePreviousMessageData(Lin/quaralix/prep/data/Resource;)V", 0, 25
            )
        )
        observe(
            screenModel.ebooksData, ResourceCallbacks(
                1, this, CommunityChatFragment::class.java,
                "handleOfflineCommunityEbooksResponse",
                "handleOfflineCommunityEbooksResponse(Lin/quaralix/prep/data/Resource;)V", 0, 26
            )
        )
    }

    /**
     * Unregisters from EventBus here rather than in onPause, so events can still arrive between
     * pause and view destruction. The try keeps a failed unregister from breaking teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshTimer?.cancel()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * smoothScrollTo does nothing unless the list has a LinearLayoutManager, so this layout
     * manager is needed for it.
     */
    override fun initListeners() {
        binding.also { r ->
            r.list.setHasFixedSize(true)
            r.list.layoutManager =
                LinearLayoutManager(requireContext())
        }
    }

    override fun onPause() {
        super.onPause()
        this.isStarted = false
    }

    override fun onResume() {
        super.onResume()

        // Registration happens on every resume but unregistration only in onDestroyView. EventBus
        // throws when an already-registered subscriber registers again, so a second resume lands
        // in this catch.
        try {
            EventBus.getDefault().register(this)
        } catch (ignored: Exception) {
        }
        try {
            // Runs the update task 100 ms after the resume, on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(MessageUpdateRunnable(this, 0), 100.toLong())
        } catch (ignored: Exception) {
        }
        this.isStarted = true
    }


    /**
     * Gets results for requests this fragment starts itself, such as the PDF pickers. The cropper
     * is started from the activity with code 203, so its result reaches the activity first;
     * handleActivityResult is public so that it can be called from there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        handleActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Passes the picked file's URI, name and extension to the attachment screen, with the message
     * text as the caption. Name and extension are added only when set. The screen's answer comes
     * back to attachmentLauncher's callback, and the keyboard is hidden after launch.
     */
    fun launchAttachmentPicker(isPdf: Boolean) {
        val intent = Intent(requireContext(), CommunityAttachmentActivity::class.java).apply {
            putExtra("is_pdf_request", isPdf)
            putExtra("uri", selectedUri.toString())
            fileName?.let { putExtra("filename", it) }
            fileExtension?.let { putExtra("extension", it) }
            putExtra("user_text", binding.etMessage.getText().toString())
        }
        attachmentLauncher.launch(intent)
        binding.etMessage.clearFocus()
        KeyboardUtils.hideKeyboard(binding.etMessage)
    }

    /**
     * Sends the typed text as a new message, or as a reply when the reply bar is showing and a
     * target exists; the third argument is the reply id, for example "42", or empty. When urlModel
     * has no add-message URL, nothing is sent and no feedback is shown. Whatever attachmentUrl and
     * attachmentName currently hold goes out as the type and category.
     */
    fun sendMessage() {
        val addMessageUrl = urlModel.addMessageUrl
        if (addMessageUrl == null) {
            return
        }

        if (!(binding.section6.visibility == View.VISIBLE && replyTarget != null)) {
            screenModel.sendMessage(
                this.currentMessageId.toString(),
                binding.etMessage.getText().toString(),
                "",
                messageCategory,
                messageType,
                addMessageUrl
            )
        } else {
            screenModel.sendMessage(
                this.currentMessageId.toString(),
                binding.etMessage.getText().toString(),
                (replyTarget?.id).toString(),
                messageCategory,
                messageType,
                addMessageUrl
            )
        }
    }

    /**
     * Opens the image at url in a full-screen dialog, with a night-mode placeholder and 20 px
     * rounded corners. The dialog is kept in imageDialog, and its container and close icon go
     * through listener codes 1 and 2.
     */
    fun showImagePreview(context: Context, url: String) {
        this.imageDialog = Dialog(context, R.style.FullScreenDialog)
        imageDialog!!.setContentView(R.layout.image_presenter)

        val imageView = this.imageDialog?.findViewById<ImageView>(R.id.icon6)
        val closeIcon = this.imageDialog?.findViewById<ImageView>(R.id.icon2)
        val container = this.imageDialog?.findViewById<RelativeLayout>(R.id.section7)
        container?.setOnClickListener(ActionClickListener(this, 1))
        closeIcon?.setOnClickListener(ActionClickListener(this, 2))
        imageView?.setOnClickListener(ClickListener2(10))

        imageView?.let {
            Glide.with(context).load(url)
                .placeholder(
                    if (requireContext().getSharedPreferences("LoginPref", 0).apply { edit() }
                            .getBoolean("nightmode", false)
                    ) R.drawable.community_background_night else R.drawable.community_background_day
                )
                .apply(
                    RequestOptions()
                        .transform(
                            RoundedCorners(
                                20
                            )
                        )
                )
                .into(it)
        }
        this.imageDialog?.show()
        binding.etMessage.clearFocus()
        KeyboardUtils.hideKeyboard(binding.etMessage)
    }

    /**
     * Builds a copy/delete/reply popup beside the tapped message. The popup is created fresh on
     * every call and stored in messageMenuPopup, which handleMessageClick checks to toggle it.
     */
    fun showMessageMenu(message: MessageModel, anchorView: View, position: Int) {
        val layoutInflater = LayoutInflater.from(anchorView.context)
        val inflate = layoutInflater.inflate(R.layout.message_menu, null as ViewGroup?)
        // Both sizes are -2 (WRAP_CONTENT) and the popup is not focusable, so the input field can
        // take focus back when it closes.
        messageMenuPopup = PopupWindow(inflate, -2, -2, false)
        messageMenuPopup!!.isTouchable = true
        messageMenuPopup?.isOutsideTouchable = false
        messageMenuPopup?.animationStyle = R.style.CardModalStyle

        val linearLayout = inflate.findViewById<LinearLayout>(R.id.copy_layout)
        val linearLayout2 = inflate.findViewById<LinearLayout>(R.id.delete_layout)
        val linearLayout3 = inflate.findViewById<LinearLayout>(R.id.reply_layout)
        val replySelf = message.self
        // Delete is shown when self is null or non-zero and hidden only when self is 0.
        when {
            replySelf == null ->
                linearLayout2.visibility = View.VISIBLE

            replySelf.toInt() != 0 ->
                linearLayout2.visibility = View.VISIBLE

            else ->
                linearLayout2.visibility = View.GONE
        }


        messageMenuPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                binding.etMessage.requestFocus()
            }
        })
        linearLayout.setOnClickListener(
            DispatchingClickListener(
                this,
                14,
                message
            )
        )
        // The delete click carries the list position so that the right row can be handled.
        linearLayout2.setOnClickListener(SwitchClickListener(this, position, message, 8))
        linearLayout3.setOnClickListener(ActionClickListener(this, 4))
        // Measuring with 0,0 (UNSPECIFIED) gives the menu's natural width before it is shown.
        inflate.measure(0, 0)
        val measuredWidth = inflate.measuredWidth
        inflate.measuredHeight
        val iArr = IntArray(2)
        anchorView.getLocationOnScreen(iArr)
        var x = iArr[0]

        val y = iArr[1]
        // Shift the menu left so most of it sits before the anchor
        val offsetVert = (measuredWidth * 0.75).toInt()
        // With a 200 px wide menu the shift is 150, so an anchor at x = 600 places the menu at x =
        // 450; gravity 0 makes x and y absolute screen coordinates.
        x -= offsetVert
        messageMenuPopup?.showAtLocation(anchorView, 0, x, y)
    }

    /**
     * Switches the screen between its states. With showSection1 false only section2 shows,
     * whatever the other flags are. When showSection1 is true, showSection4 wins over isLoading
     * and shows only section4. isLoading shows section1 with section3, and otherwise section1
     * shows with the add button. section5 is hidden in every case, and exceptions are caught so a
     * call after the view is gone does no harm.
     */
    fun updateViewState(
        showSection1: Boolean,
        isLoading: Boolean,
        showSection4: Boolean
    ) {

        try {
            if (showSection1) {
                if (showSection4) {
                    binding.section1.visibility = View.GONE
                    binding.section2.visibility = View.GONE
                    binding.section4.visibility = View.VISIBLE
                    binding.section3.visibility = View.GONE
                    binding.addButton.visibility = View.GONE
                } else if (isLoading) {
                    binding.section1.visibility = View.VISIBLE
                    binding.section2.visibility = View.GONE
                    binding.section4.visibility = View.GONE
                    binding.section3.visibility = View.VISIBLE
                    binding.addButton.visibility = View.GONE
                } else {
                    binding.section1.visibility = View.VISIBLE
                    binding.section2.visibility = View.GONE
                    binding.section4.visibility = View.GONE
                    binding.section3.visibility = View.GONE
                    binding.addButton.visibility = View.VISIBLE
                }
            } else {
                binding.section1.visibility = View.GONE
                binding.section2.visibility = View.VISIBLE
                binding.section4.visibility = View.GONE
                binding.section3.visibility = View.GONE
                binding.addButton.visibility = View.GONE
            }
            binding.section5.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Checks the picked file's type and builds the multipart part under the form field
     * "fileToUpload". It then starts the upload coroutine in the view model's scope. Only png,
     * jpg, jpeg and pdf pass, compared without case, and anything else ends with a toast before
     * the loading dialog appears. Any exception hides the dialog and shows a generic error toast.
     */
    fun uploadFile(isPdf: Boolean, file: File, contentUri: Uri?) {
        try {
            if (contentUri != null) {
                // The extension comes from the content URI's MIME type or the file path, not from
                // the file's bytes.
                fileExtension = contentUri.let { getFileExtension(requireContext(), it) }
                if (fileExtension == null) {
                    Toast.makeText(requireContext(), "Invalid file type selected.", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (!fileExtension!!.equals("png", true) &&
                    !fileExtension!!.equals("jpg", true) &&
                    !fileExtension!!.equals("jpeg", true) &&
                    !fileExtension!!.equals("pdf", true)
                ) {
                    Toast.makeText(requireContext(), "Invalid file type selected.", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                selectedUri = contentUri
                // Resolves to the companion's getFileName(context, uri), not the one-argument URL
                // version further down.
                fileName = getFileName(requireContext(), selectedUri!!)
                showLoadingDialog("Uploading File...")
                // The length goes through whole kilobytes first: 5,300,000 bytes gives 5175 KB,
                // which is about 5.05 MB, so that image is re-encoded.
                val sizeMb = (file.length() / 1024).toDouble() / 1024
                // PDFs are sent as they are, at any size; images under 5 MB are sent unchanged.
                val partToUpload = if (isPdf) {
                    "application/pdf".toMediaType().let { mediaType ->
                        val requestFile = file.asRequestBody(mediaType)
                        MultipartBody.Part.createFormData("fileToUpload", file.name, requestFile)
                    }
                } else if (sizeMb < 5.0) {
                    "image/*".toMediaType().let { mediaType ->
                        val requestBody = file.asRequestBody(mediaType)
                        MultipartBody.Part.createFormData("fileToUpload", file.name, requestBody)
                    }
                } else {
                    // Copies the URI into a new cache file, decodes it and writes it back as JPEG
                    // at quality 2 over that same file. If decoding returns null or any step
                    // throws, the catch falls back to sending the original file.
                    val copiedFile = this.copyUriToFile(requireContext(), contentUri)
                    try {
                        val originalBitmap = BitmapFactory.decodeFile(copiedFile.path)
                        FileOutputStream(copiedFile).use { out ->
                            originalBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                2,
                                out
                            )
                        }
                        "image/*".toMediaType().let { mediaType ->
                            val requestBody = copiedFile.asRequestBody(mediaType)
                            MultipartBody.Part.createFormData("fileToUpload", copiedFile.getName(), requestBody)
                        }
                    } catch (t: Throwable) {
                        t.toString()
                        t.printStackTrace()
                        "image/*".toMediaType().let { mediaType ->
                            val requestBody = file.asRequestBody(mediaType)
                            MultipartBody.Part.createFormData("fileToUpload", file.name, requestBody)
                        }
                    }
                }
                // With no upload URL nothing is launched and the loading dialog shown above is
                // hidden again.
                val url = urlModel.attachmentUploadUrl
                // The upload starts only when both the URL and the extension are set.
                if (url != null) {
                    fileExtension?.let { ext ->
                        val model = screenModel
                        model.viewModelScope.launch(
                            block = CommunityUploadCoroutine(
                                model,
                                url,
                                isPdf,
                                ext,
                                partToUpload,
                                null
                            )
                        )
                    }
                } else {
                    hideLoadingDialog()
                }
            } else {
                // A null content URI gets this toast and no upload.
                Toast.makeText(
                    requireContext(),
                    "Corrupted File. Please upload again.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoadingDialog()
            Toast.makeText(requireContext(), "Unexpected error. Please try again.", Toast.LENGTH_SHORT)
                .show()
        }
    }



    /**
     * Sorts returned picks by request code. For the cropper (203), -1 (RESULT_OK) uploads a cache
     * copy of the cropped image, 204 shows the crop error, and any other code is ignored. For the
     * PDF picker, only a result the content resolver reports as application/pdf is copied and
     * uploaded; anything else gets a toast. A null intent does nothing, whatever the codes are.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (intent != null) {
            if (requestCode == 203) {
                val result = intent.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                if (resultCode != -1) {
                    if (resultCode == 204) {
                        Toast.makeText(requireContext(), "Cropping failed: ${result.error}", Toast.LENGTH_LONG).show()
                    }
                } else {
                    try {
                        val copyUriToFile = this.copyUriToFile(requireContext(), result.uri)
                        uploadFile(isPdfRequest, copyUriToFile, result.uri)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } else if (requestCode == pickFileRequestCode && resultCode == -1) {
                intent.getData()?.let { selectedFileUri ->
                    if (requireActivity().contentResolver.getType(selectedFileUri) == "application/pdf") {
                        val file = copyUriToFile(requireContext(), selectedFileUri)
                        uploadFile(isPdfRequest, file, selectedFileUri)
                        return
                    }
                    Toast.makeText(
                        requireContext(),
                        "Invalid file type selected.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * EventBus subscriber for download progress; only status 2 acts. A non-blank path opens the
     * file, and a blank one asks the user to retry. If reading the status throws, the loading
     * dialog is hidden.
     */
    @Subscribe
    fun updateProgress(progressModel: ProgressModel) {
        try {
            if (progressModel.status != 2) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoadingDialog()
            return
        }

        try {
            // Exceptions from openFile, such as no app handling the file, are swallowed here.
            if (!progressModel.path.isBlank()) {
                openFile(progressModel.path)
            } else {
                Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_SHORT).show()
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Opens the image cropper or a PDF picker according to the device's API level. Below 23 there
     * are no runtime permissions, so the picker opens at once. From 23 to 28,
     * WRITE_EXTERNAL_STORAGE must already be granted; otherwise permission is requested and
     * nothing opens in this call. From 29, PDFs use ACTION_OPEN_DOCUMENT with no permission check.
     * Images always go to the cropper.
     */
    fun openFilePicker(isPdf: Boolean) {
        isPdfRequest = isPdf

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isPdf) {
                this.openPdfPicker()
            } else {
                this.launchImageCropper()
            }
        } else if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(
                    this.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (isPdf) {
                    openPdfPicker()
                } else {
                    launchImageCropper()
                }
            } else {
                ActivityCompat.requestPermissions(
                    this.requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    this.permissionRequestCode
                )
            }
        } else if (isPdf) {
            val meow = Intent(Intent.ACTION_OPEN_DOCUMENT)
            meow.type = "application/pdf"
            meow.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(meow, pickFileRequestCode, null)
        } else {
            this.launchImageCropper()
        }
    }

    /**
     * Starts the cropper from the activity with request code 203, where handleActivityResult looks
     * for it. The crop is fixed to a 500:500 ratio, which is square, and the source in the bundle
     * is null. The keyboard is hidden afterwards.
     */
    fun launchImageCropper() {
        val options = CropImageOptions()
        options.guidelines = Guidelines.ON_TOUCH
        options.activityTitle = "Edit Image"
        options.cropShape = CropShape.RECTANGLE
        options.cropMenuCropButtonTitle = "Confirm"
        options.aspectRatioX = 500
        options.aspectRatioY = 500
        options.fixAspectRatio = true
        val activity = requireActivity()
        // Options are validated once before building the intent and once while building it
        options.validate()
        options.validate()
        val intent = Intent()
        intent.setClass(activity, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        activity.startActivityForResult(intent, 203)
        binding.etMessage.clearFocus()
        KeyboardUtils.hideKeyboard(binding.etMessage)
    }

    /**
     * Looks up the course's cached data by toolbarTitle, picks classinfo[position][1], and starts
     * the initial fetch when that model has an init URL. The JSON round trip through Gson turns
     * that untyped entry into a CommunityBaseModel. If the data is absent, nothing happens and
     * urlModel stays unassigned. A bad index or failed conversion is caught and switches the view
     * to the empty state.
     */
    fun loadCommunityData() {
        try {

                val edgeCourseData: LiveCourseDescriptionModel? = LargeDataHandler.getInstance()
                    ?.getEdgeCourseData(toolbarTitle)
                edgeCourseData?.let {
                    if (this.position != -1) {
                        val gson = Gson()
                        val urlModel2 = gson.fromJson(
                            gson.toJson(
                                it.classinfo?.get(this.position)?.get(1)
                            ),
                            CommunityFragmentLoadDataTypeToken().type
                        ) as CommunityBaseModel
                        this.urlModel = urlModel2
                        val initUrl: String? = this.urlModel.initUrl
                        if (initUrl != null) {

                                val model = screenModel
                                model.viewModelScope.launch(
                                    block = FetchCommunityInitData(
                                        model,
                                        initUrl,
                                        null
                                    )
                                )


                        }
                    }
                }

        } catch (e: Exception) {
            updateViewState(showSection1 = false, isLoading = false, showSection4 = false)
            e.printStackTrace()
        }

    }

    /**
     * The pick comes back to onActivityResult under pickFileRequestCode.
     */
    fun openPdfPicker() {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(this, pickFileRequestCode, null)
        }
    }


    /**
     * Opens a downloaded file in another app through a FileProvider URI under the app's
     * fileprovider2 authority, since a plain file path can't be shared. The read grant on the
     * intent lets the viewer read it. startActivity throws when no app handles the file, and the
     * loading dialog is hidden only after a successful start.
     */
    fun openFile(str: String) {
        val file = File(str)
        val fileUri = FileProvider.getUriForFile(
            this.requireContext(),
            "in.quaralix.jaiib.fileprovider2",
            file
        )
        requireActivity().grantUriPermission(
            this.requireContext().packageName,
            fileUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        val intent2 = Intent(Intent.ACTION_VIEW)
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent2.data = fileUri
        this.startActivity(intent2)
        this.hideLoadingDialog()
    }

    /**
     * Copies the URI's content into a new cache file named by the current time in milliseconds, so
     * two copies in the same millisecond share a name. If openInputStream returns null, the file
     * is still created, empty.
     */
    fun copyUriToFile(context: Context, uri: Uri): File {
        val stream: InputStream? = context.contentResolver.openInputStream(uri)
        val tempFile = File(context.cacheDir, System.currentTimeMillis().toString())
        stream.use { input ->
            FileOutputStream(tempFile).use { output ->
                input?.copyTo(output)
            }
        }
        return tempFile
    }

    /**
     * Takes the last non-empty path segment, trims spaces and control characters, and cuts at the
     * first run of four equals signs. For example ".../notes.pdf====17" gives "notes.pdf", and
     * "a/b/" gives "b". An empty or all-slash URL leaves no segment, and the index lookup throws.
     */
    fun getFileNameFromUrl(url: String): String {
        val split: List<String> =
            url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()

        val str: String = split.get(split.size - 1)
        val trimmed: String = str.trim { it <= ' ' }
        val split1 = trimmed.split("={4}".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return split1.get(0)
    }




    /** The server's loadprevious flag of the last page: 1 means older messages can be loaded. */
    var loadPrevious = 0
    /** URL the server gave back for the uploaded attachment (sent as the message's type); empty when none is pending. */
    var attachmentUrl: String
        get() = messageType
        set(value) { messageType = value }
    /** The sent attachment's category (img/pdf), cleared with the URL so a next plain message goes without it. */
    var attachmentName: String
        get() = messageCategory
        set(value) { messageCategory = value }
    /**
     * Another name for fileName, the picked file's display name.
     */
    var attachmentFile: String?
        get() = fileName
        set(value) { fileName = value }
    /**
     * Another name for selectedUri.
     */
    var attachmentUri: Uri?
        get() = selectedUri
        set(value) { selectedUri = value }
    /**
     * Another name for fileExtension; despite the name, it holds the extension.
     */
    var attachmentMimeType: String?
        get() = fileExtension
        set(value) { fileExtension = value }
    /** The message the reply bar points at. */
    val selectedMessage: MessageModel? get() = replyTarget

    /** Called from the refresh timer's thread: polls for new messages on the main thread. */
    fun refreshMessages() {
        // activity is null once the fragment is detached, so a tick after that does nothing.
        activity?.runOnUiThread(MessageUpdateRunnable(this, 1))
    }

    /** The upload is done: the attachment screen opens with the picked file. */
    fun onAttachmentUploaded(isPdf: Boolean) = launchAttachmentPicker(isPdf)

    /** A tap on the locked image opens the community's subscription page. */
    fun onLockedImageClicked(resource: Resource<*>) =
        DispatchingClickListener(resource, 15, this).onClick(binding.root)

    /** The file name a downloaded attachment is saved under. */
    fun getFileName(url: String): String = getFileNameFromUrl(url)

    /**
     * Static helpers used by this fragment and its listener objects.
     */
    companion object {
        // Smoothly scrolls a linear list to the given position
        @JvmStatic
        fun smoothScrollTo(view: RecyclerView, position: Int, snapPreference: Int) {
            // Lists with any other layout manager are left where they are.
            val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
            val scroller = CommunitySmoothScroller(view.context)
            scroller.snapPreference = snapPreference
            scroller.targetPosition = position
            layoutManager.startSmoothScroll(scroller)
        }

        /** Scrolls to the newest of the messages just added, unless the user reads older ones. */
        @JvmStatic
        fun scrollToNewMessages(view: RecyclerView, position: Int, count: Int) {
            // Only count is checked: with a count above 0 it scrolls so the item at position lines
            // up with the bottom edge.
            if (count > 0) smoothScrollTo(view, position, LinearSmoothScroller.SNAP_TO_END)
        }

        // For content URIs, the extension comes from the resolver's MIME type through MimeTypeMap
        // and is null when the type is unknown. For file URIs it is the text after the last dot,
        // empty when there is no dot, so "a.JPG" gives "JPG". Other schemes give null.
        @JvmStatic
        fun getFileExtension(context: Context, uri: Uri): String? {
            when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val contentResolver = context.contentResolver
                    val extensionFromMimeType = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(contentResolver.getType(uri))
                    return extensionFromMimeType
                }

                "file" -> {
                    val path = uri.path
                    return path?.substringAfterLast('.', "")
                }
            }

            return null
        }

        // Content URIs use the provider's DISPLAY_NAME column from the first row, null when there
        // is no row or no column. File URIs use the path's last name, and other schemes use the
        // last path segment.
        @JvmStatic
        fun getFileName(context: Context, uri: Uri): String? {
            fun query(uri: Uri): String? {
                val contentResolver = context.contentResolver
                val cursor = contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        return if (columnIndex != -1) it.getString(columnIndex) else null
                    }
                }
                return null
            }
            return when (uri.scheme) {
                "content" -> query(uri)
                "file" -> uri.path?.let { File(it).name }
                else -> uri.lastPathSegment
            }
        }

        // Handles a tap on a message, with the flags checked in the order z3, z2, z1. z3 scrolls
        // to the message being replied to, and z2 asks for the page before firstMessageId. z1
        // opens the attachment: acontent[2] gives its kind and acontent[1] its URL. With no flag
        // set, the message menu is toggled. Any exception, such as null acontent or an unassigned
        // urlModel, is printed and ignored.
        @JvmStatic
        fun handleMessageClick(
            m: CommunityChatFragment,
            model: MessageModel,
            view: View,
            i1: Int,
            z1: Boolean,
            z2: Boolean,
            z3: Boolean,
        ) {
            try {
                when {
                    z3 -> {
                        // A reply without a target id does nothing.
                        model.replyof?.id?.let { it ->
                            val intValue = it.toInt()
                            m.lifecycleScope.launch {
                                with(ScrollToMessageCoroutine(m, intValue)) { invoke() }
                            }
                        }
                    }

                    z2 -> {
                        val prevmessagesUrl = m.urlModel.prevmessagesUrl
                        if (prevmessagesUrl != null) {
                            val model1 = m.screenModel
                            model1.viewModelScope.launch(
                                block = FetchCommunityPrevMessages(
                                    model1,
                                    m.firstMessageId.toString(),
                                    prevmessagesUrl,
                                    null
                                )
                            )
                        }
                    }

                    z1 -> {
                        // A PDF is downloaded under the name taken from its URL, with
                        // "community_chat" passed along; any other kind is shown as an image
                        // preview.
                        if (model.acontent!![2] == "pdf") {
                            val model1 = m.screenModel
                            model1.viewModelScope.launch(
                                block = FetchStringCoroutine(
                                    model1,
                                    m.requireContext(),
                                    m.getFileNameFromUrl(
                                        model.acontent!![1].toString()
                                    ),
                                    "community_chat",
                                    model.acontent!![1].toString(),
                                    null
                                )
                            )
                        } else {
                            m.showImagePreview(
                                m.requireContext(),
                                model.acontent!![1].toString()
                            )
                        }
                    }

                    else -> {
                        // A second tap while the menu is showing closes it instead of opening
                        // another.
                        if (m.messageMenuPopup == null || m.messageMenuPopup?.isShowing == false) {
                            m.showMessageMenu(model, view, i1)
                        } else {
                            m.messageMenuPopup?.dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
