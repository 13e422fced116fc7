package app.referral

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.referral.ReferralViewModel

// Requests the referral data and collects the resulting stream into the view model.
suspend fun runReferralCodeCoroutine(viewModel: ReferralViewModel, msisdn: String) {
    AnalyticsLogger.log(null, 1, null, viewModel.result)
    // Each streamed result goes to the view model's result.
    viewModel.repository.requestReferralData(msisdn).collect { answer ->
        viewModel.result.value = when (answer) {
            is Resource.Success -> Resource.Success(answer.data?.referralCodeModel)
            is Resource.DataError -> Resource.DataError(answer.errorCode ?: -1)
            else -> Resource.Loading()
        }
    }
}
