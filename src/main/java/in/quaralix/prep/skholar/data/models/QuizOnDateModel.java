/*
 * Holds one quiz as parsed from JSON: a list of QuizDataModel questions, a done flag, the allotted
 * time as a string, a question count, an id, a total and the time taken. submitUrl sits beside
 * these without an annotation and has its own setter.
 */
package in.quaralix.prep.skholar.data.models;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizOnDateModel {


    @Json(name = "qdata")
    @SerializedName("qdata")
    private List<QuizDataModel> qdata = null;

    /**
     * The done key lands in testOver and is read back through getTestStatus. As an int, it reads 0
     * when the key is missing.
     */
    @Json(name = "done")
    @SerializedName("done")
    private int testOver;

    @Json(name = "timeallotted")
    @SerializedName("timeallotted")
    private String timeallotted;

    /**
     * numques is a boxed Integer, so it stays null when absent, unlike the int fields, which read
     * 0.
     */
    @Json(name = "numques")
    @SerializedName("numques")
    private Integer numques;

    @Json(name = "quizid")
    @SerializedName("quizid")
    public int quizId;

    @Json(name = "total")
    @SerializedName("total")
    public int total;

    @Json(name = "timetaken")
    @SerializedName("timetaken")
    public int timeTaken;

    /**
     * Having no key annotation, submitUrl is mapped under its field name by either library, and
     * setSubmitUrl can fill it in directly.
     */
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
