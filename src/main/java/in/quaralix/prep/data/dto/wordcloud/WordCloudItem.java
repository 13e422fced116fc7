/*
 * Holds one month's word-cloud entry as Moshi maps it from JSON, with a getter and setter for each
 * field.
 */
package in.quaralix.prep.data.dto.wordcloud;

import com.squareup.moshi.Json;

import java.util.List;

public class WordCloudItem {
    @Json(name = "month")
    private String month;
    /**
     * Each inner list is one row of strings, and the getter hands back this same list object.
     */
    @Json(name = "wordfreq")
    private List<List<String>> wordCloudWordfreq;
    int dominentweight;
    List<WordCloudWordModel> sortedList;

    public int getDominentweight() {
        return dominentweight;
    }

    public String getMonth() {
        return month;
    }

    public List<WordCloudWordModel> getSortedList() {
        return sortedList;
    }

    public List<List<String>> getWordCloudWordfreq() {
        return wordCloudWordfreq;
    }

    public void setDominentweight(int dominentweight) {
        this.dominentweight = dominentweight;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSortedList(List<WordCloudWordModel> sortedList) {
        this.sortedList = sortedList;
    }

    public void setWordCloudWordfreq(List<List<String>> wordCloudWordfreq) {
        this.wordCloudWordfreq = wordCloudWordfreq;
    }
}
