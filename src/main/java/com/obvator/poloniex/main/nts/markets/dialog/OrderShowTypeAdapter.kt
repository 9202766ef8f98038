/*
 * Binds one KlineShowTypeBean to a grid cell: its name, plus its select flag shown on the text and
 * on a mark icon.
 */
package com.obvator.poloniex.main.nts.markets.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.obvator.poloniex.R

class OrderShowTypeAdapter() :
    BaseQuickAdapter<KlineShowTypeBean, BaseViewHolder>(R.layout.item_order_show_type) {
    /**
     * The select flag sets the text view's selected state and the mark's visibility. A notify
     * after changing select therefore redraws both.
     */
    override fun convert(helper: BaseViewHolder, item: KlineShowTypeBean) {
        val textView = helper.getView<TextView>(R.id.tv_type)
        textView.text = item.name
        textView.isSelected = item.select
        val imageView = helper.getView<ImageView>(R.id.iv_mark)!!
        imageView.isVisible = item.select
    }
}
