/*
 * Trollbox chat message with sender, string timestamp, and moderator and ban flags.
 */
package com.velrivex.poloniex.domain.model

data class TrollboxMessage(
    val id: String,
    val message: String,
    val senderName: String,
    val createdAt: String,
    val isMod: Boolean,
    val isBan: Boolean
)
