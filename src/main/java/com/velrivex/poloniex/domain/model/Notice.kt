package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One announcement of the notice list; message is HTML whose first line repeats the title.
 */
@Parcelize
data class Notice(
    val title: String,
    val message: String,
    val date: Date
) : Parcelable
