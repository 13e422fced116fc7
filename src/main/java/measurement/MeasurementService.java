package measurement;

/** The measurement service state read by its debug-logging check: an override tag and its logger. */
public class MeasurementService {
    public String overrideTag;
    public Logger logger = new Logger();

    /** Throws when the logger has not been set up. */
    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Logger {
        public String logTag = "FA";

        public String getLogTag() {
            return logTag;
        }
    }
}
