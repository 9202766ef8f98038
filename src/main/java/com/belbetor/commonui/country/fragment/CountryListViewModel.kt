/*
 * Keeps the country picker's state (filter text, current country and sorted country items) in a
 * UiState held by the base class's mutableState. getCountryList collects results from the
 * manager's repository, turns each success into flagged, sorted CountryItems and replaces the
 * state. Each failure is sent to toastChannel and shows up on toastFlow.
 */
package com.belbetor.commonui.country.fragment

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.design.sectionIndex.SectionItem
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import com.belbetor.common.BaseViewModel
import com.belbetor.commonui.country.model.CountryItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CountryListViewModel(
    application: Application,
    private val countryCodeManager: CountryCodeManager
) : BaseViewModel<CountryListViewModel.UiState>(application) {

    /**
     * A Channel made with no capacity is a rendezvous channel, so each send waits for a receiver.
     * Through receiveAsFlow, each message goes to only one collector.
     */
    private val toastChannel = Channel<String>()
    val toastFlow = toastChannel.receiveAsFlow()

    override fun defaultUiState(): UiState {
        // The list stays empty and currentCountry stays null until getCountryList's first success.
        return UiState("", null, emptyList())
    }

    data class UiState(
        val filter: String,
        val currentCountry: CountryCode?,
        val list: List<CountryItem>
    )

    /**
     * Only the filter text is stored. The list field is not narrowed here.
     */
    fun doFilter(filter: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(filter = filter) }
        }
    }

    fun getCountryList(scene: String?) {
        viewModelScope.launch {
            // collectLatest cancels work on an older emission when a newer one arrives. Each
            // success replaces the whole list while keeping filter.
            countryCodeManager.repository.findCountryCode(scene)
                .collectLatest { value ->
                    value.onSuccess { countries ->
                        val items = countries.countries
                            .map { item ->
                                CountryItem(
                                    code = item,
                                    flag = SectionItem.getFlag(item) { country -> flagCache(country) as String }
                                )
                            }
                            .sortedWith(SectionItem.createComparator(sourceComparator = CountryCode.comparator))
                        mutableState.update { it.copy(currentCountry = countries.currentCountry, list = items) }
                    }
                        .onFailure { _, message -> sendToastError(message.orEmpty()) }
                }
        }
    }

    /**
     * Being in the companion, it outlives any single ViewModel instance.
     */
    companion object {
        /**
         * A country's English name, whose first letter files it under its index section. Shared
         * by every instance.
         */
        val flagCache = ActionDispatcher(24)
    }

    /**
     * The send runs in its own coroutine, so callers never suspend.
     */
    fun sendToastError(message: String) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }
}
