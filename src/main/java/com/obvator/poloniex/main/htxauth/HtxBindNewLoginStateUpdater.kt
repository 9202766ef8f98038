/*
 * Serves as the result or failure callback for the bind view model's requests, with the expected
 * argument type set by id. Ids 0, 1, 4 and 5 take a Throwable, and ids 2, 3 and 6 take a String;
 * both groups only clear showLoading. Any other id takes a CountriesList and may set the country
 * code. An argument of the wrong type for the id throws ClassCastException.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.countrycode.CountriesList
import kotlinx.coroutines.flow.update

internal class HtxBindNewLoginStateUpdater(private val baseViewModel: HTXBindNewLoginViewModel, val id: Int) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        when (id) {
            0, 1, 4, 5 -> {
                // The cast is never used afterwards, so in effect it only checks the argument
                // type.
                p1 as Throwable
                baseViewModel.mutableState.update {
                    it.copy(
                        showLoading = false
                    )
                }
            }
            2, 3, 6 -> {
                p1 as String
                baseViewModel.mutableState.update {
                    it.copy(
                        showLoading = false
                    )
                }
            }
            else -> {
                val result = p1 as CountriesList
                baseViewModel.run {
                    val localCountry = state.value.countryInfo
                    val newCountryCode = result.currentCountry

                    // a country already chosen is only replaced by the detected one if both codes match
                    if (localCountry == null || localCountry.countryCode == newCountryCode?.countryCode) {
                        // When no country is stored yet, this is called even if currentCountry is
                        // null.
                        setCountryCode(result.currentCountry)
                    }
                }
            }
        }
    }
}
