/*
 * Pairs one recommended country section item with a nullable list of country section items.
 */
package com.belbetor.commonui.country.model

import com.velrivex.design.sectionIndex.SectionItem
import com.velrivex.poloniex.domain.countrycode.CountryCode

data class CountryItemList (
    val recommendCountry: SectionItem<CountryCode>,
    val countries: List<SectionItem<CountryCode>>?
)
