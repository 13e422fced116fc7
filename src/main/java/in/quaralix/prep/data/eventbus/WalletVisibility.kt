package `in`.quaralix.prep.data.eventbus

/**
 * Holds mutable time and amout strings; as a plain class, instances compare by identity.
 */
class WalletVisibility(var time: String, var amout: String)
