package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.market.TemplateBean
import com.obvator.poloniex.R

/**
 * Shows each template's name in a TextView and sets the view's selected state from the template's
 * isSelected flag.
 */
class PushTypeAdapter : BaseQuickAdapter<TemplateBean, BaseViewHolder>(R.layout.item_push_type) {
    override fun convert(holder: BaseViewHolder, item: TemplateBean) {
        holder.getView<TextView>(R.id.tv_type).apply {
            text = item.templateName
            // A null isSelected counts as not selected.
            isSelected = item.isSelected ?: false

        }
    }
}
