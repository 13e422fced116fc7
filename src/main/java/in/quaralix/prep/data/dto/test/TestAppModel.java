/*
 * Holds one question's state: its raw data list, position values, key, answer and edit texts,
 * selected option, marked flag, expanded and editable flags, speed-test values, a section number
 * and a growing list of SessionInfo time pairs. The three constructors each fill a different
 * subset of fields and leave the rest at their defaults, and setters change the state afterward.
 * Session times only accumulate, through setSessionData and setPauseSession. getSessionData reads
 * back just the newest pair.
 */
package in.quaralix.prep.data.dto.test;

import java.util.ArrayList;
import java.util.List;

import app.config.Constants;

public class TestAppModel {
    private List<Object> testDataArrayList;
    private int questionIndex = 0;

    private String questionId;
    String key;
    int totalPosition;
    String answer;
    boolean isExpanded;
    boolean isEditable;
    private boolean isFavorite = false;
    /**
     * Starts at -1 and keeps that value until setSelectionOption stores another one, so the
     * default can be told apart from any stored index of 0 or more.
     */
    private int selectedOption = -1;
    /**
     * Created once and only ever appended to by setSessionData and setPauseSession. No method here
     * removes entries, and getAllSessionData hands out this same list.
     */
    private List<SessionInfo> sessionTimeList = new ArrayList<>();
    /**
     * Starts as an empty string, while editAnswer starts null. setEditableAnswer writes this
     * field, whereas setEditAnswer writes editAnswer.
     */
    String edittedAnser = "";
    String editAnswer;
    double speedTime;
    int speedSectionSize;

    public TestAppModel() {
    }

    /**
     * Only this constructor sets speedTime and speedSectionSize; the other two leave them at 0.0
     * and 0. Like the second constructor, it leaves answer null and isEditable false.
     */
    public TestAppModel(int totalPosition, String key, List<Object> questionInfo, int questionIndex, String questionId, boolean isExpanded,
                        String editAnswer, double speedTime, int speedSectionSize) {
        this.testDataArrayList = questionInfo;
        this.questionIndex = questionIndex;
        this.questionId = questionId;
        this.key = key;
        this.totalPosition = totalPosition;
        this.isExpanded = isExpanded;
        this.editAnswer = editAnswer;
        this.speedTime = speedTime;
        this.speedSectionSize = speedSectionSize;

    }

    /**
     * Same as the speed constructor minus speedTime and speedSectionSize, which stay 0.0 and 0.
     */
    public TestAppModel(int totalPosition, String key, List<Object> questionInfo, int questionIndex, String questionId, boolean isExpanded,
                        String editAnswer) {
        this.testDataArrayList = questionInfo;
        this.questionIndex = questionIndex;
        this.questionId = questionId;
        this.key = key;
        this.totalPosition = totalPosition;
        this.isExpanded = isExpanded;
        this.editAnswer = editAnswer;

    }

    /**
     * Takes answer and isEditable instead of editAnswer, which stays null with this constructor.
     */
    public TestAppModel(int totalPosition, String key, List<Object> questionInfo, int questionIndex, String questionId, String answer, boolean isExpanded, boolean isEditable) {
        this.testDataArrayList = questionInfo;
        this.questionIndex = questionIndex;
        this.questionId = questionId;
        this.key = key;
        this.totalPosition = totalPosition;
        this.answer = answer;
        this.isExpanded = isExpanded;
        this.isEditable = isEditable;

    }

    public List<SessionInfo> getAllSessionData() {
        return sessionTimeList;
    }

    public String getAnswer() {
        // A null answer is replaced by Constants.DEFAULT_ANSWER and stored. The first call
        // therefore writes the field, and later calls return that stored default until setAnswer
        // changes it.
        if (this.answer == null) {
            answer = Constants.DEFAULT_ANSWER;
        }
        return answer;
    }

    public String getEditAnswer() {
        return editAnswer;
    }
    public String getEdittedAnser(){
        return edittedAnser;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public String getKey() {
        return key;
    }

    public String getQuestionId() {
        return questionId;
    }


    public int getQuestionIndex() {
        return questionIndex;
    }


    public int getSelectionOption() {
        return selectedOption;
    }

    public int getSpeedSectionSize() {
        return speedSectionSize;
    }


    public double getSpeedTime() {
        return speedTime;
    }

    public List<Object> getTestInfo() {
        return testDataArrayList;
    }

    public int getTotalPosition() {
        return totalPosition;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setEditAnswer(String editAnswer) {
        this.editAnswer = editAnswer;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }
    public void setEditableAnswer(String answer){
        this.edittedAnser = answer;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setMarked(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Appends every pair from the given list after the existing ones. Passing the same list twice
     * duplicates its entries, and a null argument makes addAll throw NullPointerException.
     */
    public void setPauseSession(List<SessionInfo> sessionInfo) {
        this.sessionTimeList.addAll(sessionInfo);
    }

    public void setSelectionOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * Wraps the list as one SessionInfo, which reads element 0 as the start and element 1 as the
     * end. A list with fewer than two elements throws before anything is appended.
     */
    public void setSessionData(ArrayList<String> intTimeList) {
        this.sessionTimeList.add(new SessionInfo(intTimeList));
    }

    /**
     * Stays 0 under every constructor until setSection assigns it.
     */
    private int section;

    /** 1-based block number a speed test puts this question in. */
    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    /** The latest session's times as [start, end]; empty before any session. */
    public ArrayList<String> getSessionData() {
        ArrayList<String> times = new ArrayList<>();
        // With no sessions an empty list is returned, not null. Otherwise only the last appended
        // pair is copied out: for example, after pairs [a, b] and [c, d] the result is [c, d].
        if (!sessionTimeList.isEmpty()) {
            SessionInfo last = sessionTimeList.get(sessionTimeList.size() - 1);
            times.add(last.startTime);
            times.add(last.endTime);
        }
        return times;
    }
}
