/*
 * Pairs a list of TestAppModel entries with a TreeMap of SectionKeyValue values keyed by integer;
 * the constructor stores both references as given and the getters return those same instances.
 */
package in.quaralix.prep.skholar.data.models;

import java.util.ArrayList;
import java.util.TreeMap;

public class FilterModel {
    ArrayList<TestAppModel> filterArrayList;
    /**
     * Being a TreeMap, sortOrder iterates its entries in ascending integer-key order, whatever
     * order they were put in.
     */
    TreeMap<Integer,SectionKeyValue> sortOrder;

    public FilterModel(ArrayList<TestAppModel> filterArrayList , TreeMap<Integer,SectionKeyValue> sortOrder) {
        this.filterArrayList = filterArrayList;
        this.sortOrder = sortOrder;
    }

    public ArrayList<TestAppModel> getFilterArrayList() {
        return filterArrayList;
    }

    public TreeMap<Integer,SectionKeyValue> getSortOrder() {
        return sortOrder;
    }
}
