/*
 * Records the new session in state, and loads agreement status and fee rate only when fully signed
 * in.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.Session

fun StrategyCreateViewModel.updateForSession(session: Session) {
    updateState { state: StrategyCreateState ->
        state.copy(currentSession = session)
    }

    if (session.isFullySignedIn) {
        getStrategyAgreementStatus()
        getUserFeeRate()
    }

}
