/*
 * Bundles a map of PauseTestInfo keyed by string with two strings, ltime and lqn. Without
 * annotations, a serializer uses the field names as keys.
 */
package in.quaralix.prep.skholar.data.models;

import java.util.HashMap;

public class PauseTestData {

    public PauseTestData(HashMap<String, PauseTestInfo> tdata, String ltime, String lqn) {
        this.tdata = tdata;
        this.ltime = ltime;
        this.lqn = lqn;
    }

    public HashMap<String, PauseTestInfo> tdata;

    public String ltime;

    public String lqn;

}
