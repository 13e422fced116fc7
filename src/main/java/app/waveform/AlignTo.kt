package app.waveform

/** Where the waveform's bars stand: grown from the middle line, or up from the bottom. */
enum class AlignTo { CENTER, BOTTOM }
