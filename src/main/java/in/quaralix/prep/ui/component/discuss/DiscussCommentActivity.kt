package `in`.quaralix.prep.ui.component.discuss

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapters.CommentAdapter
import app.binding.DiscussBinding
import app.discuss.CommentClickListener
import app.discuss.DiscussResultObserver
import app.discuss.PermissionDialogListener
import app.discuss.TextInputWatcher
import app.dispatch.HiltInjectedActivity
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.CommonComment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The comments of one post (_EXTRA_POST_ID): read them, write one, optionally with an image that
 * is uploaded first and sent as an <img> comment.
 */
class DiscussCommentActivity : HiltInjectedActivity(2) {

    @JvmField var dialog: AlertDialog? = null
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var hasImage = false
    @JvmField var imageUrl: String? = null
    @JvmField var comments: ArrayList<CommonComment>? = null

    /** The discuss endpoint that comments are loaded from and sent to. */
    @JvmField var commentResult: String = ""

    /** uploadFailedState while an image upload is on its way (a failure then offers a retry). */
    @JvmField var uploadState = 0
    @JvmField val uploadFailedState = 3
    private var sendPending = false
    private var adapter: CommentAdapter? = null
    private var pickedImage: android.net.Uri? = null

    val viewBinding: ViewBinding
        get() = binding

    private val commentBinding: DiscussBinding
        get() = binding as DiscussBinding

    override fun getViewModelClass(): Class<*> = DiscussViewModel::class.java

    override fun createBinding(): ViewBinding = DiscussBinding.inflate(layoutInflater, null, false)

    override fun setupObservers() {
        commentResult = LargeDataHandler.getInstance()!!.discussUrl ?: ""
        val b = commentBinding
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        val commentAdapter = CommentAdapter()
        commentAdapter.comments = ArrayList<CommonComment>()
        commentAdapter.activity = this
        commentAdapter.shapeColors = resources.getIntArray(R.array.discuss_avatar_colors)
        adapter = commentAdapter
        b.recyclerView.adapter = commentAdapter
        val model = viewModel as DiscussViewModel
        // Loaded comments and the answer to a sent comment share one stream: a comment list is a
        // list, anything else answers the send.
        model.commentsLiveData.observe(this, Observer { value ->
            val resource = value as Resource<*>?
            val isList = resource is Resource.Success<*> && resource.data is BaseCommentListDiscussResponse
            val kind = if (isList || (resource is Resource.DataError<*> && !sendPending)) 0 else 1
            if (kind == 1) sendPending = false
            DiscussResultObserver(this, kind).onChanged(value)
        })
        model.uploadLiveData.observe(this, DiscussResultObserver(this, 2))
        loadComments()
    }

    override fun setupListeners() {
        val b = commentBinding
        b.backButton.setOnClickListener(CommentClickListener(this, 0))
        b.attachButton.setOnClickListener(CommentClickListener(this, 1))
        b.removeImageButton.setOnClickListener(CommentClickListener(this, 2))
        b.sendButton.setOnClickListener(CommentClickListener(this, 3))
        b.commentInput.addTextChangedListener(TextInputWatcher(this, 0))
    }

    private fun postId(): String = intent.extras?.getString("_EXTRA_POST_ID") ?: ""

    fun loadComments() {
        commentBinding.progressBar.visibility = View.VISIBLE
        val map = HashMap<String, Any>()
        map["taskid"] = "loadcomments"
        map["postid"] = postId()
        (viewModel as DiscussViewModel).putData(commentResult, map)
    }

    fun showComments(result: List<CommonComment>?) {
        val b = commentBinding
        // A sent comment is answered with the post's comments: the composer is then cleared.
        if (sendPending) {
            sendPending = false
            b.commentInput.setText("")
            removeImage()
            toggleComposer(true)
            refreshState()
        }
        b.progressBar.visibility = View.GONE
        comments = ArrayList(result ?: emptyList())
        adapter?.comments = ArrayList<Any?>(comments!!)
        adapter?.notifyDataSetChanged()
        b.emptyView.visibility = if (comments!!.isEmpty()) View.VISIBLE else View.GONE
        b.recyclerView.visibility = if (comments!!.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A message key for a failure, the uploaded image's address while an upload is on its way, or
     * the backend's answer to a sent comment.
     */
    fun showMessage(message: String?) {
        commentBinding.progressBar.visibility = View.GONE
        when {
            message == "comment.fail.list" ->
                Toast.makeText(this, R.string.discuss_comments_failed, Toast.LENGTH_SHORT).show()
            message == "comment.fail.send" -> {
                Toast.makeText(this, R.string.discuss_comment_not_sent, Toast.LENGTH_SHORT).show()
                toggleComposer(true)
                refreshState()
            }
            uploadState == uploadFailedState -> {
                uploadState = 0
                imageUrl = message
                hasImage = !message.isNullOrEmpty()
                showImagePreview()
            }
            else -> {
                commentBinding.commentInput.setText("")
                removeImage()
                toggleComposer(true)
                refreshState()
                loadComments()
            }
        }
    }

    fun toggleComposer(enabled: Boolean) {
        if (!enabled) sendPending = true
        commentBinding.commentInput.isEnabled = enabled
        commentBinding.attachButton.isEnabled = enabled
    }

    fun refreshState() {
        commentBinding.sendButton.isEnabled = true
        commentBinding.progressBar.visibility = View.GONE
    }

    fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data?.data != null) {
            pickedImage = data.data
            uploadImage()
        }
    }

    /** Uploads the picked image; the answer (its address) comes back through showMessage. */
    fun uploadImage() {
        val uri = pickedImage ?: return
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        var name = "image.jpg"
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) name = cursor.getString(index)
        }
        val part = MultipartBody.Part.createFormData(
            "fileToUpload", name, bytes.toRequestBody("image/*".toMediaTypeOrNull())
        )
        commentBinding.progressBar.visibility = View.VISIBLE
        uploadState = uploadFailedState
        (viewModel as DiscussViewModel).uploadData(LargeDataHandler.getInstance()!!.discussPostImageUrl ?: "", part)
    }

    private fun showImagePreview() {
        val b = commentBinding
        if (hasImage) {
            b.imagePreviewLayout.visibility = View.VISIBLE
            Glide.with(this).load(imageUrl).into(b.previewImage)
        } else {
            b.imagePreviewLayout.visibility = View.GONE
        }
    }

    fun removeImage() {
        hasImage = false
        imageUrl = null
        pickedImage = null
        dialog?.dismiss()
        showImagePreview()
    }

    /** The retry choice of the upload-failed dialog. */
    fun handleDialogChoice() {
        uploadImage()
    }

    fun showPermissionRationale(canRequestAgain: Boolean) {
        alertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.discuss_storage_permission)
            .setPositiveButton(android.R.string.ok, PermissionDialogListener(this, canRequestAgain, 1))
            .create()
        alertDialog!!.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 701 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            pickImage()
        } else if (requestCode == 701 && permissions.isNotEmpty()) {
            showPermissionRationale(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]))
        }
    }

    @Suppress("unused")
    private fun isOnline(): Boolean {
        val info = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val PICK_IMAGE = 702
    }
}
