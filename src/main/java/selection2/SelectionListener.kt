package selection2

import android.widget.Toast
import app.config.DateSelectionListener
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

/**
 * The date picker's answer for the screens that list dates: the picked "yyyy-MM-dd" is looked up
 * in the screen's list and that entry is scrolled to. Kind 10 is the word cloud (its list holds
 * months, "yyyy-MM"); any other kind is the flash cards screen (full dates).
 */
class SelectionListener(val dates: List<String>, val kind: Int, val activity: Any) : DateSelectionListener {
    override fun onDateSelected(date: String) {
        val parts = date.split("-")
        when (kind) {
            10 -> {
                val screen = activity as WordCloudActivity
                val index = dates.indexOf(parts[0] + "-" + parts[1])
                if (index != -1) {
                    screen.scrollToItem(index)
                } else {
                    Toast.makeText(screen, "Could not fetch news for '$date'", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val screen = activity as FlashCardsActivity
                val index = dates.indexOf(parts[0] + "-" + parts[1] + "-" + parts[2])
                if (index != -1) {
                    screen.scrollPagerTo(index)
                } else {
                    Toast.makeText(screen, "Could not fetch news for '$date'", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
