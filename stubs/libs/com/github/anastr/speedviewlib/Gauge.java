// Stand-in for anastr's speedviewlib Gauge (not served): the base of the speed gauges, holding the speed
// range, the current speed, the sections and the ticks. b(list) is the shrunk library's addSections.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class Gauge extends View {
    protected float minSpeed = 0f;
    protected float maxSpeed = 100f;
    protected float speed = 0f;
    protected float speedometerWidth = 30f;
    private final List<Section> sectionList = new ArrayList<>();
    private List<Float> ticks = new ArrayList<>();
    private Function2<? super Integer, ? super Float, ? extends CharSequence> onPrintTickLabel;

    public Gauge(Context context) { this(context, null); }

    public Gauge(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The sections drawn on the gauge (callers may clear it; call refresh() after). */
    public List<Section> getSectionList() { return sectionList; }

    /** Adds the sections and redraws. */
    public void b(List<Section> sections) {
        for (Section s : sections) {
            s.M = this;
            sectionList.add(s);
        }
        refresh();
    }

    public float getSpeedometerWidth() { return speedometerWidth; }

    public void setSpeedometerWidth(float width) {
        speedometerWidth = width;
        refresh();
    }

    /** Tick positions as fractions 0..1 of the speed range. */
    public List<Float> getTicks() { return ticks; }

    public void setTicks(List<Float> ticks) {
        this.ticks = new ArrayList<>(ticks);
        refresh();
    }

    /** Label for tick i, given the tick's speed value; null hides it. */
    public Function2<? super Integer, ? super Float, ? extends CharSequence> getOnPrintTickLabel() { return onPrintTickLabel; }

    public void setOnPrintTickLabel(Function2<? super Integer, ? super Float, ? extends CharSequence> printer) {
        onPrintTickLabel = printer;
        refresh();
    }

    public float getMinSpeed() { return minSpeed; }

    public float getMaxSpeed() { return maxSpeed; }

    public float getSpeed() { return speed; }

    /** Moves the indicator to this speed at once (clamped to the range). */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        refresh();
    }

    protected CharSequence tickLabel(int index, float tick) {
        float value = minSpeed + tick * (maxSpeed - minSpeed);
        if (onPrintTickLabel != null) return onPrintTickLabel.invoke(index, value);
        return String.valueOf(Math.round(value));
    }

    public void refresh() { invalidate(); }
}
