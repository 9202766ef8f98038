/*
 * Toggles a push-type template's selection when its row is tapped and redraws only that row
 * through the dialog's adapter.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.market.TemplateBean

class TemplateItemClickListener(private val dialog: MarketChangeSetDialog) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, postion: Int) {
        // The item at the tapped position must be a TemplateBean, or the cast throws.
        val item = adapter?.getItem(postion) as TemplateBean
        // toggles the selection; an unset state becomes unselected
        val isSelected = item.isSelected?.not() ?: false
        item.isSelected = isSelected
        // Only the changed position is notified, so the other rows are not rebound.
        dialog.pushTypeAdapter.notifyItemChanged(postion)
    }

}
