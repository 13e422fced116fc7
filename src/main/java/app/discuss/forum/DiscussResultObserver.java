/*
 * Turns the results of discussion forum requests into calls on DiscussForumFragment. One observer
 * is created per kind of request, and caseId chooses which payload type the Resource is cast to
 * and which fragment callback receives it. A Resource.Success with a non-null payload and result
 * is unwrapped and passed on. A Resource.DataError usually becomes onFail, and any other Resource
 * subtype is ignored. Category, poll and leaderboard results are first checked for an
 * isAuthenticated value of "0", which redirects to login. The category case also rebuilds the
 * fragment's category state before it shows the first page.
 */
package app.discuss.forum;

import com.google.gson.Gson;

import app.binding.SwipeRefreshListBinding;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import in.quaralix.prep.R;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BasePollResultResponse;
import in.quaralix.prep.data.dto.discuss.BasePostDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;
import in.quaralix.prep.data.dto.discuss.Categories;
import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.eventbus.ReloadHomeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DiscussResultObserver implements Observer {

    /**
     * Receives every callback, and its fields are read and written directly in case 2.
     */
    public final DiscussForumFragment fragment;
    /**
     * Selects the branch in onChanged. Values 0 to 11 have their own cases, and any other value is
     * handled exactly like 0.
     */
    public final int caseId;

    public DiscussResultObserver(DiscussForumFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
public final void onChanged(Object responseObject) {
        DiscussForumFragment fragment = this.fragment;
        int caseId = this.caseId;
        // A value that is not a Resource throws ClassCastException here. A null value passes, and
        // every case then does nothing.
        Resource response = (Resource) responseObject;

        switch (caseId) {
            // Cases 0 and default read a post-list payload. A success whose payload or result is
            // null is dropped, and no failure callback is made.
            case 0:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BasePostDiscussResponse) response.getData()).getBasePostResponse().getResult() != null) {
                        fragment.onListResponse(((BasePostDiscussResponse) response.getData()).getBasePostResponse().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            // Case 1 delivers a single string result.
            case 1:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult() != null) {
                        fragment.onStringResponse(((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    // Unlike the other cases, a failure here does not call onFail. It is reported
                    // through the same string callback with a fixed key, so onStringResponse has
                    // to tell this key apart from a real server string.
                    fragment.onStringResponse("comment.fail.send");
                }
            }
            break;

            // Case 2 loads the category list together with the first page of posts, and it alone
            // rewrites the fragment's category fields.
            case 2:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult() != null) {

                        // "0" means the session is not authenticated. The fragment is sent to
                        // login, and nothing below runs: no dialog dismissal, no toast, no state
                        // change.
                        if (((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult().isAuthenticated().equals("0")) {
                            fragment.redirectToLogin();
                        } else {
                            Categories categories = ((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult();
                            String requestType = ((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult().getType();

                            // The dialog is dismissed only when it exists and is showing, so
                            // results that arrive without a dialog open are handled too.
                            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                                fragment.progressDialog.dismiss();
                            }

                            // The result type tells which user action the request confirmed. Any
                            // unlisted type, including a plain category load, shows no toast.
                            switch (requestType) {
                                case "abuse":
                                Toast.makeText(fragment.requireContext(), "The post has been reported.", Toast.LENGTH_LONG).show();
                                break;
                                case "unfollow":
                                Toast.makeText(fragment.requireContext(), "The user has been unfollowed.", Toast.LENGTH_LONG).show();
                                break;
                                case "content":
                                Toast.makeText(fragment.requireContext(), "Content has been reported.", Toast.LENGTH_LONG).show();
                                break;
                                case "block":
                                Toast.makeText(fragment.requireContext(), "The user has been blocked.", Toast.LENGTH_LONG).show();
                                break;
                                default:
                                break;
                            }

                            // In author or permalink mode the fragment does not own the category
                            // state. Posting ReloadHomeData and returning leaves every field below
                            // unchanged, and any exception from the post is only printed.
                            if (fragment.isAuthorMode || fragment.isPermaMode) {
                                try {
                                    EventBus.getDefault().post(new ReloadHomeData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }

                            // Zero marks the fragment as not waiting on a paged load, which the
                            // scroll listener sets to 1.
                            fragment.pendingRequest = 0;

                            fragment.newPostCount = categories.getNumnew();

                            // Both fields take the server default, so a fresh category list always
                            // starts on the default category.
                            fragment.selectedCategoryId = fragment.defaultCategoryId = categories.getDefault();

                            fragment.accessTime = categories.getAccessTime();

                            // When the server sends no desc value, the earlier question-of-the-day
                            // id is kept and is still matched in the loop below.
                            if (categories.getDesc() != null) {
                                fragment.qotdCategoryId = categories.getDesc();
                            }

                            // Each entry is a two-item list of id and name. When the list is null,
                            // the id-to-name map and the names list keep their previous contents.
                            List<List<Object>> newList = categories.getCategories();

                            if (newList != null) {
                                // Existing collections are cleared rather than replaced, so other
                                // code holding references to them sees the new contents.
                                if (fragment.categoryIdToName == null) {
                                    fragment.categoryIdToName = new HashMap<>();
                                } else {
                                    fragment.categoryIdToName.clear();
                                }

                                if (fragment.categoryNames == null) {
                                    fragment.categoryNames = new ArrayList<>();
                                } else {
                                    fragment.categoryNames.clear();
                                }

                                // Starting at 0 means the highest id wins only if it is positive.
                                // If every id is 0 or negative, lastCategory stays 0.
                                int lastCategory = 0;

                                for (List<Object> currentList : newList) {
                                    // Untyped JSON numbers arrive as doubles, so the id is parsed
                                    // as a double and truncated. For example, "5.0" becomes 5.
                                    int category = (int) Double.parseDouble(currentList.get(0).toString());

                                    if (category > lastCategory) {
                                        lastCategory = category;
                                    }

                                    fragment.categoryIdToName.put(category, currentList.get(1).toString());

                                    // The question-of-the-day category stays in the id-to-name map
                                    // but is kept out of categoryNames. For entries [2, A], [5, B]
                                    // and [3, Q] with a qotd id of 3, the map holds all three,
                                    // categoryNames is [A, B], qotdCategoryName is Q and
                                    // lastCategory is 5.
                                    if (category == fragment.qotdCategoryId) {
                                        fragment.qotdCategoryName = currentList.get(1).toString();
                                    } else {
                                        fragment.categoryNames.add(currentList.get(1).toString());
                                    }
                                }

                                // When activityID is 1, the default is overridden by the highest
                                // id, so the example above selects 5. Otherwise the map gains a -1
                                // entry for the all-categories label, which the scroll listener
                                // treats as the user's own posts.
                                if (fragment.getArguments() != null && fragment.getArguments().getInt("activityID") == 1) {
                                    fragment.selectedCategoryId = lastCategory;
                                } else {
                                    fragment.categoryIdToName.put(-1, fragment.requireContext().getString(R.string.community_all));
                                }
                            }

                            // The fab and header row are null-checked because they may be absent
                            // from some layouts.
                            if (((SwipeRefreshListBinding) fragment.binding).fab != null) {
                                ((SwipeRefreshListBinding) fragment.binding).fab.show();
                            }

                            if (((SwipeRefreshListBinding) fragment.binding).headerRow != null) {
                                ((SwipeRefreshListBinding) fragment.binding).headerRow.setVisibility(View.VISIBLE);
                            }

                            // The first page comes embedded as JSON inside the category result,
                            // and Gson parses it into a Post array for display.
                            fragment.onResponse(new Gson().fromJson(categories.getFirstPage(), Post[].class));
                        }
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            // Cases 3 and 7 behave identically: an authenticated category result is passed whole
            // to onResponse.
            case 3:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult() != null) {
                        if (((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult().isAuthenticated().equals("0")) {
                            fragment.redirectToLogin();
                        } else {
                            fragment.onResponse(((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult());
                        }
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            // Cases 4, 5, 6 and 11 share the same handling: a string result goes to
            // onStringResponse, and a failure goes to onFail.
            case 4:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult() != null) {
                        fragment.onStringResponse(((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            case 5:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult() != null) {
                        fragment.onStringResponse(((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            case 6:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult() != null) {
                        fragment.onStringResponse(((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            case 7:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult() != null) {
                        if (((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult().isAuthenticated().equals("0")) {
                            fragment.redirectToLogin();
                        } else {
                            fragment.onResponse(((BaseCategoryDiscussResponse) response.getData()).getBaseCategoryDiscuss().getResult());
                        }
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            // Case 8 passes a string-array result to onResponse.
            case 8:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseStringArrayDiscussResponse) response.getData()).getBaseStringArrayDiscuss().getResult() != null) {
                        fragment.onResponse(((BaseStringArrayDiscussResponse) response.getData()).getBaseStringArrayDiscuss().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            // Case 9 handles a poll vote. It is the only case that reports a success with a
            // missing payload or result as a failure.
            case 9:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BasePollResultResponse) response.getData()).getBasePollResult().getResult() != null) {
                        if (((BasePollResultResponse) response.getData()).getBasePollResult().getResult().isAuthenticated().equals("0")) {
                            fragment.redirectToLogin();
                        } else {
                            fragment.onResponse(((BasePollResultResponse) response.getData()).getBasePollResult().getResult());
                        }
                    } else {
                        fragment.onVoteFail();
                    }

                } else if (response instanceof Resource.DataError) {
                    // A failed request first undoes the vote through onVoteFail, and then runs the
                    // general failure handling.
                    fragment.onVoteFail();
                    fragment.onFail();
                }
            }
            break;

            // Case 10 passes an authenticated leaderboard result to onResponse.
            case 10:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseLeaderBoardDiscussResponse) response.getData()).getBaseLeaderBoardDiscuss().getResult() != null) {
                        if (((BaseLeaderBoardDiscussResponse) response.getData()).getBaseLeaderBoardDiscuss().getResult().isAuthenticated().equals("0")) {
                            fragment.redirectToLogin();
                        } else {
                            fragment.onResponse(((BaseLeaderBoardDiscussResponse) response.getData()).getBaseLeaderBoardDiscuss().getResult());
                        }
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            case 11:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult() != null) {
                        fragment.onStringResponse(((BaseStringDiscussResponse) response.getData()).getBaseStringDiscuss().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;

            default:
            if (response != null) {
                if (response instanceof Resource.Success) {
                    if (response.getData() != null && ((BasePostDiscussResponse) response.getData()).getBasePostResponse().getResult() != null) {
                        fragment.onListResponse(((BasePostDiscussResponse) response.getData()).getBasePostResponse().getResult());
                    }

                } else if (response instanceof Resource.DataError) {
                    fragment.onFail();
                }
            }
            break;
        }
    }
}
