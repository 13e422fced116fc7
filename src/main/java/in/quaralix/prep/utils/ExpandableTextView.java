package in.quaralix.prep.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.BooleanCallback;
import app.config.ExpandAnimator;
import app.layout.behavior.PreDrawAction;

/**
 * Text shown in collapsedMaxLines lines with a "read more" toggle below it when it is longer. A tap
 * opens or shrinks it a line at a time (ExpandAnimator posts the steps to handler); the state
 * listener hears the new shrunk state after each tap.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int STEP = 2, COLLAPSED = 3, EXPANDED = 4;

    public final TextView textView;
    public final TextView toggleView;
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onStep);
    public long stepDelay = 20;
    public int collapsedMaxLines = 3;
    public int lineCount;
    public boolean expandable;
    // Set by setText; PreDrawAction (kind 2) counts the lines once the new text is laid out.
    public boolean pendingLineCheck;
    // False: taps on the text and the toggle do not expand or shrink it (the owner handles the toggle).
    public boolean clickEnabled = true;
    private boolean shrunk = true;
    // False: no "read more" toggle is shown even when the text is longer than collapsedMaxLines.
    private boolean readMore = true;
    private CharSequence readMoreText = "Read more";
    private BooleanCallback stateListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setVisibility(GONE);
        addView(textView);
        addView(toggleView);
        getViewTreeObserver().addOnPreDrawListener(new PreDrawAction(this, 2));
    }

    public void setText(CharSequence text) {
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        pendingLineCheck = true;
        requestLayout();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /** The "read more" toggle below the text. */
    public TextView getReadMoreView() {
        return toggleView;
    }

    public void setReadMore(boolean readMore) {
        this.readMore = readMore;
        if (!readMore) toggleView.setVisibility(GONE);
    }

    /** The item's readMore flag: whether its "read more" toggle is offered. */
    public void setReadMoreText(boolean readMore) {
        setReadMore(readMore);
    }

    /** Sets the app's text face (the bundled SF UI Display medium) on the text and the toggle. */
    public void setFontFamily(Context context) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display_Medium_Cyrillic.otf");
        textView.setTypeface(face);
        toggleView.setTypeface(face);
    }

    public void setShrunk(boolean shrunk) {
        this.shrunk = shrunk;
        if (expandable && !pendingLineCheck) showState();
    }

    public void setShrink(boolean shrink) {
        setShrunk(shrink);
    }

    public void setOnStateChangeListener(BooleanCallback listener) {
        stateListener = listener;
    }

    public void setReadMoreText(String text) {
        if (text != null && !text.isEmpty()) readMoreText = text;
        if (expandable && shrunk) toggleView.setText(readMoreText);
    }

    public void setTextViewStateColor(int color) {
        toggleView.setTextColor(color);
    }

    // Steps the visible lines from `from` to `to` off the main thread, then posts endWhat.
    public void showCollapsed(int from, int to, int endWhat) {
        new Thread(new ExpandAnimator(this, from, to, endWhat)).start();
    }

    @Override
    public void onClick(View v) {
        if (!expandable || !clickEnabled) return;
        shrunk = !shrunk;
        if (shrunk) showCollapsed(lineCount, collapsedMaxLines, COLLAPSED);
        else showCollapsed(collapsedMaxLines, lineCount, EXPANDED);
        if (stateListener != null) stateListener.onResult(shrunk);
    }

    private boolean onStep(Message message) {
        if (message.what == STEP) textView.setMaxLines(message.arg1);
        else if (message.what == COLLAPSED || message.what == EXPANDED) showState();
        return true;
    }

    private void showState() {
        textView.setMaxLines(shrunk ? collapsedMaxLines : Integer.MAX_VALUE);
        toggleView.setText(shrunk ? readMoreText : "Read less");
        toggleView.setVisibility(readMore ? VISIBLE : GONE);
        if (!clickEnabled) return;
        toggleView.setOnClickListener(this);
        textView.setOnClickListener(this);
    }
}
