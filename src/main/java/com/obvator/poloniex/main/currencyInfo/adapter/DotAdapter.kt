/*
 * Draws one dot for each non-null entry, coloured from the chart palette by row position; the
 * string's content is never shown.
 */
package com.obvator.poloniex.main.currencyInfo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.TextColorUtil

class DotAdapter:BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_dot) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        item?: return
        with(holder){
            val iv = getView<ImageView>(R.id.iv_dot)
            val colorList = TextColorUtil.getChartColors()
            // The modulo wraps the palette, so rows past its length reuse colours from the start.
            iv.setBackgroundColor(colorList[adapterPosition % colorList.size])
        }
    }
}
