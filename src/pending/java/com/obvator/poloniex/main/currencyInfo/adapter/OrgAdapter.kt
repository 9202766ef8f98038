/*
 * Binds org entries in two layouts, starting from an empty list. Type 0 rows show the org name.
 * Type 1 footer rows show an arrow that points up while the item's expend flag is set and down
 * otherwise.
 */
package com.obvator.poloniex.main.currencyInfo.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.OrgBean
import com.obvator.poloniex.R

class OrgAdapter : BaseMultiItemQuickAdapter<OrgBean, BaseViewHolder>(arrayListOf()) {

    init {
        addItemType(0,R.layout.item_org)
        addItemType(1,R.layout.org_foot)
    }

    override fun convert(helper: BaseViewHolder, item: OrgBean?) {
        item?:return
        when(helper.itemViewType){
            0->{
                helper.setText(R.id.tv_org_name,item.name)
            }
            1->{
                if (item.expend){
                    helper.setImageResource(R.id.iv_arrow,R.drawable.ic_common_arrow_up)
                }else{
                    helper.setImageResource(R.id.iv_arrow,R.drawable.ic_common_arrow_down)
                }
            }
        }
    }

}
