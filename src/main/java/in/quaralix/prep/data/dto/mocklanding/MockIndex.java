/*
 * Plain pair of a URL and a name; the constructor takes the URL first.
 */
package in.quaralix.prep.data.dto.mocklanding;

public class MockIndex {

    public String url;
    public String name;



    public MockIndex(String url, String name) {
        this.name = name;
        this.url = url;

    }
}
