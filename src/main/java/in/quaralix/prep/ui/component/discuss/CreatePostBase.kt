/*
 * Lets a user compose a discussion post or poll with an optional cropped image, or, in result
 * mode, share a test analysis summary rendered as an image, and hands the outcome back to the
 * caller through setResult. setupObservers does the whole screen setup: it reads intent extras,
 * binds views, attaches listeners and either refills the editor or builds the summary cards and
 * list. The picked image moves from checkStoragePermission to openImageCropper, then
 * onActivityResult and loadSelectedImage, with the uri and bitmap kept in the LargeDataHandler
 * singleton so other screens and resetPostState share them. requestType remembers the last request
 * sent (3 image upload, 13 post, 15 share), and onTaskResponse, onPostsLoaded and showUploadError
 * branch on it. The options list backs both option adapters, and onSaveInstanceState and
 * onRestoreInstanceState carry it through SharedPreferences rather than the Bundle.
 */
package `in`.quaralix.prep.ui.component.discuss

import app.adapters.MixedListAdapter
import app.adapters.OptionAdapter
import app.adapters.TestSummaryAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dispatch.HiltInjectedActivity
import callbacks.PostEditorCallback
import callbacks.SlotInitializer
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.Guidelines
import databinding.CreatePostBinding
import app.discuss.addPostOrPoll
import app.discuss.CheckedChangeDispatcher
import app.discuss.DialogClickHandler
import app.discuss.EmptyTextWatcher
import app.discuss.ParentTouchListener
import app.discuss.PermissionDialogListener
import app.discuss.PostActionClickListener
import app.discuss.PostImageDialogListener
import app.discuss.PostResultObserver
import app.discuss.PostSpinnerAdapter
import app.discuss.PostSubmitClickListener
import app.discuss.uploadResultImageJob
import app.discuss.ViewClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.testsummary.SummeryBaseResponse
import `in`.quaralix.prep.data.dto.testsummary.SummeryModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.remote.EnumMappers as StringUtilities
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import com.canhub.cropper.CropImage
import `in`.quaralix.prep.utils.crop_image.CropImageActivity
import com.canhub.cropper.CropImageOptions
import `in`.quaralix.prep.utils.crop_image.confirmButtonTitle
import `in`.quaralix.prep.utils.crop_image.guidelinesMode
import `in`.quaralix.prep.utils.crop_image.requestedHeight
import `in`.quaralix.prep.utils.crop_image.requestedWidth
import `in`.quaralix.prep.utils.crop_image.uri
import `in`.quaralix.prep.utils.crop_image.validate
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import app.prefs.PrefUtils

/**
 * The activity is its own spinner listener and implements the editor and slot callbacks, so
 * adapters and listener objects receive `this` and call back into the public methods below.
 */
@SuppressLint("Registered,ClickableViewAccessibility")
open class CreatePostBase : HiltInjectedActivity(1), AdapterView.OnItemSelectedListener,
    PostEditorCallback, SlotInitializer {
    /**
     * Spinner entries, read from the intent only outside result mode; submitPost indexes it with
     * selectedCategoryIndex, so it must be non-null whenever a normal post is submitted.
     */
    var categories: ArrayList<String>? = null
    lateinit var infoTextView: TextView
    lateinit var postImageView: ImageView
    lateinit var addImageButton: ImageView
    lateinit var imagePickerLayout: RelativeLayout
    lateinit var addOptionLayout: RelativeLayout
    lateinit var imagePreviewLayout: RelativeLayout

    lateinit var optionsRecycler: RecyclerView
    lateinit var pollOptionsRecycler: RecyclerView
    lateinit var categorySpinner: Spinner
    lateinit var pollCheckBox: CheckBox
    /**
     * The horizontal poll preview's adapter; in enablePoll it is built over the same list object
     * as optionsAdapter.
     */
    @JvmField
    var pollAdapter: MixedListAdapter? = null
    /**
     * The poll option texts, shared by both adapters. Blank slots are stored as "", and
     * setAddOptionVisible turns null into an empty list before anything else touches it.
     */
    @JvmField
    var options: ArrayList<String?>? = null
    @JvmField
    var optionsAdapter: OptionAdapter? = null
    /**
     * One progress dialog reused by posting, image upload and sharing; each path dismisses a
     * showing one before it sets a new message.
     */
    var progressDialog: ProgressDialog? = null
    var permissionDialog: AlertDialog? = null
    /**
     * Maps subcategory id to category name; submitPost looks it up backwards by name to find the
     * id it sends.
     */
    var categoryMap: HashMap<Int, String>? = null
    /**
     * Subcategory id sent when no categoryMap entry matches the chosen name.
     */
    val defaultSubcategoryId = 1
    /**
     * Server path of the uploaded image, appended to the post as an img tag. A new crop or
     * resetPostState sets it to null, and onTaskResponse overwrites it with any response text.
     */
    var uploadedImagePath: String? = null
    lateinit var questionEditText: EditText
    /**
     * Correct-answer choice: -1 means none, so no copt is sent; 999 sends an empty copt. After a
     * restore the poll preview's selection is this value minus one.
     */
    @JvmField
    var selectedAnswer = -1
    var userName: String? = null
    /**
     * True when the intent carries _EXTRA_IS_RESULT_DATA; it switches submitPost from posting to
     * shareSummaryImage and suppresses the editor extras.
     */
    var isResultMode = false
    var resultTitleText = ""
    lateinit var headerLayout: RelativeLayout
    lateinit var summaryContainer: LinearLayout
    lateinit var summaryTopCard: CardView
    lateinit var summaryBottomCard: CardView
    lateinit var analysisContainer: LinearLayout
    lateinit var pollTable: TableLayout
    lateinit var pollOptionsLayout: RelativeLayout
    lateinit var shareButton: TextView
    lateinit var resultTitleView: TextView
    /**
     * Spinner position, updated by onItemSelected and reset to 0 if the position passed in the
     * intent is past the end of categories.
     */
    var selectedCategoryIndex = 0
    @JvmField
    var isMcq = false
    var hasPostImage = false
    /**
     * Recomputed on every back press; when true the discard confirmation is shown instead of
     * leaving.
     */
    var isRetained = false
    /**
     * Kind of the pending request: 0 none, imageUploadRequest for an image, 13 for a post, 15 for
     * a result share.
     */
    var requestType = 0
    val imageUploadRequest = 3

    final override fun getViewModelClass(): Class<*> =
        DiscussViewModel::class.java

    final override fun createBinding(): ViewBinding {
        return CreatePostBinding.inflate(layoutInflater)
    }
    fun getToolbarSubtitle(): String? = null

    final override fun initViews() {
    }

    /**
     * The screen's full initial setup runs here: the tinted back arrow, the title, the user name,
     * view binding, intent state and, in result mode, the summary views.
     */
    final override fun setupObservers() {
        // The stock back arrow is tinted white with SRC_ATOP so the icon's shape stays and only
        // its color changes.
        val drawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        drawable.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        ((binding as CreatePostBinding).toolbarLayout.toolbar as Toolbar).navigationIcon = drawable
        setSupportActionBar((binding as CreatePostBinding).toolbarLayout.toolbar as Toolbar)
        // the bar's title is title_text: the action bar's own (the app's name) stays off
        supportActionBar?.setDisplayShowTitleEnabled(false)
        enableHomeButton()
        // The result title is read only in result mode; without _EXTRA_RESULT_TITLE it stays "".
        if (intent.hasExtra("_EXTRA_IS_RESULT_DATA")) {
            isResultMode = true
            if (intent.hasExtra("_EXTRA_RESULT_TITLE")) {
                resultTitleText = intent.extras!!["_EXTRA_RESULT_TITLE"].toString()
            }
        }
        // Either SDK branch gives the title Share in result mode and Report otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isResultMode) {
                ((binding as CreatePostBinding).toolbarLayout.titleText as TextView).text =
                    Html.fromHtml(getString(R.string.Share))
            } else {
                ((binding as CreatePostBinding).toolbarLayout.titleText as TextView).text =
                    Html.fromHtml(getString(R.string.Report))
            }
        } else {
            if (isResultMode) {
                ((binding as CreatePostBinding).toolbarLayout.titleText as TextView).text =
                    Html.fromHtml(getString(R.string.Share))
            } else {
                ((binding as CreatePostBinding).toolbarLayout.titleText as TextView).text =
                    Html.fromHtml(getString(R.string.Report))
            }
        }
        ((binding as CreatePostBinding).toolbarLayout.toolbar as Toolbar)
            .setNavigationOnClickListener(PostActionClickListener(this, 0))
        val context = applicationContext
        userName = PrefUtils.getString(0, context, "LoginPref", "name", "")
        if (userName.isNullOrEmpty()) {
            val prefs = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            prefs.edit()
            userName = prefs.getString("email", "")
            if (userName!!.contains("@")) userName = userName!!.split("@".toRegex()).toTypedArray()[0]
            if (userName.isNullOrEmpty()) userName = "My Comment"
        }

        // Every lateinit view field is assigned here; methods such as enablePoll or resetPostState
        // throw if they run before this point.
        postImageView = findViewById(R.id.imageViewSni)
        questionEditText = findViewById(R.id.discussPostEdit)
        addOptionLayout = findViewById(R.id.addOptionLayoutRL)
        imagePreviewLayout = findViewById(R.id.imageLayoutRL)
        optionsRecycler = findViewById(R.id.optionsNWFiltersRecyclerview)
        addImageButton = findViewById(R.id.addImageImageview)
        imagePickerLayout = findViewById(R.id.addImageLayoutRL)
        infoTextView = findViewById(R.id.rulesTwo)

        categorySpinner = findViewById(R.id.PointsPopular)
        pollOptionsRecycler = findViewById(R.id.netpopular)
        pollCheckBox = findViewById(R.id.checkBox)
        pollOptionsLayout = findViewById(R.id.pollLayoutRL)
        pollTable = findViewById(R.id.tablePollCreatePost)
        headerLayout = findViewById(R.id.headerRL)
        summaryContainer = findViewById(R.id.summeryLayoutLL)
        summaryTopCard = findViewById(R.id.summeryOnCard)
        summaryBottomCard = findViewById(R.id.top_level_card)
        shareButton = findViewById(R.id.shareThisOutCreatePost)
        analysisContainer = findViewById(R.id.analysisLL)
        resultTitleView = findViewById(R.id.summeryTitle)

        questionEditText.addTextChangedListener(EmptyTextWatcher(0))
        questionEditText.requestFocus()
        // A vertical list holds the editable options and a horizontal list the poll preview; each
        // needs its own LinearLayoutManager.
        val manager = LinearLayoutManager(this)

        manager.orientation = RecyclerView.VERTICAL
        optionsRecycler.layoutManager = manager
        val hManager = LinearLayoutManager(this)
        hManager.orientation = RecyclerView.HORIZONTAL
        pollOptionsRecycler.layoutManager = hManager

        // Editor state passed by the caller (categories, text, poll flag, image, options) is
        // restored only outside result mode.
        if (intent.extras != null && !isResultMode) {
            categories = intent.extras!!.getStringArrayList("_EXTRA_categories")
            categoryMap = intent.extras!!["_EXTRA_categoriesMap"] as HashMap<Int, String>?
            if (intent.hasExtra("_EXTRA_spinnerPos")) {
                selectedCategoryIndex = intent.extras!!.getInt("_EXTRA_spinnerPos")
                // Clamp example: three categories and a passed position of 5 give index 0. This
                // step reads categories!!, so _EXTRA_spinnerPos needs _EXTRA_categories with it.
                if (categories!!.size <= selectedCategoryIndex) selectedCategoryIndex = 0
            }
            val tempQuestionText = intent.extras!!.getString("_EXTRA_QuestionText")
            questionEditText.setText(tempQuestionText)
            isMcq = intent.extras!!.getBoolean("_EXTRA_isMcq")
            isRetained = intent.extras!!.getBoolean("_EXTRA_isRetained")
            hasPostImage = intent.extras!!.getBoolean("_EXTRA_hasImage")
            // The preview only appears if LargeDataHandler still holds the bitmap;
            // showSelectedImage does nothing otherwise.
            if (hasPostImage) {
                uploadedImagePath = intent.extras!!.getString("_EXTRA_uploadedPath")
                showSelectedImage()
            }
            // Replaces options with the passed list, which may be null; setAddOptionVisible below
            // turns null into an empty list.
            options = intent.extras!!["_EXTRA_Options"] as ArrayList<String?>?
        }
        postImageView.setOnTouchListener(ParentTouchListener(0))
        questionEditText.setOnTouchListener(ParentTouchListener(0))
        // Sentence capitalisation plus multi-line input shown six lines tall; enablePoll and
        // result mode later shrink it to four and two lines.
        questionEditText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        questionEditText.setSingleLine(false)
        questionEditText.setLines(6)
        addImageButton.setOnClickListener(PostActionClickListener(this, 3))
        imagePickerLayout.setOnClickListener(PostActionClickListener(this, 4))
        infoTextView.setOnClickListener(PostSubmitClickListener(this))
        // The spinner is filled only when categories has entries; the initial setSelection
        // restores the passed position and also reaches onItemSelected.
        if (categorySpinner != null && !categories.isNullOrEmpty()) {
            categorySpinner.onItemSelectedListener = this
            val spinnerAdapter = PostSpinnerAdapter(this, this, categories, 0)
            categorySpinner.adapter = spinnerAdapter
            categorySpinner.setSelection(selectedCategoryIndex)
        }
        // Called before the poll check so options is non-null when enablePoll and addOption use
        // options!!.
        setAddOptionVisible(true)
        if (isMcq) {
            enablePoll()
        }
        pollCheckBox.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))

        // Result mode takes its data from LargeDataHandler; with IS_NEW_ANALYSIS the model's
        // summaryShareData replaces the plain analysis for cards, table and list.
        if (isResultMode) {
            try {
                val data = LargeDataHandler.getInstance()!!.summaryData
                var shareData: SummeryBaseResponse? = null
                if (intent.extras!!.containsKey("IS_NEW_ANALYSIS")) {
                    shareData = data!!.analyticsModel!!.summaryShareData
                }
                // Null summary data or any exception while building the views closes the screen,
                // since there is nothing to share.
                if (data != null) {
                    // hasPostImage is set because the shared image is the rendered summary, not a
                    // picked file; the editor's image and option controls are hidden.
                    hasPostImage = true
                    headerLayout.visibility = View.GONE
                    imagePreviewLayout.visibility = View.GONE
                    addImageButton.visibility = View.GONE
                    imagePickerLayout.visibility = View.INVISIBLE
                    addOptionLayout.visibility = View.INVISIBLE
                    summaryContainer.visibility = View.VISIBLE
                    summaryTopCard.visibility = View.VISIBLE
                    summaryBottomCard.visibility = View.GONE
                    shareButton.visibility = View.VISIBLE
                    resultTitleView.visibility = View.VISIBLE
                    resultTitleView.text = resultTitleText
                    questionEditText.setLines(2)
                    addSummaryCards(data, shareData)
                    addSummaryList(data, shareData)
                    shareButton.setOnClickListener(ViewClickListener(this, 0))
                } else {
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    /**
     * Switches the editor into poll mode: sets isMcq, shrinks the text box to four lines, shows
     * the poll table, checkbox and both option lists, and ensures adapters exist.
     */
    fun enablePoll() {
        isMcq = true
        questionEditText.setLines(4)
        pollTable.visibility = View.VISIBLE
        pollCheckBox.visibility = View.VISIBLE
        pollOptionsLayout.visibility = View.VISIBLE
        optionsRecycler.visibility = View.VISIBLE
        setAddOptionVisible(true)
        // If options were passed in, the existing adapters are reused and the poll adapter is
        // created only when missing. Otherwise four blank options are seeded (indices 0..3) and both adapters are
        // created over the same list.
        if (options != null && options!!.size > 0) {
            if (optionsAdapter == null) {
                optionsAdapter = OptionAdapter(this, options, selectedAnswer, this)
            }
            selectedAnswer = -1
            optionsRecycler.adapter = optionsAdapter
            if (pollAdapter == null) {
                pollAdapter = MixedListAdapter(this, options, this)
            }
            pollOptionsRecycler.adapter = pollAdapter
        } else {
            if (options == null) options = ArrayList()
            if (options!!.size == 0) {
                // Each blank seed goes through addOption with updateSelf false, so no row is
                // selected; with isMcq already true the poll preview is notified of each insert if
                // its adapter exists.
                for (i in 0..3) {
                    addOption(i, "", false)
                }
            } else {
                for (i in options!!.indices) {
                    addOption(i, options!![i], false)
                }
            }
            // Nested scrolling is turned off so the options list scrolls with its parent instead
            // of on its own.
            optionsRecycler.isNestedScrollingEnabled = false
            optionsAdapter = OptionAdapter(this, options, selectedAnswer, this)
            optionsRecycler.adapter = optionsAdapter
            pollAdapter = MixedListAdapter(this, options, this)
            pollOptionsRecycler.adapter = pollAdapter
        }
    }

    // The editor's actions under the names its Java listeners call them by.
    fun startMcq() = enablePoll()

    fun selectImage() = checkStoragePermission()

    fun removeImage(clear: Boolean) = resetPostState(clear)

    /** Loads the picked image again and sends it up again (the upload-failure dialog's Retry). */
    fun retryImageUpload() = loadSelectedImage()

    /**
     * Beyond visibility, this turns a null options list into an empty one; the listener code
     * passed to PostActionClickListener differs between the shown and the hidden state.
     */
    fun setAddOptionVisible(visible: Boolean) {
        if (options == null) options = ArrayList()
        if (visible) {
            addOptionLayout.visibility = View.VISIBLE
            addOptionLayout.setOnClickListener(PostActionClickListener(this, 1))
        } else {
            addOptionLayout.visibility = View.INVISIBLE
            addOptionLayout.setOnClickListener(PostActionClickListener(this, 2))
        }
    }

    /**
     * count is the index the new option takes. Indices above 11 are refused with a toast, so at
     * most 12 options exist; adding index 11 hides the add button. With updateSelf the new last
     * row becomes the selected one and reattaching the adapter redraws the list.
     */
    fun addOption(count: Int, pOption: String?, updateSelf: Boolean) {
        if (count > 11) {
            Toast.makeText(this, "Max 12 Options", Toast.LENGTH_SHORT).show()
            return
        }
        options!!.add(pOption)
        if (updateSelf) {
            optionsAdapter!!.selectedPosition = options!!.size - 1
            optionsRecycler.adapter = optionsAdapter
        }
        // Only in poll mode is the preview told about the new last item and scrolled to it, e.g. a
        // fifth option notifies position 4.
        if (addOptionLayout != null && isMcq) {
            setAddOptionVisible(true)
            if (pollAdapter != null) {
                pollAdapter!!.notifyItemInserted(options!!.size - 1)
                pollOptionsRecycler.smoothScrollToPosition(options!!.size - 1)
            }
            if (count == 11) {
                setAddOptionVisible(false)
            }
        }
    }

    /**
     * The position is all that submitPost needs; it maps it to a name through categories.
     */
    final override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        selectedCategoryIndex = position
        parent.getItemAtPosition(position).toString()
    }

    final override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Sends the post, or in result mode shares the summary. The progress dialog is themed by the
     * "nightmode" flag in LoginPref, and an existing dialog is reused.
     */
    fun submitPost() {
        progressDialog = if (progressDialog == null) {
            val appSharedPrefs = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            appSharedPrefs.edit()
            val isNightMode = appSharedPrefs.getBoolean("nightmode", false)
            if (!isNightMode) ProgressDialog(this, R.style.MyAlertDialogStyle) else ProgressDialog(this,
                R.style.DarkAlertTheme)
        } else {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            progressDialog
        }
        progressDialog!!.setMessage("Adding your post...")
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        // Exceptions from sharing, including IOException when writing the image, are only printed
        // here.
        if (isResultMode) {
            try {
                shareSummaryImage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Form fields sent for a new post; every value becomes a string when the request is
            // launched.
            val map: MutableMap<String, Any> = HashMap()
            map["taskid"] = "addpost"
            // The image goes after a newline as an img tag with the path trimmed of spaces and
            // control characters, e.g. text "Hi" with path " /p/a.png " gives "Hi\n<img
            // src=\"/p/a.png\">".
            if (uploadedImagePath != null) {
                map["posthtml"] =
                    questionEditText.text.toString() + "\n<img src=\"" + uploadedImagePath!!.trim { it <= ' ' } + "\">"
            } else {
                map["posthtml"] = questionEditText.text.toString()
            }
            // The subcategory id is found by case-insensitive name, e.g. map {5:"Maths"} and
            // spinner entry "maths" give 5; no match keeps defaultSubcategoryId.
            val catName = categories!![selectedCategoryIndex]
            var categoryId = defaultSubcategoryId
            if (categoryMap != null) {
                for (key in categoryMap!!.keys) {
                    if (categoryMap!![key]!!.equals(catName, ignoreCase = true)) {
                        categoryId = key
                        break
                    }
                }
            }
            map["subcatid"] = categoryId.toString()
            if (isMcq) {
                val optionsString = StringBuilder()
                for (i in options!!.indices) {
                    // Every option must be non-null here because of options!![i]!!; empty and
                    // whitespace-only entries are skipped.
                    if (options!![i]!!.isNotEmpty()) {
                        val option = options!![i]!!
                        if (option.trim { it <= ' ' }.isNotEmpty()) {
                            // A comma inside an option would split it on the server, so it is
                            // replaced with "&#44" before the comma separator is added. Example:
                            // ["A,1", " ", "B"] gives "A&#441,B,". Blank options are skipped, and
                            // the trailing comma is cut off below.
                            optionsString.append(option.replace(",", "&#44"))
                            optionsString.append(",")
                        }
                    }
                }
                // An options text of only blanks sends an empty pollopts, otherwise the text
                // without its trailing comma.
                if (optionsString.toString().isNotEmpty()) {
                    map["pollopts"] =
                        StringBuilder(optionsString.substring(0, optionsString.length - 1))
                            .toString()
                } else {
                    map["pollopts"] = ""
                }
                // -1 leaves copt out of the map entirely, 999 sends it empty, any other choice
                // sends its number as text, e.g. 2 gives "2".
                if (selectedAnswer != -1) {
                    if (selectedAnswer == 999) {
                        map["copt"] = ""
                    } else {
                        map["copt"] = "" + selectedAnswer
                    }
                }
            } else {
                map["pollopts"] = ""
                map["copt"] = ""
            }
            map["fromplus"] = "4"
            val viewModel = viewModel as DiscussViewModel
            val pbUrl = LargeDataHandler.getInstance()!!.discussUrl
            // A null discussUrl sends "" as the address; the request runs in viewModelScope, so it
            // is cancelled only when the ViewModel is cleared.
            viewModel.viewModelScope.launch { viewModel.addPostOrPoll(pbUrl ?: "", map.mapValues { it.value.toString() }) }
            // Marks a post as pending so showUploadError words its toast as a post failure.
            requestType = 13
        }
    }

    /**
     * Three ViewModel streams are observed with this activity as lifecycle owner, so updates
     * arrive only while it is active and stop after it is destroyed.
     */
    final override fun setupListeners() {
        (viewModel as DiscussViewModel).reportLiveData.observe(this, PostResultObserver(this, 0))
        (viewModel as DiscussViewModel).resultLiveData.observe(this, PostResultObserver(this, 1))
        (viewModel as DiscussViewModel).messageLiveData.observe(this, PostResultObserver(this, 2))
    }

    /**
     * Any response text is stored in uploadedImagePath, which is how an image upload's returned
     * path reaches submitPost. Only a pending share (requestType 15) in result mode is parsed, and
     * that case always finishes the screen.
     */
    final override fun onTaskResponse(result: String?) {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        uploadedImagePath = result
        try {
            if (isResultMode && requestType == 15) {
                if (result!!.contains("result")) {
                    // Newlines are stripped before parsing; e.g. {"result":"42"} puts "42" in
                    // _EXTRA_CREATED_POST_ID with RESULT_OK. A response without "result" or with
                    // invalid JSON finishes without setting a result.
                    var temp = result.replace("\n", "")
                    try {
                        temp = JSONObject(temp).getString("result")
                        val intent = intent
                        intent.putExtra("_EXTRA_CREATED_POST_ID", temp)
                        setResult(RESULT_OK, intent)
                        resetPostState(false)
                    } catch (e: Exception) {
                    }
                    finish()
                } else {
                    finish()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Hides the keyboard, then checks for unsaved work: non-blank text, a held bitmap with
     * hasPostImage, or any non-empty option. Any of these asks before discarding; otherwise the
     * normal back action runs.
     */
    final override fun onBackPressed() {
        val view = (binding as CreatePostBinding).rootLayout
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        isRetained = false
        // The lateinit check covers a back press before setupObservers has bound the views.
        if (!::questionEditText.isInitialized) {
            isRetained = false
        } else {
            if (questionEditText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                isRetained = true
                questionEditText.text.toString()
            }
            if (LargeDataHandler.getInstance()!!.mDiscussPostBitmap != null && hasPostImage) {
                isRetained = true
            } else {
                // Without a held bitmap the image flag is cleared so a stale flag doesn't count as
                // content.
                hasPostImage = false
            }
            // Options that are all empty or null are cleared, e.g. the four blank seeds, so an
            // untouched poll doesn't count as unsaved work; the list is cleared in place for the
            // adapters.
            var temp = false
            if (options != null && options!!.size > 0) {
                for (i in options!!.indices) {
                    if (options!![i] != null && options!![i]!!.isNotEmpty()) {
                        temp = true
                    }
                }
            }
            if (!temp) options?.clear()
            if (options != null && options!!.size > 0) {
                isRetained = true
            }
        }
        if (isRetained) {
            val appSharedPrefs = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            appSharedPrefs.edit()
            val isNightMode = appSharedPrefs.getBoolean("nightmode", false)
            val alertDialog = if (!isNightMode) {
                AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
            } else {
                AlertDialog.Builder(this, R.style.DarkAlertTheme)
            }
            alertDialog.setMessage("Are you sure to discard the post ?")
            alertDialog.setPositiveButton("Discard", DialogClickHandler(this, 0))
            alertDialog.setNegativeButton("Cancel", null)
            alertDialog.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dismissing here keeps a showing progress dialog from staying attached to the destroyed
     * activity's window.
     */
    final override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    /**
     * 701 is the storage request from checkStoragePermission. Above Q, or on denial or an empty
     * result, the permission dialog shows; if the system will no longer show a rationale, it is
     * replaced by one built with showRationale false. A grant is rechecked before opening the
     * cropper.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 701) {
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) || grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog(true)
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog(false)
                }
            } else {
                val permission = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                if (permission) {
                    openImageCropper()
                }
            }
        }
    }

    /**
     * Any earlier permission dialog is dismissed first, so only one is ever shown; it can't be
     * cancelled, so the user must pick OK or Cancel.
     */
    fun showPermissionDialog(showRationale: Boolean) {
        permissionDialog?.dismiss()
        val appSharedPrefs = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        appSharedPrefs.edit()
        val isNightMode = appSharedPrefs.getBoolean("nightmode", false)
        permissionDialog = if (!isNightMode) {
            AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create()
        } else {
            AlertDialog.Builder(this, R.style.DarkAlertTheme).create()
        }
        permissionDialog!!.setTitle("Access Denied")
        permissionDialog!!.setMessage("Storage permission is required to add image from device memory. Please provide permission to proceed.")
        permissionDialog!!.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "OK",
            PermissionDialogListener(this, showRationale, 0)
        )
        permissionDialog!!.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Cancel",
            PostImageDialogListener(this, 0)
        )
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.show()
    }

    /**
     * Only Q and below need WRITE_EXTERNAL_STORAGE; newer versions, or a granted permission, open
     * the cropper at once. Otherwise the rationale dialog or a system request with code 701 comes
     * first.
     */
    fun checkStoragePermission() {
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)&&(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) showPermissionDialog(true) else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    701
                )
            }
        } else openImageCropper()
    }

    /**
     * Clears the image from both LargeDataHandler and this screen; clear true shows the picker
     * again, while false leaves it as it is for callers that finish right after.
     */
    fun resetPostState(clear: Boolean) {
        LargeDataHandler.getInstance()!!.mDiscUri = null
        LargeDataHandler.getInstance()!!.mDiscussPostBitmap = null
        hasPostImage = false
        uploadedImagePath = null
        postImageView.setImageBitmap(null)
        imagePreviewLayout.visibility = View.GONE
        if (clear) imagePickerLayout.visibility = View.VISIBLE
    }

    /**
     * Opens the cropper with a free-ratio rectangle, guidelines on touch and a requested 500x500
     * output; the source is null in the bundle, and the result returns under request code 203.
     */
    fun openImageCropper() {
        val options = CropImageOptions()
        options.guidelinesMode = Guidelines.ON_TOUCH
        options.activityTitle = "Edit Image"
        options.cropShape = CropShape.RECTANGLE
        options.confirmButtonTitle = "Confirm"
        options.requestedWidth = 500
        options.requestedHeight = 500
        options.fixAspectRatio = false
        options.validate()
        options.validate()
        val intent = Intent()
        intent.setClass(this, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        startActivityForResult(intent, 203)
    }

    /**
     * Any 203 result with data first drops the previous image, so a cancelled crop leaves no image
     * behind. RESULT_OK stores the cropped uri and starts the load and upload; 204, the cropper's
     * error result, shows its error.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var result: CropImage.ActivityResult? = null
        if (intent != null && requestCode == 203) {
            uploadedImagePath = null
            LargeDataHandler.getInstance()!!.mDiscUri = null
            LargeDataHandler.getInstance()!!.mDiscussPostBitmap = null
            result = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
            if (resultCode == RESULT_OK) {
                try {
                    LargeDataHandler.getInstance()!!.mDiscUri = result!!.uri
                    loadSelectedImage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: ${result!!.error}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Decodes the cropped uri into the shared bitmap, previews it for png, jpg or jpeg, then
     * resolves a file path and uploads it as the multipart part "fileToUpload". A null uri only
     * shows a toast.
     */
    fun loadSelectedImage() {
        if (LargeDataHandler.getInstance()!!.mDiscUri != null) {
            try {
                LargeDataHandler.getInstance()!!.mDiscussPostBitmap =
                    MediaStore.Images.Media.getBitmap(
                        contentResolver, LargeDataHandler.getInstance()!!.mDiscUri
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val ext = java.io.File(
                LargeDataHandler.getInstance()!!.mDiscUri!!.lastPathSegment ?: ""
            ).extension
            // The format is judged by the extension of the uri's last path segment, e.g.
            // "crop.JPG" passes because the comparison ignores case.
            if (ext.equals("png", ignoreCase = true) || ext.equals(
                    "jpg",
                    ignoreCase = true
                ) || ext.equals("jpeg", ignoreCase = true)
            ) {
                showSelectedImage()
            } else {
                Toast.makeText(this, "Invalid image format", Toast.LENGTH_LONG).show()
            }
            // The file path comes from the MediaStore DATA column of the first cursor row, or from
            // uri.path when the resolver returns no cursor.
            val uri = LargeDataHandler.getInstance()!!.mDiscUri!!
            var realPath: String? = null
            val returnCursor = contentResolver.query(uri, null, null, null, null)
            if (returnCursor == null) {
                realPath = uri.path
            } else {
                returnCursor.moveToFirst()
                val idx = returnCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                realPath = returnCursor.getString(idx)
                returnCursor.close()
            }
            val file = File(realPath)
            // The size uses whole kilobytes then megabytes, e.g. 5,243,000 bytes gives 5120 KB and
            // 5.0 MB, which already takes the recompress branch.
            val size = file.length() / 1024L / 1024.0 //MB
            progressDialog = if (progressDialog == null) {
                val appSharedPrefs = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                appSharedPrefs.edit()
                val isNightMode = appSharedPrefs.getBoolean("nightmode", false)
                if (!isNightMode) ProgressDialog(this, R.style.MyAlertDialogStyle) else ProgressDialog(this,
                    R.style.DarkAlertTheme)
            } else {
                progressDialog!!.dismiss()
                progressDialog
            }
            progressDialog!!.setMessage("Uploading Image...")
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
            if (size < 5.0) {
                val fileBody = MultipartBody.Part.createFormData(
                    "fileToUpload",
                    file.name,
                    RequestBody.create("image/*".toMediaTypeOrNull(), file)
                )
                (viewModel as DiscussViewModel).uploadPostImage(
                    LargeDataHandler.getInstance()!!.discussPostImageUrl!!,
                    fileBody
                )
                requestType = imageUploadRequest
            } else {
                // Images of 5 MB or more are recompressed in place before uploading
                val uri = LargeDataHandler.getInstance()!!.mDiscUri!!
                var realPath: String? = null
                val returnCursor = contentResolver.query(uri, null, null, null, null)
                if (returnCursor == null) {
                    realPath = uri.path
                } else {
                    returnCursor.moveToFirst()
                    val idx = returnCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    realPath = returnCursor.getString(idx)
                    returnCursor.close()
                }
                val file = File(realPath)
                file.length()
                try {
                    // The file is decoded and rewritten as JPEG over itself; if this throws, the
                    // error is printed and the file is uploaded as it stands.
                    val bitmap_1 = BitmapFactory.decodeFile(file.path)
                    FileOutputStream(file).use { out ->
                        bitmap_1.compress(Bitmap.CompressFormat.JPEG, 2, out)
                    }
                } catch (e: Throwable) {
                    e.toString()
                    e.printStackTrace()
                }
                val fileBody = MultipartBody.Part.createFormData(
                    "fileToUpload",
                    file.name,
                    RequestBody.create("image/*".toMediaTypeOrNull(), file)
                )
                (viewModel as DiscussViewModel).uploadPostImage(
                    LargeDataHandler.getInstance()!!.discussPostImageUrl!!,
                    fileBody
                )
                requestType = imageUploadRequest
            }
        } else {
            Toast.makeText(this, "Image has been corrupted. Please upload again.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the progress dialog, then words the failure by request kind and connectivity: a
     * failed image upload gets a Retry/Remove dialog, a post or other request gets a toast.
     */
    fun showUploadError() {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        if (requestType == imageUploadRequest) {
            val appSharedPrefs = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            appSharedPrefs.edit()
            val isNightMode = appSharedPrefs.getBoolean("nightmode", false)
            val dialog = if (!isNightMode) {
                AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
            } else {
                AlertDialog.Builder(this, R.style.DarkAlertTheme)
            }
            val cManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cManager.activeNetworkInfo
            val isNetworkAvailable =
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            if (isNetworkAvailable) {
                dialog.setMessage("Could not upload the image. Would you like to retry or remove image ?")
            } else {
                dialog.setMessage("Could not connect to the internet. Failed to upload image.")
            }
            dialog.setPositiveButton("Retry", PostImageDialogListener(this, 3))
            dialog.setNegativeButton("Remove", PostImageDialogListener(this, 4))
            dialog.setCancelable(false)
            dialog.show()
        } else {
            val cManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cManager.activeNetworkInfo
            val isNetworkAvailable =
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            if (isNetworkAvailable) {
                // A pending post (13) gets a post-specific message; any other request gets the
                // generic one.
                if (requestType == 13) {
                    Toast.makeText(this, "Could not upload your post", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "REQUEST FAILED", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the preview only when LargeDataHandler holds a bitmap; otherwise the visibility and
     * hasPostImage stay as they were.
     */
    fun showSelectedImage() {
        if (LargeDataHandler.getInstance()!!.mDiscussPostBitmap != null) {
            hasPostImage = true
            imagePreviewLayout.visibility = View.VISIBLE
            imagePickerLayout.visibility = View.INVISIBLE
            postImageView.setImageBitmap(LargeDataHandler.getInstance()!!.mDiscussPostBitmap)
        }
    }

    /**
     * Restores the poll from DiscTempPreference rather than the Bundle; onSaveInstanceState writes
     * the same keys. enablePoll runs only if the checkbox is not already visible, so the poll
     * views aren't rebuilt twice.
     */
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val SP =
            getSharedPreferences("DiscTempPreference", Context.MODE_PRIVATE)
        val optionsText = SP.getString("userOptions", "")
        selectedAnswer = SP.getInt("selectedAnswer", -1)
        isMcq = SP.getBoolean("isMcq", false)
        if (isMcq && pollCheckBox.visibility != View.VISIBLE) {
            enablePoll()
        }
        // A saved answer creates the poll adapter if missing and selects one before it, e.g.
        // selectedAnswer 2 selects preview item 1.
        if (selectedAnswer != -1) {
            if (pollAdapter == null) {
                pollAdapter = MixedListAdapter(this, options, this)
                pollOptionsRecycler.adapter = pollAdapter
            }
            pollAdapter!!.selection = selectedAnswer - 1
            pollAdapter!!.notifyDataSetChanged()
        }
        if (!optionsText.isNullOrEmpty()) {
            // Every saved option is prefixed by the separator, so the first element is empty
            val temp = Pattern.compile(",,,###,,,#").split(optionsText, -1)
            if (options == null) {
                options = ArrayList()
            } else {
                options!!.clear()
            }
            // The existing list is cleared and refilled rather than replaced, so options keeps
            // pointing at the same list object.
            options!!.addAll(Arrays.asList(*temp))
            if (options != null && options!!.size > 0) {
                options!!.removeAt(0)
            } else {
                options = ArrayList()
                enablePoll()
            }
        }
    }

    /**
     * Writes the options, answer and poll flag to DiscTempPreference with apply, which saves in
     * the background. options!! requires a list, which setupObservers ensures through
     * setAddOptionVisible.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val SP =
            getSharedPreferences("DiscTempPreference", Context.MODE_PRIVATE)
        val prefEditer = SP.edit()
        val optionsText = StringBuilder()
        // Each option is written after the separator, so the text starts with it and an empty list
        // saves "".
        for (option in options!!) {
            optionsText.append(",,,###,,,#").append(option)
        }
        prefEditer.putString("userOptions", optionsText.toString())
        prefEditer.putInt("selectedAnswer", selectedAnswer)
        prefEditer.putBoolean("isMcq", isMcq)
        prefEditer.apply()
    }

    companion object {
        const val DEFAULT_VALUE2 = 0
    }

    /**
     * Draws analysisContainer into an ARGB_8888 bitmap, writes it as PNG to summary.png in the
     * cache directory, overwriting any earlier copy, and uploads it with the title and the user's
     * text. The view must already be laid out; a zero width or height gives a toast and cancels
     * the dialog.
     */
    @Throws(IOException::class)
    fun shareSummaryImage() {
        progressDialog = if (progressDialog == null) {
            val appSharedPrefs = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            appSharedPrefs.edit()
            val isNightMode = appSharedPrefs.getBoolean("nightmode", false)
            if (!isNightMode) ProgressDialog(this, R.style.MyAlertDialogStyle) else ProgressDialog(this,
                R.style.DarkAlertTheme)
        } else {
            progressDialog?.dismiss()
            progressDialog
        }
        progressDialog!!.setMessage("Sharing Post...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        val linearLayout = analysisContainer
        linearLayout.isDrawingCacheEnabled = true
        val bitmap =
            if (linearLayout.width > 0 && linearLayout.height > 0) {
                val created = Bitmap.createBitmap(
                    linearLayout.width,
                    linearLayout.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(created)
                linearLayout.draw(canvas)
                linearLayout.isDrawingCacheEnabled = false
                created
            } else null
        if (bitmap != null) {
            val map = HashMap<String, Any>()
            val temp = File(cacheDir.toString() + "/summary.png")
            val out: OutputStream = FileOutputStream(temp)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            temp.length()
            val body = MultipartBody.Part.createFormData(
                "fileToUpload",
                temp.name,
                RequestBody.create("image/*".toMediaTypeOrNull(), temp)
            )
            map["fileToUpload"] = body
            map["taskid"] = "sharemockresult"
            map["resultTitle"] = resultTitleText
            map["coursename"] = resultTitleText
            map["usertext"] = questionEditText.text.toString()
            // 15 marks the share as pending so onTaskResponse parses the returned id and finishes.
            requestType = 15
            val viewModel = viewModel as DiscussViewModel
            val pbUrl = LargeDataHandler.getInstance()!!.discussUrl
            viewModel.viewModelScope.launch { uploadResultImageJob(viewModel, pbUrl ?: "", map) }
            // The dialog is shown only after the upload is launched; the failure path never shows
            // it.
            progressDialog!!.show()
        } else {
            Toast.makeText(this, "Could not share the selected result", Toast.LENGTH_SHORT)
                .show()
            if (progressDialog != null) progressDialog!!.cancel()
        }
    }

    /**
     * Uses the share response's model when given, else the analysis's own. The card is built only
     * when all six lists exist, and each list needs at least three entries since indices 0 to 2
     * are read. The section table is added either way.
     */
    fun addSummaryCards(shareData: AnalysisBaseModel, summaryShareData: SummeryBaseResponse?) {
        val model = if (summaryShareData != null) summaryShareData.summeryModel else shareData.summeryModel
        if (model != null && model.rightList != null &&
            model.wrongList != null && model.scoreList != null
            && model.timeList != null && model.percentileList != null
            && model.accuracyList != null
        ) {
            val cardParent = View.inflate(
                this,
                R.layout.card_summery_einstien, null
            ) as CardView
            val view = summaryContainer
            val summeryModel: SummeryModel = model
            // Each styled pair shows the first entry followed by " / " and the second, e.g.
            // rightList ["18","25",...] shows "18 / 25".
            setStyledText(
                cardParent.findViewById(R.id.rightSummery1),
                summeryModel.rightList!![0],
                " / " + summeryModel.rightList!![1] as String
            )
            setStyledText(
                cardParent.findViewById(R.id.wrongSummery1),
                summeryModel.wrongList!![0],
                " / " + summeryModel.wrongList!![1] as String
            )
            setStyledText(
                cardParent.findViewById(R.id.scoreSummery1),
                summeryModel.scoreList!![0],
                " / " + summeryModel.scoreList!![1] as String
            )
            setStyledText(
                cardParent.findViewById(R.id.percentileSummery),
                summeryModel.percentileList!![0],
                " / " + summeryModel.percentileList!![1] as String
            )
            (cardParent.findViewById<View>(R.id.rightSummery2) as TextView).text =
                summeryModel.rightList!![2]
            (cardParent.findViewById<View>(R.id.wrongSummery2) as TextView).text =
                "" + summeryModel.wrongList!![2]
            (cardParent.findViewById<View>(R.id.scoreSummery2) as TextView).text =
                "" + summeryModel.scoreList!![2]
            (cardParent.findViewById<View>(R.id.timeSummery2) as TextView).text =
                "" + summeryModel.timeList!![0]
            (cardParent.findViewById<View>(R.id.timeSummery3) as TextView).text =
                "" + summeryModel.timeList!![2]
            (cardParent.findViewById<View>(R.id.accuracySummery2) as TextView).text =
                "" + summeryModel.accuracyList!![0]
            (cardParent.findViewById<View>(R.id.accuracySummery3) as TextView).text =
                "" + summeryModel.accuracyList!![2]
            (cardParent.findViewById<View>(R.id.percentileSummery2) as TextView).text =
                "" + summeryModel.percentileList!![2]
            view.addView(cardParent)
        }
        // The table comes from the same source as the card, so both describe one result.
        if (summaryShareData != null) {
            addSummaryTable(summaryContainer, summaryShareData.tableList)
        } else {
            addSummaryTable(summaryContainer, shareData.tableList)
        }
    }

    /**
     * Adds the test-summary list into analysisContainer, the view shareSummaryImage draws; rows
     * come from the share response's table when given, else from the analysis.
     */
    fun addSummaryList(summaryModel: AnalysisBaseModel, shareResponse: SummeryBaseResponse?) {
        val list = View.inflate(this, R.layout.adv_einstien_layout, null) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        val testTitle = resultTitleText
        val adapter = TestSummaryAdapter()
        adapter.title = ""
        adapter.createPostBase = this
        adapter.subtitle = testTitle
        adapter.analysis = summaryModel
        adapter.summary = shareResponse
        adapter.rows = if (shareResponse != null) shareResponse.tableList else summaryModel.tableList
        list.adapter = adapter
        analysisContainer.addView(list)
    }

    /**
     * Adds a title row, then one row per table entry, each with seven columns (indices 0 to 6);
     * the last entry uses the closing-row layout. E.g. three entries give two normal rows and one
     * last row. A non-null table must have at least one entry.
     */
    fun addSummaryTable(view: LinearLayout, summeryData: List<List<String>>?) {
        view.addView(LayoutInflater.from(this).inflate(R.layout.bar_einstien_table_summery_title, null))
        if (summeryData != null) {
            for (i in 0 until summeryData.size - 1) {
                val rowView = View.inflate(
                    this,
                    R.layout.bar_einstien_table_summery, null
                ) as LinearLayout
                (rowView.findViewById<View>(R.id.sectionName) as TextView).text =
                    "" + summeryData[i][0]
                (rowView.findViewById<View>(R.id.markscoredSummery) as TextView).text =
                    "" + summeryData[i][1]
                (rowView.findViewById<View>(R.id.MaxMarks) as TextView).text =
                    "/" + summeryData[i][2]
                (rowView.findViewById<View>(R.id.NumberRightSummery) as TextView).text =
                    "" + summeryData[i][3]
                (rowView.findViewById<View>(R.id.NumberWrongSummery) as TextView).text =
                    "" + summeryData[i][4]
                (rowView.findViewById<View>(R.id.NumberSkipSummery) as TextView).text =
                    "" + summeryData[i][5]
                (rowView.findViewById<View>(R.id.PerSummery) as TextView).text =
                    "" + summeryData[i][6]
                view.addView(rowView)
            }
            val i = summeryData.size - 1
            val rowView = View.inflate(
                this,
                R.layout.bar_einstien_table_summery_last, null
            ) as LinearLayout
            (rowView.findViewById<View>(R.id.sectionName) as TextView).text =
                "" + summeryData[i][0]
            (rowView.findViewById<View>(R.id.markscoredSummery) as TextView).text =
                "" + summeryData[i][1]
            (rowView.findViewById<View>(R.id.MaxMarks) as TextView).text =
                "/" + summeryData[i][2]
            (rowView.findViewById<View>(R.id.NumberRightSummery) as TextView).text =
                "" + summeryData[i][3]
            (rowView.findViewById<View>(R.id.NumberWrongSummery) as TextView).text =
                "" + summeryData[i][4]
            (rowView.findViewById<View>(R.id.NumberSkipSummery) as TextView).text =
                "" + summeryData[i][5]
            (rowView.findViewById<View>(R.id.PerSummery) as TextView).text =
                "" + summeryData[i][6]
            view.addView(rowView)
        }
    }

    /**
     * The medium font and the AppCompat Medium appearance cover characters 0 until main.length, so
     * only the leading value is styled when the combined text starts with main;
     * EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the style. The typeface is
     * loaded from assets on every call.
     */
    fun setStyledText(view: TextView, main: String, sub: String) {
        val span = SpannableString(StringUtilities.concat(main, sub))
        val hassium = Typeface.createFromAsset(assets, "fonts/SF-UI-Display_Medium_Cyrillic.otf")
        span.setSpan(
            CustomTypefaceSpan(hassium),
            0,
            main.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        span.setSpan(
            TextAppearanceSpan(this, R.style.TextAppearance_AppCompat_Medium),
            0,
            main.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        view.text = span
    }

    final override fun onDataLoaded(data: Any?){
    }

    /**
     * Success is a first element that is a Post with status 1: the post's text goes back as
     * _EXTRA_CreatedPost with RESULT_OK, image state is cleared without showing the picker, and
     * the screen finishes. A null or other status shows a failure toast. An empty list or a
     * non-Post first item changes nothing, including requestType.
     */
    final override fun onPostsLoaded(posts: List<*>) {
        if (posts.isNotEmpty() && posts[0] is Post) {
            val note = posts[0] as Post
            if (note.status?.toInt() == 1) {
                val intent = intent
                intent.putExtra("_EXTRA_CreatedPost", note.toString())
                setResult(RESULT_OK, intent)
                resetPostState(false)
                finish()
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
                Toast.makeText(this, "Could not upload your post", Toast.LENGTH_SHORT).show()
            }
            requestType = 0
        }

    }

    /** PostResultObserver's answers: an upload or share text, the created posts, a failed call. */
    fun handleStringResponse(value: String?) = onTaskResponse(value)

    fun handlePostResult(result: List<*>) = onPostsLoaded(result)

    /**
     * Closes the progress dialog and shows a generic message; requestType is left as it was.
     */
    fun showError() {
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
    }

}
