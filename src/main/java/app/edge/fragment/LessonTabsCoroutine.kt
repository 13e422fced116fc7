/*
 * Builds the lesson tabs on the main thread once the fragment's lessonIds are filled. run either
 * shows the section layout and stores a new NotesPagerAdapter and TabLayoutMediator in the
 * fragment's fields, or shows the retry panel. It reads and writes the fragment's state directly,
 * so lessonIds must be ready before run is called.
 */
package app.edge.fragment

import android.view.View
import app.edge.CallbackDispatcher
import app.edge.fragment.NotesPagerAdapter
import viewutils.disableOverScroll
import com.google.android.material.tabs.TabLayoutMediator

class LessonTabsCoroutine(
    private val hasLessons: Boolean,
    private val fragment: EdgeFragment
) {

    suspend fun run() {
        if (hasLessons) {
            // Show the pager layout
            fragment.showState(success = true, isLoading = false)
            try {
                // Setup ViewPager2
                fragment.pagerAdapter = NotesPagerAdapter(
                    fragment,
                    fragment.position,
                    fragment.lessonIds,
                    fragment.courseName
                )
                fragment.binding.viewPager.offscreenPageLimit = 1
                fragment.binding.viewPager.disableOverScroll()

                // The adapter has to be set before the mediator is attached, because
                // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
                fragment.binding.viewPager.adapter = fragment.pagerAdapter

                // Setup TabLayout with mediator to sync with ViewPager2
                fragment.tabMediator = TabLayoutMediator(
                    fragment.binding.tabLayout,
                    fragment.binding.viewPager,
                    true,
                    CallbackDispatcher(fragment, 12)
                )
                fragment.tabMediator?.attach()

                // Hide tab layout if only one fragment
                if (fragment.lessonIds.size == 1) {

                    fragment.binding.tabLayout.visibility = View.GONE
                } else {
                    fragment.binding.tabLayout.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // showState ignores isLoading when success is false, so a failure here shows the
                // retry panel.
                fragment.showState(success = false, isLoading = true)
            }
        } else {
            // Show the error layout
            fragment.showState(success = false, isLoading = true)
        }
    }
}
