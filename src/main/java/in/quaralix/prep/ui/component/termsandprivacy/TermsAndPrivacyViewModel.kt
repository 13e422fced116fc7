/*
 * Empty view model for the terms screen that only holds the repository.
 */
package `in`.quaralix.prep.ui.component.termsandprivacy

import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class TermsAndPrivacyViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

}
