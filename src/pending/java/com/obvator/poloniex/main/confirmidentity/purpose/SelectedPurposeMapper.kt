/*
 * Extracts the selected purpose from a view state, which may be null when nothing has been chosen
 * yet.
 */
package com.obvator.poloniex.main.confirmidentity.purpose

import com.velrivex.poloniex.domain.model.PurposeOfAccount
import io.reactivex.functions.Function

object SelectedPurposeMapper : Function<SelectPurposeViewState, PurposeOfAccount?> {
    override fun apply(it: SelectPurposeViewState): PurposeOfAccount? {
        return it.selectedPurpose
    }
}
