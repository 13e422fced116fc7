package analytics;

/**
 * Hilt's generated injector for SummaryAnalyticsActivity: the activity component
 * implements it, and the screen casts its component to it when it is first attached.
 */
public interface SummaryAnalyticsActivity_GeneratedInjector {
}
