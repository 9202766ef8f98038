/*
 * For each emitted reward step, logs a contracts page-view exposure event through DataAnalysis,
 * then opens a TransferRewardDialog built from that step with a RewardListener tied to the
 * fragment.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.obvator.poloniex.main.futures.trade.selleza.dialog.TransferRewardDialog
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上报弹窗曝光并展示转账奖励弹窗
 */
class RewardStepCollector(private val fragment: FuturesSelleZaFragment) :
    FlowCollector<MyGiftStepBean> {

    override suspend fun emit(value: MyGiftStepBean) {
        // The event is recorded before the dialog is built, once for every emitted step.
        DataAnalysis.track(
            "pageview_contracts",
            mapOf(
                "business_category" to "usdt_0_yuan_buy",
                "button_name" to "usdt_recharge_exposure_pop_up",
            )
        )
        // Each emission creates and shows a new dialog, and nothing here dismisses an earlier one.
        TransferRewardDialog(
            fragment.requireContext(),
            value,
            RewardListener(fragment)
        ).show()
    }

}
