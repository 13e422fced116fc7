package `in`.quaralix.prep.ui.component.preroll

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.activityinject.ActivityWebViewClient
import app.adapter.MixedListAdapter
import app.binding.WebViewScreenBinding
import app.config.Marker
import app.notifications.NotificationRouter
import app.preroll.PreRollClickHandler
import app.preroll.PreRollSubmitJob
import app.ui2.BaseHiltActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.views.QuaraLixWebView
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Promo / instruction page shown before a test, its summary or its solutions. The page comes from
 * LargeDataHandler's pre-roll model (set by the screen that opened it). The continue button unlocks
 * after the model's time (seconds) and then goes on to the screen the extras name
 * (PreRollClickHandler action 1); the close icon is action 0.
 */
class PreRollActivity : BaseHiltActivity(1), Marker {

    /** Buttons of the pre-roll model; a button with a submit URL posts it first. */
    var buttonsAdapter: MixedListAdapter? = null

    private var countDown: CountDownTimer? = null
    private var preRoll: PreRollDataModel? = null

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_pre_roll, null, false)
        return WebViewScreenBinding(
            root as RelativeLayout,
            root.findViewById<AppCompatButton>(R.id.preroll_continue),
            root.findViewById<ImageView>(R.id.preroll_close),
            root.findViewById<AppCompatImageView>(R.id.preroll_image),
            root.findViewById<RelativeLayout>(R.id.preroll_content),
            root.findViewById<RecyclerView>(R.id.preroll_buttons),
            root.findViewById<RelativeLayout>(R.id.preroll_empty),
            root.findViewById<RelativeLayout>(R.id.preroll_loading),
            root.findViewById<AppCompatTextView>(R.id.preroll_heading),
            root.findViewById<FrameLayout>(R.id.preroll_web_container),
            root.findViewById<RelativeLayout>(R.id.preroll_bottom),
            root.findViewById<QuaraLixWebView>(R.id.preroll_web)
        )
    }

    override fun getViewModelClass(): Class<PreRollViewModel> = PreRollViewModel::class.java

    private val screen: WebViewScreenBinding
        get() = binding as WebViewScreenBinding

    override fun initViews() {
        val model = LargeDataHandler.getInstance()?.preRollDataModel
        preRoll = model
        if (model == null) {
            // Nothing to show: go straight on.
            PreRollClickHandler(this, 1).onClick(screen.actionButton)
            return
        }
        screen.titleText.text = model.heading
        if (model.imgUrl.isNotBlank()) {
            Glide.with(this).load(model.imgUrl).placeholder(R.drawable.tests_placeholder).into(screen.badgeImage)
        } else {
            screen.badgeImage.visibility = View.GONE
        }
        screen.webView.settings.javaScriptEnabled = true
        screen.webView.webViewClient = ActivityWebViewClient(this, 6)
        if (model.ytUrl.isNotBlank()) {
            screen.webView.loadUrl(model.ytUrl)
        } else if (model.text.isNotEmpty()) {
            screen.webView.loadDataWithBaseURL(null, model.text.joinToString("<br/>"), "text/html", "utf-8", null)
        } else {
            screen.containerLayout.visibility = View.GONE
        }
        screen.recyclerView.layoutManager = LinearLayoutManager(this)
        buttonsAdapter = MixedListAdapter(this, model.buttonsList, this as Marker)
        screen.recyclerView.adapter = buttonsAdapter
        startCountDown(model.time)
    }

    override fun setupListeners() {
        screen.iconView.setOnClickListener(PreRollClickHandler(this, 0))
        screen.actionButton.setOnClickListener(PreRollClickHandler(this, 1))
        screen.badgeImage.setOnClickListener { routeImageAction() }
    }

    override fun setupObservers() {
        // A submit answers with a status; success or error both start the skip countdown.
        (viewModel as PreRollViewModel).state.observe(this) { state ->
            if (state is Resource<*> && state !is Resource.Loading<*>) {
                buttonsAdapter?.loading = false
                buttonsAdapter?.notifyDataSetChanged()
                startCountDown(0)
            }
        }
    }

    /** The continue button stays disabled for [seconds] and shows the time left. */
    fun startCountDown(seconds: Int) {
        countDown?.cancel()
        if (seconds <= 0) {
            screen.actionButton.isEnabled = true
            screen.actionButton.setText(R.string.tests_continue)
            return
        }
        screen.actionButton.isEnabled = false
        countDown = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                screen.actionButton.text = getString(R.string.tests_continue_in, (millisUntilFinished / 1000L + 1).toInt())
            }

            override fun onFinish() {
                screen.actionButton.isEnabled = true
                screen.actionButton.setText(R.string.tests_continue)
            }
        }.start()
    }

    /** Called by the buttons adapter: a "submiturl" action is posted, any other is routed. */
    override fun onButtonClicked(position: Int, response: JSONObject, json: String) {
        try {
            if (response.has("submiturl")) {
                buttonsAdapter?.loading = true
                buttonsAdapter?.notifyDataSetChanged()
                val job = PreRollSubmitJob(viewModel as PreRollViewModel, response.getString("submiturl"))
                lifecycleScope.launch { with(job) { run() } }
            } else {
                NotificationRouter().routeNotification(this, JSONObject(json))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun routeImageAction() {
        try {
            preRoll?.imgAction?.let { NotificationRouter().routeNotification(this, JSONObject(Gson().toJson(it))) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeScreen() {
        finish()
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /** The continue button's countdown as the submit result drives it. */
    val countDownTimerTextView: SkipCountDown? = SkipCountDown()

    /** With [enableSkipSeconds] set, [start] unlocks the continue button at once. */
    inner class SkipCountDown {
        var enableSkipSeconds = false

        fun start() = startCountDown(if (enableSkipSeconds) 0 else preRoll?.time ?: 0)
    }
}
