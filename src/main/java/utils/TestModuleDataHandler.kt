package utils

/** Shared test-module data: values and statuses by key, and the item list. */
class TestModuleDataHandler {
    var dataMap: HashMap<Any?, Any?>? = null
    var statusMap: HashMap<Any?, Any?>? = null
    var itemList: ArrayList<Any?>? = null

    companion object {
        @JvmField
        var instance: TestModuleDataHandler? = null
    }
}
