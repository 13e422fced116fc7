package coroutineutil

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * The Facebook app-events logger a purchase is reported through (the SDK's own logger class is
 * internal to it): the purchase goes out as a "purchased" event worth the amount, with the
 * currency code added to its parameters.
 */
class FbEventLogger(context: Context, applicationId: String?) {
    private val logger: AppEventsLogger = AppEventsLogger.newLogger(context, applicationId)

    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, isImplicitlyLogged: Boolean) {
        val params = parameters ?: Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.currencyCode)
        logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, amount.toDouble(), params)
    }
}
