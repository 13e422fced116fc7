/*
 * Bundles an event map, an event name and a page flag, and the constructor keeps the caller's map
 * itself, so the caller's later edits show through.
 */
package in.quaralix.prep.data.dto.clevertap;

import java.util.HashMap;

public class ClevertapInfo {

    public HashMap<String, Object> cleverTapEvents;

    public String eventName;

    public boolean isPage;

    public ClevertapInfo(HashMap<String, Object> cleverTapEvents, String eventName, boolean isPage){
        this.cleverTapEvents = cleverTapEvents;
        this.isPage = isPage;
        this.eventName = eventName;
    }
}
