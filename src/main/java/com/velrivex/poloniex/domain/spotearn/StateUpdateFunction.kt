package com.velrivex.poloniex.domain.spotearn

import com.velrivex.poloniex.domain.model.VoidEntity

import com.obvator.poloniex.main.earn.SpotEarnProductVM
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeVM
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel
import com.obvator.poloniex.main.state.CoinStateViewModel
import com.obvator.poloniex.main.strategy.create.StrategyCreateViewModel
import com.obvator.poloniex.main.strategy.invest.StrategyInvestViewModel
import com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsVM



/** Shared update lambda; [mode] selects which state receives the [enabled] flag. */
class StateUpdateFunction(
    private val enabled: Boolean
    , private val mode: Int) : Function1<Any, Any>{
    /**
     * Each mode casts p1 to one fixed type, so passing any other type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        // Any mode outside 0 to 12 falls to the else branch.
        return when(mode){
           0 -> (p1 as VoidEntity).let {
                // Only code "200" counts as success; any other code reports the response message.
                if (it.code == "200") EarnAutoSubscribeSwitchResult.Success(enabled)
                else EarnAutoSubscribeSwitchResult.Error(it.messsge)
            }
            // Modes 1 to 13 return a copy of the state with a single flag set.
            1 -> (p1 as SpotEarnProductVM.UiState).copy(islogin = enabled)
            2 -> (p1 as SpotEarnSubscribeVM.UiState).copy(autoSubscribe = enabled)
            // Mode 3 stores the inverse of enabled, unlike mode 2.
            3 -> (p1 as SpotEarnSubscribeVM.UiState).copy(autoSubscribe = !enabled)
            4 -> (p1 as EarnAutoSubscribeSetViewModel.UiState).copy(openRedemption = enabled)
            5 -> (p1 as CoinStateViewModel.UiState).copy(showOnlyError = enabled)
            6 -> (p1 as CoinStateViewModel.UiState).copy(hideSuspend = enabled)
            // The grid screens' agreement box, join-rank switch and advanced-settings toggle.
            // Mode 9 set a loading flag that the create screen's state does not hold.
            7 -> (p1 as StrategyCreateViewModel.UiState).copy(agreementChecked = enabled)
            8 -> (p1 as StrategyCreateViewModel.UiState).copy(joinRank = enabled)
            10 -> (p1 as StrategyInvestViewModel.UiState).copy(agreementChecked = enabled)
            11 -> (p1 as StrategyInvestViewModel.UiState).copy(showAdvance = enabled)
            12 -> (p1 as StrategyInvestViewModel.UiState).copy(joinRank = enabled)

            // Mode 13 and above; the identity SDK's processing-animation mode stands only in that
            // unserved SDK.
            else -> (p1 as WithdrawalSettingsVM.UiState).copy(isEditMode = enabled)
        }
    }
}
