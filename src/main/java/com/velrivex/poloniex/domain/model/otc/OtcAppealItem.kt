/*
 * Describes one appeal option with display settings, flags for whether proof or a reason is
 * required, optional second-level reasons, and a sort key.
 */
package com.velrivex.poloniex.domain.model.otc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class OtcAppealItem(
    val code: Int,
    val displayStatus: List<Int>,
    val displayType: Int,
    val isNeedProofFlag: Boolean,
    val isNeedReasonFlag: Boolean,
    val prompting: String,
    val proofDemo: String,
    val proofDesc: String,
    val secondReason: List<SecondReason>?,
    val sort: Int,
    val value: String
) : Parcelable
