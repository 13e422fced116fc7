/*
 * Callback that reports a whole test state in one call: raw maps, an ordered map, counts by answer
 * status, position, total, section and time.
 */
package app.quiz2;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface TestInteractionListener {
    void onStateChanged(HashMap textMap, HashMap optionMap, HashMap markedMap, HashMap visitedMap, HashMap answeredMap, HashMap timeMap, LinkedHashMap orderMap, int answered, int unanswered, int marked, int markedAnswered, int notVisited, int position, int total, HashMap extraMap, int section, int time);
}
