/*
 * Loads a named asset text file through the repository inside viewModelScope and publishes the
 * Resource on response, which the screens observe. Each call replaces the previous value.
 */
package `in`.quaralix.prep.ui.component.alvenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AlveNixViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource,
) : BaseViewModel() {
  private val _data = MutableLiveData<Resource<AssertBaseModel>>()
  val response = MutableLiveData<Resource<AssertBaseModel>>()

  fun loadAssetTxtFile(fileName: String) {
    viewModelScope.launch {
      // Setting value directly needs the main thread, which viewModelScope's default Main
      // dispatcher provides.
      response.value = dataRepository.loadAssetTxtFile(fileName)
    }
  }

}
