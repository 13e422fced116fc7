/*
 * Pairs a zone with its URL; the constructor takes the URL first.
 */
package in.quaralix.prep.data.dto.zone;

public class AddZoneModel {
    public String zone;
    public String zoneUrl;

    public AddZoneModel(String zoneUrl, String zone) {
        this.zone = zone;
        this.zoneUrl = zoneUrl;
    }
}
