/*
 * Carries three counts named attempted, fav and unattemped, plus a LinkedHashMap of SubmitTestInfo
 * keyed by string. The constructor sets all four, and there are no setters.
 */
package in.quaralix.prep.skholar.data.models;

import java.util.LinkedHashMap;

public class TestDialogInfo {


    public TestDialogInfo(int attempted, int fav, int unattemped, LinkedHashMap<String, SubmitTestInfo> submitMap) {
        this.attempted = attempted;
        this.fav = fav;
        this.unattemped = unattemped;
        this.submitMap = submitMap;
    }

    private int attempted;

    private int fav;

    public int getAttempted() {
        return attempted;
    }

    public int getFav() {
        return fav;
    }

    public int getUnattemped() {
        return unattemped;
    }

    public LinkedHashMap<String, SubmitTestInfo> getSubmitMap() {
        return submitMap;
    }

    private int unattemped;

    /**
     * A LinkedHashMap iterates in insertion order, so walking submitMap yields entries in the
     * order the caller added them.
     */
    private LinkedHashMap<String, SubmitTestInfo> submitMap;
}
