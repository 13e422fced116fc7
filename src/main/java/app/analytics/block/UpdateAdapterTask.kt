/*
 * Runs one playback tick. Mode 0 posts a mode 1 task onto the UI thread. Mode 1, while data is
 * loaded and playing is set, rebuilds the section adapter for currentIndex, shows that step's
 * duration in minutes and advances the index. It then schedules the next tick or, at the end,
 * resets the adapter and play icon and stops playback.
 */
package app.analytics.block

import analytics.view.ProgressSectionAdapter
import app.binding.SearchListBinding
import app.utils.Messages
import `in`.quaralix.prep.R

class UpdateAdapterTask(private val owner: BlockAnalyticsFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.requireActivity().runOnUiThread(UpdateAdapterTask(owner, 1))
            else -> {
                val data = owner.blocksData ?: return
                // Stops quietly if playback was switched off between scheduling and running.
                if (!owner.playing) return

                val context = owner.requireContext()
                // sections, maxxval and sectionColours must be set once blocksData is; the !!
                // throws otherwise.
                val sections = data.sections!!
                val chartData = owner.chartData
                val toList = chartData.keys.toList()
                val maxxval = data.maxxval!!
                val sectionColours = data.sectionColours!!

                owner.sectionAdapter = ProgressSectionAdapter(
                    context,
                    sections,
                    toList,
                    chartData,
                    maxxval,
                    sectionColours,
                    owner.currentIndex
                )

                val summaryBtn = (owner.binding as SearchListBinding).innerBinding.chartList
                summaryBtn.adapter = owner.sectionAdapter

                val duration = owner.blocksData?.duration
                if (duration != null) {
                    // A null duration at this index leaves the title unchanged.
                    val duration2 = duration[owner.currentIndex]
                    if (duration2 != null) {
                        val minutes = Messages.Formatter.format(
                            duration2.toInt(), "", " min"
                        )
                        (owner.binding as SearchListBinding).titleText.text = minutes
                    }
                }

                // The index advances after rendering. With 3 durations, ticks render indices 0, 1
                // and 2, and the third tick reaches 3 and ends playback.
                val timelineBar = ++owner.currentIndex

                if (owner.playing && timelineBar < data.duration.size) {
                    owner.scheduleTick(false)
                } else {
                    owner.setupSectionAdapter(false)
                    (owner.binding as SearchListBinding).iconImage.setImageResource(
                        R.drawable.ic_play_white_32dp
                    )
                    owner.playing = false
                }
            }
        }
    }
}
