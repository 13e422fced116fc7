package app.ranking

/** An entry ordered by its position (kind 15) or by its weight (kind 16). */
class WeightedItem(val position: Int, val weight: Float)
