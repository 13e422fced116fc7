package in.quaralix.prep.data.dto.galnetec;

import A8.i;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

/**
 * Free ebook listing; filter and ebooks are nested lists read row by row.
 */
public class FreeEbooksModel {

    @i(name = "filter")
    private List<List<String>> filter = null;
    @i(name = "ebooks")
    private List<List<Object>> ebooks = null;

    @i(name = "firebasedata")
    public FirebaseData firebaseData;

    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Defaults to "-1" when the response has no auth key.
     */
    @i(name = "auth")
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
