/*
 * Shows one month's word cloud as a wrapped, centred list of words, using data already held by
 * LargeDataHandler. The "position" argument picks an item from wordCloudItems, and each word is
 * kept only if it has an entry in wordCloudUrls. On the first visit the words are sorted, arranged
 * so that later words land in the middle, and cached on the item with the dominant weight. Later
 * visits reuse that cache. The list then goes to a MultiViewAdapter in a Flexbox layout and
 * scrolls near its centre.
 */
package app.wordcloud

import app.adapters.MultiViewAdapter
import app.base.BaseFragment
import app.binding.ConstraintRecyclerBinding
import app.sorting.SwitchComparator
import app.decoration.SpacingItemDecoration
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudWordModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.util.ArrayList
import java.util.Collections

class CurrentAffairsWordCloudFragment: BaseFragment<ConstraintRecyclerBinding, CurrentAffairsViewModel>() {

    private var itemDecoration =
        SpacingItemDecoration(
            1,
        )
    private var adapter: MultiViewAdapter? = null
    /**
     * Half the size of the arranged list; used only to pick the first scroll position.
     */
    private var midIndex: Int = 0

    override fun createBinding(): ConstraintRecyclerBinding {
        return ConstraintRecyclerBinding.inflate(layoutInflater)
    }

    /** The view model comes from the host's Hilt factory (this fragment has no Hilt component of its own). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun getViewModelClass(): Class<CurrentAffairsViewModel> {
        return CurrentAffairsViewModel::class.java
    }

    override fun initViews() {
    }

    override fun initListeners() {
        arguments?.also { arguments ->
            val position = arguments.getInt("position")
            // Any failure is printed and the list stays empty. This covers a position outside
            // wordCloudItems and a word or weight entry that is not a String.
            try {
                val sortedArray = ArrayList<WordCloudWordModel>()
                var dominentWeight = 0
                // If the handler, its model, the items or the URL map is null, nothing is shown at
                // all.
                LargeDataHandler.getInstance()?.wordCloudModel?.also { responseModel ->
                    responseModel.wordCloudItems?.also { wordCloudItems ->
                        responseModel.wordCloudUrls?.also { wordCloudWordUrls ->
                            sortedArray.clear()
                            val tempSortedArray = ArrayList<WordCloudWordModel>()

                            // A null sortedList means this month has not been arranged yet; the
                            // else branch reuses the cached arrangement.
                            if (wordCloudItems[position].sortedList == null) {

                                for (j in 0 until wordCloudItems[position].wordCloudWordfreq.size) {
                                    val url = wordCloudItems[position].wordCloudWordfreq[j][0] as String
                                    val weight = wordCloudItems[position].wordCloudWordfreq[j][1] as String
                                    val mLinkUrl = wordCloudWordUrls[url]
                                    mLinkUrl?.also { linkUrl ->
                                        sortedArray.add(
                                            WordCloudWordModel(
                                                url,
                                                weight.toDouble().toInt(),
                                                linkUrl
                                            )
                                        )
                                    }
                                }
                                Collections.sort(
                                    sortedArray,
                                    SwitchComparator(23)
                                )

                                // The dominant weight is the weight of the last word in sorted
                                // order, or 0 when no word survived.
                                dominentWeight =
                                    if (sortedArray.size > 0) sortedArray[sortedArray.size - 1].weight else 0

                                // Each next word goes to the middle, so the heaviest words gather in the center
                                for (index in sortedArray.indices) {
                                    // For sorted A, B, C, D: [A], then B inserted at 1/2=0 gives
                                    // [B, A], then C at 2/2=1 gives [B, C, A], then D at 3/2=1
                                    // gives [B, D, C, A].
                                    if (tempSortedArray.size == 0)
                                        tempSortedArray.add(sortedArray[index])
                                    else
                                        tempSortedArray.add(tempSortedArray.size / 2, sortedArray[index])
                                }
                                // Storing the arranged list and the weight on the item means a
                                // later call takes the else branch and skips rebuilding.
                                wordCloudItems[position]
                                    .setSortedList(tempSortedArray)
                                wordCloudItems[position].setDominentweight(dominentWeight)
                            } else {
                                dominentWeight = wordCloudItems[position].dominentweight
                                val requiredArray = wordCloudItems[position].sortedList
                                tempSortedArray.addAll(requiredArray!!)
                            }
                            midIndex = tempSortedArray.size / 2
                            val month = wordCloudItems[position].month
                            // The adapter receives the dominant weight alongside the words and the
                            // item's month.
                            adapter = MultiViewAdapter(
                                requireActivity(),
                                tempSortedArray as ArrayList<Any?>,
                                dominentWeight,
                                month
                            )

                            itemDecoration =
                                SpacingItemDecoration(1)
                            binding.recyclerView.addItemDecoration(itemDecoration)

                            // Rows wrap and are centred on both axes, so the words form a cloud
                            // rather than a single column.
                            val layoutManager = FlexboxLayoutManager(activity)
                            layoutManager.flexDirection = FlexDirection.ROW
                            layoutManager.justifyContent = JustifyContent.CENTER
                            layoutManager.alignItems = AlignItems.CENTER
                            layoutManager.flexWrap = FlexWrap.WRAP
                            binding.recyclerView.layoutManager = layoutManager
                            binding.recyclerView.adapter = adapter

                            // With 10 words, midIndex is 5 and the list scrolls to position (5 /
                            // 1.3).toInt() = 3, just before the middle.
                            binding.recyclerView.scrollToPosition((midIndex / 1.3).toInt())

                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
