/*
 * Holds a quiz result made of an id, the time taken, a total and a string-to-string map. Each
 * field carries both a Moshi @Json and a Gson @SerializedName annotation with the same lowercase
 * key, so either library reads and writes identical JSON. The fields are public and are also
 * exposed through plain getters and setters.
 */
package in.quaralix.prep.skholar.data.models;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class GkTestSubmitData {

    @Json(name = "quizid")
    @SerializedName("quizid")
    public int quizId;

    @Json(name = "quizinfo")
    @SerializedName("quizinfo")
    public HashMap<String, String> quizInfoMap;

    /**
     * timeTaken is a long here, while QuizOnDateModel declares the same timetaken key as an int,
     * so an int value copied in widens without loss.
     */
    @Json(name = "timetaken")
    @SerializedName("timetaken")
    public long timeTaken;

    @Json(name = "total")
    @SerializedName("total")
    public int total;

    /**
     * The parameter order (id, time, total, map) differs from the field order, so callers must
     * pass the map last.
     */
    public GkTestSubmitData(int quizId , long timeTaken, int total, HashMap<String, String> quizInfoMap) {
        this.quizId = quizId;
        this.quizInfoMap = quizInfoMap;
        this.timeTaken = timeTaken;
        this.total = total;
    }

    public int getQuizId() {
        return quizId;
    }

    public HashMap<String, String> getQuizInfoMap() {
        return quizInfoMap;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public int getTotal() {
        return total;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setQuizInfoMap(HashMap<String, String> quizInfoMap) {
        this.quizInfoMap = quizInfoMap;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
