/*
 * Carries an integer unread count and a Long latest-notify time as one immutable value.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class MessageUnread(
    val unreadQuantity: Int,
    val platformNotifyLatestTime: Long
)
