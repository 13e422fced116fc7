/*
 * Bundles a snapshot of question-filter state: maps from string keys to integer counts for each
 * category, questions grouped under string keys, visited questions, summary counts, the current
 * option and a scroll position. The constructor stores every argument by reference, and the
 * getters return those same objects. The snapshot therefore shares its maps and lists with whoever
 * built it, and changes on either side are seen by both. Nothing is recomputed here, and the
 * summary counts are never checked against the maps.
 */
package in.quaralix.prep.data.dto.test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FilterModelData {
    /**
     * Only correctFilterMap and incorrectFilterMap get initializers in this shared declaration.
     * The constructor replaces both with its arguments, which may be null, so these empty maps
     * never survive construction.
     */
    HashMap<String, Integer> attemptedFilterMap,unAttemptedFilterMap, markedFilterMap, correctFilterMap =
            new HashMap<>(),incorrectFilterMap=new HashMap<>(),solUnattemptedFilterMap, visitedMap;
    LinkedHashMap<String, ArrayList<TestAppModel>> filterWithKeyMap;
    LinkedHashMap<String, ArrayList<String>> visitedQuestions;
    /**
     * The zero initializers have no effect, because the only constructor assigns every int field.
     */
    int currentOption, summaryAttempted=0, summaryTestUnattempted=0, summaryMarked=0, summaryVisited=0, summaryCorrect=0,
            summaryIncorrect = 0, summarySolutionUnattempted = 0, scrollPosition;

    /**
     * Argument order differs from field order. summaryMarked comes before summaryAttempted, and
     * visitedMap and scrollPosition come last after the int counts. Swapping two int arguments
     * still compiles but stores the counts in the wrong fields.
     */
    public FilterModelData(HashMap<String, Integer> attemptedFilterMap,
                           HashMap<String, Integer> unAttemptedFilterMap,
                           HashMap<String, Integer> markedFilterMap,
                           HashMap<String, Integer> correctFilterMap,
                           HashMap<String, Integer> incorrectFilterMap,
                           HashMap<String, Integer> solUnattemptedFilterMap,
                           LinkedHashMap<String, ArrayList<TestAppModel>> filterWithKeyMap,
                           LinkedHashMap<String, ArrayList<String>> visitedQuestions,
                           int currentOption, int summaryMarked, int summaryAttempted,
                           int summaryTestUnattempted, int summaryVisited,
                           int summaryCorrect, int summaryIncorrect, int summarySolutionUnattempted,
                           HashMap<String, Integer> visitedMap, int scrollPosition) {
        this.attemptedFilterMap = attemptedFilterMap;
        this.unAttemptedFilterMap = unAttemptedFilterMap;
        this.markedFilterMap = markedFilterMap;
        this.filterWithKeyMap = filterWithKeyMap;
        this.visitedQuestions = visitedQuestions;
        this.currentOption = currentOption;
        this.summaryAttempted = summaryAttempted;
        this.summaryMarked = summaryMarked;
        this.summaryTestUnattempted = summaryTestUnattempted;
        this.summaryVisited = summaryVisited;
        this.summaryCorrect = summaryCorrect;
        this.summaryIncorrect = summaryIncorrect;
        this.summarySolutionUnattempted = summarySolutionUnattempted;
        this.correctFilterMap = correctFilterMap;
        this.incorrectFilterMap = incorrectFilterMap;
        this.solUnattemptedFilterMap = solUnattemptedFilterMap;
        this.visitedMap = visitedMap;
        this.scrollPosition = scrollPosition;
    }

    /**
     * Returns the stored map itself, so edits made through it change both this snapshot and the
     * caller's original map.
     */
    public HashMap<String, Integer> getAttemptedFilterMap() {
        return attemptedFilterMap;
    }

    public HashMap<String, Integer> getCorrectFilterMap() {
        return correctFilterMap;
    }

    public int getCurrentOption() {
        return currentOption;
    }


    /**
     * As a LinkedHashMap, this map iterates its keys in the order the caller inserted them.
     */
    public LinkedHashMap<String, ArrayList<TestAppModel>> getFilterWithKeyMap() {
        return filterWithKeyMap;
    }

    public HashMap<String, Integer> getIncorrectFilterMap() {
        return incorrectFilterMap;
    }

    public HashMap<String, Integer> getMarkedFilterMap() {
        return markedFilterMap;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public HashMap<String, Integer> getSolUnattemptedFilterMap() {
        return solUnattemptedFilterMap;
    }

    public int getSummaryAttempted() {
        return summaryAttempted;
    }

    public int getSummaryCorrect() {
        return summaryCorrect;
    }

    public int getSummaryIncorrect() {
        return summaryIncorrect;
    }

    public int getSummaryMarked() {
        return summaryMarked;
    }

    public int getSummarySolutionUnattempted() {
        return summarySolutionUnattempted;
    }

    public int getSummaryTestUnattempted() {
        return summaryTestUnattempted;
    }

    public int getSummaryVisited() {
        return summaryVisited;
    }

    public HashMap<String, Integer> getUnAttemptedFilterMap() {
        return unAttemptedFilterMap;
    }

    public HashMap<String, Integer> getVisitedMap() {
        return visitedMap;
    }

    /**
     * Also a LinkedHashMap, so iteration follows the caller's insertion order.
     */
    public LinkedHashMap<String, ArrayList<String>> getVisitedQuestions() {
        return visitedQuestions;
    }
}
