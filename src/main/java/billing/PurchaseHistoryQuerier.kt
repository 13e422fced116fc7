package billing

/** Queries the purchase history for the known purchase ids, then runs a callback. */
abstract class PurchaseHistoryQuerier {
    @JvmField
    val purchases: MutableSet<String> = HashSet()

    abstract fun queryHistory(purchaseIds: ArrayList<String>, onDone: Runnable)
}
