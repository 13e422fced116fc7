package in.quaralix.prep.skholar.data.models;

import json.JsonName;

import api.ApiField;

import java.util.List;

/**
 * A dated quiz with its questions; submitUrl has no mapping annotation and is set locally.
 */
public class QuizOnDateModel {


    @JsonName(name = "qdata")
    @ApiField("qdata")
    private List<QuizDataModel> qdata = null;

    @JsonName(name = "done")
    @ApiField("done")
    private int testOver;

    @JsonName(name = "timeallotted")
    @ApiField("timeallotted")
    private String timeallotted;

    @JsonName(name = "numques")
    @ApiField("numques")
    private Integer numques;

    @JsonName(name = "quizid")
    @ApiField("quizid")
    public int quizId;

    @JsonName(name = "total")
    @ApiField("total")
    public int total;

    @JsonName(name = "timetaken")
    @ApiField("timetaken")
    public int timeTaken;

    public String submitUrl;


    public Integer getNumques() {
        return numques;
    }

    public List<QuizDataModel> getQdata() {
        return qdata;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public int getTestStatus() {
        return testOver;
    }

    public String getTimeallotted() {
        return timeallotted;
    }

    public void setNumques(Integer numques) {
        this.numques = numques;
    }

    public void setQdata(List<QuizDataModel> qdata) {
        this.qdata = qdata;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setTimeallotted(String timeallotted) {
        this.timeallotted = timeallotted;
    }
}
