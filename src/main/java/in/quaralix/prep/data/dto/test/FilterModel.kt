/*
 * Pairs TestAppModel entries with SectionKeyValue values kept sorted by Int key.
 */
package `in`.quaralix.prep.data.dto.test

import java.util.TreeMap

class FilterModel(var filterArrayList: ArrayList<TestAppModel>, var sortOrder: TreeMap<Int, SectionKeyValue>)
