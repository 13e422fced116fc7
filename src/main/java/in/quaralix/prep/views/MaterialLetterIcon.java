package in.quaralix.prep.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round avatar: a filled circle in the shape colour with the first letter (or the first
 * initials) of a name in its middle.
 */
public class MaterialLetterIcon extends View {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private String letter = "";
    private boolean initials = false;
    private int initialsNumber = 2;
    private int letterSizeSp = 16;

    public MaterialLetterIcon(Context context) {
        this(context, null);
    }

    public MaterialLetterIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapePaint.setColor(Color.GRAY);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        setLetterSize(letterSizeSp);
    }

    public void setShapeColor(int color) {
        shapePaint.setColor(color);
        invalidate();
    }

    public void setLetter(String text) {
        letter = text == null ? "" : text;
        invalidate();
    }

    public void setLetterSize(int sizeSp) {
        letterSizeSp = sizeSp;
        letterPaint.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setInitials(boolean useInitials) {
        initials = useInitials;
        invalidate();
    }

    public void setInitialsNumber(int number) {
        initialsNumber = Math.max(1, number);
        invalidate();
    }

    /** The text drawn: the first letter, or the first letters of up to initialsNumber words. */
    String shownText() {
        String text = letter.trim();
        if (text.isEmpty()) return "";
        if (!initials) return text.substring(0, 1).toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (String word : text.split("\\s+")) {
            if (word.isEmpty()) continue;
            sb.append(Character.toUpperCase(word.charAt(0)));
            if (sb.length() >= initialsNumber) break;
        }
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), shapePaint);
        String text = shownText();
        if (!text.isEmpty()) {
            letterPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, cx, cy + bounds.height() / 2f, letterPaint);
        }
    }
}
