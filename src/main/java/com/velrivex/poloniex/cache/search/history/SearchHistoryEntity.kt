package com.velrivex.poloniex.cache.search.history

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velrivex.poloniex.domain.search.history.SearchHistory
import java.util.Date

/**
 * One row of search_history, keyed by id.
 */
@Entity(tableName = "search_history")
data class SearchHistoryEntity(
        @PrimaryKey val id: String,
        val name: String,
        val date: Date,
        val type: SearchHistory.Type
)
