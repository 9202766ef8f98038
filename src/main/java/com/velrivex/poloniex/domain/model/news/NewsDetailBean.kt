package com.velrivex.poloniex.domain.model.news

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
@description: NewsDetailBean.kt 新闻详情
 */
data class NewsDetailBean(val id: String,
                          val content: String,
                          val title: String,
                          val issueTime: Long,
                          val source: String?,
                          val imgUrl: String?,
                          val praiseNum: Int,
                          @JsonAdapter(BooleanTypeAdapter::class)
                          val praiseStatus: Boolean,
                          val commentNum: Int,
                          val abstraction: String)
