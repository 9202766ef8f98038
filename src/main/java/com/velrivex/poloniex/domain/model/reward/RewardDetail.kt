/*
 * Holds one reward coupon record that Gson parses from JSON and that can be written to a Parcel.
 * needFirst and needKyc are read through BooleanTypeAdapter, and checked holds selection state
 * next to the server fields.
 */
package com.velrivex.poloniex.domain.model.reward

import android.os.Parcelable
import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from every constructor property, including checked and
 * couponRefs, so CouponRef must be parcelable too.
 */
@Parcelize
data class RewardDetail(
    var rewardId: String?="",
    var taskId: String?="",
    var taskType: String?="",
    @JsonAdapter(BooleanTypeAdapter::class)
    var needFirst: Boolean=false,
    //是否需要用户为认证
    @JsonAdapter(BooleanTypeAdapter::class)
    var needKyc: Boolean=false,
    var couponId: String="",
    var rewardType: String="",
    var quantity: String?="",
    var usedAmount: String?="",
    var maxAmount: String?="",
    var threshold: String?="",
    var days: String?="",
    var validStartTime: String?="",
    var validEndTime: String?="",
    var usedStartTime: String?="",
    var usedEndTime: String?="",
    var state: String?="",
    var couponEarnTag: String?="",
    var couponRuleType: String?="",
    var couponRuleSide: String?="",
    var couponRefs: MutableList<CouponRef>?=null,
    var createTime: String?="",
    var updateTime: String?="",
    var maxMultiplier: String?=null,
    var checked: Boolean=false,
    var iconUrl:String=""
): Parcelable {

    /**
     * Returns a new instance that differs only in checked. The copy is shallow, so both objects
     * share the same couponRefs list.
     */
    fun copySelf(checked: Boolean): RewardDetail = copy(checked = checked)

}
