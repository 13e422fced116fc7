/*
 * A view model that only keeps the repository it is given.
 */
package `in`.quaralix.prep.ui.component.splash

import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class DummyModel(val dataRepositoryRepository: DataRepositorySource):
    BaseViewModel() {
}
