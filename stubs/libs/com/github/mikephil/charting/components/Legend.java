// Stand-in for PhilJay's MPAndroidChart (not served): the legend row (data-set labels and colours) under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
