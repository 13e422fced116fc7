package app.edge

import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModel
import `in`.quaralix.prep.data.dto.edge.TodayAllClassModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Locale

/**
 * "All Subjects" becomes "all", which lets every class through; otherwise the subject must match
 * ignoring case, or be "common".
 */
suspend fun filterClassesCoroutine(activity: EdgeLiveTodayClassListActivity, routine: String, dateCheck: LiveClassTodayModel) {
    activity.mockTypeSuffix = routine
    if (routine == "All Subjects") activity.mockTypeSuffix = "all"
    try {
        val sortedList: ArrayList<TodayAllClassModel> = ArrayList<TodayAllClassModel>()
        val uniqueDate: MutableList<String?> = ArrayList<String?>()
        dateCheck.allClassesList?.forEach { m0 ->
            if (activity.mockTypeSuffix.lowercase(Locale.ROOT) == m0.getClassSubject()
                    .lowercase(Locale.ROOT) || m0.getClassSubject()
                    .lowercase(Locale.ROOT) == "common" || activity.mockTypeSuffix == "all"
            ) {
                // Copies the fields into a new model so the blanked date does not change the
                // source list.
                val newStaticModel: TodayAllClassModel = TodayAllClassModel()
                // Only the first class of each date keeps its date
                if (!uniqueDate.contains(m0.getClassDate())) {
                    uniqueDate.add(m0.getClassDate())
                    newStaticModel.setClassDate(m0.getClassDate())
                } else {
                    newStaticModel.setClassDate("")
                }
                newStaticModel.setClasstitle(m0.getClasstitle())
                newStaticModel.setClassButtonType(m0.getClassButtonType())
                newStaticModel.setClassInfo(m0.getClassInfo())
                newStaticModel.setClassSubject(m0.getClassSubject())
                newStaticModel.setClassType(m0.getClassType())
                newStaticModel.setClassIcon(m0.getClassIcon())
                newStaticModel.setClassUrl(m0.getClassUrl())
                newStaticModel.setClassHeader(m0.getClassHeader())
                newStaticModel.setClassDuration(m0.getClassDuration())
                newStaticModel.setClassDescription(m0.getClassDescription())
                newStaticModel.setUagent(m0.getUagent())
                newStaticModel.setClassButtonText(m0.getClassButtonText())
                newStaticModel.setTestObject(m0.getTestObject())
                newStaticModel.setVideoId(m0.getVideoId())
                newStaticModel.setCourseId(m0.getCourseId())
                sortedList.add(newStaticModel)
            }
        }
        // The result is handed over on the main thread; on any failure an empty list with success
        // false goes instead.
        withContext(Dispatchers.Main) {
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
