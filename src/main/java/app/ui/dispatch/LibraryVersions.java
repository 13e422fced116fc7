/*
 * Builds a space-separated name/version summary once from a fixed set. describe appends to it the
 * versions held by an ActionHandler at call time.
 */
package app.ui.dispatch;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final String summary;
    public final ActionHandler libraries;

    public LibraryVersions(Set<LibraryVersion> set, ActionHandler libraries) {
        this.summary = formatVersions(set);
        this.libraries = libraries;
    }

    /**
     * Each entry becomes name/version, and entries are joined by single spaces with no trailing
     * space. For example, entries a with 1 and b with 2 give "a/1 b/2". Order follows the set's
     * iterator, and an empty set yields an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            builder.append(library.libraryName);
            builder.append('/');
            builder.append(library.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        Set snapshot;
        // Synchronizes on the handler's set, the same object that gets wrapped in the read-only
        // view.
        synchronized ((HashSet) this.libraries.versions) {
            snapshot = Collections.unmodifiableSet((HashSet) this.libraries.versions);
        }
        // With no extra versions, the summary built in the constructor is returned alone, with no
        // trailing space.
        if (snapshot.isEmpty()) {
            return this.summary;
        }
        String formatted = formatVersions(this.libraries.snapshotItems());
        return this.summary + " " + formatted;
    }
}
