package app.config;

/** Host of the pre-roll buttons list (MixedListAdapter), told which button was tapped. */
public interface Marker {

    /**
     * A pre-roll button was tapped: its row position, its action parsed as JSON and the raw JSON.
     */
    void onButtonClicked(int position, org.json.JSONObject action, String json);

}
