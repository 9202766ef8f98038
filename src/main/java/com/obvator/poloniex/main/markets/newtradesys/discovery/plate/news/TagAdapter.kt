/*
 * Binds each string tag to the title view of item_content_tag, and marks the view selected only
 * when its adapter position equals selectedPosition.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvator.poloniex.R

class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_content_tag) {

    /**
     * Starts at 0, so the first tag is highlighted before any page change.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        val txtTag = helper.getView<TextView>(R.id.title)
        txtTag.isSelected = helper.adapterPosition == selectedPosition
        txtTag.text = item
    }
}
