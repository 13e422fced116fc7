package reader

/** Marks the screen that hosts the editable PDF view (the reader activity). */
interface PdfEditView
