// Stand-in for PhilJay's MPAndroidChart (not served): turns axis and data values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class ValueFormatter {
    private static final DecimalFormat FORMAT = new DecimalFormat("#.##");

    public String getFormattedValue(float value) { return FORMAT.format(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
