/*
 * Holds referral sharing data that Moshi reads from the JSON keys named in the annotations. Plain
 * getters and setters expose the data without checking or copying values. The fields are
 * package-private, so code in the same package can read and write them without the accessors.
 */
package in.quaralix.prep.data.dto.referral;

import com.squareup.moshi.Json;

import java.util.List;

public class ReferralCodeModel {
    @Json(name = "url") String url;
    @Json(name = "toptext") String toptext;
    @Json(name = "copytext") String copytext;
    @Json(name = "copybuttontext") String copybuttontext;
    /**
     * Nested list kept exactly as parsed; no size or element order is checked, and getSharelist
     * returns this same list object.
     */
    @Json(name = "sharelist") List<List<String>> sharelist;
    @Json(name = "sharetext") String sharetext;

    public String getCopybuttontext() {
        return copybuttontext;
    }

    public String getCopytext() {
        return copytext;
    }

    public List<List<String>> getSharelist() {
        return sharelist;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getToptext() {
        return toptext;
    }

    public String getUrl() {
        return url;
    }

    public void setCopybuttontext(String copybuttontext) {
        this.copybuttontext = copybuttontext;
    }

    public void setCopytext(String copytext) {
        this.copytext = copytext;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getSharelist.
     */
    public void setSharelist(List<List<String>> sharelist) {
        this.sharelist = sharelist;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public void setToptext(String toptext) {
        this.toptext = toptext;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
