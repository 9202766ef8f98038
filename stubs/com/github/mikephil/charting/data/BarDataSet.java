// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: charts keep the data
// and settings they are given and draw nothing.
package com.github.mikephil.charting.data;

import java.util.List;

/** The bars of a bar chart. */
public class BarDataSet extends DataSet<BarEntry> {

    private boolean mDrawHighlightIndicators = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }
}
