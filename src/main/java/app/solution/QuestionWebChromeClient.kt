package app.solution

import android.webkit.WebChromeClient

/**
 * Chrome client of the question web views: kind 0 the solution question page, 1 the scroll detail
 * page, 2 the ZenraNix page. receiver is the hosting fragment and language the chosen language.
 */
class QuestionWebChromeClient(val receiver: Any?, val language: Any?, val kind: Int) : WebChromeClient()
