package app.solution

import android.webkit.WebChromeClient

/** Chrome client of the solution web view of one question page. */
class StageRendererRunnable(val fragment: QuestionFragment) : WebChromeClient()
