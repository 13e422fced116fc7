package protolite;

import app.media.CryptHandler;

/**
 * Base of the app's lite protocol messages (app.proto): each knows its encoded size and writes
 * itself through the coded output writer (CryptHandler's writer role).
 */
public abstract class ProtoMessage {
    public abstract int getSerializedSize();

    public abstract void writeTo(CryptHandler output);
}
