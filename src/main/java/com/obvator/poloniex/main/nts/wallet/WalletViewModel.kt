package com.obvator.poloniex.main.nts.wallet

import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.main.LazyLoadViewModel

data class WalletViewModel(
    val session: Session,
    override val isVisible: Boolean
) : LazyLoadViewModel {

    /**
     * Both fields have defaults, so Error() gives status 0 and a null message.
     */
    data class Error(val status: Int = 0, val message: String? = null) {
        companion object
    }
}
