package com.amazonaws.ivs.broadcast;

import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of potential error types that can happen through the course of broadcasting.
 */
public enum ErrorType
{
    /** There is no error. */
    OK(0),
    /** No specific error type has been identified. */
    ERROR(1),
    /** The action is not supported. */
    ERROR_NOT_SUPPORTED(2),
    /** There is no active source present. */
    ERROR_NO_SOURCE(3),
    /** The provided data was invalid. */
    ERROR_INVALID_DATA(4),
    /** The state is invalid for the attempted operation. */
    ERROR_INVALID_STATE(5),
    /** The parameter is invalid for the attempted operation. */
    ERROR_INVALID_PARAMETER(6),
    /** An operation timed out. */
    ERROR_TIMEOUT(7),
    /** A network error occurred. */
    ERROR_NETWORK(8),
    /** An I/O error. */
    ERROR_NETWORK_IO(9),
    /** Authorization failed. */
    ERROR_AUTHORIZATION(10),
    /** The device or feature is not available. */
    ERROR_NOT_AVAILABLE(11),
    /** The operation would block. */
    ERROR_WOULD_BLOCK(12),
    /** Connection reset. */
    ERROR_CONNECTION_RESET(13),
    /** Connection aborted. */
    ERROR_CONNECTION_ABORTED(14),
    /** The resource is unexpectedly not connected. */
    ERROR_NOT_CONNECTED(15),
    /** The device was removed during usage. */
    ERROR_DEVICE_DISCONNECTED(16),
    /** The end of file has been reached. */
    END_OF_FILE(17),
    /** This operation or callback was supposed to be on a different thread. */
    ERROR_WRONG_THREAD(18),
    /** The error code is not known. */
    ERROR_TYPE_UNKNOWN(19);

    /**
     * Filled once at class load from values(), so lookups never see a partly built map. Codes must
     * stay unique: a duplicate code would let the later constant overwrite the earlier one here.
     */
    private static final Map<Integer, ErrorType> codeToError = new HashMap<>();
    static
    {
        ErrorType[] errorTypes = ErrorType.values();

        for (ErrorType errorType : errorTypes)
        {
            // Keyed by the numeric code rather than the ordinal, so codes need not match
            // declaration order.
            codeToError.put(errorType.getErrorCode(), errorType);
        }
    }

    /**
     * Converts integer to ErrorType.
     * @param errorCode the integer error code
     * @return ErrorType, or ERROR_TYPE_UNKNOWN if the code is not known
     */
    public static ErrorType fromInt(int errorCode)
    {
        // Any code not declared above, such as a negative value or 20, maps to ERROR_TYPE_UNKNOWN
        // rather than null.
        ErrorType e = codeToError.get(errorCode);
        return e == null ? ERROR_TYPE_UNKNOWN : e;
    }

    /**
     * @return The int code of underlying enumeration type.
     */
    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * Fixed per constant; this is the value exchanged with native code, so changing a number
     * changes how incoming codes are mapped.
     */
    private final int errorCode;

    ErrorType(int errorCode)
    {
        this.errorCode = errorCode;
    }
}
