/*
 * Binds each ChoiceItem's label into tv_label and ignores its choose flag; the base adapter is
 * given layout id 0.
 */
package com.cylabex.resources

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.sdk.res.R

class EditPopAdapter: BaseQuickAdapter<ListPopHelper.ChoiceItem, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: ListPopHelper.ChoiceItem) {
        helper.setText(R.id.tv_label, item.label)
    }
}
