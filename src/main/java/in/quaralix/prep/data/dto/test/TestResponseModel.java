/*
 * Maps a test response's JSON onto public fields, mostly through Moshi @Json names that differ
 * from the field names. For example, qpid fills questionId and testid fills questionQpi. Nested
 * objects are read into TestSettingObj, PauseTestData and FirebaseData. Through the class's
 * implicit no-argument constructor, the initial values of examName, isAuthenticated and
 * useHtmlText remain whenever their keys are missing.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

public class TestResponseModel {

    @Json(name = "partid")
    public String partId;

    @Json(name = "total")
    public String total;

    @Json(name = "shpid")
    public String shpid;

    @Json(name = "course")
    public String course;

    @Json(name = "qpid")
    public String questionId;

    @Json(name = "testid")
    public String questionQpi;

    @Json(name = "settings")
    public TestSettingObj settings;

    @Json(name = "panes")
    public Map<String, List<String>> panes;

    @Json(name = "instructions")
    public String instructions;

    @Json(name = "form")
    public List<List<Object>> form;

    @Json(name = "preview")
    public Map<String, List<String>> preview;

    @Json(name = "sections")
    public Map<String, List<Object>> sections;

    @Json(name = "pdata")
    public PauseTestData pauseData;

    @Json(name = "analysisurl")
     public String solutionUrl;

    @Json(name = "pauseurl")
    public String pauseUrl;

    @Json(name = "formsubmit")
    public String formSubmitUrl;

    @Json(name = "submiturl")
    public String submitUrl;

    @Json(name = "reporturl")
    public String reporturl;

    @Json(name = "testname")
    public String examName = "Test";

    @Json(name = "icon")
    public String testImage;

    @Json(name = "msgsel")
    public String messageSelected;

    @Json(name = "msgnotsel")
    public String messageNotSelected;

    @Json(name = "firebasedata")
    public FirebaseData firebaseData;

    @Json(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @Json(name = "auth")
    public String isAuthenticated = "-1";

    /**
     * An int field, so a JSON number is expected here; a missing key leaves 0.
     */
    @Json(name = "is_speed_test")
    public int isSpeedTestData;

    @Json(name = "use_html_text")
    public int useHtmlText = 0;

    /**
     * Only this field uses Gson's SerializedName and no Moshi name. Because the field name
     * matches, Moshi still reads it under the key unav.
     */
    @SerializedName("unav")
    public Map<String, Object> unav;

    /**
     * Has no JSON name annotation, so Moshi binds it to a key named switchToQuestion, and it stays
     * 0 when that key is absent.
     */
    public int switchToQuestion;


}
