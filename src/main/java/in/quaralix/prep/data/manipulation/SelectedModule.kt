package `in`.quaralix.prep.data.manipulation

/**
* Holds the mode, type and position of a selected module
*/
data class SelectedModule(
    val mode: Int,
    val type: Int,
    val position: Int
)
