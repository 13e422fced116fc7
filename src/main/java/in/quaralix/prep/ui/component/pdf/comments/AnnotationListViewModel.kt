package `in`.quaralix.prep.ui.component.pdf.comments

import app.base.BaseViewModel

/** View model of the reader's comment and highlight lists: the lists come in their intents. */
class AnnotationListViewModel : BaseViewModel()
