package app.datepicker;

import in.quaralix.prep.skholar.data.models.QuizOnDateModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds quiz lists keyed by date and by key, plus a count and the current quiz; all fields are
 * public and mutable.
 */
public final class QuizDateCache
{
    public static QuizDateCache instance;
    public HashMap quizzesByDate;
    public HashMap quizzesByKey;
    public static final app.media.util.QuizDataHolder holder;
    public int quizCount;
    public ArrayList items;
    public QuizOnDateModel quizOnDate;
    
    /** The one cache the quiz screens share, made on first use. */
    public static synchronized QuizDateCache instance() {
        if (instance == null) {
            instance = new QuizDateCache();
        }
        return instance;
    }

    /** The shared cache, as the quiz pager reads it. */
    public static final QuizDateCache provider = instance();

    /** Page to open once the pager is set up; 0 when none is pending. */
    public int pendingPosition;

    /** The store behind the quiz screens: this cache. */
    public final QuizDateCache getDataHandler() {
        return this;
    }

    /** The tests of the test-list mode (the same list as items). */
    public final ArrayList getTestList() {
        return this.items;
    }

    public final QuizOnDateModel getQuizOnDateModel() {
        return this.quizOnDate;
    }

    public final ArrayList getItems() {
        return this.items;
    }
    
    public final QuizOnDateModel getQuizOnDate() {
        return this.quizOnDate;
    }
    
    static {
        // Created once when the class loads, shared by every user.
        holder = new app.media.util.QuizDataHolder(28);
    }
}
