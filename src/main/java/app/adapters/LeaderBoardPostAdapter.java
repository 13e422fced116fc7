/*
 * Extends DiscussPostAdapter with a leaderboard card at position 0. The card shows the user's
 * badge, name with a letter icon, rank, points, points to the next level and a progress bar. The
 * bar's width is worked out from the screen width, totalWidth, the badge level and the progress
 * percentage. Callers must set activity and leaderBoard before the card is bound, and the badge
 * level must be non-null because it is unboxed.
 */
package app.adapters;

import app.binding.CardItemBinding;
import app.holders.PostViewHolder;
import coroutineutil.DimenUtils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.quaralix.prep.data.dto.discuss.LeaderBoard;
import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.dto.discuss.UserData;

import java.util.ArrayList;

public final class LeaderBoardPostAdapter extends DiscussPostAdapter {

    public Activity activity;
    public float totalWidth;
    /**
     * When false, binding makes the holder's container TextView visible; when true, that view is
     * left as it was.
     */
    public boolean showRankLabel;
    public LeaderBoard leaderBoard;

    public LeaderBoardPostAdapter(Activity activity, Fragment fragment,
                                  ArrayList<Post> postArrayList, boolean viewNavigationVisible1, boolean viewNavigationVisible2,
                                  boolean viewNavigationVisible3, boolean viewNavigationVisible4) {
        super(activity, fragment, postArrayList, viewNavigationVisible1,
                viewNavigationVisible2, viewNavigationVisible3, viewNavigationVisible4);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the card (type 8) and position posts.size() is type 9. Every other
        // position uses the post's own type, so posts is read at the same index as the adapter
        // position.
        if (position != 0) {
            if (position == this.posts.size())
                return 9;
            else
                return ((Post) this.posts.get(position)).getPostType();

        } else {
            return 8;
        }
    }

    @Override
    public void bindViewHolder(PostViewHolder holder) {
        CardItemBinding binding = (CardItemBinding) holder.binding.content;
        // section5 is hidden and the loader shown while the card's fields are filled; both are
        // reversed at the end of this method.
        binding.section5.setVisibility(View.INVISIBLE);
        ((CardItemBinding) holder.binding.content).loader.setVisibility(View.VISIBLE);

        UserData userData = leaderBoard.getUserData();
        binding.label6.setText(userData.getBadge().getBadge());
        Integer badgeLevel = userData.getBadge().getLevel();
        setBadgeImage(binding.image, badgeLevel);
        Integer levelWeight = userData.getBadge().getLevel();
        // The level becomes the row weight, so divider1 gets weight level and divider2 gets
        // totalWidth minus level. For example, totalWidth 8 and level 3 split the row 3:5.
        TableRow.LayoutParams param1 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT, levelWeight);
        binding.divider1.setLayoutParams(param1);
        TableRow.LayoutParams param2 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,
                totalWidth - levelWeight);
        binding.divider2.setLayoutParams(param2);

        // The palette comes from an int array resource. A name selects an entry by its hash, so
        // the same name keeps the same color.
        int[] colors = activity.getResources().getIntArray(2130903040);

        String username;
        // Falls back to leaderBoard's own username when the user data has a null or empty one.
        if (userData.getUsername() != null && !userData.getUsername().isEmpty()) {
            username = userData.getUsername();
        } else {
            username = leaderBoard.getUsername();
        }

        String name;
        if (username != null && !username.isEmpty()) {
            // Only the first character is upper-cased, so "abc" becomes "Abc".
            name = username.substring(0, 1).toUpperCase() + username.substring(1, username.length());

            binding.letterIcon.setShapeColor(colors[Math.abs(username.hashCode()) % colors.length]);
            binding.letterIcon.setLetter(username);
        } else {
            // With no usable name, a fixed label and a fixed palette index are used instead.
            name = "Acme User";
            binding.letterIcon.setLetter("Acme User");
            binding.letterIcon.setShapeColor(colors[Math.abs(-2024602400) % colors.length]);
        }
        binding.label5.setText(name);

        binding.label3.setText(userData.getRank());
        binding.label2.setText(userData.getPoints());

        Integer badgeLevel2 = userData.getBadge().getLevel();
        // progressperc must parse as an int, or parseInt below throws NumberFormatException.
        String progressPerc = leaderBoard.getProgress().getProgressperc();

        int screenWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Half of 12dp; this offset is added to each level's start position.
        int minProgressWidth = DimenUtils.dpToPx(activity, 12.0F) / 2;
        // Integer math, so a progress of 30 on a 1080px screen gives 30 * 1080 / 100 = 324.
        int actualProgress = Integer.parseInt(progressPerc) * screenWidth / 100;

        // The bar is split into one section per level; its width follows the badge level and progress
        float screenWidthF = screenWidth;
        // With screenWidth 1080 and totalWidth 8, unitWidth is 1080 / 34 ≈ 31.8. A bar section is
        // then ≈127.1, the first section ≈158.8 and half a section ≈63.5.
        float unitWidth = screenWidthF / (totalWidth * 4.0F + 2.0F);
        float barSectionWidth = unitWidth * 4.0F;
        float section1width = unitWidth * 5.0F;
        float barSectionWidth2 = barSectionWidth / 2.0F;
        // The starting value is the full screen width, and only levels below 9 change it, so level
        // 9 and above draw a full-width bar.
        int margin = screenWidth;
        // Level 1 ignores progress. It uses 1.5 units when that exceeds 12dp and falls below the
        // end of the first two sections; otherwise it uses 12dp.
        if (badgeLevel2 == 1) {
            int defaultBarWidth = DimenUtils.dpToPx(activity, 12.0F);
            float section2start = barSectionWidth2 * 3.0F / 4.0F;
            int sectionEnd = Math.round(section1width + barSectionWidth);
            if (defaultBarWidth < section2start && section2start < sectionEnd) {
                margin = Math.round(section2start);
            } else {
                margin = defaultBarWidth;
            }
        } else if (badgeLevel2 < 9) {
            // The bar's minimum is the end of the previous level's section plus the half-12dp
            // offset. Its cap is the next section's start, or half a section before the screen
            // edge at level 8.
            float left = barSectionWidth * (badgeLevel2 - 2) + section1width + minProgressWidth;
            int section2start;
            if (badgeLevel2 == 8)
                section2start = Math.round(screenWidth - barSectionWidth2);
            else
                section2start = Math.round(section1width + barSectionWidth * (badgeLevel2 - 1));

            margin = Math.round(left);
            // Clamps progress to the range from the minimum to one pixel below the cap. With the
            // numbers above, level 3 and 12dp = 36px give a minimum of ≈304 and a cap of 413. So a
            // progress of 324 gives 324, 200 gives 304 and 500 gives 412.
            if (actualProgress >= section2start) {
                margin = section2start - 1;
            } else if (actualProgress >= margin) {
                margin = actualProgress;
            }
        }

        int height = DimenUtils.dpToPx(activity, 8.0F);

        int width = margin;
        // The bar is 8dp high, sits 17dp from the top and is margin pixels wide.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = DimenUtils.dpToPx(activity, 17.0F);
        binding.section6.setLayoutParams(params);

        String pointsToNext = leaderBoard.getProgress().getPointsneeded();
        binding.label4.setText(pointsToNext);

        String text2 = " points to the next level - " + leaderBoard.getUserData().getBadge().getNextbadge();
        binding.label1.setText(text2);


        binding.section5.setVisibility(View.VISIBLE);
        binding.loader.setVisibility(View.GONE);

        if (!showRankLabel)
            ((TextView) holder.binding.container).setVisibility(View.VISIBLE);
    }



}
