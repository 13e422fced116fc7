/*
 * Abstract FileSource subclass that only passes the file to its parent.
 */
package app.io;

import java.io.File;

public abstract class AbstractFileSource extends FileSource {
    public AbstractFileSource(File file) {
        super(file);
    }
}
