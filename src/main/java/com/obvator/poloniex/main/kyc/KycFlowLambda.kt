/*
 * Bundles several small callbacks into one Function1, with actionIndex choosing which one runs and
 * target holding the object it works on. Indices 0, 2, 3 and 7 and the default branch each return
 * a copy of the given UI state with one field replaced, so they serve as state updates. Indices 1,
 * 4, 5 and 6 act on a fragment, view model or callback and return Unit. Each branch casts target
 * and value to the types it expects, so a mismatched pairing fails at the cast, except the list
 * casts, which are unchecked.
 */
package com.obvator.poloniex.main.kyc

import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.obvator.poloniex.databinding.KycCertificationFirstControllerBinding
import com.obvator.poloniex.main.common.CommonController

class KycFlowLambda(
    private val target: Any?,
    private val actionIndex: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (actionIndex) {
            0 -> {
                return (value as KycCertificationFirstViewModel.UiState).copy(countryCode = target as CountryCode?)
            }
            1 -> {
                val fragment = target as KycCertificationFirstFragment
                (fragment.binding as KycCertificationFirstControllerBinding).btnNext.isEnabled = true
                return Unit
            }
            2 -> {
                // The country list's current country becomes the selection.
                return (value as KycCertificationFirstViewModel.UiState).copy(countryCode = (target as CountriesList).currentCountry)
            }
            3 -> {
                return (value as KycCertificationFirstViewModel.UiState).copy(cardList = target as List<Nothing>)
            }
            4 -> {
                (target as KycCertificationMethodViewModel).showLoadingDialog()
                return Unit
            }
            5 -> {
                val fragment = target as KycCertificationSecondFragment
                val status = value as KycAuthStatus
                // The highest auth level decides whether to go back to the first step
                val authState = status.authLevels.maxBy { it.authLevel }
                // maxBy above throws if authLevels is empty. State 2 pops back to the first step's
                // tag, and when popToTagFragment is null nothing happens.
                if (authState.authState == 2) {
                    CommonController.popToTagFragment?.invoke("KycCertificationFirstFragment", 1)
                } else {
                    fragment.openThirdStep()
                }
                return Unit
            }
            6 -> {
                val callback = target as ((KycAuthStatus) -> Unit)?
                callback?.invoke(value as KycAuthStatus)
                return Unit
            }
            7 -> {
                return (value as KycStatusViewModel.UiState).copy(kycStatus = target as KycAuthStatus?)
            }
            else -> {
                // A null data list becomes an empty limitFeatures list.
                val data = (target as Response<*>).data as List<Nothing>?
                return (value as KycStatusViewModel.UiState).copy(limitFeatures = data ?: emptyList())
            }
        }
    }
}
