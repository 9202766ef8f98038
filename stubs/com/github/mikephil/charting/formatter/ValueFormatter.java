// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: charts keep the data
// and settings they are given and draw nothing.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

/** Turns chart values into label text; by default the value's own string form. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
