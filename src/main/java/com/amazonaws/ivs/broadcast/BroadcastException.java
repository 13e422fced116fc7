/*
 * Carries a broadcast error as an unchecked exception that records the source, error type, numeric
 * code, a uid and a fatal flag. It also builds a one-line message for the superclass from those
 * values. The constructors that take an int error convert it with ErrorType.fromInt and delegate
 * to the ErrorType forms. The constructors without a uid store -1.
 */
package com.amazonaws.ivs.broadcast;

public final class BroadcastException extends RuntimeException {

    private final ErrorType errorType;
    /**
     * Holds only the caller's detail text, which getDetail returns, while getMessage returns the
     * formatted line built in the constructor.
     */
    private final String message;
    private final String source;
    private final int uid;
    private final int code;
    private final boolean fatal;
    /**
     * Stored as the uid when a constructor takes none, and printed as -1 in the formatted message.
     */
    private static final int UNKNOWN_UID = -1;

    public BroadcastException(String source, int error, int code, String message, boolean fatal) {
        this(source, ErrorType.fromInt(error), code, UNKNOWN_UID, message, fatal);
    }
    
    public BroadcastException(String source, ErrorType error, int code, String message, boolean fatal) {
        // For example, fatal true, source "BroadcastSession", code 0 and detail "Not ready" give
        // "[FATAL] [BroadcastSession] <error> (-1 - 0): Not ready".
        super("[" + (fatal ? "FATAL" : "ERR") + "] [" + source + "] " + error + " (" + UNKNOWN_UID + " - " + code + "): " + message);
        this.source = source;
        this.errorType = error;
        this.message = message;
        this.uid = UNKNOWN_UID;
        this.code = code;
        this.fatal = fatal;
    }

    public BroadcastException(String source, int error, int code, int uid, String message, boolean fatal) {
        this(source, ErrorType.fromInt(error), code, uid, message, fatal);
    }
    
    public BroadcastException(String source, ErrorType error, int code, int uid, String message, boolean fatal) {
        super("[" + (fatal ? "FATAL" : "ERR") + "] [" + source + "] " + error + " (" + uid + " - " + code + "): " + message);
        this.source = source;
        this.errorType = error;
        this.message = message;
        this.uid = uid;
        this.code = code;
        this.fatal = fatal;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return message;
    }

    public ErrorType getError() {
        return errorType;
    }

    public String getSource() {
        return source;
    }

    public int getUid() {
        return uid;
    }

    public boolean isFatal() {
        return fatal;
    }

    @Override
    public String toString() {
        // Uses only the detail text, code, uid and source, leaving out the error type and fatal
        // flag, so its output differs from getMessage.
        return "Error is: " + message + "; code=" + code + "; uid=" + uid + "; source=" + source;
    }
}
