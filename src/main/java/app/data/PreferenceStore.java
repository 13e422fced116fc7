/*
 * Contract for reading entries, a ReplyInfo config, boolean and float values by key, and a name,
 * each able to throw IOException.
 */
package app.data;

import java.io.IOException;
import java.util.List;

import reply.ReplyInfo;

public interface PreferenceStore {
    List getEntries() throws IOException;

    ReplyInfo getConfig() throws IOException;

    boolean getBoolean(String key) throws IOException;

    float getFloat(String key) throws IOException;

    String getName() throws IOException;
}
