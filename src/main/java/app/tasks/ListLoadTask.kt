package app.tasks

import android.os.AsyncTask
import app.config.Constants
import `in`.quaralix.prep.data.dto.test.TestAppModel

/**
 * Builds the question drawer's filter maps off the main thread and hands them to the screen:
 * mode 0 a running test (listeners.TestInteractionListener.onFilterApplied; an answer is a chosen
 * option or a typed answer, visitedQuestions holds the question indexes seen per section), mode 1
 * a solution (app.listener.TestInteractionListener.applyFilters; testInfo[6] is [correct, solution,
 * given]). Each filter map holds question id -> position in the list; the section map holds section
 * key -> its questions. The counts go out in the order both screens read them: marked, attempted,
 * unattempted, visited, correct, incorrect, skipped, the visited map, not visited, and last
 * scrollPosition, the drawer's starting row.
 */
@Suppress("DEPRECATION")
class ListLoadTask(
    private val list: List<TestAppModel>,
    private val visitedQuestions: Map<String, List<String>>?,
    private val listener: Any,
    private val mode: Int,
    private val scrollPosition: Int
) : AsyncTask<Void, Void, Boolean>() {
    private val attempted = HashMap<String, Int>()
    private val unAttempted = HashMap<String, Int>()
    private val marked = HashMap<String, Int>()
    private val correct = HashMap<String, Int>()
    private val incorrect = HashMap<String, Int>()
    private val skipped = HashMap<String, Int>()
    private val visited = HashMap<String, Int>()
    private val byKey = LinkedHashMap<String, ArrayList<TestAppModel>>()

    override fun doInBackground(vararg params: Void?): Boolean {
        list.forEachIndexed { position, model ->
            val id = model.questionId ?: position.toString()
            val key = model.key ?: ""
            byKey.getOrPut(key) { ArrayList() }.add(model)
            if (model.isFavorite) marked[id] = position
            val given = if (mode == 0) null else (model.testInfo?.getOrNull(6) as? List<*>)
            val answered = if (mode == 0) model.selectionOption != -1 || !model.editAnswer.isNullOrEmpty()
            else given != null && given.size > 2 && !(given[2] as? String).isNullOrEmpty() &&
                (given[2] as String).lowercase() != Constants.SKIPPED_ANSWER &&
                given[2] != Constants.DEFAULT_ANSWER
            if (answered) attempted[id] = position else unAttempted[id] = position
            if (given != null && given.size > 2) {
                when {
                    !answered -> skipped[id] = position
                    given[2] == given[0] -> correct[id] = position
                    else -> incorrect[id] = position
                }
            }
            val seen = if (mode == 0) visitedQuestions?.get(key)?.contains(model.questionIndex.toString()) == true
            else answered
            if (seen || model.allSessionData.isNotEmpty()) visited[id] = position
        }
        return true
    }

    override fun onPostExecute(result: Boolean) {
        val notVisited = list.size - visited.size
        if (listener is listeners.TestInteractionListener) {
            listener.onFilterApplied(attempted, unAttempted, marked, correct, incorrect, skipped, byKey,
                marked.size, attempted.size, unAttempted.size, visited.size, correct.size, incorrect.size,
                skipped.size, visited, notVisited, scrollPosition)
        } else if (listener is app.listener.TestInteractionListener) {
            listener.applyFilters(attempted, unAttempted, marked, correct, incorrect, skipped, byKey,
                marked.size, attempted.size, unAttempted.size, visited.size, correct.size, incorrect.size,
                skipped.size, visited, notVisited, scrollPosition)
        }
    }
}
