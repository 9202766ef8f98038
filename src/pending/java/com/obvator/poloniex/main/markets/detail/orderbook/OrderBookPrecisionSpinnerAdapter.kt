/*
 * Feeds a spinner with order-book precision values. The dropdown shows each as a decimal step,
 * while the closed spinner shows the raw number.
 */
package com.obvator.poloniex.main.markets.detail.orderbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.obvator.poloniex.R

class OrderBookPrecisionSpinnerAdapter protected constructor() : ArrayAdapter<Int>(null, 0) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = convertView as TextView?
                ?: LayoutInflater.from(parent.context).inflate(R.layout.market_detail_spinner_text_view_centered, parent, false) as TextView

        getItem(position)?.let {
            // Builds a step with the digit 1 at the given decimal place: 3 gives "0." + "00" + "1"
            // = "0.001", and 1 gives "0.1"; 0 or less makes repeat throw IllegalArgumentException.
            textView.text = "0." + "0".repeat(it - 1) + "1"
        }

        return textView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = convertView as TextView?
                ?: LayoutInflater.from(parent.context).inflate(R.layout.market_detail_spinner_text_view, parent, false) as TextView

        getItem(position)?.let {
            // The closed spinner shows the bare integer, so 3 appears as "3".
            textView.text = it.toString()
        }

        return textView
    }
}
