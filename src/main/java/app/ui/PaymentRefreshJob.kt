package app.ui

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.PaymentRefresh

// Publish a payment refresh event
suspend fun paymentRefreshJob() {
    // Fire-and-forget publish; this function does not wait for any subscriber.
    AppDispatchers.publish(PaymentRefresh())
}
