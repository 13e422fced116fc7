package request

/** How many times a failed request is retried. */
class RetrySettings(val maxRetries: Int)
