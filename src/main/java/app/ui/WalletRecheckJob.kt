package app.ui

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ReCheckWallet

// Publish a wallet re-check event
suspend fun walletRecheckJob() {
    // Fire-and-forget publish; this function does not wait for any subscriber.
    AppDispatchers.publish(ReCheckWallet())
}
