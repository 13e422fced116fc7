package in.quaralix.prep.skholar.data.models;

import json.JsonName;

import api.ApiField;

import java.util.ArrayList;

public class SessionInfo {

    /**
     * Expects at least two entries, start then end; a shorter list throws
     * IndexOutOfBoundsException and extra entries are ignored.
     */
    public SessionInfo(ArrayList<String> timeList) {
        startTime = timeList.get(0);
        endTime = timeList.get(1);
    }

    @JsonName(name = "st")
    @ApiField("st")
    public String startTime;

    @JsonName(name = "end")
    @ApiField("end")
    public String endTime;

}
