/*
 * Parcelable pair of a user info string and an optional country code, passable through Android
 * bundles.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindingUserInfo(
    val userInfo: String,
    val countryCode: String?
) : Parcelable
