/*
 * FileSource whose getFile returns the file on the first call and null on every later one, tracked
 * by consumed.
 */
package app.io;

import java.io.File;

public final class OneShotFileSource extends FileSource {
    public boolean consumed;

    public OneShotFileSource(File file) {
        super(file);
    }

    @Override
    public final File getFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return file;
    }
}
