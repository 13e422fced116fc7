/*
 * IOException subclass whose only state is the message given to it.
 */
package ioerror;

import java.io.IOException;

public final class DecodeIOException extends IOException {
    public DecodeIOException(String msg) {
        super(msg);
    }
}
