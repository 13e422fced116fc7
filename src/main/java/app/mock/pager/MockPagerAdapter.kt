/*
 * Supplies ViewPager2 pages from one of three sources: a lesson model, an other-test model or a
 * mock data model, whichever constructor was used. getItemCount and createFragment both check the
 * lesson model first, then otherTestDataModel, then mockDataModel, so the page count and the
 * fragment built for a position read the same list in the same layout. Each constructor also
 * builds itemKeys from element hash codes, and getItemId and containsItem combine those keys with
 * refreshCount to give pages their ids. When a holder is rebound, the fragment already added for
 * its id is told to reload its content before normal binding runs.
 */
package app.mock.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.dispatch.PdfViewerFragment
import app.mock.LessonDetailFragment
import app.mock.MockTestFragment
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.mock.MockDataModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.remote.EnumMappers

class MockPagerAdapter: FragmentStateAdapter{

    var mockDataModel: MockDataModel? = null
    var activity: FragmentActivity? = null
    var titleName: String? = null
    var otherTestDataModel: OtherTestDataModel? = null
    var lessonType: String? = null
    var mainType: String? = null
    /**
     * Used together with isDownloadable: only when that flag is true and this key is non-empty
     * does a lesson list get an extra PDF page at position 0, and the key is handed to that page.
     */
    var downloadKey = ""
    var isDownloadable: Boolean = false

    /**
     * Null when the source model or its list is null; getItemId then builds ids from the text
     * "null", and containsItem reports false for every id.
     */
    private val itemKeys: ArrayList<String>?
    private var lessonModel: VideoLessonModel? = null
    /**
     * Starts at 0 and is read only by getItemId in this class.
     */
    var refreshCount = 0

    constructor(fragmentActivity: FragmentActivity, mockDataModel: MockDataModel?, titleName: String?):super(fragmentActivity){
        this.activity = fragmentActivity
        this.mockDataModel = mockDataModel
        this.titleName = titleName
         // Page keys come from element hash codes; equal elements give equal keys, so ids also
         // take the position.
         itemKeys = mockDataModel?.examsList?.map { "${it.hashCode()}" }?.toCollection(ArrayList())
    }

    constructor(fragmentActivity: FragmentActivity, otherTestDataModel: OtherTestDataModel?, titleName: String?):super(fragmentActivity){
        this.activity = fragmentActivity
        this.otherTestDataModel = otherTestDataModel
        this.titleName = titleName
        itemKeys = otherTestDataModel?.examsList?.map { "${it.hashCode()}" }?.toCollection(ArrayList())
    }

    /**
     * The list used for keys depends on lessonType: the value "lesson" picks baseLessonsDataList,
     * and anything else, null included, picks baseLessonsList, the same choice getItemCount and
     * createFragment make.
     */
    constructor(fragmentActivity: FragmentActivity, lessonModel: VideoLessonModel, lessonType: String?, mainType: String?, isDownloadable: Boolean, downloadkey: String):super(fragmentActivity){
        this.activity = fragmentActivity
        this.lessonModel = lessonModel
        this.lessonType = lessonType
        this.mainType = mainType
        this.isDownloadable = isDownloadable
        this.downloadKey = downloadkey
        val isLesson = lessonType == "lesson"
        itemKeys = if (isLesson) {
            lessonModel.baseLessonsDataList?.map { "${it.hashCode()}" }?.toCollection(ArrayList())
        }
        else{
            lessonModel.baseLessonsList?.map { "${it.hashCode()}" }?.toCollection(ArrayList())
        }
    }

    /**
     * Example: a downloadable lesson with 6 entries gives 6 / 2 + 1 = 4 pages. Integer division
     * drops a trailing unpaired entry, so 7 entries also give 3 pairs.
     */
    override fun getItemCount(): Int {
        val item =lessonModel
        if (item != null){
            // Lesson lists take two slots per page, the title at the even slot.
            return if (lessonType == "lesson"){
                if (item.baseLessonsDataList.isNullOrEmpty()){
                    0
                }
                else{
                    // A downloadable lesson gets an extra first page.
                    if (isDownloadable && downloadKey.isNotEmpty()){
                        (item.baseLessonsDataList?.size?.div(2) ?: 0) + 1
                    }
                    else{
                        item.baseLessonsDataList?.size?.div(2) ?: 0
                    }

                }
        }
            else{
            if (item.baseLessonsList.isNullOrEmpty()){
                0
            }
            else{
                item.baseLessonsList?.size?.div(2) ?: 0
            }
        }
    }

    // Other-test lists are paired like lessons, so 10 entries give 5 pages, while the mock list
    // below gives one page per entry.
    if (otherTestDataModel != null){
        val item1 = otherTestDataModel
        return if (item1?.examsList.isNullOrEmpty()){
            0
        }
        else{
            item1?.examsList?.size?.div(2) ?: 0
        }
    }

    val item2 = mockDataModel
    return if (item2?.examsList.isNullOrEmpty()){
        0
    }
    else{
        item2?.examsList?.size ?: 0
    }
    }

    override fun createFragment(position: Int): Fragment {
        val lError = 0
        val item = lessonModel
        var title: String? = null
        if (item != null){
            if (lessonType == "lesson"){

                return if (isDownloadable && downloadKey.isNotEmpty()){
                    // Position 0 is the PDF page and every later page shifts back by one, so
                    // position 3 reads its title at (3 - 1) * 2 = 4 and tells LessonDetailFragment
                    // its position is 2.
                    if (position == lError){
                        PdfViewerFragment().apply {
                            arguments = Bundle().apply {
                                putString("downloadkey", downloadKey)
                            }
                        }
                    }
                    else{
                        val title = item.baseLessonsDataList?.get((position-1)*2) as String
                        val bundle = EnumMappers.makeBundle("position", position-1,"title", title)
                        bundle.putString("type", lessonType)
                        bundle.putString("main_type", mainType)

                        LessonDetailFragment().apply {
                            arguments = bundle
                        }
                    }
                }
                else{
                    // Without the PDF page no shift is needed: position 2 reads its title at index
                    // 4.
                    title = item.baseLessonsDataList?.get(position*2) as String
                    val bundle = EnumMappers.makeBundle("position", position,"title", title)
                    bundle.putString("type", lessonType)
                    bundle.putString("main_type", mainType)

                    LessonDetailFragment().apply {
                        arguments = bundle
                    }
                }
            }
            else{
                // Types other than "lesson" read titles from baseLessonsList with the same
                // two-slot pairing.
                val title = item.baseLessonsList?.get(position*2) as String
                val bundle = EnumMappers.makeBundle("position", position,"title", title)
                bundle.putString("type", lessonType)
                bundle.putString("main_type", mainType)

                return LessonDetailFragment().apply {
                    arguments = bundle
                }
            }
        }

        val item1 = titleName
        if(otherTestDataModel != null){
            // Other tests also use two slots per page, so the title comes from position * 2;
            // unlike the mock branch below, this bundle carries no examUrl.
            val bundle = EnumMappers.makeBundle("position", position,"title", otherTestDataModel?.examsList?.get(position*2) as String)
            bundle.putBoolean("isMockTest", false)
            bundle.putString("titleName", item1)

            return MockTestFragment().apply {
                arguments = bundle
            }
        }
        else{
            val item2 = mockDataModel
            // Each mock entry is itself a list with the title in slot 0 and the exam URL in slot
            // 1; with a null model both values stay null.
            val examURL = item2?.examsList?.get(position)?.get(1)
            item2?.let {
                title = item2.examsList?.get(position)?.get(0)
            }
            val bundle = EnumMappers.makeBundle("position", position,"examUrl", examURL)
            bundle.putString("title", title)
            bundle.putBoolean("isMockTest", true)
            bundle.putString("titleName", item1)

            return MockTestFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id mixes the position and page key with refreshCount, so changing it gives every page a new id and
        // makes the pager drop its old fragments.
        return "$position-${itemKeys?.get(position)}$refreshCount".hashCode().toLong()
    }

    /**
     * Recomputes getItemId for every key index and compares, so an id counts as present only if it
     * matches a key under the current refreshCount.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemKeys?.indices?.any { getItemId(it) == itemId } ?: false
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        // A fragment found under the "f" plus item id tag was created earlier for this page, so it
        // is told to reload its data here instead of being rebuilt.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("f" + holder.itemId)
        if (fragment != null) {
            if (fragment is LessonDetailFragment) {
                fragment.loadLessonContent()
            } else if (fragment is MockTestFragment) {
                fragment.loadMockData()
            } else if (fragment is PdfViewerFragment) {
                fragment.loadAdapter()
            }
        }
        // Calls the two-argument overload, so the payloads are not passed on to the base binding.
        super.onBindViewHolder(holder, position)
    }
}
