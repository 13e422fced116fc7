/*
 * Fills a zone screen from zone data that LargeDataHandler has cached under the fragment's zoneKey
 * argument, or asks the fragment to load the zone when nothing is cached. It sets the list
 * adapter, shows or hides the offer area, and stores the buy link on the fragment. Any exception
 * is printed and ends the update.
 */
package app.zone

import android.view.View
import app.binding.ZoneFragmentBinding
import dashboard.HomeTabAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

internal fun updateZoneUi(loadZone: Boolean, fragment: ZoneFragment) {
    if (!loadZone) return
    try {
        if (fragment.arguments == null) return
        // Besides zone_url, the arguments must hold zoneKey, or the !! reads below throw and the
        // catch ends the update.
        if (!fragment.arguments!!.containsKey("zone_url")) return

        val largeDataHandler = LargeDataHandler.getInstance()
        if (largeDataHandler != null) {
            val zoneModel = largeDataHandler.getZoneModel(fragment.arguments!!.getString("zoneKey")!!)
            if (zoneModel != null) {
                val binding = fragment.binding as ZoneFragmentBinding?
                binding!!.recyclerView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.VISIBLE
                val homeTabList = zoneModel.homeTabList
                if (homeTabList != null) {
                    var api = ""
                    if (fragment.arguments != null && fragment.arguments!!.containsKey("zoneKey")) {
                        val zoneKey = fragment.arguments!!.getString("zoneKey")!!
                        // The adapter's api value is zoneFragment for keys such as zoneactivity-7,
                        // and the key itself otherwise, so maths stays maths.
                        if (zoneKey.startsWith("zoneactivity-")) {
                            api = "zoneFragment"
                        } else {
                            api = fragment.arguments!!.getString("zoneKey")!!
                        }
                    }

                    fragment.postAdapter = HomeTabAdapter(fragment.requireContext(), fragment.requireActivity(), homeTabList, zoneModel.zoneHeading, api, fragment, ZoneEventHandler(fragment, 1))
                    binding.recyclerView.adapter = fragment.postAdapter
                }

                // The offer list needs at least two entries: index 0 becomes the title text and
                // index 1 becomes buyUrl.
                if (zoneModel.offer != null && zoneModel.offer!!.isNotEmpty()) {
                    binding.bodyLayout.visibility = View.VISIBLE
                    binding.dividerView.visibility = View.VISIBLE
                    binding.titleText.text = zoneModel.offer!![0]
                    fragment.buyUrl = zoneModel.offer!![1]
                } else {
                    binding.bodyLayout.visibility = View.GONE
                    binding.dividerView.visibility = View.GONE
                }
            }
        }

        // No cached zone data available: fall back to loading the zone
        if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()!!.getZoneModel(fragment.arguments!!.getString("zoneKey")!!) == null) {
            // Reached only when the lookup above found no model, and acts only if the fragment
            // flags a pending load.
            if (fragment.zoneLoadPending) {
                fragment.loadZone(false)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
