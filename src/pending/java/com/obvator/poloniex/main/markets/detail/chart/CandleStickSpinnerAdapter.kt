/*
 * Feeds a spinner with candle intervals, showing each as a localized string. The closed view and
 * the dropdown rows reuse a recycled TextView when one is given and otherwise inflate separate
 * layouts, then both fill the text through the same lookup.
 */
package com.obvator.poloniex.main.markets.detail.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.obvator.poloniex.R

class CandleStickSpinnerAdapter protected constructor() : ArrayAdapter<CandleStick>(null, 0) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as is; only when none is passed is the dropdown layout
        // inflated without attaching it to the parent.
        val textView = convertView as TextView?
                ?: LayoutInflater.from(parent.context).inflate(R.layout.market_detail_spinner_dropdown_text_view, parent, false) as TextView

        // With no item at this position the view is returned with whatever text it already has.
        val item = getItem(position) ?: return textView
        textView.text = descriptionOf(item)

        return textView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed spinner uses its own layout, distinct from the dropdown rows.
        val textView = convertView as TextView?
                ?: LayoutInflater.from(parent.context).inflate(R.layout.market_detail_spinner_text_view, parent, false) as TextView

        val item = getItem(position) ?: return textView
        textView.text = descriptionOf(item)

        return textView
    }

    /**
     * The when is exhaustive over the sealed class with no else branch, so a new CandleStick
     * subclass fails to compile until it gets a string here.
     */
    private fun descriptionOf(candleStick: CandleStick): String {
        val resource = when (candleStick) {
            CandleStick.CandleStick5M -> R.string.market_detail_candle_stick_5m
            CandleStick.CandleStick15M -> R.string.market_detail_candle_stick_15m
            CandleStick.CandleStick30M -> R.string.market_detail_candle_stick_30m
            CandleStick.CandleStick2H -> R.string.market_detail_candle_stick_2h
            CandleStick.CandleStick4H -> R.string.market_detail_candle_stick_4h
            CandleStick.CandleStick1D -> R.string.market_detail_candle_stick_1d
        }

        // Resolves the text through the adapter's own context, not the parent view's.
        return context.getString(resource)
    }
}
