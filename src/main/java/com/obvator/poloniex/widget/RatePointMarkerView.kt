package com.obvator.poloniex.widget

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF
import com.obvator.poloniex.R

class RatePointMarkerView @JvmOverloads constructor(
        context: Context
) : MarkerView(context, R.layout.layout_earn_tier_rate_point_marker_view) {

    var mOffset: MPPointF? = null

    // centers the marker on the highlighted point, computed once on first use
    override fun getOffset(): MPPointF {
        if (mOffset == null) {
            // Width and height are read on the first call only. A later size change keeps the old
            // offset.
            mOffset = MPPointF(-width / 2f, -height / 2f)
        }
        return mOffset!!
    }
}
