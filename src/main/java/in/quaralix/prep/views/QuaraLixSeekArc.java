/*
 * Draws a circular seek control: layered arcs over one angular range, a progress arc filled with a
 * diagonal gradient, a scaled centre bitmap, optional centre text, and a thumb drawable placed on
 * the ring. The constructor reads styled attributes, clamps progress and angles, and builds one
 * Paint per layer. onMeasure then derives the centre, radius, bounds, thumb offsets and touch
 * dead-zone, so drawing and touch handling rely on measurement having run first. When touch is
 * enabled, a touch becomes an angle and then a progress value through updateProgressFromTouch and
 * updateProgress, which refresh progressSweep and the thumb offsets before redrawing.
 * setProgressAnimation animates progressSweep alone and leaves progress and the thumb where they
 * were.
 */
package in.quaralix.prep.views;

import androidx.core.content.ContextCompat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.views.custom.OnSeekArcChangeListener;

import in.quaralix.prep.R;

/**
 * A view that functions much like a SeekBar but
 * follows a circle path instead of a straight line.
 */
public class QuaraLixSeekArc extends View {

    public static final int ZERO = 0;
    /**
     * Divisor in every progressSweep computation; because the dividend is a float, a max of 0
     * yields a NaN or infinite sweep rather than an exception.
     */
    public int max = 100;
    public int progress = ZERO;
    /**
     * Starts at 4 and is multiplied by screen density in the constructor, so it means 4dp unless
     * the progressWidth attribute, already in pixels, replaces it.
     */
    public int progressWidth = 4;
    /**
     * Widths are in pixels; when attributes are present, the highlight, outline and shadow
     * defaults become arcWidth + 10, + 14 and + 5, so these field values apply only without
     * attributes.
     */
    public int arcWidth = 2;
    public int highlightWidth = 2;
    public int outlineWidth = 2;     //outerline 
    public int shadowWidth = 2;
    /**
     * Degrees measured from the top of the circle, because onDraw subtracts 90 before calling
     * drawArc; the constructor resets values above 360 or below 0 to 0.
     */
    public int startAngle = ZERO;
    public int sweepAngle = 360;
    public int arcRotation = ZERO;

    public boolean roundedEdges = false;
    /**
     * Chooses the dead-zone size in setTouchInSide: a quarter of the radius when true, almost the
     * whole radius when false.
     */
    public boolean touchInSide = true;
    public boolean clockwise = true;
    /**
     * Shadows View's own enabled flag through the isEnabled and setEnabled overrides; it only
     * decides whether onDraw paints the thumb, while touch handling depends on touchEnabled.
     */
    public boolean enabled = true;
    /**
     * False by default, so onTouchEvent returns false and passes every touch on until the
     * attribute or field turns it on.
     */
    public boolean touchEnabled = false;

    /**
     * Zero until onMeasure runs; updateThumbPosition and setTouchInSide both scale from it.
     */
    public int radius = ZERO;
    /**
     * Degrees of arc filled, always progress / max * sweepAngle; for example 25 of 100 over a 360
     * sweep gives 90.
     */
    public float progressSweep = Float.valueOf(ZERO);

    /**
     * arcBounds is the square around the main arcs; progressBounds is inset from it in onMeasure.
     */
    public final RectF arcBounds = new RectF();
    public final RectF progressBounds = new RectF();

    /**
     * Field initialisers run after the View constructor, so getContext() already works here; the
     * gradient attributes may override these colours, and onMeasure builds the progress shader
     * from them.
     */
    public int gradientStartColor = ContextCompat.getColor(getContext(), 2131100651),
            gradientEndColor = ContextCompat.getColor(getContext(), 2131100639);

    /**
     * Distance from the centre below which updateProgressFromTouch ignores a touch.
     */
    public float touchRadius;
    /**
     * Offsets relative to the centre, not view coordinates; onDraw translates by centerX - thumbX,
     * so the thumb lands on the point opposite the computed angle.
     */
    public int thumbX;
    public int thumbY;
    /**
     * Set in onMeasure to half the measured width and height.
     */
    public int centerX;
    public int centerY;
    public final int defaultWidth = 80;
    /**
     * Base size before onDraw scales it by sqrt(width * height) / 250; a 500 x 500 view gives a
     * factor of 2, so 16 becomes 32.
     */
    public int textSize = 16;
    /**
     * Degrees by which onDraw rotates the centre bitmap about its own middle.
     */
    public int rotationOffset = -90;
    /**
     * Duration in milliseconds passed to the ValueAnimator in setProgressAnimation.
     */
    public long animationLength = 3000;
    /**
     * Blur radius of the light-grey shadow layer on arcPaint, with no offset.
     */
    public int shadowRadius = 10;

    /**
     * Reused on every draw: reset, then rotated and translated to place the centre bitmap.
     */
    public final Matrix matrix;
    public String text;

    public final Paint arcPaint;
    public final Paint shadowArcPaint;
    public final Paint highlightPaint;
    public final Paint backgroundArcPaint;
    public final Paint progressPaint;
    public final Paint textPaint;
    /**
     * Taken from the centreImage attribute when set, otherwise decoded from a drawable resource.
     */
    public final Bitmap sourceBitmap;
    public final Paint bitmapPaint;
    /**
     * Holds the scaled copy built in each onDraw; the copy from the previous frame is recycled
     * before a new one is made.
     */
    public Bitmap rotatedBitmap;

    public Drawable thumb;

    /**
     * Attribute defaults come from the field values, and the clamping after the attribute block
     * also covers values set without attributes.
     */
    public QuaraLixSeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        float density = context.getResources().getDisplayMetrics().density;

        matrix = new Matrix();

        int arcColor = res.getColor(R.color.stats_bins_red);
        int progressColor = res.getColor(R.color.white);
        int outlineColor = Color.GRAY;
        int bgColor = Color.WHITE;
        thumb = res.getDrawable(R.drawable.needle);
        // Density scaling happens before the attributes are read, so a progressWidth attribute,
        // already in pixels, replaces this value rather than being scaled twice.
        progressWidth = (int) (progressWidth * density);
        Drawable customThumb = null;

        if (attrs != null) {
            // The TypedArray is recycled at the end of this block, and every attribute must be
            // read before that call.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuaraLixSeekArc, 2130969792, 0);

            Drawable thumb = a.getDrawable(R.styleable.QuaraLixSeekArc_thumb);
            if (thumb != null) {
                this.thumb = thumb;
            }

            // Bounds centred on the origin let onDraw's single translate put the drawable's centre
            // exactly on the ring point.
            int thumbHalfHeight = this.thumb.getIntrinsicHeight() / 2;
            int thumbHalfWidth = this.thumb.getIntrinsicWidth() / 2;
            this.thumb.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);

            max = a.getInteger(R.styleable.QuaraLixSeekArc_max, max);
            progress = a.getInteger(R.styleable.QuaraLixSeekArc_progress, progress);
            progressWidth = (int) a.getDimension(R.styleable.QuaraLixSeekArc_progressWidth, progressWidth);
            arcWidth = (int) a.getDimension(R.styleable.QuaraLixSeekArc_arcWidth, arcWidth);
            // These three defaults depend on arcWidth, which is read on the line above, so that
            // read must stay first.
            highlightWidth = (int) a.getDimension(R.styleable.QuaraLixSeekArc_highlightWidth, arcWidth + 10);
            outlineWidth = (int) a.getDimension(R.styleable.QuaraLixSeekArc_outlineWidth, arcWidth + 14);
            shadowWidth = (int) a.getDimension(R.styleable.QuaraLixSeekArc_shadowWidth, arcWidth + 5);
            startAngle = a.getInt(R.styleable.QuaraLixSeekArc_startAngle, startAngle);
            sweepAngle = a.getInt(R.styleable.QuaraLixSeekArc_sweepAngle, sweepAngle);
            arcRotation = a.getInt(R.styleable.QuaraLixSeekArc_rotation, arcRotation);
            roundedEdges = a.getBoolean(R.styleable.QuaraLixSeekArc_roundEdges, roundedEdges);
            touchInSide = a.getBoolean(R.styleable.QuaraLixSeekArc_touchInsideRingOnly, touchInSide);
            clockwise = a.getBoolean(R.styleable.QuaraLixSeekArc_clockwise, clockwise);
            enabled = a.getBoolean(R.styleable.QuaraLixSeekArc_enabled, enabled);
            touchEnabled = a.getBoolean(R.styleable.QuaraLixSeekArc_touch_enabled, touchEnabled);
            arcColor = a.getColor(R.styleable.QuaraLixSeekArc_arcColor, arcColor);
            outlineColor = a.getColor(R.styleable.QuaraLixSeekArc_outLineColor, outlineColor);
            // The shadow_color attribute becomes bgColor, which colours highlightPaint.
            bgColor = a.getColor(R.styleable.QuaraLixSeekArc_shadow_color, Color.WHITE);
            gradientStartColor = a.getColor(R.styleable.QuaraLixSeekArc_gradientStartColor, gradientStartColor);
            gradientEndColor = a.getColor(R.styleable.QuaraLixSeekArc_gradientEndColor, gradientEndColor);
            customThumb = a.getDrawable(R.styleable.QuaraLixSeekArc_centreImage);
            textSize = (int) a.getDimension(R.styleable.QuaraLixSeekArc_text_size, textSize);
            text = a.getString(R.styleable.QuaraLixSeekArc_text);
            progressColor = a.getColor(R.styleable.QuaraLixSeekArc_progressColor, progressColor);
            a.recycle();
        }

        // Clamp progress into [0, max] before the sweep is derived from it.
        progress = (progress > max) ? max : progress;
        progress = (progress < ZERO) ? ZERO : progress;

        sweepAngle = (sweepAngle > 360) ? 360 : sweepAngle;
        sweepAngle = (sweepAngle < ZERO) ? ZERO : sweepAngle;

        // Computed after both clamps; for example progress 50, max 200 and sweep 270 give 67.5
        // degrees.
        progressSweep = (float) progress / max * sweepAngle;
        // Unlike sweepAngle, a startAngle above 360 becomes 0 rather than 360.
        startAngle = (startAngle > 360) ? ZERO : startAngle;
        startAngle = (startAngle < ZERO) ? ZERO : startAngle;

        // A centreImage drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        sourceBitmap = customThumb != null
                ? ((BitmapDrawable) customThumb).getBitmap()
                : BitmapFactory.decodeResource(getResources(), R.drawable.center_button);

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setShadowLayer(shadowRadius, 0, 0, Color.LTGRAY); //set radius

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);

        // highlightPaint uses bgColor; backgroundArcPaint and shadowArcPaint below share
        // outlineColor and differ only in stroke width.
        highlightPaint = new Paint();
        highlightPaint.setColor(bgColor);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(highlightWidth);

        backgroundArcPaint = new Paint();
        backgroundArcPaint.setColor(outlineColor);
        backgroundArcPaint.setAntiAlias(true);
        backgroundArcPaint.setStyle(Paint.Style.STROKE);
        backgroundArcPaint.setStrokeWidth(outlineWidth);

        shadowArcPaint = new Paint();
        shadowArcPaint.setColor(outlineColor);
        shadowArcPaint.setAntiAlias(true);
        shadowArcPaint.setStyle(Paint.Style.STROKE);
        shadowArcPaint.setStrokeWidth(shadowWidth);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(900);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Rounded caps go on all five arc paints here, while setRoundedEdges later changes only
        // arcPaint and progressPaint.
        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            highlightPaint.setStrokeCap(Paint.Cap.ROUND);
            backgroundArcPaint.setStrokeCap(Paint.Cap.ROUND);
            shadowArcPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /**
     * With clockwise set, rotation 0, start 0, sweep 360 and max 100, a touch to the right of
     * centre gives atan2 0, plus 90 degrees, so progress is round(90 * 100 / 360) = 25; a touch
     * straight above gives 0.
     */
    public final void updateProgressFromTouch(MotionEvent event) {
        // Ignore touches inside the inner dead-zone circle
        final float touchX = event.getX();
        final float touchY = event.getY();
        final float dx = touchX - centerX;
        final float dy = touchY - centerY;
        final float d = (float) Math.sqrt(dx * dx + dy * dy);

        if (d < touchRadius) {
            return; // Inside inner radius — ignore
        }

        // Pressed state is set only after the dead-zone check, so touches near the centre never
        // press the view.
        setPressed(true);

        // Convert touch X so that the centre of the arc is the pivot point for rotation
        final float localTouchX = clockwise ? touchX - centerX : -(touchX - centerX);
        final float localTouchY = touchY - centerY;

        // Calculate the angle of the touch relative to the arc's baseline (Cartesian)
        double touchAngle = Math.atan2(localTouchY, localTouchX) + Math.PI / 2;
        touchAngle -= Math.toRadians(arcRotation); // account for custom rotation
        double pos = Math.toDegrees(touchAngle);
        // Folds atan2's negative range back to [0, 360) before the start offset is removed.
        if (pos < 0) pos += 360.0;
        pos -= startAngle; // remove start-angle offset

        // Convert to progress value
        int newProgress = (int) Math.round(pos * (max / (float) sweepAngle));
        if (newProgress < 0) newProgress = -1; // touch behind start → ignored
        newProgress = newProgress <= max ? newProgress : -1; // beyond end → ignored

        updateProgress(newProgress);
    }

    /**
     * setProgress, setMax and setSweepAngle all route through here; only -1 is dropped, any other
     * negative becomes 0 and anything over max becomes max.
     */
    public final void updateProgress(int seekArcProgress) {
        // Guard: -1 signals an invalid / out-of-range touch
        if (seekArcProgress == -1) return;

        // Clamp progress into the valid [0, max] range
        seekArcProgress = seekArcProgress > max ? max : seekArcProgress;
        seekArcProgress = Math.max(0, seekArcProgress);

        progress = seekArcProgress;
        // Sweep is recomputed from the clamped value, so it is in step with progress.
        progressSweep = (float) progress / max * sweepAngle;

        // Offsets are updated before invalidate so the next onDraw places the thumb from the new
        // progress.
        updateThumbPosition();
        invalidate();
    }

    /**
     * Update the position of the thumb
     */
    public final void updateThumbPosition() {
        // Casting the sum to int drops fractional degrees, so 67.5 becomes 67; with start, sweep
        // and rotation all 0 the angle is 90, giving thumbX 0 and thumbY = radius, which onDraw
        // turns into the top of the ring.
        int thumbAngle = (int) (startAngle + progressSweep + arcRotation + 90);

        // Calculate our x and y position around our arc
        thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
        invalidate();
    }

    public int getArcColor() {
        // Read from the paint, so it reflects setArcColor.
        return arcPaint.getColor();
    }

    public int getArcRotation() {
        return arcRotation;
    }

    public int getArcWidth() {
        return arcWidth;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return progressPaint.getColor();
    }

    public int getProgressWidth() {
        return progressWidth;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!clockwise) {
            // The flip applies to every draw call after it in this method.
            canvas.scale(-1, 1, arcBounds.centerX(), arcBounds.centerY());
        }

        // drawArc measures 0 degrees from the three o'clock position, so subtracting 90 makes
        // startAngle 0 mean the top.
        int mStartAngle = (int) (startAngle - 90 + arcRotation);
        int mSweepAngle = sweepAngle;

        RectF rectF = progressBounds;
        canvas.drawArc(rectF, mStartAngle, mSweepAngle, false, backgroundArcPaint);
        canvas.drawArc(arcBounds, mStartAngle, mSweepAngle, false, shadowArcPaint);
        canvas.drawArc(rectF, mStartAngle, mSweepAngle, false, highlightPaint);
        canvas.drawArc(arcBounds, mStartAngle, mSweepAngle, false, arcPaint);
        canvas.drawArc(arcBounds, mStartAngle, progressSweep, false, progressPaint);

        // getWidth() / 2 is integer division, so an odd width loses half a pixel before becoming a
        // float.
        float xPos = getWidth() / 2;
        float yPos = getHeight() / 2;

        // ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline until the text sits vertically centred on yPos.
        int mTextHeight = (int) (yPos - (textPaint.descent() + textPaint.ascent()) / 2);

        //Draw  Central Image Bitmap
        if (rotatedBitmap != null) {
            // The previous frame's copy is released before a new one is allocated on every draw.
            rotatedBitmap.recycle();
            rotatedBitmap = null;
        }
        // A square bitmap half the view width on each side; the source is stretched to fill it, so
        // a 400-wide view and a 100 x 50 source give scales of 2 and 4.
        Bitmap bitmap = Bitmap.createBitmap((int) xPos, (int) xPos, Bitmap.Config.ARGB_8888);
        float scaleX = xPos / sourceBitmap.getWidth();
        float scaleY = xPos / sourceBitmap.getHeight();
        float pivot = xPos / 2f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivot, pivot);
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.setMatrix(scaleMatrix);
        // The source is centred on the pivot and scaled about that same pivot, so it fills the
        // square exactly.
        bitmapCanvas.drawBitmap(sourceBitmap, pivot - sourceBitmap.getWidth() / 2,
                pivot - sourceBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        rotatedBitmap = bitmap;

        // Create the matrix to rotate the bitmap
        matrix.reset();
        float halfOfWidth = rotatedBitmap.getWidth() / 2f;
        float halfOfHeight = rotatedBitmap.getHeight() / 2f;
        // Rotation is about the bitmap's own centre, and postTranslate applies afterwards to move
        // that centre to the view centre.
        matrix.setRotate(rotationOffset, halfOfWidth, halfOfHeight);

        // Translate the bitmap to the center of the view
        matrix.postTranslate(canvas.getWidth() / 2f - halfOfWidth, canvas.getHeight() / 2f - halfOfHeight);
        canvas.drawBitmap(rotatedBitmap, matrix, bitmapPaint);

        final int view_width = canvas.getWidth();
        final int view_height = canvas.getHeight();
        // Text scale factor; a 250 x 250 canvas gives 1, leaving textSize as it is.
        double progressCorrect = Math.sqrt(view_width * view_height) / 250;

        textPaint.setTextSize((float) (textSize * progressCorrect));
        if (text != null) {
            canvas.drawText(text, xPos, mTextHeight, textPaint);
        }

        if (enabled) {
            // This translate comes last because it moves the canvas origin to the thumb point,
            // where the origin-centred bounds draw the thumb.
            canvas.translate(centerX - thumbX, centerY - thumbY);
            thumb.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        float top;
        float left;

        centerX = (int) (width * 0.5f);
        centerY = (int) (height * 0.5f);
        // Only the left padding is subtracted; for a 400 x 600 view with 20 padding, min is 400,
        // diameter 380, radius 190, top 110 and left 10.
        int arcDiameter = min - getPaddingLeft();
        radius = arcDiameter / 2;
        top = height / 2 - radius;
        left = width / 2 - radius;
        arcBounds.set(left, top, left + arcDiameter, top + arcDiameter);
        // Inset by 10 on each side and 15 at the top only, so it is 20 narrower and 15 shorter
        // than arcBounds.
        progressBounds.set(
                arcBounds.left + 10f,
                arcBounds.top + 15f,
                arcBounds.right - 10f,
                arcBounds.bottom
        );

        // Same angle as updateThumbPosition, except that progressSweep is truncated to int before
        // the other terms are added.
        int arcStart = (int) progressSweep + startAngle + arcRotation + 90;
        thumbX = (int) (radius * Math.cos(Math.toRadians(arcStart)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(arcStart)));

        // The gradient runs diagonally from the arc square's top-left to its bottom-right and is
        // rebuilt because it depends on the new bounds.
        Shader shader = new LinearGradient(
                left,
                top,
                left + arcDiameter,
                top + arcDiameter,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);

        // Must follow the radius assignment, because the dead-zone is derived from radius.
        setTouchInSide(touchInSide);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views while touch is off.
        if (!touchEnabled) {
            return false;
        }
        // Stops a parent such as a scroll container from taking over a drag; released again on up
        // or cancel.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateProgressFromTouch(event);
                break;

            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                break;

            case MotionEvent.ACTION_UP:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        // Every action is consumed while touch is enabled, including ones inside the dead-zone.
        return true;
    }

    public void setAnimationLength(long animationLength) {
        this.animationLength = animationLength;
    }

    public void setArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setArcRotation(int arcRotation) {
        // No invalidate here, so the arc moves at the next redraw.
        this.arcRotation = arcRotation;
        updateThumbPosition();
    }

    public void setArcWidth(int width) {
        // Only the main arc's stroke changes; highlight, outline and shadow widths keep the values
        // derived at construction.
        arcWidth = width;
        arcPaint.setStrokeWidth(width);
    }

    public void setClockwise(boolean isClockwise) {
        // Read by onDraw for the mirror and by updateProgressFromTouch for the x flip.
        clockwise = isClockwise;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMax(int max) {
        // Re-running updateProgress clamps and re-derives the sweep; progress 80 with a new max of
        // 50 becomes 50 and a full sweep.
        this.max = max;
        updateProgress(progress);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
    }

    public void setProgress(int progress) {
        updateProgress(progress);
    }

    public void setProgressAnimation(int progressValue) {
        // Animates the sweep from 0 up to progressValue / max * sweepAngle, so 50 of 100 over 360
        // runs from 0 to 180; progress and the thumb keep their old values, and progressValue is
        // not clamped.
        progressSweep = Float.valueOf(ZERO);
        ValueAnimator animator = ValueAnimator.ofFloat(progressSweep, (float) progressValue / max * sweepAngle);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animationLength);
        animator.addUpdateListener(animation -> {
            progressSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setProgressColor(int color) {
        // Once onMeasure installs the gradient shader, the shader supplies the progress arc's
        // colour and this value's alpha still applies.
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        progressWidth = width;
        progressPaint.setStrokeWidth(width);
    }

    public void setRoundedEdges(boolean isEnabled) {
        roundedEdges = isEnabled;
        // Only these two paints change; SQUARE caps extend each end by half the stroke width,
        // unlike the constructor's default caps.
        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    public void setShadowLayerRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        // Shadow colour and zero offset stay fixed; only the blur radius changes.
        arcPaint.setShadowLayer(shadowRadius, 0, 0, Color.LTGRAY);
    }

    public void setStartAngle(int startAngle) {
        // Unlike the constructor, no clamping is applied to this value.
        this.startAngle = startAngle;
        updateThumbPosition();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        // Goes through updateProgress so progressSweep is recomputed for the new sweep; the value
        // itself is not clamped.
        updateProgress(progress);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextTypeFace(Typeface myTypeface) {
        textPaint.setTypeface(myTypeface);
    }

    public void setTouchInSide(boolean isEnabled) {
        // Intrinsic size of the current thumb; with radius 200 and a 40 x 60 thumb, the
        // outside-only dead-zone becomes 200 - 20 = 180.
        int thumbHalfHeight = (int) thumb.getIntrinsicHeight() / 2;
        int thumbHalfWidth = (int) thumb.getIntrinsicWidth() / 2;
        touchInSide = isEnabled;
        if (touchInSide) {
            // A quarter of the radius, so touches are accepted almost everywhere except a small
            // central disc.
            touchRadius = radius / 4f;
        } else {
            touchRadius = radius - Math.min(thumbHalfWidth, thumbHalfHeight);
        }
    }
}
