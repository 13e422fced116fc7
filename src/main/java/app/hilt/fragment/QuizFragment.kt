/*
 * Hosts a pager of quiz pages whose source the type_qk argument picks. When type_qk is false or
 * there are no arguments, it pages through the data handler's testList; otherwise it pages through
 * the questions of the quiz-on-date model. onAttach stores the host context as a QuizHost only
 * when arguments exist and type_qk is false. setupViewPager, run from initViews, installs a
 * QuizPagerAdapter, sets pageCount, restores the starting page and registers a page-change
 * callback. Its data comes from QuizDateCache.provider's data handler, whose pendingPosition it
 * consumes.
 */
package app.hilt.fragment

import android.content.Context
import app.binding.PagerBinding
import app.datepicker.QuizDateCache
import app.datepicker.QuizHost
import app.zenranix.fragment.QuizPagerAdapter
import app.galroro.PagerPageChangeCallback
import app.hilt.fragment.HiltBaseFragmentA as BaseBindingFragment
import `in`.quaralix.prep.skholar.data.models.TestAppModel
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixViewModel

class QuizFragment : BaseBindingFragment<PagerBinding, ZenraNixViewModel>() {

    var listener: QuizHost? = null
    /**
     * Stays 1 when the chosen list is null; otherwise setupViewPager sets it to that list's size.
     */
    var pageCount: Int = 1

    override fun getViewModelClass(): Class<*> =
        ZenraNixViewModel::class.java

    override fun createBinding(): PagerBinding {
        return PagerBinding.inflate(this.layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = this.arguments
        // With no arguments the listener stays null, although setupViewPager still takes the
        // testList branch.
        if (args != null && !args.getBoolean("type_qk")) {
            // The cast throws ClassCastException if the context does not implement QuizHost.
            this.listener = context as QuizHost
        }
    }

    /** The pager is set up with the views. */
    override fun initViews() = setupViewPager()

    fun setupViewPager() {
        val args = this.arguments
        val provider = QuizDateCache.provider
        var adapter: QuizPagerAdapter
        // Missing arguments are treated the same as type_qk being false.
        if (args == null || !args.getBoolean("type_qk")) {
            val testList = provider.getDataHandler().testList
            if (testList != null) {
                pageCount = testList.size
            }
            val binding = this.binding as PagerBinding
            val pager = binding.pager
            if (pager != null) {
                adapter = QuizPagerAdapter(
                    this.childFragmentManager, this.requireContext(), false
                )
                pager.setAdapter(adapter)
            }
            val args2 = this.arguments
            if (args2 != null) {
                val pos = args2.getInt("position")
                // Only positive positions move the pager, and passing false skips the scroll
                // animation.
                if (pos > 0) {
                    val binding = this.binding as PagerBinding
                    val pager = binding.pager
                    if (pager != null) {
                        pager.setCurrentItem(pos, false)
                    }
                }
            }
            val list = provider.getDataHandler().testList
            if (list != null && !list.isEmpty()) {
                val holder = listener
                if (holder != null) {
                    // Runs only when a host was attached, which implies arguments exist; position
                    // must be a valid index into testList or get throws.
                    val currentTest = provider.getDataHandler().testList.get(
                        this.arguments?.getInt("position")!!
                    ) as TestAppModel
                    val topics = currentTest.testInfo
                        .get(1) as ArrayList<String>
                    topics.size
                }
                if (listener != null) {
                    val pos2 = this.arguments?.getInt("position")!!
                    val key = (provider.getDataHandler().testList.get(pos2) as TestAppModel).getKey()
                }
            }
            // Applied after the position argument, so it wins: with position 3 and pendingPosition
            // 5 the pager ends on page 5. It is then reset to 0 so it is used only once.
            if (provider.getDataHandler().pendingPosition > 0) {
                val binding2 = this.binding as PagerBinding
                val pager2 = binding2.pager
                if (pager2 != null) {
                    pager2.setCurrentItem(provider.getDataHandler().pendingPosition, false)
                }
                provider.getDataHandler().pendingPosition = 0
            }
        } else {
            val binding = this.binding as PagerBinding
            val pager = binding.pager
            if (pager != null) {
                adapter = QuizPagerAdapter(
                    this.childFragmentManager, this.requireContext(), true
                )
                pager.setAdapter(adapter)
            }
            val quizOnDate = provider.getDataHandler().quizOnDateModel
            if (quizOnDate != null) {
                val qdata = quizOnDate.getQdata()
                if (qdata != null) {
                    this.pageCount = qdata.size
                }
            }
        }

        val binding3 = this.binding as PagerBinding
        val pager3 = binding3.pager
        if (pager3 != null) {
            // Registered in both branches; the listener list is created first if the pager has
            // none.
            val listener = PagerPageChangeCallback(this, 2)
            if (pager3.pageChangeListeners == null) {
                pager3.pageChangeListeners = ArrayList()
            }
            pager3.pageChangeListeners.add(listener)
        }
    }
}
