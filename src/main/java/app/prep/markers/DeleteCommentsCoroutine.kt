package app.prep.markers

import actions.ModelAction
import `in`.quaralix.prep.ui.component.pdf.comments.CommentsListViewModel
import viewstate.ViewStateUtils

// Deletes the given comments and hands the resulting flow to the view model.
private suspend fun deleteComments(commentsListViewModel: CommentsListViewModel, list: List<Any?>) {
    // Sets the view state before deletion starts, so it is in place before the repository flow
    // emits.
    ViewStateUtils.update(null, 1, null, commentsListViewModel.viewState)
    // Collection suspends until the delete flow completes.
    commentsListViewModel.localRepository.deleteComments(list).collect(ModelAction(commentsListViewModel, 2))
}
