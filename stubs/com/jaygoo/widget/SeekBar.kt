// Stand-in for the RangeSeekBar widget library (com.jaygoo.widget, served by no registry): one
// thumb of a RangeSeekBar, holding its progress and the formats of its indicator text.
package com.jaygoo.widget

import java.text.DecimalFormat

class SeekBar {

    var progress: Float = 0f

    private var indicatorDecimalFormat: DecimalFormat? = null

    private var indicatorStringFormat: String? = null

    fun setIndicatorTextDecimalFormat(formatPattern: String) {
        indicatorDecimalFormat = DecimalFormat(formatPattern)
    }

    fun setIndicatorTextStringFormat(format: String) {
        indicatorStringFormat = format
    }
}
