/*
 * Bundles attempted, fav and unattempted counts with a string-keyed map of SubmitTestInfo entries,
 * all set only by the constructor.
 */
package in.quaralix.prep.data.dto.test;

import java.util.LinkedHashMap;

public class TestDialogInfo {
    private int unattemped;
    private int attempted;
    private int fav;
    /**
     * As a LinkedHashMap, it iterates entries in the order the caller inserted them.
     */
    private LinkedHashMap<String, SubmitTestInfo> submitMap;

    /**
     * Parameters come in the order attempted, fav, unattempted, unlike the field order. Three int
     * arguments swapped by mistake would still compile.
     */
    public TestDialogInfo(int attempted, int fav, int unattempted, LinkedHashMap<String,
            SubmitTestInfo> submitMap) {
        this.attempted = attempted;
        this.fav = fav;
        this.unattemped = unattempted;
        this.submitMap = submitMap;

    }

    public int getAttempted() {
        return attempted;
    }

    public int getFav() {
        return fav;
    }

    public LinkedHashMap<String, SubmitTestInfo> getSubmitMap() {
        return submitMap;
    }

    public int getUnattemped() {
        return unattemped;
    }
}
