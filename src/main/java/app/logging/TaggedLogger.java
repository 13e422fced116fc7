/*
 * Holds a tag, a prefix and a level, and acts either as a message formatter (variant 0) or as a
 * plain value printed by toString (variant 1). The first constructor joins messageTags into a
 * prefix such as "[a,b] ", rejects tags over 23 characters and probes Log.isLoggable upward from
 * VERBOSE to find level. debug passes to log only when that level is DEBUG or lower.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {

    // 0 for a logger, 1 for a plain value holder printed by toString
    public final int variant;
    public final int level;
    public final String tag;
    public final String prefix;

    public TaggedLogger(String tag, String[] messageTags) {
        variant = 0;

        // With no message tags the prefix stays empty.
        String prefix = "";
        final int tagsetSize = messageTags.length;
        if (tagsetSize > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < tagsetSize; i++) {
                String item = messageTags[i];
                // A length above 1 means something already follows the '[', so a comma goes first;
                // an empty first item leaves the length at 1, so {"", "b"} gives "[b] " while
                // {"a", "b"} gives "[a,b] ".
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(item);
            }
            sb.append("] ");
            prefix = sb.toString();
        }

        this.prefix = prefix;
        this.tag = tag;

        int tagLength = tag.length();
        // Runs after tag and prefix are set but before level; a 24-character tag throws.
        if (tagLength > 23) {
            throw new IllegalArgumentException(
                    String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
        }

        // lowest loggable level, or one above ASSERT when none is loggable
        int logLevel = Log.VERBOSE;
        while (logLevel <= Log.ASSERT && !Log.isLoggable(this.tag, logLevel)) {
            // Example: if INFO is the first loggable level, level becomes INFO and debug does
            // nothing.
            logLevel++;
        }
        level = logLevel;
    }

    public void debug(String msg, Object... args) {
        if (level <= Log.DEBUG) {
            log(msg, args);
        }
    }

    public void log(String msg, Object... args) {
        String formatted;
        // With no args the message is used as is, so a '%' in it is not treated as a format
        // specifier.
        if (args.length > 0) {
            // Locale.US keeps number formatting the same whatever the device locale.
            formatted = String.format(Locale.US, msg, args);
        } else {
            formatted = msg;
        }
        // the message is built but not written anywhere
        prefix.concat(formatted);
    }

    @Override
    public String toString() {
        switch (variant) {
            case 1:
                // Example: TaggedLogger(3, "Net", "x") prints "Net-x-3".
                return tag + "-" + prefix + "-" + level;
            default:
                return super.toString();
        }
    }

    /**
     * Skips the tag-length check and the isLoggable probe; level is stored as given.
     */
    public TaggedLogger(int level, String tag, String prefix) {
        variant = 1;
        this.tag = tag;
        this.prefix = prefix;
        this.level = level;
    }
}
