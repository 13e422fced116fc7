/*
 * Turns a tap on the fragment's test list into an action. The adapter position is first mapped to
 * an index in mockList by subtracting the header rows and dropping taps on header and footer rows,
 * whose count depends on premockList, bannerData, mockDescription, postmockList and showMore. The
 * row's type marker, read from its first or second-to-last string, then selects an action: open a
 * web page, open a summary, show the subscribe dialog, do nothing, or start the test, possibly
 * through a pre-roll screen. Most launches need a connected network and otherwise return silently,
 * and any exception is caught and printed.
 */
package app.mock

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.analytics.EventTracker
import app.config.AppConstants
import app.config.DialogHelper
import app.config.ViewActions
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import android.view.View

/**
 * Holds no state of its own: it reads the fragment's lists and arguments and writes examName,
 * testUrl and, through setPosition, the tapped index back to the fragment.
 */
class TestListClickListener(private val fragment: MockTestFragment) : ViewActions {

    /**
     * Taps on the list view as a whole are ignored; only item taps in onItemAction do anything.
     */
    override fun onViewAction(view: View) {}

    /**
     * i is the adapter position of the tapped row; the method returns without effect for header
     * and footer rows, for a missing network where one is needed, and for rows marked CS.
     */
    override fun onItemAction(i: Int, view: View) {
        // Mutable copy of i that ends up as an index into mockList; the same index is later used
        // for allMockList and prerollList, so the code relies on those lists lining up with
        // mockList row for row.
        var position = i
        try {
            with(fragment) {
                // Header and footer rows around the list are skipped; position is shifted to the list index
                if (!postmockList.isNullOrEmpty()) {
                    // Post-mock row present and no pre-mock row: headers come only from the banner
                    // and the description.
                    if (premockList.isNullOrEmpty()) {
                        if (!bannerData.isNullOrEmpty()) {
                            if (mockDescription.isNullOrBlank()) {
                                // -100 and 0 both mean no show-more row, so only the post-mock
                                // footer at mockList.size + 1 is skipped.
                                if (showMore == -100 || showMore == 0) {
                                    // Example with mockList.size 10: row 0 is the banner, rows 1
                                    // to 10 the tests, row 11 the post-mock row; a tap on row 4
                                    // becomes index 3.
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                } else {
                                    // With a show-more row the footers are the post-mock row at
                                    // size + 1 and the show-more row at size + 2.
                                    if (position == (mockList.size + 2)) return
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                }
                                position -= 1
                            } else {
                                // Banner and description give two header rows, 0 and 1, so the
                                // footers move to size + 2 and, with show-more, size + 3.
                                if (showMore == -100 || showMore == 0) {
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 3)) return
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 2
                            }
                        } else {
                            // No banner and no description means no header rows: the post-mock row
                            // sits at exactly mockList.size and position is used unshifted.
                            if (mockDescription.isNullOrBlank()) {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == mockList.size) return
                                } else {
                                    if (position == (mockList.size + 1)) return
                                    if (position == mockList.size) return
                                }
                            } else {
                                // A description alone is one header row at 0, so this matches the
                                // banner-only case above.
                                if (showMore == -100 || showMore == 0) {
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 2)) return
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                }
                                position -= 1
                            }
                        }
                    } else {
                        // A pre-mock row is present and counts as one header, so each case here
                        // has one more header than the matching case above.
                        if (bannerData.isNullOrEmpty()) {
                            if (mockDescription.isNullOrBlank()) {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 2)) return
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                }
                                position -= 1
                            } else {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 3)) return
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 2
                            }
                        } else {
                            if (mockDescription.isNullOrBlank()) {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 3)) return
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 2
                            } else {
                                // All three headers present: rows 0 to 2 are headers, so for
                                // mockList.size 10 the tests are rows 3 to 12 and the post-mock
                                // row is 13.
                                if (showMore == -100 || showMore == 0) {
                                    if (position == (mockList.size + 3)) return
                                    if (position == 2) return
                                    if (position == 1) return
                                    if (position == 0) return
                                } else {
                                    // A show-more row adds row 14 in that example, and a tap on
                                    // row 7 becomes index 4 after the shift by 3.
                                    if (position == (mockList.size + 4)) return
                                    if (position == (mockList.size + 3)) return
                                    if (position == 2) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 3
                            }
                        }
                    }
                } else {
                    // No post-mock row: the only possible footer is the show-more row, placed
                    // directly after the tests at mockList.size + h.
                    if (premockList.isNullOrEmpty()) {
                        if (!bannerData.isNullOrEmpty()) {
                            if (mockDescription.isNullOrBlank()) {
                                if (showMore == -100 || showMore == 0) {
                                    // Without show-more there is no footer, so only the banner row
                                    // at 0 is skipped.
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                }
                                position -= 1
                            } else {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == 0 || position == 1) return
                                } else {
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 2
                            }
                        } else {
                            if (mockDescription.isNullOrBlank()) {
                                // No headers and no post-mock row: only an active show-more row,
                                // at mockList.size, is skipped, and position needs no shift.
                                if (showMore != -100 && showMore != 0 && position == mockList.size) return
                            } else {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                }
                                position -= 1
                            }
                        }
                    } else {
                        if (bannerData.isNullOrEmpty()) {
                            if (mockDescription.isNullOrBlank()) {
                                if (showMore == -100 || showMore == 0) {
                                    // The pre-mock row alone is one header at row 0, mirroring the
                                    // banner-only case of this branch.
                                    if (position == 0) return
                                } else {
                                    if (position == (mockList.size + 1)) return
                                    if (position == 0) return
                                }
                                position -= 1
                            } else {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == 0 || position == 1) return
                                } else {
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 2
                            }
                        } else {
                            if (mockDescription.isNullOrBlank()) {
                                if (showMore == -100 || showMore == 0) {
                                    if (position == 0 || position == 1) return
                                } else {
                                    if (position == (mockList.size + 2)) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 2
                            } else {
                                if (showMore == -100 || showMore == 0) {
                                    // Three headers and no footer without show-more: rows 0 to 2
                                    // are skipped and the rest shift down by 3.
                                    if (position == 0 || position == 1 || position == 2) return
                                } else {
                                    if (position == (mockList.size + 3)) return
                                    if (position == 2) return
                                    if (position == 1) return
                                    if (position == 0) return
                                }
                                position -= 3
                            }
                        }
                    }
                }

                // Row type markers are compared ignoring case at index 0 and at the second-to-last
                // index, and the last string of a row is its URL. An AV row is handled here only
                // when useNewApp is 0; otherwise it falls through the checks below and is launched
                // like any other test row.
                if (("AV".equals(mockList[position][0], true) && useNewApp == 0) ||
                    ("AV".equals(mockList[position][mockList[position].size - 2], true) && useNewApp == 0)
                ) {
                    // Offline, the tap is dropped without any message.
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = cm.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) return

                    // The title passed as action_header is the first string when the marker is
                    // second-to-last, and the second string when the marker is first.
                    if ("AV".equals(mockList[position][mockList[position].size - 2], true)) {
                        startActivity(
                            Intent(activity, WebActivity::class.java)
                                .putExtra("web_url", mockList[position][mockList[position].size - 1])
                                .putExtra("ForceReload", true)
                                .putExtra("action_header", mockList[position][0])
                        )
                    } else {
                        startActivity(
                            Intent(activity, WebActivity::class.java)
                                .putExtra("web_url", mockList[position][mockList[position].size - 1])
                                .putExtra("ForceReload", true)
                                .putExtra("action_header", mockList[position][1])
                        )
                    }
                    return
                }

                // CO rows open a summary screen with the row's last string as summerUrl, but these
                // values are read from allMockList, not mockList, at the same index.
                if ("CO".equals(mockList[position][0], true) ||
                    "CO".equals(mockList[position][mockList[position].size - 2], true)
                ) {
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = cm.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) return

                    // The isMockTest argument picks the name column: index 1 for mock tests and
                    // index 0 otherwise, the same choice made for examName further down.
                    if (requireArguments().getBoolean("isMockTest")) {
                        // A pre-roll screen comes first only when prerollList has one entry per
                        // allMockList row and this row's entry has a non-empty type; that entry is
                        // handed over through the shared LargeDataHandler instance before
                        // PreRollActivity starts with navigation_type summary.
                        if (prerollList.size == allMockList.size && prerollList[position]!!.type.length > 0) {
                            LargeDataHandler.getInstance()?.setPreRollDataModel1(prerollList[position]!!)
                            startActivity(
                                Intent(activity, PreRollActivity::class.java)
                                    .putExtra("from_screen", "MockFragment")
                                    .putExtra("navigation_type", "summary")
                                    .putExtra("exam_name", allMockList[position][1])
                                    .putExtra("summerUrl", allMockList[position][allMockList[position].size - 1])
                            )
                        } else {
                            startActivity(
                                Intent(activity, SummaryAnalyticsActivity::class.java)
                                    .putExtra("exam_name", allMockList[position][1])
                                    .putExtra("summerUrl", allMockList[position][allMockList[position].size - 1])
                            )
                        }
                    } else {
                        if (prerollList.size == allMockList.size && prerollList[position]!!.type.length > 0) {
                            LargeDataHandler.getInstance()?.setPreRollDataModel1(prerollList[position]!!)
                            startActivity(
                                Intent(activity, PreRollActivity::class.java)
                                    .putExtra("from_screen", "MockFragment")
                                    .putExtra("navigation_type", "summary")
                                    .putExtra("exam_name", allMockList[position][0])
                                    .putExtra("summerUrl", allMockList[position][allMockList[position].size - 1])
                            )
                        } else {
                            startActivity(
                                Intent(activity, SummaryAnalyticsActivity::class.java)
                                    .putExtra("exam_name", allMockList[position][0])
                                    .putExtra("summerUrl", allMockList[position][allMockList[position].size - 1])
                            )
                        }
                    }
                    return
                }

                // UP rows show the subscribe dialog; a failure to show it is ignored, and no
                // network is required.
                if ("UP".equals(mockList[position][0], true) ||
                    "UP".equals(mockList[position][mockList[position].size - 2], true)
                ) {
                    try {
                        DialogHelper.showSubscribeFromFragment(this, this)
                    } catch (ignored: Exception) {
                    }
                    return
                }

                // CS rows take no action and never reach the test launch below.
                if ("CS".equals(mockList[position][0], true) ||
                    "CS".equals(mockList[position][mockList[position].size - 2], true)
                ) {
                    return
                }

                // Every other row starts a test, which needs a connected network.
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) return

                val instance = LargeDataHandler.getInstance()
                // While the shared LargeDataHandler reports an exam in progress, no test starts
                // here: the mapped position is stored on the fragment and a Yes/No alert warning
                // that the current test will be cleared is shown, with the fragment passed in as
                // the alert's second argument.
                if (instance != null && instance.examRunning) {
                    setPosition(position)
                    DialogHelper.showTwoButtonAlert(
                        activity,
                        this,
                        "Alert",
                        "You are currently attending a test this action will clear the current test \n Are you sure to continue ?",
                        "Yes",
                        "No"
                    )
                } else {
                    if (mockList[position].isNotEmpty()) {
                        // examName is stored on the fragment and also names the analytics event as
                        // click_ followed by the name; mock tests and other tests log under
                        // different actions, and logging happens only when EventTracker has an
                        // instance.
                        if (requireArguments().getBoolean("isMockTest")) {
                            examName = mockList[position][1]
                            if (EventTracker.instance != null) {
                                EventTracker.logContentEvent(
                                    requireContext(),
                                    "click_$examName",
                                    "mock_test_section_click",
                                    "user_testlist_view_events"
                                )
                            }
                        } else {
                            examName = mockList[position][0]
                            if (EventTracker.instance != null) {
                                EventTracker.logContentEvent(
                                    requireContext(),
                                    "click_$examName",
                                    "other_test_section_click",
                                    "user_testlist_view_events"
                                )
                            }
                        }

                        // testUrl is the row's last string and is kept on the fragment.
                        testUrl = mockList[position][mockList[position].size - 1]
                        try {
                            // The pre-roll check matches the CO branch, but navigation_type is
                            // test and the extras carry the exam name, the test URL and a forced
                            // reload.
                            if (prerollList.size == allMockList.size && prerollList[position]!!.type.length > 0) {
                                LargeDataHandler.getInstance()?.setPreRollDataModel1(prerollList[position]!!)
                                startActivity(
                                    Intent(activity, PreRollActivity::class.java)
                                        .putExtra("from_screen", "MockFragment")
                                        .putExtra("navigation_type", "test")
                                        .putExtra("com.bundle.exam.name", examName)
                                        .putExtra(AppConstants.TEST_URL_EXTRA, testUrl)
                                        .putExtra(AppConstants.FORCE_RELOAD_EXTRA, true)
                                )
                            } else {
                                // Without a pre-roll, the test loader opens directly from the
                                // hosting activity with the same three extras.
                                val intent = Intent(requireActivity(), TestLoaderActivity::class.java)
                                intent.putExtra("com.bundle.exam.name", examName)
                                intent.putExtra(AppConstants.TEST_URL_EXTRA, testUrl)
                                intent.putExtra(AppConstants.FORCE_RELOAD_EXTRA, true)
                                requireActivity().startActivity(intent)
                            }
                        } catch (e: Exception) {
                            // A failed launch is only printed; the outer catch is not reached.
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any other exception, such as an index past the end of mockList or a missing
            // arguments bundle, is printed and the tap is dropped.
            e.printStackTrace()
        }
    }
}
