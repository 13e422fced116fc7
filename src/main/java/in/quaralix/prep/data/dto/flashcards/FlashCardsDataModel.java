/*
 * Moshi-mapped flash card entry holding a word, its meaning and a message, each read from the JSON
 * key of the same name.
 */
package in.quaralix.prep.data.dto.flashcards;

import com.squareup.moshi.Json;

public class FlashCardsDataModel {
    /**
     * The fields are private, so other code reaches them only through the accessors below.
     */
    @Json(name = "meaning")
    private String meaning;

    @Json(name = "message")
    private String message;

    @Json(name = "word")
    private String word;

    public String getMeaning() {
        return meaning;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    public String getWord() {
        return word;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
