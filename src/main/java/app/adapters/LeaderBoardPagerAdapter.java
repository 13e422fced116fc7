/*
 * Supplies one LeaderBoardFragment per tab to a ViewPager2. Each fragment gets its position under
 * the "type" argument. Before building each fragment, the two data arrays are copied into static
 * fields of LeaderBoardFragment, so every fragment sees whichever arrays were assigned last.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.discuss.forum.LeaderBoardFragment;
import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;

import java.util.ArrayList;

public final class LeaderBoardPagerAdapter extends FragmentStateAdapter {

    /**
     * Must be non-null before the pager asks for a count, because its size is the number of pages.
     */
    public ArrayList tabs;
    public LeaderBoardListData[] firstPage;
    public LeaderBoardListData[] secondPage;

    public LeaderBoardPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Assigning these static fields on each call means firstPage and secondPage must already
        // hold data before the pager creates any page.
        LeaderBoardFragment.leaderBoards = firstPage;
        LeaderBoardFragment.leaderBoardsSecondary = secondPage;
        final LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }
}
