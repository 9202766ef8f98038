package com.obvator.poloniex.main.nts.wallet

import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.main.LazyLoadViewModel

data class WalletViewModel(
    val session: Session,
    override val isVisible: Boolean
) : LazyLoadViewModel {

    fun render(): List<WalletViewState> = listOf(WalletViewState.Content(session.isFullySignedIn))

    /**
     * Both fields have defaults, so Error() gives status 0 and a null message.
     */
    data class Error(val status: Int = 0, val message: String? = null) {
        companion object
    }

    companion object {
        /**
         * The reducer's copy: mask 1 marks the tab shown (the Wallet screen was selected), mask 2
         * takes the new session.
         */
        fun copyOf(model: WalletViewModel, session: Session?, mask: Int): WalletViewModel = when (mask) {
            1 -> model.copy(isVisible = true)
            2 -> model.copy(session = session ?: model.session)
            else -> model
        }
    }
}
