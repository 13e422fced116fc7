package app.config;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import in.quaralix.prep.ui.component.alvenix.AlveNixDataActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import in.quaralix.prep.ui.component.mock.MockTestSectionListActivity;
import in.quaralix.prep.ui.component.webview.NormalWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens home-screen items; the Retrofit callback methods ignore their results.
 */
public final class HomeNavigator implements Callback<Object> {
    public static HomeNavigator instance;

    public static synchronized HomeNavigator getInstance() {
        if (instance == null) {
            instance = new HomeNavigator();
        }
        return instance;
    }

    /**
     * Each row of _data is a list with the title at 0, the url at 5 and the kind code at 6.
     * position must be a valid index, and activity must be a HomeActivity for kinds 0 and 1.
     */
    public static void openItem(final FragmentActivity activity, final int position, final List _data, String canonical) {


        // An empty or null list does nothing.
        if (_data != null && _data.size() > 0) {
            // The kind code is turned into a string and ".0" is removed, so a Double 0.0 and an
            // Integer 0 both match "0". Kinds 0 and 1 open a lesson or a video frame. Kinds 2 and
            // 3 open word or tips data, and kind 4 opens a web page.
            if (("" + ((List) _data.get(position)).get(6)).replace(".0", "").equals("0")) {
                // Wallet extras are copied only while the wallet layout is visible.
                if (((HomeActivity) activity).walletLayout != null && ((HomeActivity) activity).walletLayout.getVisibility() == View.VISIBLE) {
                    if (canonical != null) {
                        // canonical, when given, is passed on as "banner_name".
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn").putExtra("banner_name", canonical);
                        i.putExtra("bundle.wallet.amount", ((HomeActivity) activity).walletAmountView.getText().toString());
                        i.putExtra("bundle.wallet.time", ((HomeActivity) activity).walletTimeView.getText().toString());
                        i.putExtra("type", "lesson");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn");
                        i.putExtra("bundle.wallet.amount", ((HomeActivity) activity).walletAmountView.getText().toString());
                        i.putExtra("bundle.wallet.time", ((HomeActivity) activity).walletTimeView.getText().toString());
                        i.putExtra("type", "lesson");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));

                        activity.startActivity(i);
                    }
                } else {
                    if (canonical != null) {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn").putExtra("banner_name", canonical);
                        i.putExtra("type", "lesson");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn");
                        i.putExtra("type", "lesson");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));

                        activity.startActivity(i);
                    }
                }
            } else if (("" + ((List) _data.get(position)).get(6)).replace(".0", "").equals("1")) {

                if (((HomeActivity) activity).walletLayout != null && ((HomeActivity) activity).walletLayout.getVisibility() == View.VISIBLE) {
                    if (canonical != null) {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn").putExtra("banner_name", canonical);
                        i.putExtra("bundle.wallet.amount", ((HomeActivity) activity).walletAmountView.getText().toString());
                        i.putExtra("bundle.wallet.time", ((HomeActivity) activity).walletTimeView.getText().toString());
                        i.putExtra("type", "video");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn");
                        i.putExtra("bundle.wallet.amount", ((HomeActivity) activity).walletAmountView.getText().toString());
                        i.putExtra("bundle.wallet.time", ((HomeActivity) activity).walletTimeView.getText().toString());
                        i.putExtra("type", "video");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));

                        activity.startActivity(i);
                    }
                } else {
                    if (canonical != null) {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn").putExtra("banner_name", canonical);
                        i.putExtra("type", "video");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, MockFrameActivity.class).putExtra("com.title.bundle.frame", "basic_learn");
                        i.putExtra("type", "video");
                        i.putExtra("title", (String) ((List) _data.get(position)).get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", (String) ((List) _data.get(position)).get(5));

                        activity.startActivity(i);
                    }
                }
            } else if (("" + ((List) _data.get(position)).get(6)).replace(".0", "").equals("2")) {

                if (canonical != null) {
                    // Kinds 2 and 3 never read the wallet and never cast activity, so any
                    // FragmentActivity works.
                    Intent i = new Intent(activity, AlveNixDataActivity.class).putExtra("banner_name", canonical);
                    i.putExtra("type", "word");
                    i.putExtra("title", (String) ((List) _data.get(position)).get(0));
                    activity.startActivity(i);
                } else {
                    Intent i = new Intent(activity, AlveNixDataActivity.class);
                    i.putExtra("type", "word");
                    i.putExtra("title", (String) ((List) _data.get(position)).get(0));
                    activity.startActivity(i);
                }
            } else if (("" + ((List) _data.get(position)).get(6)).replace(".0", "").equals("3")) {

                if (canonical != null) {
                    Intent i = new Intent(activity, AlveNixDataActivity.class).putExtra("banner_name", canonical);
                    i.putExtra("type", "tips");
                    i.putExtra("title", (String) ((List) _data.get(position)).get(0));
                    activity.startActivity(i);
                } else {
                    Intent i = new Intent(activity, AlveNixDataActivity.class);
                    i.putExtra("type", "tips");
                    i.putExtra("title", (String) ((List) _data.get(position)).get(0));
                    activity.startActivity(i);
                }

            } else if (("" + ((List) _data.get(position)).get(6)).replace(".0", "").equals("4")) {

                if (canonical != null) {
                    Intent intent = new Intent(activity, NormalWebViewActivity.class).putExtra("banner_name", canonical).putExtra("web_url", (String) ((List) _data.get(position)).get(5));
                    // For kind 4, index 0 must hold a list; its first element becomes the header.
                    // Any other type throws a ClassCastException.
                    intent.putExtra("action_header", (String) ((ArrayList) ((List) _data.get(position)).get(0)).get(0));
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, NormalWebViewActivity.class).putExtra("web_url", (String) ((List) _data.get(position)).get(5));
                    intent.putExtra("action_header", (String) ((ArrayList) ((List) _data.get(position)).get(0)).get(0));
                    activity.startActivity(intent);
                }
            }
        }

    }


    /**
     * Opens a mock item; index 6 must be a String, or the cast throws.
     */
    public static void openMock(final FragmentActivity activity, final int position, final List _data, String canonial) {
        if (_data != null && _data.size() > 0) {

            // "m" opens the section list. "plevel" does nothing, and "pnolevel" opens a frame as
            // another test. Other values are ignored.
            if ("m".equalsIgnoreCase((String) ((List) _data.get(position)).get(6))) {
                Intent in = new Intent(activity, MockTestSectionListActivity.class);
                in.putExtra("mock_test_url", (String) ((List) _data.get(position)).get(5));
                in.putExtra("bundle.mock.type", (String) ((List) _data.get(position)).get(0));
                in.putExtra("com.title.bundle.language", (String) ((List) _data.get(position)).get(0));
                // The HomeActivity cast throws for any other activity type.
                if (((HomeActivity) activity).walletLayout != null && ((HomeActivity) activity).walletLayout.getVisibility() == View.VISIBLE) {
                    in.putExtra("bundle.wallet.time", ((HomeActivity) activity).walletTimeView.getText().toString());
                    in.putExtra("bundle.wallet.amount", ((HomeActivity) activity).walletAmountView.getText().toString());
                }
                if (canonial != null) {
                    in.putExtra("banner_name",canonial);
                }
                activity.startActivity(in);

            } else if ("plevel".equalsIgnoreCase((String) ((List) _data.get(position)).get(6))) {

            } else if ("pnolevel".equalsIgnoreCase((String) ((List) _data.get(position)).get(6))) {
                Intent in = new Intent(activity, MockFrameActivity.class);
                if (((HomeActivity) activity).walletLayout != null && ((HomeActivity) activity).walletLayout.getVisibility() == View.VISIBLE) {
                    in.putExtra("bundle.wallet.time", ((HomeActivity) activity).walletTimeView.getText().toString());
                    in.putExtra("bundle.wallet.amount", ((HomeActivity) activity).walletAmountView.getText().toString());
                }
                in.putExtra("mock_test_url", (String) ((List) _data.get(position)).get(5));
                in.putExtra("otherTest", true);
                in.putExtra("nameOfOtherText", (String) ((List) _data.get(position)).get(0));
                in.putExtra("bundle.mock.type", (String) ((List) _data.get(position)).get(0));
                in.putExtra("com.title.bundle.language", (String) ((List) _data.get(position)).get(0));
                in.putExtra("com.title.bundle.frame", "mock_test");
                if (canonial != null) in.putExtra("banner_name", canonial);
                // Only the "pnolevel" path sets FLAG_ACTIVITY_NEW_TASK.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(in);

            }
        }
    }

    @Override public void onFailure(Call<Object> call, Throwable error){

    }
    @Override public void onResponse(Call<Object> call, Response<Object> response){
        try {
            Object body = response.body();
        } catch (Exception e) {

        }
    }


}
