/*
 * Applies a zone model to ZoneFragment. It builds the tab adapter, shows or hides the offer banner
 * and sets buyUrl, posts ozone through PostZoneBusJob, and caches the model in LargeDataHandler.
 * Nothing runs unless the data is cached and the model is non-null. Any exception in these steps
 * is printed and skips the steps after it.
 */
package app.zone

import android.view.View
import app.binding.ZoneFragmentBinding
import dashboard.HomeTabAdapter
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ZoneDataApplier(
    private val fromCache: Boolean,
    private val zoneData: ZoneDataModel?,
    private val fragment: ZoneFragment
) {
    suspend fun CoroutineScope.run() {
        if (fromCache && zoneData != null) {
            // A failure while just reading homeTabList abandons the whole apply before any view is
            // touched.
            val homeTabList = try {
                zoneData.homeTabList
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                if (homeTabList != null) {
                    var zoneKey = ""
                    val args = fragment.arguments
                    if (args != null && args.containsKey("zoneKey")) {
                        val zoneKeyValue = fragment.arguments?.getString("zoneKey")!!
                        // A key with the case-sensitive zoneactivity- prefix is replaced:
                        // "zoneactivity-42" becomes "zoneFragment", "maths" stays "maths", and no
                        // argument keeps the initial empty key.
                        zoneKey = if (zoneKeyValue.startsWith("zoneactivity-", false)) {
                            "zoneFragment"
                        } else {
                            fragment.arguments?.getString("zoneKey")!!
                        }
                    }
                    // Adapter events go to ZoneEventHandler kind 0, and a null homeTabList leaves
                    // the recycler's existing adapter in place.
                    fragment.postAdapter = HomeTabAdapter(
                        fragment.requireContext(),
                        fragment.requireActivity(),
                        homeTabList,
                        zoneData.zoneHeading,
                        zoneKey,
                        fragment,
                        ZoneEventHandler(fragment, 0)
                    )
                    val zoneFragmentBinding = fragment.getBinding() as ZoneFragmentBinding
                    zoneFragmentBinding.recyclerView.adapter = fragment.postAdapter
                }

                // offer[0] is the banner title and offer[1] is the buy URL read by
                // ZoneButtonClickListener. A one-entry list throws at get(1) after the title is
                // set, which skips the bus post and the cache store.
                if (!zoneData.offer.isNullOrEmpty()) {
                    (fragment.getBinding() as ZoneFragmentBinding).bodyLayout.visibility = View.VISIBLE
                    (fragment.getBinding() as ZoneFragmentBinding).dividerView.visibility = View.VISIBLE
                    (fragment.getBinding() as ZoneFragmentBinding).titleText.text = zoneData.offer?.get(0)!!
                    fragment.buyUrl = zoneData.offer?.get(1)!!
                } else {
                    (fragment.getBinding() as ZoneFragmentBinding).bodyLayout.visibility = View.GONE
                    (fragment.getBinding() as ZoneFragmentBinding).dividerView.visibility = View.GONE
                }

                // The post is launched on GlobalScope, so it is not tied to the caller's scope.
                GlobalScope.launch {
                    with(PostZoneBusJob(zoneData)) { run() }
                }

                val zoneKeyArg = fragment.arguments
                if (zoneKeyArg != null) {
                    val key = zoneKeyArg.getString("zoneKey")
                    if (key != null) {
                        // The model is cached under the raw zoneKey argument, not the mapped
                        // adapter key, so a zoneactivity- key is stored as given.
                        LargeDataHandler.getInstance()?.setZoneModel(zoneData, key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
