/*
 * Passes a country code and flag string straight to SectionItem and adds nothing else.
 */
package com.belbetor.commonui.country.model

import com.velrivex.design.sectionIndex.SectionItem
import com.velrivex.poloniex.domain.countrycode.CountryCode

class CountryItem (code: CountryCode, flag: String) :
    SectionItem<CountryCode>(code, flag)
