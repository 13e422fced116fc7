package app.home

import app.events.EventBus
import `in`.quaralix.prep.data.eventbus.WalletVisibility
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Reads the balance and GMV texts from the wallet layout and posts them as a
 * WalletVisibility event.
 */
internal suspend fun HomeActivity.walletVisibilityCoroutine() {
    // The !! throws if the wallet layout, the view or its text is null.
    val balance = binding.walletLayout?.balanceText?.getText()?.toString()!!
    val gmv = binding.walletLayout?.gmvText?.getText()?.toString()!!
    // Both values are read before publishing, so a failed read posts nothing.
    EventBus.publish(WalletVisibility(balance, gmv))
}
