package model

/** What the podcast notification shows: the episode title, its url and the status line ("over" when nothing plays). */
class AppComponents(val title: String, val url: String, val subtitle: String)
