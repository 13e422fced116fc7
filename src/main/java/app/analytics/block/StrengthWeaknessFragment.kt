/*
 * Shows a block's strength and weakness entries from the shared analytics model, or an empty-state
 * image when it has none. initViews picks the tab and block by the tab_position and block_position
 * arguments. It then takes the entry map stored under block_key in that block's dynamicData. A
 * non-empty map is shown as an AiMentorAdapter list, while an empty or missing map shows the
 * image. When the model is absent, nothing is shown or changed.
 */
package app.analytics.block

import android.view.View
import app.analytics.block.HiltPreferenceFragmentBase
import androidx.recyclerview.widget.LinearLayoutManager
import binding.StrengthWeaknessBinding
import com.bumptech.glide.Glide
import ui.analysis.summary.AiMentorAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.StrengthWeaknessData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel

class StrengthWeaknessFragment : HiltPreferenceFragmentBase<StrengthWeaknessBinding, AnalyticsViewModel>() {

    override fun createBinding() = StrengthWeaknessBinding.inflate(layoutInflater)

    override fun getViewModelClass() = AnalyticsViewModel::class.java

    override fun initViews() {
        if (LargeDataHandler.getInstance()?.getAnalyticsModel() != null){
            val model = LargeDataHandler.getInstance()?.getAnalyticsModel()
            // All three arguments are required: a null bundle or a missing block_key makes the !!
            // below throw, and nothing here catches it. Absent positions read as 0.
            val tabPosition = arguments?.getInt("tab_position")
            val blockPosition = arguments?.getInt("block_position")
            val blockKey = arguments?.getString("block_key")

            val dataList: Map<String, List<StrengthWeaknessData>>? =
                model?.tabs?.get(tabPosition!!)?.blocks?.get(blockPosition!!)?.dynamicData?.get(blockKey!!)

            if (dataList != null) {

                // An empty map is treated the same as no data.
                if (dataList.isNotEmpty()) {

                    // ✅ SHOW LIST
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE

                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(context)

                    val hostActivity = requireActivity()
                    // block key is required here
                    arguments?.getString("block_key")!!
                    // The adapter gets the host activity and the whole map from string keys to
                    // entry lists.
                    val adapter = AiMentorAdapter(2)
                    adapter.activity = hostActivity
                    adapter.dataMap = dataList

                    binding.recyclerView.adapter = adapter

                } else {

                    // ✅ SHOW IMAGE
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE

                    // Glide loads the empty-state drawable, falling back to the play button
                    // drawable if loading fails.
                    Glide.with(this)
                        .load(R.drawable.ic_no_strength_weakness)
                        .error(R.drawable.ic_play_btn)
                        .into(binding.emptyImage)
                }

            } else {

                // ✅ FALLBACK (null case)
                binding.recyclerView.visibility = View.GONE
                // A null at any step of the lookup lands here and shows the same empty-state image
                // as an empty map.
                binding.emptyLayout.visibility = View.VISIBLE

                Glide.with(this)
                    .load(R.drawable.ic_no_strength_weakness)
                    .error(R.drawable.ic_play_btn)
                    .into(binding.emptyImage)
            }
        }
    }

    override fun initObservers() {}
}
