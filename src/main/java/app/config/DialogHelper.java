/*
 * Builds and shows the app's dialogs and popups: themed AlertDialogs for test summaries,
 * subscribe, confirm, rating, pause and resume prompts, full-screen quiz dialogs, and drop-down
 * PopupWindows holding RecyclerView lists. Each themed dialog reads the "nightmode" flag from the
 * "LoginPref" preferences and picks one of two theme resources from it. Static methods build a
 * dialog and keep no reference to it. Instance methods, reached through the getInstance singleton,
 * store what they open in untyped Object fields so later calls can dismiss it. Button presses go
 * to small listener classes that receive the dialog or this helper, the caller's callback and an
 * int that tells one use of the class from another. Some fields are written with different types
 * by different methods, so each cast holds only after the method that sets that type has run.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.DA;

import app.adapter.AnalyticsAdapter;
import app.adapters.DialogClickListener;
import app.adapters.MentoringAdapter;
import app.banner.BannerSelectionListener;
import app.base.BaseActivity;
import app.category.CategorySelectionListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.datasource.DataSource;
import app.datepicker.RecyclerItemTouchListener;
import app.dispatch.ClickListener;
import com.google.common.base.Supplier;
import multiadapter.AdapterContext;
import app.media.FactorySupplier;
import androidx.media3.exoplayer.source.MediaSource;
import app.popup.MenuItemClickListener;
import app.reflect.ReflectiveSupplier;
import app.selection.CategoryClickHandler;
import app.shared.FinishOnCancelListener;
import app.solution.QuestionFragment;
import in.quaralix.prep.data.dto.test.TestAppModel;

import helper.QuizDialogListener;
import helper.RatingDialogListener;
import in.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel;
import in.quaralix.prep.data.dto.test.TestDialogInfo;
import in.quaralix.prep.data.dto.test.TestResponseModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Utility class to manage common UI dialogs throughout the app like
 * custom dialogs to present options, or dismissing dialogs etc.
 */
public final class DialogHelper {

    /**
     * Set on the first getInstance call and returned by every later one, so the dialog and popup
     * references in the fields below are shared by all callers.
     */
    public static DialogHelper instance;
    /**
     * Cleared to false whenever showResumeTestDialog or showInstructionsDialog opens. The
     * listeners those dialogs use are given this helper, so they can reach the flag.
     */
    public boolean resumed;
    /**
     * The menu popup from showPopupMenu. A new call dismisses the one stored here before replacing
     * it, so only one menu popup from this helper is left on screen.
     */
    public Object popupWindow;
    /**
     * Holds the category PopupWindow from showSelectablePopup. getMediaSourceFactory instead reads
     * it as a HashMap from content type to cached supplier.
     */
    public Object ratingPopup;
    /**
     * Holds the PopupWindow from showBarPopup. getMediaSourceFactory reads it as a HashSet of the
     * content types that produced a supplier.
     */
    public Object suggestPopup;
    /**
     * The choice dialog from showChoiceDialog. It is kept so that dismissDialogs can close it.
     */
    public Object dialog;
    /**
     * The confirm alert returned by showConfirmAlert. getMediaSourceFactory reads the same field
     * as the DataSource.Factory passed to every supplier it builds.
     */
    public Object pendingData;
    /**
     * Written by both showWaitDialog and showPauseTestDialog, so it holds whichever of the two
     * opened last. hideWaitDialog and dismissDialogs close whatever it holds.
     */
    public Object loadingDialog;
    /**
     * The message dialog from showSelectedMessageDialog. It is closed before a new one replaces
     * it.
     */
    public Object activeDialog;
    /**
     * Five rating labels set by getInstance. Index 4 is shown first because showRatingPrompt
     * starts the bar at five stars. RatingChangeListener is handed this helper and can reach the
     * array.
     */
    public Object ratingLabels;

    /**
     * Keeps the text before the first dot of String.valueOf, which drops the fraction without
     * rounding. For example 3.7f gives "3.7" and then "3", and -2.5f gives "-2". A value printed
     * in exponent form keeps only its leading digit: 1.0E10f gives "1". NaN and Infinity contain
     * no dot and come back unchanged.
     */
    public static String toIntegerString(float a) {
        String v = String.valueOf(a);
        return v.split("\\.")[0];
    }

    /**
     * Synchronized, so two threads calling at once cannot each create a helper and one of them
     * lose its fields.
     */
    public static synchronized DialogHelper getInstance() {
        // Only the first call builds the helper and fills the labels. Later calls return the same
        // object with whatever the fields still hold from earlier dialogs.
        if (instance == null) {
            instance = new DialogHelper();
            instance.ratingLabels = new String[]{"Terrible", "Bad", "Okay", "Good", "Great"};
            instance.activeDialog = null;
            instance.suggestPopup = null;
        }
        return instance;
    }

    // Shows the test summary dialog with the supplied text
    public static void showSummaryDialog(final AppCompatActivity activity, String score, final TestActionCallback dialogButtonListener, boolean b) {
        // Uses an inflated layout instead of the builder's title and message. The boolean b only
        // changes the button label: whichever label is shown, the click goes to
        // DialogButtonListener2 with code 0.
        AlertDialog myalert;
        LayoutInflater li = activity.getLayoutInflater();

        View mdview = li.inflate(2131558515, null);

        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        // A missing key reads as false, so the light theme is used until night mode has been
        // stored. Every themed dialog below makes the same choice.
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();

        Button btntryagain = mdview.findViewById(2131361966);
        TextView dialogTitle = mdview.findViewById(2131364489);
        TextView dialogMsg = mdview.findViewById(2131364018);

        // The view is attached before show, because the dialog builds its content when it is first
        // shown. The texts can still be set afterwards, since they belong to mdview.
        myalert.setView(mdview);
        myalert.show();
        if(b==true){
            btntryagain.setText("Go to solutions");
        }else{
            btntryagain.setText("OK");
        }
        // With cancelable on but touch-outside off, only the back key cancels. That cancel goes to
        // FinishOnCancelListener with the activity and code 1.
        myalert.setCanceledOnTouchOutside(false);
        myalert.setCancelable(true);

        myalert.setOnCancelListener(new FinishOnCancelListener(activity, 1));
        dialogTitle.setText("Summary");
        dialogMsg.setText(score);
        // Code 0 tells this use of DialogButtonListener2 apart from the subscribe button in
        // showSubscribeDialog, which passes 1.
        btntryagain.setOnClickListener(new DialogButtonListener2(myalert,dialogButtonListener,0));
    }


    /**
     * Subscribe prompt for an activity. The subscribe button goes to DialogButtonListener2 with
     * code 1 and the caller's callback. The cancel button goes to the currentaffairs
     * DialogButtonListener with code 4 and only the dialog.
     */
    public static void showSubscribeDialog(final AppCompatActivity activity,
                                           final TestActionCallback dialogButtonListener) {

        LayoutInflater li = LayoutInflater.from(activity);
        final AlertDialog myalert;
        View dialog = li.inflate(2131558562, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert  = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();
        myalert.setCancelable(true);
        Button btnSubs = dialog.findViewById(2131362237);
        Button btnCancel = dialog.findViewById(2131362210);
        TextView inditxt = dialog.findViewById(2131364454);
        // The same prompt text is set from code in every caller of this layout, so the layout's
        // own text for this view never shows.
        inditxt.setText("Please subscribe to unlock it");
        btnSubs.setOnClickListener(new DialogButtonListener2(myalert,dialogButtonListener,1));
        btnCancel.setOnClickListener(new app.currentaffairs.DialogButtonListener(myalert, 4));
        myalert.setView(dialog);
        myalert.show();
    }
    /**
     * The same layout and text as showSubscribeDialog, built from a fragment. requireContext
     * throws IllegalStateException if the fragment is not attached, and that happens before any
     * dialog exists. showUpgradeDialog calls this with a null callback when its listener has the
     * wrong type.
     */
    public static void showSubscribeFromFragment(final Fragment activity,
                                           final TestActionCallback dialogButtonListener) {

        LayoutInflater li = LayoutInflater.from(activity.requireContext());
        final AlertDialog myalert;
        View dialog = li.inflate(2131558562, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert  = new AlertDialog.Builder(activity.requireContext(),2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity.requireContext(),2132017549).create();
        myalert.setCancelable(true);
        Button btnSubs = dialog.findViewById(2131362237);
        Button btnCancel = dialog.findViewById(2131362210);
        TextView inditxt = dialog.findViewById(2131364454);
        inditxt.setText("Please subscribe to unlock it");
        // The fragment version routes its buttons through CancelActionListener with code 0 and
        // DialogDismissListener with code 1. These classes differ from those of the activity
        // version.
        btnSubs.setOnClickListener(new CancelActionListener(myalert,dialogButtonListener,0));
        btnCancel.setOnClickListener(new DialogDismissListener(myalert, 1));
        myalert.setView(dialog);
        myalert.show();
    }

    /**
     * A different layout with an action button and a cancel button. The codes are
     * CancelActionListener 1 and DialogDismissListener 2, which set this prompt apart from the
     * subscribe prompt above that shares those listener classes.
     */
    public static void showActionDialogFromFragment(final Fragment activity,
                                                    final TestActionCallback dialogButtonListener) {

        LayoutInflater li = LayoutInflater.from(activity.requireContext());
        final AlertDialog myalert;
        View dialog = li.inflate(2131559078, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert  = new AlertDialog.Builder(activity.requireContext(),2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity.requireContext(),2132017549).create();
        myalert.setCancelable(true);
        Button btnAction = dialog.findViewById(2131363807);
        Button btnCancel = dialog.findViewById(2131362279);
        btnAction.setOnClickListener(new CancelActionListener(myalert,dialogButtonListener,1));
        btnCancel.setOnClickListener(new DialogDismissListener(myalert, 2));
        myalert.setView(dialog);
        myalert.show();
    }

    // Two Button Alert
    public static void showTwoButtonAlert(final FragmentActivity activity,
                                          final TestNavigationListener dialogokListener, String title, String message, String okbtn,
                                          String cancelbtn) {

        // Built with the builder's own title, message and buttons rather than an inflated layout.
        // Because setCancelable(false), back presses and outside touches are ignored and only the
        // two buttons close it.
        AlertDialog.Builder myalert;
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548);
        else
            myalert = new AlertDialog.Builder(activity,2132017549);
        myalert.setCancelable(false);
        myalert.setTitle(title);
        myalert.setMessage(message);
        // Each button hands PositiveNegativeListener the same callback and its own int code.
        // Builder buttons also dismiss the dialog when pressed.
        myalert.setPositiveButton(okbtn, new PositiveNegativeListener(dialogokListener,0));
        myalert.setNegativeButton(cancelbtn, new PositiveNegativeListener(dialogokListener,1));
        myalert.show();
    }

    /**
     * Rating dialog whose starting stars come from the tests text. The submit listener and the
     * dismiss listener share one flag, which lets them coordinate what is reported on close.
     */
    public static void showRatingDialog(final FragmentActivity activity, final boolean isfrom,
                                        final DialogActions dialogButtonListener, String tests) {
        // When isfrom is true, the date five days from now, formatted yyyy/MM/dd, is passed to DA
        // under the interval key. The "pref.app.open" count is then set to 0 and committed.
        // Calendar.add rolls over the end of a month or year, so day 28 of a 30-day month plus 5
        // gives day 3 of the next month.
        if(isfrom){
            final DA sSharedPreferences = new DA(activity, "pref.rule.base");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 5);
            sSharedPreferences.b("pref.app.spec.date",
                    "pref.app.spec.date");
            sSharedPreferences.b("pref.rule.rating.intervel", new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime()));
            SharedPreferences.Editor prefEditors = (SharedPreferences.Editor) sSharedPreferences.O;
            prefEditors.putInt("pref.app.open", 0);
            // commit writes synchronously on this thread, so the values are stored before the
            // dialog is built.
            prefEditors.commit();
        }

        // A one-element array lets the submit listener change the value that the dismiss listener
        // later reads. A plain local could not be reassigned from inside those objects. It starts
        // false here, while showRatingPrompt starts its flag true.
        final Boolean[] isTriggered = {false};

        final AlertDialog myalert;
        LayoutInflater li = activity.getLayoutInflater();
        final View mdview = li.inflate(2131558568, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();
        RatingBar ratingBar = mdview.findViewById(2131362499);
        TextView btnsubmit = mdview.findViewById(2131362496);
        final EditText etFeedback = mdview.findViewById(2131362585);
        // tests is the starting rating as text. "3.5" shows three and a half stars. Text that
        // parseFloat rejects, such as "abc", or a null tests hides the bar, and the change
        // listener is then never attached.
        try{
            ratingBar.setRating(Float.parseFloat(tests));
            ratingBar.setOnRatingBarChangeListener(new RatingStringListener(ratingBar, tests));
        }catch (Exception exception){
            ratingBar.setVisibility(View.GONE);
        }
        myalert.setCancelable(true);
        myalert.setCanceledOnTouchOutside(true);
        myalert.setView(mdview);
        myalert.show();

        // Both listeners receive the same isTriggered array. The submit listener also gets the
        // feedback field, the original rating text, the dialog and the activity.
        btnsubmit.setOnClickListener(new FeedbackSubmitListener(dialogButtonListener, etFeedback, tests, isTriggered, myalert, activity));
        myalert.setOnDismissListener(new ConditionalDismissListener(dialogButtonListener, isTriggered));

    }

    // Shows the quiz dialog for a quiz date
    public static void showQuizDateDialog(AppCompatActivity activity, String date,
                                          QuizOnDateModel quizOnDateModel, final TestActionCallback listener) {

        // A plain Dialog sized to the whole screen with a transparent window background, so only
        // the inflated layout's own drawing is visible.
        Dialog scoreCardDialog = new Dialog(activity);
        scoreCardDialog.setContentView(2131558853);
        scoreCardDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        scoreCardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView dateT = scoreCardDialog.findViewById(2131363964);
        TextView dateTime = scoreCardDialog.findViewById(2131363960);
        TextView dateQ = scoreCardDialog.findViewById(2131363961);
        ImageButton closeBtn = scoreCardDialog.findViewById(2131363467);

        Button startQBtn = scoreCardDialog.findViewById(2131363952);

        // date must be in yyyy-MM-dd form. A parse failure is only logged and leaves strDate null
        // for the formatting below.
        String dateN = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateN);
        Date strDate = null;
        try {
            strDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The title is built as English month abbreviation, two-digit day and four-digit year
        // regardless of the device locale. For example, month 3, day 7 reads "Quiz for Mar 07, "
        // followed by the year.
        dateT.setText("Quiz for " + new SimpleDateFormat("MMM", Locale.ENGLISH).format(strDate) + " " + new SimpleDateFormat("dd", Locale.ENGLISH).format(strDate) + ", " + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(strDate));
        // Appending "" turns the int into a String, so setText takes it as text instead of looking
        // it up as a string resource id.
        dateQ.setText(quizOnDateModel.getNumques() + "");
        dateTime.setText(quizOnDateModel.getTimeallotted().toString() + " s");

        // A back press or an outside touch cancels the dialog and reaches CancelDialogListener.
        // The close and start buttons go to DialogResultListener with codes 0 and 1.
        scoreCardDialog.setOnCancelListener(new CancelDialogListener(scoreCardDialog, listener));

        closeBtn.setOnClickListener(new DialogResultListener(scoreCardDialog, listener, 0));

        startQBtn.setOnClickListener(new DialogResultListener(scoreCardDialog, listener, 1));

        scoreCardDialog.setCanceledOnTouchOutside(true);

        scoreCardDialog.show();
    }

    // Shows the quiz-of-the-day dialog; start opens the quiz, close or cancel only reports the close
    public static void showQuizDialog(AppCompatActivity activity, String title,
                                      QuizOnDateModel quizOnDateModel, final QuizDialogListener listener) {

        // Uses the same full-screen layout as showQuizDateDialog, but the caller supplies the
        // title text and the callbacks are written inline.
        final Dialog quizDialog = new Dialog(activity);
        quizDialog.setContentView(2131558853);
        quizDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        quizDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleT = quizDialog.findViewById(2131363964);
        TextView timeT = quizDialog.findViewById(2131363960);
        TextView questionsT = quizDialog.findViewById(2131363961);
        ImageButton closeBtn = quizDialog.findViewById(2131363467);
        Button startQBtn = quizDialog.findViewById(2131363952);

        titleT.setText(title);
        questionsT.setText(quizOnDateModel.getNumques() + "");
        timeT.setText(quizOnDateModel.getTimeallotted() + " s");

        // Only a back press or an outside touch reaches this listener. The close button calls
        // dismiss, which does not fire cancel listeners, so onDialogClose runs once per close
        // either way.
        quizDialog.setOnCancelListener(dialog -> listener.onDialogClose());
        closeBtn.setOnClickListener(v -> {
            quizDialog.dismiss();
            listener.onDialogClose();
        });
        // Start dismisses first and then asks for the quiz with a null first argument and true.
        startQBtn.setOnClickListener(v -> {
            quizDialog.dismiss();
            listener.onCurrentAffairsClick(null, true);
        });

        quizDialog.setCanceledOnTouchOutside(true);
        quizDialog.show();
    }

    /**
     * The first activity supplies the inflater, the preferences and the string resource. The
     * second is handed only to the close icon's listener.
     */
    public static void showTestSummaryDialog(final SolutionModuleActivity activity, final SolutionModuleActivity solutionActivity,
                                             String marks, String timetaken, String attempted, String averagetime,
                                             int question, int accuracy, String percentile) {

        final AlertDialog myalert;
        LayoutInflater li = activity.getLayoutInflater();

        View mdview = li.inflate(2131559063, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();
        myalert.setView(mdview);

        TextView time = mdview.findViewById(2131364059);
        TextView total = mdview.findViewById(2131364075);
        TextView attempt = mdview.findViewById(2131364060);
        ImageView close = mdview.findViewById(2131362493);

        TextView rank = mdview.findViewById(2131364065);
        TextView accuracyA = mdview.findViewById(2131364071);
        TextView avgTime = mdview.findViewById(2131364068);
        TextView percentileA = mdview.findViewById(2131364063);

        Button ok = mdview.findViewById(2131363956);
        CardView gotSolutions = mdview.findViewById(2131363957);

        // Both ints are concatenated with "" so setText treats them as text rather than resource
        // ids.
        rank.setText(question + "");
        accuracyA.setText(accuracy + "");

        // Only the exact text "0.00 % ", with its trailing space, is shortened to "0 %". Any other
        // text, including "0.00 %" without the space, is shown unchanged.
        if (percentile.equals("0.00 % ")) {
            percentileA.setText("0 %");
        } else {
            percentileA.setText(percentile);
        }

        avgTime.setText(averagetime);
        // A null marks or timetaken leaves the layout's own text in that view.
        if (marks != null)
            total.setText(marks);

        if (timetaken != null)
            attempt.setText(timetaken);

        time.setText(attempted);

        ok.setText(activity.getResources().getString(2131952180));

        myalert.show();

        // The OK button and the solutions card both use DialogDismissListener, with codes 3 and 4
        // to tell them apart. The close icon instead goes to SolutionDismissListener with the
        // solution activity.
        ok.setOnClickListener(new DialogDismissListener(myalert, 3));

        close.setOnClickListener(new SolutionDismissListener(myalert, solutionActivity));

        gotSolutions.setOnClickListener(new DialogDismissListener(myalert, 4));

    }

    /**
     * The tooltip popup is not stored anywhere, so it closes only through an outside touch or
     * focus loss.
     */
    public static void showTooltip(String s1, String s2, LinearLayout layout, QuestionFragment ctx, int tip) {
        PopupWindow popupWindow = new PopupWindow(ctx.requireActivity());
        View customView = ctx.requireActivity().getLayoutInflater().inflate(2131558852, null);

        // When tip is 0, the view gets right padding equal to a dimension resource. Any other
        // value keeps the inflated padding.
        if (tip == 0) {
            int arrowWidth = ctx.getResources().getDimensionPixelOffset(2131165275);
            LinearLayout linearLayout = customView.findViewById(2131363017);
            customView.setPadding(0, 0, arrowWidth, 0);
        }

        popupWindow.setContentView(customView);

        TextView tiptitle = customView.findViewById(2131363386);
        TextView tipsubtitle = customView.findViewById(2131363029);
        tipsubtitle.setText(s2);
        tiptitle.setText(s1);

        popupWindow.setHeight(-2);
        popupWindow.setWidth(-2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The popup gets a background together with outside-touchable and focusable. On older
        // platform versions a PopupWindow without a background does not close on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Placed below the anchor, starting at its left edge.
        popupWindow.showAsDropDown(layout);

    }

    /**
     * The popup is not stored. It closes through an outside touch or through the row listener,
     * which is handed the popup.
     */
    public static void showPopupList(final View view, BaseActivity activity, TreeMap map, TestActionCallback listener, String type) {

        PopupWindow popupWindow = new PopupWindow(activity);
        View customView = activity.getLayoutInflater().inflate(2131558850, null);
        RecyclerView recyclerView = customView.findViewById(2131363504);

        popupWindow.setContentView(customView);

        popupWindow.setHeight(-2);
        popupWindow.setWidth(-2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAsDropDown(view);


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built with code 3 and has its map, type and context set directly. This
        // must happen before setAdapter so the first layout has data. A TreeMap keeps its entries
        // sorted by key.
        AdapterContext somAdapter = new AdapterContext(3);
        somAdapter.items = map;
        somAdapter.extra = type;
        somAdapter.context = activity;

        recyclerView.setAdapter(somAdapter);
        // Picking a row closes the popup and reports the row to the listener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, recyclerView, new PopupRowListener(popupWindow, listener)));

    }

    /**
     * flag and values go to MenuItemClickListener together with this helper, so a tapped position
     * can be matched to its value. MentoringAdapter is given false here, while showSelectablePopup
     * passes true for the same layout.
     */
    public void showPopupMenu(int flag, final View view, FragmentActivity activity, String[] values, BannerSelectionListener banner, String id) {
        if (popupWindow != null) {
            ((PopupWindow) popupWindow).dismiss();
        }
        popupWindow = new PopupWindow(activity);
        View customView = activity.getLayoutInflater().inflate(2131558572, null);


        ((PopupWindow) popupWindow).setContentView(customView);

        ((PopupWindow) popupWindow).setHeight(-2);
        ((PopupWindow) popupWindow).setWidth(-2);
        ((PopupWindow) popupWindow).setOutsideTouchable(true);
        ((PopupWindow) popupWindow).setFocusable(true);

        ((PopupWindow) popupWindow).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((PopupWindow) popupWindow).showAsDropDown(view);

        RecyclerView listbanner = customView.findViewById(2131361998);
        listbanner.setLayoutManager(new LinearLayoutManager(activity));
        MentoringAdapter bannerAdapter = new MentoringAdapter(activity, values, id, false);
        listbanner.setAdapter(bannerAdapter);
        listbanner.addOnItemTouchListener(new RecyclerItemTouchListener(activity, listbanner, new MenuItemClickListener(this, banner, values, flag)));
    }

    /**
     * Shows the categories in a popup stored in ratingPopup. A non-null result replaces values;
     * for example, a result of ["A","B"] gives two rows and values is ignored.
     */
    public void showSelectablePopup(final View v, BaseActivity activity, final String[] values, CategorySelectionListener listener,
                                    final String id, ArrayList<String> result) {

        String[] categories = result != null ? result.toArray(new String[result.size()]) : values;

        if (ratingPopup != null) {
            ((PopupWindow) ratingPopup).dismiss();
        }
        ratingPopup = new PopupWindow(activity);
        View customView = activity.getLayoutInflater().inflate(2131558572, null);


        ((PopupWindow) ratingPopup).setContentView(customView);

        ((PopupWindow) ratingPopup).setHeight(-2);
        ((PopupWindow) ratingPopup).setWidth(-2);
        ((PopupWindow) ratingPopup).setOutsideTouchable(true);
        ((PopupWindow) ratingPopup).setFocusable(true);

        ((PopupWindow) ratingPopup).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((PopupWindow) ratingPopup).showAsDropDown(v);

        RecyclerView listbanner = customView.findViewById(2131361998);
        listbanner.setLayoutManager(new LinearLayoutManager(activity));
        MentoringAdapter bannerAdapter = new MentoringAdapter(activity, categories, id, true);
        listbanner.setAdapter(bannerAdapter);
        // The handler's fields are filled directly. It receives the same array the adapter shows,
        // so a row position indexes the right category.
        CategoryClickHandler clickHandler = new CategoryClickHandler();
        clickHandler.helper = this;
        clickHandler.listener = listener;
        clickHandler.values = categories;
        listbanner.addOnItemTouchListener(new RecyclerItemTouchListener(activity, listbanner, clickHandler));

        // With no categories, the popup that was just shown is dismissed at once, so no empty list
        // stays on screen.
        if (categories.length == 0) {
            if ((ratingPopup != null)) {
                ((PopupWindow) ratingPopup).dismiss();
            }
        }
    }

    /**
     * The choice dialog is stored in the dialog field and cannot be cancelled, so it closes only
     * through its buttons or dismissDialogs. Both listeners are handed this helper: the choice
     * button with code 2 and the callback, the cancel button through CancelOnClickListener with
     * code 0.
     */
    public void showChoiceDialog(final AppCompatActivity activity, final TestActionCallback dialogButtonListener) {
        LayoutInflater li = LayoutInflater.from(activity);
        View dialogView = li.inflate(2131558564, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            dialog = new AlertDialog.Builder(activity,2132017548).create();
        else
            dialog = new AlertDialog.Builder(activity,2132017549).create();
        ((AlertDialog) dialog).setCancelable(false);
        Button btnSubs = dialogView.findViewById(2131363298);
        Button btnCancel = dialogView.findViewById(2131362279);
        btnSubs.setOnClickListener(new DialogClickListener(this, 2, dialogButtonListener));
        btnCancel.setOnClickListener(new CancelOnClickListener(this, 0));
        ((AlertDialog) dialog).setView(dialogView);
        ((AlertDialog) dialog).show();
    }

    /**
     * Closes the wait or pause dialog, the confirm alert and the choice dialog in that order. Each
     * field must hold an AlertDialog or null; any exception is swallowed, so a later dialog is
     * skipped if an earlier dismiss throws.
     */
    public void dismissDialogs() {
        try {
            AlertDialog alert = (AlertDialog) loadingDialog;
            // Dismissing a dialog that is no longer showing does nothing, so fields still pointing
            // at closed dialogs pass through.
            if (alert != null)
                alert.dismiss();
            alert = (AlertDialog) pendingData;
            if (alert != null)
                alert.dismiss();
            alert = (AlertDialog) dialog;
            if (alert != null)
                alert.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the media source supplier for a content type, building it once and caching it. The
     * cast means ratingPopup must hold a HashMap<Integer, Supplier<MediaSource.Factory>> and suggestPopup a
     * HashSet<Integer> before this is called.
     */
    public Supplier<MediaSource.Factory> getMediaSourceFactory(int contentType) {
        HashMap<Integer, Supplier<MediaSource.Factory>> factories = (HashMap<Integer, Supplier<MediaSource.Factory>>) ratingPopup;
        // containsKey is tested rather than a null result, so a type cached as null is also
        // returned at once. For example, a missing RTSP module is looked up only on the first call
        // for type 3.
        if (factories.containsKey(contentType)) {
            return factories.get(contentType);
        }
        // A null pendingData makes requireNonNull throw NullPointerException before any factory is
        // built, and nothing is cached for the type.
        DataSource.Factory dataFactory = (DataSource.Factory) pendingData;
        Objects.requireNonNull(dataFactory);
        Supplier<MediaSource.Factory> mediaSourceFactory = null;
        try {
            switch (contentType) {
                case 0: {
                    // DASH and HLS are compiled in and referenced directly. asSubclass checks at
                    // run time that each class implements MediaSource.Factory and throws
                    // ClassCastException otherwise. That exception is not caught, and nothing is
                    // cached then.
                    Class<? extends MediaSource.Factory> factoryClazz =
                            DashMediaSource.Factory.class.asSubclass(MediaSource.Factory.class);
                    mediaSourceFactory = new FactorySupplier(factoryClazz, dataFactory, 0);
                    break;
                }
                case 1: {
                    // SmoothStreaming and RTSP are loaded by name, so a module left out of the
                    // build shows up as ClassNotFoundException instead of a class-loading error.
                    Class<? extends MediaSource.Factory> factoryClazz =
                            Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory")
                                    .asSubclass(MediaSource.Factory.class);
                    mediaSourceFactory = new FactorySupplier(factoryClazz, dataFactory, 1);
                    break;
                }
                case 2: {
                    Class<? extends MediaSource.Factory> factoryClazz =
                            HlsMediaSource.Factory.class.asSubclass(MediaSource.Factory.class);
                    mediaSourceFactory = new FactorySupplier(factoryClazz, dataFactory, 2);
                    break;
                }
                case 3: {
                    Class<? extends MediaSource.Factory> factoryClazz =
                            Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory")
                                    .asSubclass(MediaSource.Factory.class);
                    // The RTSP supplier is built without the data source factory, only from its
                    // class and code 4.
                    mediaSourceFactory = new ReflectiveSupplier(factoryClazz, 4);
                    break;
                }
                case 4:
                    // Type 4 gives FactorySupplier this helper instead of a factory class.
                    mediaSourceFactory = new FactorySupplier(this, dataFactory, 3);
                    break;
                // Any other type leaves the supplier null, and that null is cached below.
                default:
                    break;
            }
        } catch (ClassNotFoundException e) {
            // the optional media module is not bundled; no factory for this type
        }
        // Nulls are stored as well. For example, asking for types 0 and 3 without the RTSP module
        // leaves the map as {0: supplier, 3: null} and the set as {0}.
        factories.put(contentType, mediaSourceFactory);
        if (mediaSourceFactory != null) {
            ((HashSet<Integer>) suggestPopup).add(contentType);
        }
        return mediaSourceFactory;
    }

    /**
     * Not cancelable, so only its buttons close it. Both buttons use DialogButtonListener, and its
     * two constructors are told apart by argument order: the positive button takes the callback
     * first with isProctorTest and alwaysEnable, the negative one takes isProctorTest first with
     * the callback and isQuery.
     */
    public void showConfirmAlert(final AppCompatActivity activity,
                                 final TestNavigationListener dialogokListener, String title, String message,
                                 String okbtn, String cancelbtn, boolean isQuery, boolean isProctorTest, boolean alwaysEnable) {
        AlertDialog.Builder myalert;
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548);
        else
            myalert = new AlertDialog.Builder(activity,2132017549);
        myalert.setCancelable(false);
        myalert.setTitle(title);
        myalert.setMessage(message);
        myalert.setPositiveButton(okbtn, new DialogButtonListener(dialogokListener, isProctorTest, alwaysEnable));
        myalert.setNegativeButton(cancelbtn, new DialogButtonListener(isProctorTest, dialogokListener, isQuery));
        // Builder.show creates, shows and returns the AlertDialog. Keeping it here lets
        // dismissDialogs close it later.
        pendingData = myalert.show();
    }

    /**
     * Rating prompt that starts at five stars. It records in "ob_nightmode" that the prompt has
     * been shown and when.
     */
    public void showRatingPrompt(final AppCompatActivity activity, boolean isfrom, final DialogActions dialogOkListener) {

        // Starts true, unlike the static showRatingDialog, and is shared by the submit listener
        // and the dismiss listener.
        final boolean[] isTriggered = {true};

        // The schedule is written when isfrom is false, the opposite condition from the static
        // showRatingDialog. The date five days ahead and the reset "pref.app.open" count are
        // written the same way.
        if ((!isfrom)) {
            final DA sSharedPreferences = new DA(activity, "pref.rule.base");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 5);
            sSharedPreferences.b("pref.app.spec.date",
                    "pref.app.spec.date");
            sSharedPreferences.b("pref.rule.rating.intervel", new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime()));
            SharedPreferences.Editor prefEditors = (SharedPreferences.Editor) sSharedPreferences.O;
            prefEditors.putInt("pref.app.open", 0);
            prefEditors.commit();
        }

        final AlertDialog myalert;
        LayoutInflater li = activity.getLayoutInflater();
        View mdview = li.inflate(2131558567, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();
        RelativeLayout btnsubmit = mdview.findViewById(2131363993);
        RatingBar ratingBar = mdview.findViewById(2131363483);
        final TextView txt_for_edit = mdview.findViewById(2131363478);
        final TextView txt_chg_on_star = mdview.findViewById(2131363481);

        ratingBar.setRating(5);
        myalert.setCancelable(true);
        myalert.setCanceledOnTouchOutside(true);
        myalert.setView(mdview);
        // The dismiss listener is attached before show, so every way of closing the dialog,
        // including back presses and outside touches, reaches it.
        myalert.setOnDismissListener(new ConditionalDismissListener(isTriggered, dialogOkListener));
        myalert.show();
        try{
            // Two separate edits and commits: is_first_time becomes false, and last_rating_time
            // gets the current epoch milliseconds. A failure is only logged, and the already
            // visible dialog stays open.
            prefEditor = activity.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE).edit();
            prefEditor.putBoolean("is_first_time", false);
            prefEditor.commit();
            // remember when the rating prompt was last shown
            prefEditor = activity.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE).edit();
            prefEditor.putLong("last_rating_time", System.currentTimeMillis());
            prefEditor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Label index 4 is the fifth of five and matches the initial five-star rating.
        txt_chg_on_star.setText(((String[]) ratingLabels)[4]);

        // The submit listener gets this helper, the feedback text view, the shared flag, the
        // dialog, the activity, isfrom and the callback. The star listener gets the helper and
        // both text views so it can update the label.
        btnsubmit.setOnClickListener(new RatingSubmitListener(this, txt_for_edit, isTriggered, myalert, activity, isfrom, dialogOkListener));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, txt_for_edit, txt_chg_on_star));
    }

    /**
     * The rating prompt shown when leaving the app: the same dialog as showRatingPrompt, with the
     * answers reported to a RatingDialogListener.
     */
    public void showExitDialog(final AppCompatActivity activity, boolean isfrom, final RatingDialogListener listener) {
        showRatingPrompt(activity, isfrom, new DialogActions() {
            @Override
            public void dismiss() {
                // Closing without submitting maps to onRatingLater.
                listener.onRatingLater();
            }

            @Override
            public void onAction(String pageName, String type) {
                // The arguments are passed in reverse order: type first, then pageName.
                listener.onRatingSubmitted(type, pageName);
            }

            @Override
            public void submitFeedback(String rating, String feedback) {
                // Both onAction and submitFeedback end in onRatingSubmitted, so the listener
                // cannot tell which path reported the rating.
                listener.onRatingSubmitted(rating, feedback);
            }
        });
    }

    /**
     * Reuses the summary layout and turns its button into the "Please wait..." text. The dialog
     * cannot be cancelled, so it stays until hideWaitDialog or dismissDialogs closes it. Any
     * exception while building or showing it is dropped.
     */
    public void showWaitDialog(final AppCompatActivity activity) {
        try {
            final LayoutInflater li = activity.getLayoutInflater();
            @SuppressLint("InflateParams")
            final View mdview = li.inflate(2131558515, null);

            String[] rights = Constants.RIGHTS;
            SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = pref.edit();
            boolean isNight = pref.getBoolean("nightmode" , false);
            if(!isNight){
                loadingDialog = new AlertDialog.Builder(activity,2132017548).create();
            }
            else {
                loadingDialog = new AlertDialog.Builder(activity,2132017549).create();
            }
            ((AlertDialog) loadingDialog).setCancelable(false);
            ((AlertDialog) loadingDialog).setCanceledOnTouchOutside(false);
            Button btntryagain = mdview.findViewById(2131361966);
            ((AlertDialog) loadingDialog).setView(mdview);
            ((AlertDialog) loadingDialog).show();
            btntryagain.setText("Please wait...");
            // A listener that does nothing is attached, so pressing the button has no effect.
            btntryagain.setOnClickListener(new NoOpClickListener());

        } catch (Exception e) {
        }
    }

    public void showBarPopup(Context context, View anchor, String accuracyMain, List TimeMain, String checkForVisibility) {

        // A popup still showing is closed first. One that exists but is hidden is simply replaced.
        if (suggestPopup != null && ((PopupWindow) suggestPopup).isShowing()) {
            ((PopupWindow) suggestPopup).dismiss();
            suggestPopup=null;
        }
        suggestPopup= new PopupWindow(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(2131558727, null);

        RelativeLayout accuracy = customView.findViewById(2131363539);
        RelativeLayout avgTimeRL = customView.findViewById(2131363540);
        RecyclerView recyclerView = customView.findViewById(2131363756);
        AppCompatTextView avgTime = customView.findViewById(2131364271);
        AppCompatTextView acc = customView.findViewById(2131364273);

        ((PopupWindow) suggestPopup).setContentView(customView);
        ((PopupWindow) suggestPopup).setHeight(-2);
        ((PopupWindow) suggestPopup).setWidth(-2);
        ((PopupWindow) suggestPopup).setOutsideTouchable(true);
        ((PopupWindow) suggestPopup).setFocusable(false);

        // The match ignores case, so "2 BAR" also works. "1 bar" shows the accuracy box with
        // accuracyMain. "2 bar" shows the time box with the same accuracyMain text, plus a list
        // built from TimeMain with adapter code 19. Any other value leaves both boxes as inflated.
        if (checkForVisibility.equalsIgnoreCase("1 bar")) {
            accuracy.setVisibility(View.VISIBLE);
            avgTimeRL.setVisibility(View.GONE);
            acc.setText(accuracyMain);

        } else if (checkForVisibility.equalsIgnoreCase("2 bar")) {
            accuracy.setVisibility(View.GONE);
            avgTimeRL.setVisibility(View.VISIBLE);
            avgTime.setText(accuracyMain);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            AnalyticsAdapter timeAdapter = new AnalyticsAdapter(context, TimeMain, 19);
            recyclerView.setAdapter(timeAdapter);
        }
        ((PopupWindow) suggestPopup).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((PopupWindow) suggestPopup).showAsDropDown(anchor);


    }

    /**
     * The whole body is in a try block, so any failure is dropped and no dialog appears. The
     * update and cancel listeners both get this helper, the checkbox and the callback, with codes
     * 5 and 3.
     */
    public void showSelectedMessageDialog(final AppCompatActivity activity, final TestActionListener listener, int type) {

        try {
            final View dialogView;
            LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
            dialogView = layoutInflaterAndroid.inflate(2131559045, null);

            final TextView tvUpdate = (TextView) dialogView.findViewById(2131362496);
            final TextView tvCancel = (TextView) dialogView.findViewById(2131362495);
            TextView tvMessage = (TextView) dialogView.findViewById(2131362500);


            CheckBox chBonus = dialogView.findViewById(2131362516);


            // A message dialog still showing is closed before the field is replaced, so two of
            // them are never stacked.
            if ((activeDialog != null) && ((AlertDialog) activeDialog).isShowing()) {
                ((AlertDialog) activeDialog).dismiss();
            }

            activeDialog = new AlertDialog.Builder(activity).create();

            String[] rights = Constants.RIGHTS;
            SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = pref.edit();
            boolean isNight = pref.getBoolean("nightmode" , false);
            if(!isNight){
                activeDialog = new AlertDialog.Builder(activity,2132017548).create();
            }
            else {
                activeDialog = new AlertDialog.Builder(activity,2132017549).create();
            }

            ((AlertDialog) activeDialog).setView(dialogView);
            ((AlertDialog) activeDialog).setCancelable(false);
            ((AlertDialog) activeDialog).setCanceledOnTouchOutside(false);
            ((AlertDialog) activeDialog).show();

            // Type -1 or lower picks the not-selected message; each message is set only when it
            // is non-empty.
            if (type > -1) {
                // Each LargeDataHandler call goes through its singleton. A null or empty message
                // keeps the text from the layout.
                if(LargeDataHandler.getInstance().getMessageSelected()!=null&&LargeDataHandler.getInstance().getMessageSelected().length()>0){
                    tvMessage.setText(LargeDataHandler.getInstance().getMessageSelected());
                }
            } else {
                if(LargeDataHandler.getInstance().getMessageNotSelected()!=null&&LargeDataHandler.getInstance().getMessageNotSelected().length()>0){
                    tvMessage.setText(LargeDataHandler.getInstance().getMessageNotSelected());
                }
            }

            tvUpdate.setOnClickListener(new ClickListener(this, chBonus, listener, 5));
            tvCancel.setOnClickListener(new OptionClickListener(this, chBonus, listener, 3));

        } catch (Exception e) {
        }
    }

    /**
     * Start screen for a test. isResume only changes the button text. The dismiss listener and the
     * start button are both given this helper, the master activity and code 1.
     */
    public void showResumeTestDialog(TestLoaderActivity activity, TestResponseModel test, TestLoaderActivity masterActivity, boolean isResume) {
        resumed=false;
        LayoutInflater li = activity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View mdview = li.inflate(2131559064, null);
        final AlertDialog myalert;
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();
        myalert.setView(mdview);


        TextView test_name = mdview.findViewById(2131363964);
        TextView test_total_time = mdview.findViewById(2131363960);
        TextView test_marks = mdview.findViewById(2131363961);
        TextView positive_marks = mdview.findViewById(2131363959);
        TextView negative_marks = mdview.findViewById(2131363958);
        TextView titleMarks = mdview.findViewById(2131363965);
        TextView titleNegtiveMrks = mdview.findViewById(2131363966);
        Button startqBtn = mdview.findViewById(2131363955);

        if (isResume) {
            startqBtn.setText("RESUME TEST");
        }

        myalert.show();

        // questionId fills the name view. test.settings must be non-null for the next lines.
        test_name.setText(test.questionId);
        // The "" turns the question count into text, so it is not treated as a resource id.
        test_marks.setText(test.settings.numberOfQuestion + "");
        test_total_time.setText(test.settings.totalTimeString);
        // cwmap needs at least two entries: index 0 fills the positive marks and index 1 the
        // negative marks. With a null list or one entry, both values and both titles are hidden.
        if (test.settings.cwmap != null && test.settings.cwmap.size() >= 2) {
            positive_marks.setText(test.settings.cwmap.get(0));
            negative_marks.setText(test.settings.cwmap.get(1));
        } else {
            positive_marks.setVisibility(View.GONE);
            titleNegtiveMrks.setVisibility(View.GONE);
            negative_marks.setVisibility(View.GONE);
            titleMarks.setVisibility(View.GONE);
        }

        myalert.setOnDismissListener(new DismissCallbackListener(this, masterActivity, 1));

        startqBtn.setOnClickListener(new OptionClickListener(this, myalert, masterActivity, 1));
    }

    /**
     * Instructions screen for a test. It shows decoded HTML instructions and, for a new start, a
     * form list. The dismiss listener and the start button use code 2, which sets them apart from
     * showResumeTestDialog's code 1.
     */
    public void showInstructionsDialog(final TestLoaderActivity activity, final TestResponseModel testModel, final TestLoaderActivity masterActivity, final TestLoaderActivity clickListener, boolean isresume) {
        resumed = false;
        LayoutInflater li = activity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View mdview = li.inflate(2131559065, null);
        final AlertDialog myalert;
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight)
            myalert = new AlertDialog.Builder(activity,2132017548).create();
        else
            myalert = new AlertDialog.Builder(activity,2132017549).create();
        myalert.setView(mdview);
        TextView test_name = mdview.findViewById(2131363964);
        WebView instructions = mdview.findViewById(2131364613);
        RecyclerView recyclerViewF = mdview.findViewById(2131363751);
        Button startqBtn = mdview.findViewById(2131363955);
        if(isresume){
            startqBtn.setText("RESUME TEST");
        }
        // JavaScript is turned on before the HTML is loaded, so scripts in the instructions run.
        instructions.getSettings().setJavaScriptEnabled(true);
        String text = null;
        try {
            // URL decoding turns "+" into a space and %XX sequences into characters; for example,
            // "%3Cb%3E" becomes "<b>". text stays null only if decoding throws.
            text = URLDecoder.decode(testModel.instructions, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (text != null) {
            instructions.setVisibility(View.VISIBLE);
            String mimeType = "text/html";
            String encoding = "UTF-8";
            // The HTML is loaded with an empty base URL, no history URL and UTF-8 encoding.
            instructions.loadDataWithBaseURL("", text, mimeType, encoding, null);
        } else {
            instructions.setVisibility(View.GONE);
        }

        // The form list appears only when not resuming and a form exists. Its adapter is built
        // with the click listener activity and code 2, and nested scrolling is turned off so it
        // scrolls with the dialog.
        if(!isresume&&testModel.form!=null){
            recyclerViewF.setVisibility(View.VISIBLE);
            recyclerViewF.setNestedScrollingEnabled(false);
            recyclerViewF.setLayoutManager(new LinearLayoutManager(activity));
            AdapterContext mAd = new AdapterContext(activity, testModel.form, clickListener, 2);
            recyclerViewF.setAdapter(mAd);
        }else{
            recyclerViewF.setVisibility(View.GONE);
        }

        myalert.show();

        test_name.setText(testModel.questionId);

        myalert.setOnDismissListener(new DismissCallbackListener(this, masterActivity, 2));

        startqBtn.setOnClickListener(new OptionClickListener(this, myalert, masterActivity, 2));

    }

    public void showPauseTestDialog(AppCompatActivity activity, ArrayList<TestAppModel> mlist, TestNavigationListener dialogClickListener, boolean isLast, boolean checkForSec, boolean isPause) {
        // buildSubmitInfo's result is copied. Element 0 must be a TestDialogInfo carrying the
        // counts shown below.
        ArrayList<Object> updatedList = new ArrayList<>(helper.TestHelper.getInstance().buildSubmitInfo(mlist));

        LayoutInflater li1 = activity.getLayoutInflater();
        View mdview1 = li1.inflate(2131559062, null);
        String[] rights = Constants.RIGHTS;
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        boolean isNight = pref.getBoolean("nightmode" , false);
        if(!isNight){
            // Stored in the same field as the wait dialog, so hideWaitDialog and dismissDialogs
            // close this dialog too.
            loadingDialog = new AlertDialog.Builder(activity,2132017548).create();

        }
        else {
            loadingDialog = new AlertDialog.Builder(activity,2132017549).create();
        }
        TextView favNumber = mdview1.findViewById(2131363146);
        TextView title = mdview1.findViewById(2131364489);
        TextView pauseTxt = mdview1.findViewById(2131364490);
        TextView attemptedNumber = mdview1.findViewById(2131361959);
        TextView unAttemptedNumber = mdview1.findViewById(2131364503);

        Button cancelButton = (Button) mdview1.findViewById(2131363526);
        Button continueButton = (Button) mdview1.findViewById(2131363994);

        ((AlertDialog) loadingDialog).setView(mdview1);
        ((AlertDialog) loadingDialog).show();

        // isPause takes precedence: with both flags true, the button reads "Pause Test". With
        // neither set, the layout's own texts remain.
        if (isPause) {
            continueButton.setText("Pause Test");
            title.setText("Pause Test ?");
            pauseTxt.setText("Are you sure to pause your test ?");
        } else if(isLast){
            continueButton.setText("Next Section");
        }
        // String.valueOf turns each count into text for the view.
        unAttemptedNumber.setText(String.valueOf(((TestDialogInfo) updatedList.get(0)).getUnattemped()));
        favNumber.setText(String.valueOf(((TestDialogInfo) updatedList.get(0)).getFav()));
        attemptedNumber.setText(String.valueOf(((TestDialogInfo) updatedList.get(0)).getAttempted()));


        // Continue goes to CancelClickListener with this helper, isPause, the callback and
        // checkForSec. Cancel uses CancelOnClickListener with code 1, which sets it apart from the
        // choice dialog's code 0.
        continueButton.setOnClickListener(new CancelClickListener(this, isPause, dialogClickListener, checkForSec));
        cancelButton.setOnClickListener(new CancelOnClickListener(this, 1));
    }

    /** The leave-test prompt: "Yes" submits through onConfirm, "No" only closes the prompt. */
    public void showTwoButtonAlert(final FragmentActivity activity, final TestNavigationListener listener) {
        SharedPreferences pref = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        // The theme choice is the same as in the other dialogs, written as one expression.
        AlertDialog.Builder myalert = new AlertDialog.Builder(activity,
                pref.getBoolean("nightmode", false) ? 2132017549 : 2132017548);
        myalert.setCancelable(false);
        myalert.setTitle("Alert");
        myalert.setMessage("Are you sure you want to submit the test ?");
        myalert.setPositiveButton("Yes", new PositiveNegativeListener(listener, 1));
        myalert.setNegativeButton("No", new PositiveNegativeListener(null, 0));
        myalert.show();
    }

    /** The rating dialog with no rating given yet. */
    public void showRatingDialog(final FragmentActivity activity, final boolean isfrom, final DialogActions listener) {
        // "0" parses to 0.0, so the bar is shown, empty, and the change listener is attached.
        showRatingDialog(activity, isfrom, listener, "0");
    }

    /** A confirm prompt: the positive button calls onConfirm, the negative one onDismissed. */
    public static void showConfirmationDialog(Context context, final TestNavigationListener listener, String title,
                                              String message, String positive, String negative) {
        // The dialog keeps the builder's default of being cancelable. A back press or an outside
        // touch closes it without either callback.
        SharedPreferences pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        AlertDialog.Builder myalert = new AlertDialog.Builder(context,
                pref.getBoolean("nightmode", false) ? 2132017549 : 2132017548);
        myalert.setTitle(title);
        myalert.setMessage(message);
        myalert.setPositiveButton(positive, new PositiveNegativeListener(listener, 1));
        myalert.setNegativeButton(negative, new PositiveNegativeListener(listener, 0));
        myalert.show();
    }

    /** Closes the wait dialog opened by showWaitDialog, if it is showing. */
    public void hideWaitDialog() {
        try {
            // Because loadingDialog is shared with showPauseTestDialog, this also closes a pause
            // dialog that replaced the wait dialog. Exceptions, such as a cast failure, are
            // dropped.
            if (loadingDialog != null && ((AlertDialog) loadingDialog).isShowing()) {
                ((AlertDialog) loadingDialog).dismiss();
            }
        } catch (Exception e) {
        }
    }

    /** The subscribe prompt shown for locked ("UP") rows; a listener that is a TestActionCallback hears the buttons. */
    public static void showUpgradeDialog(Fragment fragment, Object listener) {
        // A null listener, or one of another type, fails the instanceof test, and the prompt is
        // shown with a null callback.
        showSubscribeFromFragment(fragment, listener instanceof TestActionCallback ? (TestActionCallback) listener : null);
    }

    /** showConfirmationDialog for a listener typed loosely by its callers; one that is no TestNavigationListener hears nothing. */
    public static void showConfirmDialog(Context context, Object listener, String title, String message,
                                         String positive, String negative) {
        showConfirmationDialog(context, listener instanceof TestNavigationListener ? (TestNavigationListener) listener : null,
                title, message, positive, negative);
    }
}
