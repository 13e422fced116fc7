/*
 * Keeps the mutable state of one question: an opaque list of data objects, its index and id, a
 * string key, an overall position, the chosen option, favourite and expanded flags, an answer
 * string and a list of SessionInfo time ranges. The session list is only ever appended to, one
 * two-element time list at a time through setSessionData or in bulk through setPauseSession.
 * getAllSessionData returns that same live list.
 */
package in.quaralix.prep.skholar.data.models;

import java.util.ArrayList;

public class TestAppModel {

    boolean isExpanded;
    private ArrayList<Object> testDataArrayList;
    /**
     * The list is created at construction and never reassigned, so getAllSessionData never returns
     * null.
     */
    private ArrayList<SessionInfo> sessionTimeList = new ArrayList<>();
    private int questionIndex = 0;
    /**
     * selectedOption starts at -1 and changes only through setSelectionOption. isFavorite starts
     * false and changes only through setMarked.
     */
    private int selectedOption = -1;
    private boolean isFavorite = false;
    String key;
    private String questionId;
    int totalPosition;
    String answer;


    /**
     * This constructor leaves answer null. The second constructor differs only by also taking
     * answer.
     */
    public TestAppModel(int totalPosition, String key, ArrayList<Object> testDataArrayList, int questionIndex, String questionId, boolean isExpanded) {
        this.testDataArrayList = testDataArrayList;
        this.questionIndex = questionIndex;
        this.questionId = questionId;
        this.key = key;
        this.totalPosition = totalPosition;
        this.isExpanded = isExpanded;
    }
    public TestAppModel(int totalPosition, String key, ArrayList<Object> testDataArrayList, int questionIndex, String questionId,String answer, boolean isExpanded) {
        this.testDataArrayList = testDataArrayList;
        this.questionIndex = questionIndex;
        this.questionId = questionId;
        this.key = key;
        this.totalPosition = totalPosition;
        this.answer = answer;
        this.isExpanded = isExpanded;
    }

    /**
     * Each call wraps timeList in a new SessionInfo, which needs at least two elements, and
     * appends it. For example, two calls leave two ranges in the list.
     */
    public void setSessionData(ArrayList<String> timeList) {
        sessionTimeList.add(new SessionInfo(timeList));
    }

    public ArrayList<SessionInfo> getAllSessionData() {
        return sessionTimeList;
    }

    /**
     * addAll appends the given ranges after any already held and throws NullPointerException for a
     * null list.
     */
    public void setPauseSession(ArrayList<SessionInfo> timeList) {
        sessionTimeList.addAll(timeList);
    }

    public void setSelectionOption(int optionSelected) {
        this.selectedOption = optionSelected;
    }

    public ArrayList<Object> getTestInfo() {
        return testDataArrayList;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getSelectionOption() {
        return selectedOption;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setMarked(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getKey() {
        return key;
    }

    public int getTotalPosition() {
        return totalPosition;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
