/*
 * Supplies the update screens with a Hilt-injected view model that only holds the data repository
 * and adds no state or methods of its own.
 */
package `in`.quaralix.prep.ui.component.appupdate

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import javax.inject.Inject

@HiltViewModel
class UpdateViewModel @Inject constructor(val dataRepository: DataRepositorySource) : BaseViewModel()
