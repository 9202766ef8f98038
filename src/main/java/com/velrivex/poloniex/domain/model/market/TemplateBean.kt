package com.velrivex.poloniex.domain.model.market

//模板
data class TemplateBean(
    val templateId: String,
    val templateName: String,
    //是否选中
    var isSelected: Boolean? = false
)
