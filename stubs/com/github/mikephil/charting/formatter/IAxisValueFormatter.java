// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: charts keep the data
// and settings they are given and draw nothing.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** The older axis-label formatter interface. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
