/*
 * Shows a spoken-English record. It reads a "url" extra and, when the device is online, fetches
 * the record through BrineRexViewModel. setupListeners routes responseLiveData to handleResponse,
 * whose success path stores the model in LargeDataHandler, mounts a BrineRexFragment and fills the
 * app bar and optional footer from paymentInfo. setViewState alone decides which of contentB,
 * contentA and container is visible.
 */
package `in`.quaralix.prep.ui.component.brinerex.record

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.AppBarScreenBinding
import app.player.BrineRexFragment
import app.ui2.BaseHiltActivity
import app.util.CommonUtils
import coroutinecore.CoroutineLauncher
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.Status
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import observers.LiveDataObserver
import app.tasks2.DelayedRunnable
import rennelix.ActionClickListener
import rennelix.BrineRexLifecycleTask
import spokenenglishdata.FetchBrineRex
import androidx.viewbinding.ViewBinding
class BrineRexActivity : BaseHiltActivity(12) {
    companion object {
        /** The screen's default state code, read when the footer padding is posted. */
        @JvmField
        val defaultCode = 0
    }

    var url: String? = null

    /**
     * Back goes through exitToHome instead of the default handling, so a task-root launch carrying
     * "com.from" lands on HomeActivity rather than closing the task.
     */
    override fun onBackPressed() {
        exitToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val w: Window = this@BrineRexActivity.window

        val d = resources.getDrawable(2131231156)
        // This flag makes the window draw the system bar backgrounds itself, which the
        // statusBarColor set next needs in order to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = resources.getColor(android.R.color.transparent)

        w.setBackgroundDrawable(d)
        super.onCreate(savedInstanceState)
    }
    override fun createBinding(): ViewBinding {
        return AppBarScreenBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<*> = BrineRexViewModel::class.java

    /**
     * A missing "url" extra leaves url null, so loadBrineRexData
     * makes no fetch.
     */
    override fun setupObservers() {
        try {
            url = intent?.extras?.getString("url")
            // When offline, neither the loading panel nor the fetch starts, and the panels keep
            // their layout visibility.
            if (CommonUtils.isNetworkConnected(this)) {
                setViewState(true, false)
                loadBrineRexData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // This sits in its own try block, so an exception while reading the url or starting
            // the fetch does not stop this launch.
            CoroutineLauncher.launch(lifecycleScope, null, 0, BrineRexLifecycleTask(this, null), 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        // Registers handleResponse for the view model's responseLiveData, with this activity given
        // as the owner.
        LiveDataObserver.observe(this, (getViewModel() as BrineRexViewModel).responseLiveData, ::handleResponse)
    }

    /**
     * SUCCESS binds the data only when it is non-null, so a success without data changes nothing.
     * LOADING shows the loading panel. AUTH opens SplashScreenHandlerActivity with "from" set to
     * "spoken" without finishing this screen. ERROR and PREMIUM only show a short toast.
     */
    fun handleResponse(resource: Resource<BrineRexModel>) {
        when (resource.status) {
            Status.SUCCESS -> {
                if (resource.data != null)
                    bindModel(resource.data!!)
            }
            Status.ERROR -> {
                // Calling toString on a null message gives the text "null" instead of throwing.
                Toast.makeText(this@BrineRexActivity, resource.message.toString(), Toast.LENGTH_SHORT).show()

            }
            Status.LOADING -> {
                setViewState(true, false)
            }
            Status.AUTH -> {
                val intent=Intent(this@BrineRexActivity, SplashScreenHandlerActivity::class.java)
                intent.putExtra("from","spoken")
                startActivity(intent)                    }
            Status.PREMIUM -> {
                Toast.makeText(this@BrineRexActivity, resource.data.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Switches to the container panel, stores the model in the LargeDataHandler singleton before
     * the fragment is added, and puts a new BrineRexFragment in the fragment slot. It then takes
     * the title and action text from paymentInfo[0] and [1]. Any exception is printed and the rest
     * is skipped.
     */
    fun  bindModel(data: BrineRexModel) {
        try {
            setViewState(false, true)
            LargeDataHandler.getInstance()?.setBrineRexModel(data)
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(2131362364, BrineRexFragment(), null)
            // This lets the replace run even after the activity has saved its state, but such a
            // transaction can be lost on restore.
            fragmentTransaction.commitAllowingStateLoss()
            val viewBinding: AppBarScreenBinding = getBinding() as AppBarScreenBinding
            viewBinding.titleText.text = data.paymentInfo[0].toString()
            viewBinding.actionButton.text = data.paymentInfo[1].toString()

            viewBinding.actionButton.setOnClickListener(ActionClickListener(this,0))
            // The footer shows only when premium is 0, paymentInfo has more than three entries,
            // entries 0 and 1 are non-empty, and entry 3 has at least four characters. For
            // example, entry 3 "abcd" shows it, while "abc" or premium 1 hides it and zeroes the
            // container's bottom padding.
            if (data.premium == 0) {
                if (data.paymentInfo.isNotEmpty() && data.paymentInfo.size > 3) {

                    if (data.paymentInfo[0] != "" && data.paymentInfo[1] != ""
                        && (data.paymentInfo[3] as String).length >= 4
                    ) {
                        viewBinding.footer.visibility = View.VISIBLE
                        viewBinding.footer.post(DelayedRunnable(this, 28))

                    } else {
                        setBottomPadding(viewBinding.container, 0)
                        viewBinding.footer.visibility = View.GONE
                    }

                } else {
                    setBottomPadding(viewBinding.container, 0)
                    viewBinding.footer.visibility = View.GONE
                }

            } else {
                setBottomPadding(viewBinding.container, 0)
                viewBinding.footer.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * When loadState is true, only contentB shows and jwtState is ignored. When loadState is
     * false, jwtState true shows only container and false shows only contentA. Loading uses (true,
     * false) and bound content uses (false, true).
     */
    fun setViewState(loadState: Boolean, jwtState: Boolean) {
        try {
            val viewBinding: AppBarScreenBinding = getBinding() as AppBarScreenBinding
            if (loadState) {
                viewBinding.contentB.visibility = View.VISIBLE
                viewBinding.contentA.visibility = View.GONE
                viewBinding.container.visibility = View.GONE
            } else {
                viewBinding.contentB.visibility = View.GONE
                if (jwtState) {
                    viewBinding.contentA.visibility = View.GONE
                    viewBinding.container.visibility = View.VISIBLE
                } else {
                    viewBinding.contentA.visibility = View.VISIBLE
                    viewBinding.container.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun onAfterCreate(savedInstanceState: Bundle?) {}
    /**
     * Opens HomeActivity before finishing only when this activity is the task root and its extras
     * hold "com.from", so leaving does not empty the task. Every other path, including an
     * exception, just finishes.
     */
    fun exitToHome() {
        try {
            if (isTaskRoot) {
                if (intent != null) {
                    if (intent.extras != null) {
                        if (intent.extras!!.containsKey("com.from")) {
                            val intentHomeActivity = Intent(this@BrineRexActivity, HomeActivity::class.java)
                            startActivity(intentHomeActivity)
                            finish()
                        } else {
                            finish()
                        }
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            finish()
        }

    }
    fun  loadBrineRexData() {
        val currentUrl = url
        if(currentUrl != null) {
            val model = getViewModel() as BrineRexViewModel
            CoroutineLauncher.launch(model.viewModelScope, null, 0, FetchBrineRex(model, currentUrl, null), 3)
        }
    }
    /**
     * Converts size from dp to pixels by screen density, truncating: 16 dp at density 2.75 gives
     * 44 px. Left, top and right padding become 0, and nothing changes if density is unavailable.
     */
    fun setBottomPadding(frame: FrameLayout, size: Int) {
        val scale: Float? = resources?.displayMetrics?.density
        size.toString()
        if (scale != null) {
            frame.setPadding(0, 0, 0, (size * scale).toInt())
        }
    }

    override fun initViews() {
        try {
            val drawable: Drawable? = resources.getDrawable(2131231615)
            // SRC_ATOP keeps the icon's own shape and alpha while painting its pixels in the tint
            // colour.
            drawable?.setColorFilter(
                resources.getColor(2131099779),
                PorterDuff.Mode.SRC_ATOP
            )
            val viewBinding: AppBarScreenBinding = getBinding() as AppBarScreenBinding
            viewBinding.toolbar.navigationIcon = drawable

            viewBinding.toolbar.setNavigationOnClickListener(ActionClickListener(this,1))
            // A missing "heading" key, a null value or an empty heading all fall back to "Spoken
            // English".
            if (intent?.extras != null && intent?.extras!!.containsKey("heading")) {

                val heading = intent?.extras!!.getString("heading")
                if (heading != null && heading.isNotEmpty()) {
                    viewBinding.subtitleText.text = heading
                } else {
                    viewBinding.subtitleText.text = "Spoken English"
                }
            } else {
                viewBinding.subtitleText.text = "Spoken English"
            }
            (viewBinding.header.backButton as LinearLayout).setOnClickListener(ActionClickListener(this,2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
