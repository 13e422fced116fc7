package in.quaralix.prep.data.dto.test;

import A8.i;

import F7.b_2;

import in.quaralix.prep.data.dto.FirebaseData;

import java.util.List;
import java.util.Map;

/**
 * The field names do not always match their keys: questionId is read from "qpid" and questionQpi
 * from "testid".
 */
public class TestResponseModel {

    @i(name = "partid")
    public String partId;

    @i(name = "total")
    public String total;

    @i(name = "shpid")
    public String shpid;

    @i(name = "course")
    public String course;

    @i(name = "qpid")
    public String questionId;

    @i(name = "testid")
    public String questionQpi;

    @i(name = "settings")
    public TestSettingObj settings;

    @i(name = "panes")
    public Map<String, List<String>> panes;

    @i(name = "instructions")
    public String instructions;

    @i(name = "form")
    public List<List<Object>> form;

    @i(name = "preview")
    public Map<String, List<String>> preview;

    @i(name = "sections")
    public Map<String, Object> sections;

    @i(name = "pdata")
    public PauseTestData pauseData;

    @i(name = "analysisurl")
     public String solutionUrl;

    @i(name = "pauseurl")
    public String pauseUrl;

    @i(name = "formsubmit")
    public String formSubmitUrl;

    @i(name = "submiturl")
    public String submitUrl;

    @i(name = "reporturl")
    public String reporturl;

    /**
     * Defaults to "Test" when no value is supplied.
     */
    @i(name = "testname")
    public String examName = "Test";

    @i(name = "icon")
    public String testImage;

    @i(name = "msgsel")
    public String messageSelected;

    @i(name = "msgnotsel")
    public String messageNotSelected;

    @i(name = "firebasedata")
    public FirebaseData firebaseData;

    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    /**
     * Defaults to "-1" when no value is supplied.
     */
    @i(name = "auth")
    public String isAuthenticated = "-1";

    @i(name = "is_speed_test")
    public int isSpeedTestData;

    /**
     * Defaults to 0 when no value is supplied.
     */
    @i(name = "use_html_text")
    public int useHtmlText = 0;

    @b_2("unav")
    public Map<String, Object> unav;

    /**
     * Has no annotation, so it is filled in only by code, never from a key.
     */
    public int switchToQuestion;


}
