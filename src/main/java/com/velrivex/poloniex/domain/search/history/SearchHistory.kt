/*
 * Parcelable search-history entry with id, name, date and a spot or futures type carrying a
 * lowercase string value.
 */
package com.velrivex.poloniex.domain.search.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class SearchHistory(val id: String, val name: String, val date: Date, val type: Type) : Parcelable {

    enum class Type(val value: String) {
        SPOT("spot"), FUTURES("futures")
    }
}
