/*
 * Pairs one setting detail with the list of templates offered.
 */
package com.velrivex.poloniex.domain.model.market

data class MarketChangeSettingBean(
    val detail: ChangeSettingDetailBean,
    val templates: List<TemplateBean>
)
