/*
 * Infinite-scroll listener for the forum list. On each scroll it finds the last visible position
 * and uses previousTotal and loading to wait until the list has grown since the last page. Once
 * the end of the list is near, it asks for the next page. Which request is sent depends on the
 * fragment's arguments, selected category and sort indexes. The fragment's reloadPending flag
 * stops a second request while one is outstanding, and resetState returns both counters to their
 * starting values for a fresh list.
 */
package app.discuss.forum;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseViewModel;

import in.quaralix.prep.ui.component.discuss.DiscussViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final DiscussForumFragment fragment;

    public final LinearLayoutManager layoutManager;
    /**
     * Item count recorded when the last page arrived. It is the baseline that growth is measured
     * against.
     */
    public int previousTotal = 0;
    /**
     * True while waiting for a page. Scroll events cannot start a request until the count grows
     * past previousTotal.
     */
    public boolean loading = true;

    public EndlessScrollListener(DiscussForumFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        DiscussForumFragment fragment = this.fragment;
        LinearLayoutManager layoutManager = this.layoutManager;
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem;

        if ((Object) layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) (Object) layoutManager;
            // Passing null makes the manager allocate one slot per span. The loop keeps the
            // largest position, so the furthest-down column decides.
            int[] into = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
            lastVisibleItem = 0;
            for (int i = 0; i < into.length; i++) {
                if (i == 0) {
                    lastVisibleItem = into[i];
                } else {
                    int value = into[i];
                    if (value > lastVisibleItem) {
                        lastVisibleItem = value;
                    }
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }

        // A shrinking list, such as one cleared for a refresh, moves the baseline down with it.
        // For example, previousTotal 40 and a cleared list of 0 become previousTotal 0 with
        // loading true, so the first page of 20 items is read as growth.
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;

            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // Growth means the requested page has arrived. For example, with previousTotal 20 and 40
        // items now, loading turns false and 40 becomes the new baseline. Scrolling to position 36
        // then gives 36 + 5 > 40, which triggers the next request.
        if (loading && totalItemCount > previousTotal) {
            loading = false;

            previousTotal = totalItemCount;
        }

        // Request the next page once the last visible item is within five items of the end.
        if (!loading && lastVisibleItem + 5 > totalItemCount) {
            // A single-post view, identified by a postID argument, never pages.
            if (fragment.getArguments() == null || (fragment.getArguments() != null && fragment.getArguments().getString("postID") == null)) {

                // The fragment's flag guards against a second request, and it is separate from
                // this listener's own loading flag.
                if (!fragment.reloadPending) {
                    fragment.reloadPending = true;

                    fragment.shouldRefresh = false;
                    // The value 1 marks the pending request as a page load. Case 2 of the result
                    // observer resets it to 0.
                    fragment.pendingRequest = 1;

                    // An authorID argument switches to paging that author's posts, keyed by the
                    // last post id.
                    if (fragment.getArguments() != null && fragment.getArguments().getString("authorID") != null) {
                        HashMap mp = new HashMap<>();
                        mp.put("taskid", "loaduserposts");
                        mp.put("lastpostid", fragment.lastPostId);
                        mp.put("authorid", fragment.getArguments().getString("authorID"));

                        BaseViewModel viewModel = fragment.viewModel;
                        if (viewModel != null) {
                            ((DiscussViewModel) viewModel).deleteData(fragment.url, mp);
                        }
                    } else if (fragment.selectedCategoryId != -1
                        && (fragment.ratingSortIndex == 0 || fragment.sortIndex == 0 || fragment.sortIndex == 1)) {
                        // Category feeds page by offset from loadedCount, together with the access
                        // time and the last post id. The branch runs only for a real category and
                        // when the sort indexes match one of the allowed values.
                        HashMap mp = new HashMap<>();

                        // A sortIndex of -1 means a rating sort is active, so the task id comes
                        // from the rating table.
                        if (fragment.sortIndex == -1) {
                            mp.put("taskid", fragment.ratingSortTaskIds[fragment.ratingSortIndex]);
                        } else {
                            mp.put("taskid", fragment.sortTaskIds[fragment.sortIndex]);
                        }

                        mp.put("accesstime", fragment.accessTime);
                        mp.put("offset", fragment.loadedCount + "");
                        mp.put("subcatid", fragment.selectedCategoryId + "");
                        mp.put("lastpostid", fragment.lastPostId);

                        BaseViewModel viewModel = fragment.viewModel;
                        if (viewModel != null) {
                            ((DiscussViewModel) viewModel).postData(fragment.url, mp);
                        }
                    } else if (fragment.selectedCategoryId == -1) {
                        // The -1 category is the all entry that case 2 adds to the map, and it
                        // loads the user's own posts.
                        fragment.loadSelfPosts(fragment.lastPostId);
                    } else {
                        // No request fits this state, so the adapter's loading state is cleared
                        // rather than left waiting.
                        fragment.postAdapter.setLoading(false);
                    }
                } else {
                    fragment.postAdapter.setLoading(false);
                }
            }

            // This is set even when no request was sent. Further requests then wait until the item
            // count grows or the list shrinks.
            loading = true;
        }
    }

    /**
     * Puts the listener back in its starting state, so the next non-empty item count is taken as
     * the first page.
     */
    public final void resetState() {
        this.previousTotal = 0;
        this.loading = true;
    }
}
