/*
 * Groups content items under one updateType; items is a MutableList, so holders can change it in
 * place.
 */
package com.velrivex.poloniex.domain.model.news

data class HomeContent(
    val updateType: String,
    val items: MutableList<HomeContentItem>
)
