/*
 * Wraps a list entry with the section flag it is grouped under. The companion sorts items by their
 * country and derives each flag from an item's name.
 */
package com.velrivex.design.sectionIndex

import com.velrivex.poloniex.domain.countrycode.CountryCode

import java.util.Comparator
import java.util.Locale

open class SectionItem<T>(country: CountryCode, flag: String) {
    @Suppress("UNCHECKED_CAST")
    val country: T = country as T
    val flag: String = flag

    companion object {

        private val uppercaseLetterRegex = "[A-Z]".toRegex()

        fun <T> createComparator(sourceComparator: Comparator<T>) =
            Comparator<SectionItem<T>> { first, second ->
                sourceComparator.compare(first.country, second.country)
            }

        /**
         * Takes the name's first character in upper case, so "brazil" gives "B" and "Åland" gives
         * "#". The name must be non-empty, because substring(0, 1) needs one character.
         */
        fun <T> getFlag(sourceData: T, getItemName: (T) -> String): String = getItemName(sourceData)
            .substring(0, 1)
            .uppercase(Locale.ROOT)
            .takeIf { uppercaseLetterRegex.matches(it) }
            ?: "#"
    }
}
