/*
 * Projects a purpose view state onto its list of purposes, so the list stream can ignore unrelated
 * state changes.
 */
package com.obvator.poloniex.main.confirmidentity.purpose

import com.velrivex.poloniex.domain.model.PurposeOfAccount
import io.reactivex.functions.Function

object PurposesMapper : Function<SelectPurposeViewState, List<PurposeOfAccount>> {
    override fun apply(it: SelectPurposeViewState): List<PurposeOfAccount> {
        return it.purposesOfAccount
    }
}
