/*
 * Pairs one required Categories object with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.discuss

data class CategoriesResponse(
     val categories : Categories,
)
