/*
 * Shows the cached YouTube strip items from LargeDataHandler as a vertical list built with
 * HomeItemAdapter. The "header" extra sets the title, and the activity closes itself when there is
 * no list or the list is empty.
 */
package `in`.quaralix.prep.ui.component.viewall

import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.HiltInjectedActivity
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import app.binding.AppBarListBinding
import app.chat.HomeItemAdapter

class YoutubeStripSeeAllActivity : HiltInjectedActivity(25) {
    /**
     * Replaced in setupListeners by the handler's youtubeStripList1, which may be null.
     */
    var youtubeStripList: List<HomeTabItemData?>? = emptyList()
    override fun setupListeners() {
        try {
            val intent = intent
            if (intent != null) {
                val fromHomeFeedExpand = intent.getStringExtra("header")
                if (fromHomeFeedExpand != null) {
                    title = fromHomeFeedExpand
                }
            }
            // A missing handler yields null here, which leads to finish below.
            youtubeStripList = LargeDataHandler.getInstance()?.youtubeStripList1
            if (youtubeStripList == null || youtubeStripList.isNullOrEmpty()) {
                finish()
            } else {
                // The non-null assertion holds because the null and empty cases were handled
                // above.
                listBinding.recyclerView.adapter = HomeItemAdapter(this, youtubeStripList!!, 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the toolbar with a back icon that finishes the activity, gives the list a vertical
     * LinearLayoutManager and colours the content area with listSeparator when that layout is
     * present.
     */
    override fun initViews() {
        listBinding.toolbar.setNavigationIcon(R.drawable.icon_back)
        listBinding.toolbar.setTitleTextColor(resources.getColor(R.color.themeWhiteColor))
        setSupportActionBar(listBinding.toolbar)
        enableHomeButton()
        listBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        listBinding.recyclerView.setHasFixedSize(true)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        listBinding.contentLayout?.setBackgroundColor(resources.getColor(R.color.listSeparator))
    }

    override fun getViewModelClass(): Class<*> = HomeViewModel::class.java

    val listBinding: AppBarListBinding
        get() = binding as AppBarListBinding

    override fun createBinding(): ViewBinding {
        return AppBarListBinding.inflate(layoutInflater)
    }

    override fun setupObservers() {}

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The window changes are made before super.onCreate: a transparent status bar over the
     * gradient background, drawn behind the system bars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val gradient = resources.getDrawable(R.drawable.gradient_bg)
        val w = this.window
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = resources.getColor(android.R.color.transparent)
        w.setBackgroundDrawable(gradient)
        super.onCreate(savedInstanceState)
    }
}
