/*
 * Adapter for condition-order rows built from the bkumex_item_condition_delegation layout. It
 * holds no row logic of its own. For each item it passes itself, the host fragment, the API and
 * the action to KuMexStopOrderConverter.bind, which does the binding.
 */
package com.cylabex.kumex.delegation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexStopOrder
import com.cylabex.sdk.base.ui.BasePageFragment

import io.reactivex.functions.Action

class KuMexStopAdapter(
        private val submitOrderFragment: BasePageFragment,
        private val kuMexApi: KuMexApi,
        private val action: Action

) :
        BaseQuickAdapter<KuMexStopOrder, BaseViewHolder>(R.layout.bkumex_item_condition_delegation) {

    override fun convert(helper: BaseViewHolder, item: KuMexStopOrder) {
        KuMexStopOrderConverter.bind(this, submitOrderFragment, kuMexApi, helper, item, action)
    }
}
