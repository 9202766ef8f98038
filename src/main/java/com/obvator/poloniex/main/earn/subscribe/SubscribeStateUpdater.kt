/*
 * One callable that performs one of several state or UI actions on an untyped value, chosen by
 * caseIndex, with payload as its input.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.poloniex.domain.model.AutoSubscribeEntity
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class SubscribeStateUpdater(private val payload : Any?, private val caseIndex: Int) : (Any?) -> Any {
    /**
     * Cases 0 and 1 close a dialog and return Unit. Cases 2, 3, 5 and any other index expect state
     * to be a UiState and return an updated copy. Case 4 passes state to an optional callback.
     */
    override fun invoke(state: Any?): Any = when (caseIndex) {
        0 -> {
            val dialog: BaseBottomSheet = (payload as FlexiMaxAmountDialog)
            dialog.close()
            Unit
        }
        1 -> {
            val dialog: BaseBottomSheet = (payload as FlexiMaxRedeemRateDialog)
            dialog.close()
            Unit
        }
        2 -> {
            (state as SpotEarnSubscribeVM.UiState).copy(coupon = (payload as MyReward))
        }
        // Puts the payload formatted as a percent into intetset.
        3 -> {
            (state as SpotEarnSubscribeVM.UiState).copy(intetset = FormatUtils.formatPercent((payload as BigDecimal).toDouble(), true))
        }
        4 -> {
            (payload as ((AutoSubscribeEntity) -> Unit)?)?.invoke(state as AutoSubscribeEntity)
            Unit
        }
        5 -> {
            (state as SpotEarnSubscribeVM.UiState).copy(autoSubscribe = (payload as AutoSubscribeEntity).autoSubscribeEnable)
        }
        else -> {
            (state as SpotEarnSubscribeVM.UiState).copy(product = ((payload as Ref.ObjectRef<*>).element as SpotEarnProduct?))
        }
    }
}
