/*
 * Carries a notification's optional title, content text and app URL.
 */
package com.velrivex.poloniex.domain.model

data class Notification(val title: String?, val content: String?, val appUrl: String?)
