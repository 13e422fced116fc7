/*
 * Holds the data repository and the result LiveData that ReferralActivity fills with
 * getReferralCode's response and observes to bind the screen.
 */
package `in`.quaralix.prep.ui.component.referral

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModel

class ReferralViewModel (dataRepository: DataRepositorySource
) : BaseViewModel() {

    val repository: DataRepositorySource = dataRepository
    val result = MutableLiveData<Resource<ReferralCodeModel?>?>()

}
