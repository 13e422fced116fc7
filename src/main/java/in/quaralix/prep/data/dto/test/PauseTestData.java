/*
 * Groups a string-keyed map of PauseTestInfo entries with two strings, ltime and lqn, all stored
 * by reference.
 */
package in.quaralix.prep.data.dto.test;

import java.util.Map;

public class PauseTestData {
    public Map<String, PauseTestInfo> tdata;
    public String ltime;
    public String lqn;

    public PauseTestData(Map<String, PauseTestInfo> tdata,String ltime,String lqn){
        this.tdata = tdata;
        this.ltime = ltime;
        this.lqn = lqn;
    }
}
