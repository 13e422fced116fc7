/*
 * Filters the day's classes by subject for the live today screen and reports the result on the
 * main thread. The routine is first stored in the activity's mockTypeSuffix. Each class whose
 * subject matches it, or is common, is then copied into a fresh TodayAllClassModel. The list goes
 * to CounterHolder on Dispatchers.Main; if anything throws, CounterHolder gets an empty list and
 * success false.
 */
package app.edge

import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModel
import `in`.quaralix.prep.data.dto.edge.TodayAllClassModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Locale

suspend fun filterClassesCoroutine(activity: EdgeLiveTodayClassListActivity, routine: String, dateCheck: LiveClassTodayModel) {
    activity.mockTypeSuffix = routine
    // All Subjects is stored as all, which lets every class through the check below.
    if (routine == "All Subjects") activity.mockTypeSuffix = "all"
    try {
        val sortedList: ArrayList<TodayAllClassModel> = ArrayList<TodayAllClassModel>()
        val uniqueDate: MutableList<String?> = ArrayList<String?>()
        // Subjects are compared ignoring case under Locale.ROOT; a null allClassesList gives an
        // empty list that still counts as success.
        dateCheck.allClassesList?.forEach { m0 ->
            if (activity.mockTypeSuffix.lowercase(Locale.ROOT) == m0.classSubject
                    .lowercase(Locale.ROOT) || m0.classSubject
                    .lowercase(Locale.ROOT) == "common" || activity.mockTypeSuffix == "all"
            ) {
                val newStaticModel: TodayAllClassModel = TodayAllClassModel()
                // Only the first class of each date keeps its date
                if (!uniqueDate.contains(m0.classDate)) {
                    uniqueDate.add(m0.classDate)
                    newStaticModel.setClassDate(m0.classDate)
                } else {
                    newStaticModel.setClassDate("")
                }
                newStaticModel.setClasstitle(m0.classtitle)
                newStaticModel.setClassButtonType(m0.classButtonType)
                newStaticModel.setClassInfo(m0.classInfo)
                newStaticModel.setClassSubject(m0.classSubject)
                newStaticModel.setClassType(m0.classType)
                newStaticModel.setClassIcon(m0.classIcon)
                newStaticModel.setClassUrl(m0.classUrl)
                newStaticModel.setClassHeader(m0.classHeader)
                newStaticModel.setClassDuration(m0.classDuration)
                newStaticModel.setClassDescription(m0.classDescription)
                newStaticModel.setUagent(m0.uagent)
                newStaticModel.setClassButtonText(m0.classButtonText)
                newStaticModel.setTestObject(m0.testObject)
                newStaticModel.setVideoId(m0.videoId)
                newStaticModel.setCourseId(m0.courseId)
                sortedList.add(newStaticModel)
            }
        }
        withContext(Dispatchers.Main) {
            // The CounterHolder is not stored; withContext only makes its construction run on the
            // main thread.
            CounterHolder(
                success = true,
                sortedList,
                activity = activity,
                routine = routine,
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            CounterHolder(
                success = false,
                emptyList(),
                activity = activity,
                routine = routine,
            )
        }
    }
}
