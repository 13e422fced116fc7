package app.home

import app.events.AppDispatchers as EventBus
import `in`.quaralix.prep.data.eventbus.WalletVisibility
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Reads the countdown and balance texts from the wallet chip and posts them as a
 * WalletVisibility event.
 */
internal suspend fun HomeActivity.walletVisibilityCoroutine() {
    val balance = homeBinding.wallet.walletAmountTextView.text.toString()
    val gmv = homeBinding.wallet.walletTimeTextView.text.toString()
    // Both values are read before publishing, so a failed read posts nothing.
    EventBus.publish(WalletVisibility(balance, gmv))
}
