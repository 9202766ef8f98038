/*
 * Lets a view state through only when it holds a selected purpose, keeping nulls away from the
 * adapter.
 */
package com.obvator.poloniex.main.confirmidentity.purpose

import io.reactivex.functions.Predicate

object SelectedPurposePredicate : Predicate<SelectPurposeViewState> {
    override fun test(it: SelectPurposeViewState): Boolean {
        return it.selectedPurpose != null
    }
}
