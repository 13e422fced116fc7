/*
 * Describes one quiz question: its text, option strings, correct option index and solution, parsed
 * through matching Moshi and Gson keys. It also holds two picks, both starting at -1, and a
 * last-time value starting at 0.
 */
package in.quaralix.prep.skholar.data.models;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizDataModel {

    @Json(name = "qtext")
    @SerializedName("qtext")
    private String qtext;

    @Json(name = "opts")
    @SerializedName("opts")
    private List<String> opts = null;

    @Json(name = "copt")
    @SerializedName("copt")
    private int copt;

    @Json(name = "soln")
    @SerializedName("soln")
    private String soln;

    /**
     * The selopt key is read into finalAnswer, which keeps its -1 starting value when the JSON
     * omits that key.
     */
    @Json(name = "selopt")
    @SerializedName("selopt")
    private int finalAnswer = -1;

    /**
     * selectedOption and lastTime have no key annotations, so both libraries map them under their
     * own field names. They are changed only through their setters.
     */
    private int selectedOption = -1;

    private long lastTime = 0;


    /**
     * getCopt boxes the int copt into an Integer, and setCopt unboxes its argument, so passing
     * null to setCopt throws NullPointerException.
     */
    public Integer getCopt() {
        return copt;
    }

    public int getFinalAnswer() {
        return finalAnswer;
    }

    public long getLastTime() {
        return lastTime;
    }

    public List<String> getOpts() {
        return opts;
    }

    public String getQtext() {
        return qtext;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public String getSoln() {
        return soln;
    }

    public void setCopt(Integer copt) {
        this.copt = copt;
    }

    public void setFinalAnswer(int finalAnswer) {
        this.finalAnswer = finalAnswer;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setQtext(String qtext) {
        this.qtext = qtext;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void setSoln(String soln) {
        this.soln = soln;
    }
}
