/*
 * Immutable value that pairs a library name with its version string; equality, hashing and text
 * form all use both fields.
 */
package app.ui.dispatch;

import strings.Formatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;
    public LibraryVersion(String str, String str2) {
        // Null is rejected for both fields, so equals and hashCode can dereference them without
        // checks.
        if (str == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = str;
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        String str = libraryVersion.libraryName;
        // Equal only when both name and version match; an object of another class is never equal.
        return !this.libraryName.equals(str) || !this.version.equals(libraryVersion.version) ? false : z;
    }
    @Override
    public final int hashCode() {
        // Mixes the name hash with 1000003 before multiplying, then XORs in the version hash.
        // Swapping name and version therefore generally changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return Formatter.appendField(sb, this.version, "}");
    }
}
