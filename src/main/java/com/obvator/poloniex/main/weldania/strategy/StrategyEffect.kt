package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.poloniex.domain.model.WeldaNiaMaxWithdrawal
import java.math.BigDecimal

sealed class StrategyEffect {

    object CreateGridSuccess : StrategyEffect()
    object EndWeldaNiaSuccess : StrategyEffect()
    object RefreshStrategyListSymbol : StrategyEffect()
    data class ToastError(val message: String) : StrategyEffect()

    /**
     * Carries the strategy id so the receiver knows which strategy the withdrawal result belongs
     * to.
     */
    data class WeldaNiaMaxWithdrawalEffect(val weldaNiaMaxWithdrawal: WeldaNiaMaxWithdrawal,
        val strategyId: String) : StrategyEffect()

    object StopRefresh : StrategyEffect()

    /**
     * perOrderAmount may be null, so receivers must handle a missing amount.
     */
    data class CreateGridDialog(val perOrderAmount: BigDecimal?) : StrategyEffect()
    data class RefreshSymbol(val symbol: String) : StrategyEffect()

    /** Asks the detail settings page to check its prices and save them. */
    object DetailsPrintToast : StrategyEffect()

    /** The create-mode switch moved: true shows the AI form, false the manual one. */
    data class CheckedChanged(val isChecked: Boolean) : StrategyEffect()

    /** Opens the newcomer guide, which has not been finished yet. */
    object ShowNewerGuide : StrategyEffect()

}
