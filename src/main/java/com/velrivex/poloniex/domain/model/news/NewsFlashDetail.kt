package com.velrivex.poloniex.domain.model.news

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
@description: NewsFlashDetail.kt 动态详情
 */
data class NewsFlashDetail(val id: String,
                           val content: String,
                           val title: String,
                           val issueTime: Long,
                           val source: String?,
                           var images: List<NewsImage>?,
                           val linkTitle: String?,
                           val link: String?,
                           val praiseNum: Int,
                           @JsonAdapter(BooleanTypeAdapter::class)
                           val praiseStatus: Boolean,
                           val commentNum: Int)
