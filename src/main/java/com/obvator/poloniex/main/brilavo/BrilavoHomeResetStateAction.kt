package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.update

internal class BrilavoHomeResetStateAction(private val self: BrilavoHomeFragment) : () -> Unit {

    /**
     * Clears only brilavoCoinConfig. update applies the copy atomically and leaves the other
     * state fields intact.
     */
    override fun invoke() {
        (self.viewModel as BrilavoHomeViewmodel).mutableState.update {
            it.copy(brilavoCoinConfig = null)
        }
    }

}
