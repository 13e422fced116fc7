/*
 * Snapshot of an in-progress test kept for caching. It holds questions, sessions, section mapping,
 * panes, visited questions, language, time left, several URLs and the full test response. The
 * constructor assigns every field by reference and the getters return those same objects, so the
 * snapshot shares the caller's collections rather than copying them. There are no setters, and the
 * fields have package access, so only same-package code can change them after construction.
 */
package in.quaralix.prep.data.dto.database;

import in.quaralix.prep.data.dto.test.SectionKeyValue;
import in.quaralix.prep.data.dto.test.SessionInfo;
import in.quaralix.prep.data.dto.test.TestAppModel;
import in.quaralix.prep.data.dto.test.TestResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * this class is for the database test data
 */
public class CacheTestInfo {

    /**
     * The empty-list initializer runs before the constructor replaces it, so passing null leaves
     * this field null.
     */
    List<TestAppModel> questionInfo = new ArrayList<>();
    Map<Integer, SectionKeyValue> questionSet;
    Map<String, List<String>> panes;
    List<SessionInfo> filterSessionArrayList;
    Map<String, List<String>> visitedQuestions;
    int language;
    /**
     * Time left is kept as the string passed in and is not parsed here.
     */
    String timeleft;
    String qpi;
    String pauseUrl;
    String submitUrl,solutionUrl;
    String ppi;
    TestResponseModel testResponseModel;

    /**
     * Arguments are positional and many share the String type. submitUrl, solutionUrl, qpi,
     * pauseUrl and ppi come in that order, so swapping two of them still compiles.
     */
    public CacheTestInfo(ArrayList<TestAppModel> questionInfo, ArrayList<SessionInfo> filterSessionArrayList,
                         String timeleft, Map<Integer, SectionKeyValue> questionSet, int language,
                         Map<String, List<String>> panes, String submitUrl, String solutionUrl, String qpi, String pauseUrl, String ppi,
                         TestResponseModel testResponseModel, Map<String, List<String>> visitedQuestions) {
        this.questionInfo = questionInfo;
        this.filterSessionArrayList = filterSessionArrayList;
        this.timeleft = timeleft;
        this.questionSet = questionSet;
        this.language = language;
        this.panes = panes;
        this.solutionUrl = solutionUrl;
        this.submitUrl = submitUrl;
        this.qpi = qpi;
        this.ppi = ppi;
        this.pauseUrl = pauseUrl;
        this.testResponseModel = testResponseModel;
        this.visitedQuestions = visitedQuestions;
    }

    public List<TestAppModel> getQuestionInfo() {
        return questionInfo;
    }

    public List<SessionInfo> getFilterSessionArrayList() {
        return filterSessionArrayList;
    }

    public String getTimeleft() {
        return timeleft;
    }

    public Map<Integer, SectionKeyValue> getQuestionSet() {
        return questionSet;
    }

    public int getLanguage() {
        return language;
    }

    public Map<String, List<String>> getPanes() {
        return panes;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getQpi() {
        return qpi;
    }

    public String getPauseUrl() {
        return pauseUrl;
    }

    public String getPpi() {
        return ppi;
    }

    public TestResponseModel getTestResponseModel() {
        return testResponseModel;
    }

    public String getSolutionUrl() {
        return solutionUrl;
    }

    public Map<String, List<String>> getVisitedQuestions() {
        return visitedQuestions;
    }
}
