package app.referral

import actions.ModelAction
import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.referral.ReferralViewModel

// Requests the referral data and collects the resulting stream into the view model.
suspend fun runReferralCodeCoroutine(viewModel: ReferralViewModel, msisdn: String) {
    AnalyticsLogger.log(null, 1, null, viewModel.result)
    // Action code 18 routes the streamed result to the view model.
    viewModel.repository.requestReferralData(msisdn).c(ModelAction(viewModel, 18))
}
