/*
 * Bundles six string fields into a Parcelable, with the parceling code generated by @Parcelize.
 */
package com.obvator.poloniex.main.earn.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EarnSubscribeSuccessParam(
  val code: String,
  val amount: String,
  val currency: String,
  val productId: String,
  val productTag: String,
  val term: String,
) : Parcelable
