/*
 * Shows a banner ViewPager whose pages come from PracticePagerAdapter for the "type" argument,
 * with previous and next images wired to PageNavListener. For the "tips" type, it shows the button
 * container and restores the last page from the LoginPref key "WordList" in initViews. It then
 * stores the current page there again in onPause, so the reader returns to where they left off.
 */
package app.hilt.base

import android.view.View
import app.binding.LoopBannerBinding
import app.currentaffairs.ViewPagerTransformer
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import pager.PracticePagerAdapter

class ComponentEntryPointA :
    app.hilt.base.HiltFragmentBaseA<LoopBannerBinding, AlveNixViewModel>() {

    /**
     * These are the direction codes handed to PageNavListener, which treats any value other than
     * PREV as next.
     */
    companion object {
        const val PREV = 0
        const val NEXT = 1
    }

    override val usesActivityViewModel = true

    override fun getViewModelClass(): Class<AlveNixViewModel> {
        return AlveNixViewModel::class.java
    }

    override fun createBinding(): LoopBannerBinding {
        return LoopBannerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // With no "type" argument the adapter is null, and the pager shows no pages.
        val adapter =
            arguments?.getString("type")?.let { PracticePagerAdapter(childFragmentManager, it) }
        (binding as LoopBannerBinding).bannerPager.adapter = adapter
        if (requireArguments().getString("type") == "tips") {
            val sharedPreferences = requireContext().getSharedPreferences("LoginPref", 0)
            sharedPreferences.edit()
            // A stored 0 skips the jump because the pager already starts at page 0. Passing false
            // switches pages without animation.
            if (sharedPreferences.getInt("WordList", 0) != 0) {
                (binding as LoopBannerBinding).bannerPager.setCurrentItem(
                    requireContext().getSharedPreferences("LoginPref", 0).also { it.edit() }.getInt(
                        "WordList",
                        0
                    ), false
                )
            }
        }
        (binding as LoopBannerBinding).bannerPager.addOnPageChangeListener(
            ViewPagerTransformer(3)
        )
        if (requireArguments().getString("type") == "tips") {
            (binding as LoopBannerBinding).containerLayout.visibility = View.VISIBLE
        } else {
            (binding as LoopBannerBinding).containerLayout.visibility = View.GONE
        }
        (binding as LoopBannerBinding).firstImage.setOnClickListener(
            PageNavListener(this, PREV)
        )
        (binding as LoopBannerBinding).secondImage.setOnClickListener(
            PageNavListener(this, NEXT)
        )

    }

    override fun initListeners() {

    }

    /**
     * The position is saved with commit, which writes synchronously, so it is on disk before
     * onPause returns.
     */
    override fun onPause() {
        super.onPause()
        if (requireArguments().getString("type") == "tips") {
            val editor = requireContext().getSharedPreferences("LoginPref", 0).edit()
            editor.putInt(
                "WordList",
                (binding as LoopBannerBinding).bannerPager.currentItem
            )
            editor.commit()
        }

    }


}
