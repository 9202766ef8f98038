/*
 * Describes one trading zone; parentId links it to a parent zone.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code.
 */
@Parcelize
data class SymbolZone(
    val id: String, //区域ID
    val zoneName: String, //区域名称
    val parentId: String, //父级ID
    val state: String, //状态
    val sort: String //排序
): Parcelable
