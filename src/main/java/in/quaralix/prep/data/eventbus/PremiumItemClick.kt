package `in`.quaralix.prep.data.eventbus

/**
 * Declares a class with no fields, so an instance carries only its type.
 */
class PremiumItemClick
