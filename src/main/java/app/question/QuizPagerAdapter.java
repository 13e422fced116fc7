/*
 * Supplies one TestQuestionFragment per question to a view pager, counting and indexing either
 * testList or the quiz model's qdata, depending on useTestList. Each position is reduced to a
 * valid index for that list and passed to the fragment with the list size and both flags, so a
 * fragment receives an index, not the question object.
 */
package app.question;

import app.callbacks.TestQuestionFragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import in.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel;
import in.quaralix.prep.data.dto.test.TestAppModel;

import java.util.ArrayList;

public final class QuizPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList testList;
    public final QuizOnDateModel quizModel;
    public final boolean useTestList;
    public final boolean randomized;

    public QuizPagerAdapter(FragmentManager fragmentManager, boolean useTestList, boolean randomized, ArrayList list, QuizOnDateModel model) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // is resumed.
        super(fragmentManager, 1);
        this.useTestList = useTestList;
        this.randomized = randomized;
        testList = list;
        quizModel = model;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        super.destroyItem(viewGroup, position, object);
    }

    @Override
    public final int getCount() {
        if (useTestList) {
            return testList.size();
        } else {
            return quizModel.getQdata().size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (useTestList) {
            // For tests the title is the item's own question index; for quizzes it is the position
            // reduced by the list size.
            return "" + ((TestAppModel) testList.get(position % testList.size())).getQuestionIndex();
        }
        return "" + (position % quizModel.getQdata().size());
    }

    @Override
    public final Fragment getItem(int position) {
        if (useTestList) {
            // ((p % n) + n) % n keeps the index in 0..n-1 even for a negative p. Example: p -1 and
            // n 5 give (-1 + 5) % 5 = 4.
            return TestQuestionFragment.newInstance(((position % testList.size()) + testList.size()) % testList.size(), testList.size(),
                    this.useTestList, this.randomized);
        }
        return TestQuestionFragment.newInstance(((position % quizModel.getQdata().size()) + quizModel.getQdata().size()) % quizModel.getQdata().size(),
                quizModel.getQdata().size(), this.useTestList, this.randomized);
    }

}
