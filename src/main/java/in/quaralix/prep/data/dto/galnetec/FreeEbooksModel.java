/*
 * Moshi-mapped response with nested lists under `filter` and `ebooks`, plus the `ctinfo`, `auth`
 * and `firebasedata` blocks.
 */
package in.quaralix.prep.data.dto.galnetec;

import com.squareup.moshi.Json;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

public class FreeEbooksModel {

    @Json(name = "filter")
    private List<List<String>> filter = null;
    /**
     * Inner lists are untyped, so readers must cast each element; Moshi reads JSON numbers into
     * Object slots as Double.
     */
    @Json(name = "ebooks")
    private List<List<Object>> ebooks = null;

    @Json(name = "firebasedata")
    public FirebaseData firebaseData;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @Json(name = "auth")
    public String isAuthenticated = "-1";



    public List<List<Object>> getEbooks() {
        return ebooks;
    }


    public List<List<String>> getFilter() {
        return filter;
    }


    public void setEbooks(List<List<Object>> ebooks) {
        this.ebooks = ebooks;
    }


    public void setFilter(List<List<String>> filter) {
        this.filter = filter;
    }

}
