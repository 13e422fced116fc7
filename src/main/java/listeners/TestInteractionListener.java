package listeners;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Section and palette events of a running test: a section picked from the list or by position, a
 * question chosen in a section, and the filter state of the question drawer with its counts.
 */
public interface TestInteractionListener {
    void onItemSelected(String sectionIndex);

    void onSectionChanged(int position);

    void onSectionSelected(int questionIndex, String marks);

    void onFilterApplied(HashMap<?, ?> attemptedFilterMap, HashMap<?, ?> unAttemptedFilterMap,
            HashMap<?, ?> markedFilterMap, HashMap<?, ?> correctFilterMap, HashMap<?, ?> incorrectFilterMap,
            HashMap<?, ?> solUnattemptedFilterMap, LinkedHashMap<?, ?> filterWithKeyMap, int attemptedCount,
            int unAttemptedCount, int markedCount, int correctCount, int incorrectCount, int solUnattemptedCount,
            int sectionCount, HashMap<?, ?> visitedMap, int notVisitedCount, int visitedCount);
}
