/*
 * Unchecked exception that keeps an int code and the text derived from it; getMessage returns that
 * stored text whatever the code.
 */
package cachex;



/**
 * Custom exception returned while handling CacheX.
 * This class is used to report errors related to CacheX.
 */
public final class CacheXException extends RuntimeException {

    public final int errorCode;
    public final String errorMessage;

    public CacheXException(int code) {
        super(getErrorMessage(code));
        this.errorCode = code;
        this.errorMessage = getErrorMessage(code);
    }

    @Override
    public final String getMessage() {
        switch (this.errorCode) {
            case 0: {
                return errorMessage;
            }
            default: {
                return errorMessage;
            }
        }
    }

    /**
     * Code 1 maps to the no-data text; any other value, such as 0 or 2, maps to the
     * not-initialized text.
     */
    private static String getErrorMessage(int code) {
        return code == 1 ?
                "No data found" : "CacheX not initialized properly. Make sure to initialize CacheX before accessing it's instance.";
    }
}
