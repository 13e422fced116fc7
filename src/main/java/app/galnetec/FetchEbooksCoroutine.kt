/*
 * Marks the ebook list as loading with the "api_call" tag, then collects the repository's ebook
 * stream for the url into ModelAction(vm, 4).
 */
package app.galnetec

import app.auth.ModelAction
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel

internal suspend fun fetchEbooksCoroutine(vm: EbookDownloadsViewModel, url: String) {
    vm.ebooksLiveData.postValue(Resource.LoadingInstance("api_call"))

    vm.dataRepository
        .getEbooks(url)
        .collect(ModelAction(vm, 4))
}
