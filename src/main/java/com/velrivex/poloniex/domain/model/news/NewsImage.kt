package com.velrivex.poloniex.domain.model.news

/**
@description: NewsImage.kt 新闻快讯展示的照片
 */
data class NewsImage(val height: Int,
                     val width: Int,
                     val image: String,
                     val thumbImage: String)
