package app.listener;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Section and palette events of the solution screen: a date or section tab chosen, feedback on a
 * solution, the filter state of the question drawer and a question picked in it.
 */
public interface TestInteractionListener {
    void onTabSelected(int position);

    void onSectionChanged(int pagePosition, String sectionName);

    void submitFeedback(String rating, String type);

    void applyFilters(HashMap<?, ?> attemptedFilterMap, HashMap<?, ?> unAttemptedFilterMap,
            HashMap<?, ?> markedFilterMap, HashMap<?, ?> correctFilterMap, HashMap<?, ?> incorrectFilterMap,
            HashMap<?, ?> solUnattemptedFilterMap, LinkedHashMap<?, ?> filterWithKeyMap, int totalRecords,
            int totalAttempted, int totalUnattempted, int totalMarkedWithAnswer, int totalMarked, int totalCorrect,
            int totalIncorrect, HashMap<?, ?> visitedMap, int totalSolutionUnattempted, int totalVisited);

    void changeFilterQuestion(int index);
}
