/*
 * The segments are TextViews built once in enum order, so a segment's index equals its range's
 * ordinal, and highlight uses that to colour the selected one. select stores the type, recolours
 * and then notifies the listener. The first selection is set in init and fires no callback.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R

/**
 * A row of segments, one per [ProfitSegmentSelector.TYPE_SELECTED] range; tapping one selects it,
 * highlights it and tells the listener. The first range starts selected.
 */
class AwesomeChartSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface SetUpListener {
        fun onSelected(currentSelectedType: ProfitSegmentSelector.TYPE_SELECTED)

        fun onSelectedValue(selectedValue: String?)
    }

    private var listener: SetUpListener? = null

    /**
     * values().first() is 24hours, the first declared range.
     */
    var selectedType = ProfitSegmentSelector.TYPE_SELECTED.values().first()
        private set

    private val segments = ProfitSegmentSelector.TYPE_SELECTED.values().map { type ->
        TextView(context).apply {
            text = context.getString(type.labelRes)
            gravity = Gravity.CENTER
            setOnClickListener { select(type) }
        }
    }

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 gives each of the three segments an equal share of the row.
        segments.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        highlight()
    }

    fun setListener(listener: SetUpListener) {
        this.listener = listener
    }

    private fun select(type: ProfitSegmentSelector.TYPE_SELECTED) {
        selectedType = type
        highlight()
        // Tapping the segment that is already selected still notifies. A listener set later does
        // not hear of earlier selections.
        listener?.onSelected(type)
        listener?.onSelectedValue(context.getString(type.labelRes))
    }

    private fun highlight() {
        val selectedColor = context.getThemeColorOrNull(R.attr.design_greenLine)
        // If either theme attribute is missing, that colour is null, and the affected segments
        // keep their previous text colour.
        val normalColor = context.getThemeColorOrNull(R.attr.design_text500)
        segments.forEachIndexed { index, view ->
            val color = if (index == selectedType.ordinal) selectedColor else normalColor
            color?.let { view.setTextColor(it) }
        }
    }
}
