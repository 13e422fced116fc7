/*
 * The top-level word-cloud response as Moshi maps it: a list of per-month items, a
 * string-to-string URL map, Firebase data, an event map and two string flags.
 */
package in.quaralix.prep.data.dto.wordcloud;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

public class WordCloudModel {

    @Json(name = "items")
    private List<WordCloudItem> wordCloudItems = null;

    @Json(name = "urls")
    private Map<String, String> wordCloudUrls;

    @Json(name = "firebasedata")
    public FirebaseData firebaseData;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Both flags start at "-1" and keep that value when the JSON lacks their key; items start
     * null, so a missing "items" key leaves the getter returning null.
     */
    @Json(name = "auth")
    public String isAuthenticated = "-1";

    @Json(name = "olakka")
    public String olakka = "-1";

    public List<WordCloudItem> getWordCloudItems() {
        return wordCloudItems;
    }

    public Map<String, String> getWordCloudUrls() {
        return wordCloudUrls;
    }

    public void setWordCloudItems(List<WordCloudItem> wordCloudItems) {
        this.wordCloudItems = wordCloudItems;
    }

    public void setWordCloudUrls(Map<String, String> wordCloudUrls) {
        this.wordCloudUrls = wordCloudUrls;
    }
}
