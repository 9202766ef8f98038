/*
 * Tag data made Parcelable by @Parcelize, which generates the parcel code; isChoose and isFixed
 * are Int, not Boolean.
 */
package com.velrivex.poloniex.domain.model.news

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentTag(
    val categoryId: Int,
    val title: String,
    val type: Int,
    val isChoose: Int,
    val isFixed: Int
): Parcelable
