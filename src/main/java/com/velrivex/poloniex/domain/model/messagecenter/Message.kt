/*
 * Holds one message as immutable, non-null fields: text, icon, app and web URLs, category and
 * subcategory codes, an integer read status and a Long timestamp.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class Message(
    val appUrl: String,
    val category: String,
    val categoryNo: String,
    val content: String,
    val icon: String,
    val id: String,
    val readStatus: Int,
    val subCategory: String,
    val subCategoryNo: String,
    val timestamp: Long,
    val title: String,
    val type: String,
    val webUrl: String
)
