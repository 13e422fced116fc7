package com.amazonaws.ivs.player;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Key-Value store for all properties used on event generation.
 */
class PropertiesStore {

    /**
     * Keys copied into each event; it must list every key written by initialize and update, or
     * that key is dropped from the copy.
     */
    private static final String[] COMMON_PROPERTIES = new String[] {
            "backend",
            "os_name",
            "platform",
            "play_session_id",
            "time",
    };

    private static final String KEY_BACKEND = "backend";
    private static final String KEY_OS_NAME = "os_name";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_PLAY_SESSION_ID = "play_session_id";
    private static final String KEY_TIME= "time";

    private final MediaPlayer player;
    private final JSONObject properties;
    private final UUID uuid;

    public PropertiesStore(MediaPlayer player) {
        this.player = player;
        this.properties = new JSONObject();
        // One random id per store, sent as play_session_id with every event.
        this.uuid = UUID.randomUUID();
        initialize(this.properties);
    }

    /**
     * Returns a copy of the common properties with the current time updated.
     */
    public JSONObject get(Analytics.Event event) {
        // Refreshes time in the shared object first, so the copy holds the player position at this
        // call.
        update(this.properties);
        try {
            // Copies only the listed keys; a listed key that is absent is skipped.
            return new JSONObject(this.properties, COMMON_PROPERTIES);
        } catch(JSONException e) {
            Logging.w("Failed to create properties copy", e);
        }
        // On failure the event gets an empty object rather than no properties at all.
        return new JSONObject();
    }

    /**
     * Adds initialize properties to the store.
     */
    public void initialize(JSONObject properties) {
        // Writes to the store's own object; the argument is not used.
        try {
            this.properties.put(KEY_BACKEND, "playercore");
            this.properties.put(KEY_OS_NAME, "android");
            this.properties.put(KEY_PLATFORM, "android");
            this.properties.put(KEY_PLAY_SESSION_ID, this.uuid.toString());
        } catch(JSONException e) {
            Logging.w("Failed to initialilze properties", e);
        }
    }

    /**
     * Returns a string representation of the properties in this store.
     */
    @Override
    public String toString() {
        return this.properties.toString();
    }

    /**
     * Updates all properties used in an event.
     */
    public void update(JSONObject properties) {
        try {
            // Reads the player position on each call; the argument is not used.
            this.properties.put(KEY_TIME, this.player.getPosition());
        } catch(JSONException e) {
            Logging.w("Failed to add properties", e);
        }
    }
}
