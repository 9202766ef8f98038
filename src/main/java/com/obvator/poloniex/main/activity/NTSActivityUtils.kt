/*
 * Holds shared lookups for the activity history screen. It maps each BusinessOther filter value to
 * a label resource, keyed both by the enum and by its numeric value. It also fixes preset start
 * dates counted back from the start of today, and wraps the ordered filter list as
 * BusinessCondition objects.
 */
package com.obvator.poloniex.main.activity

import android.content.Context
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.filter.BusinessCondition
import com.obvator.poloniex.main.activity.filter.BusinessOther
import com.obvator.poloniex.main.activity.filter.BusinessOther.AIRDROP
import com.obvator.poloniex.main.activity.filter.BusinessOther.ALL
import com.obvator.poloniex.main.activity.filter.BusinessOther.COMMISSION_REBATE
import com.obvator.poloniex.main.activity.filter.BusinessOther.INTEREST
import com.obvator.poloniex.main.activity.filter.BusinessOther.LIQUIDATION
import com.obvator.poloniex.main.activity.filter.BusinessOther.OTHER
import com.obvator.poloniex.main.activity.filter.BusinessOther.REFERAL_REBATE
import com.obvator.poloniex.main.activity.filter.BusinessOther.STAKING
import com.obvator.poloniex.utils.DateUtils
import java.util.ArrayList
import java.util.HashMap

 /**
  * getBusinessTypeName reads labels from this map.
  */
 val businessTypeNames = HashMap<BusinessOther, Int>().apply {
        put(ALL, R.string.all_type)
        put(AIRDROP, R.string.business_type_airdrop)
        put(COMMISSION_REBATE, R.string.business_type_fee_rebate)
        put(STAKING, R.string.business_type_staking)
        put(REFERAL_REBATE, R.string.business_type_referral_rebate)
        put(OTHER, R.string.business_type_other)
        put(INTEREST, R.string.business_type_interest)
        put(LIQUIDATION, R.string.business_type_liquidation)
}


 /**
  * Gives the same labels as businessTypeNames, keyed by the Int value, for code that holds only
  * the raw number.
  */
 val businessTypeNamesByValue = HashMap<Int, Int>().apply {
        put(ALL.value, R.string.all_type)
        put(AIRDROP.value, R.string.business_type_airdrop)
        put(COMMISSION_REBATE.value, R.string.business_type_fee_rebate)
        put(STAKING.value, R.string.business_type_staking)
        put(REFERAL_REBATE.value, R.string.business_type_referral_rebate)
        put(OTHER.value, R.string.business_type_other)
        put(INTEREST.value, R.string.business_type_interest)
        put(LIQUIDATION.value, R.string.business_type_liquidation)
}

 /**
  * Top-level vals are computed once, when the file's class is first loaded, so these dates stay
  * fixed for the life of the process and do not move at midnight. Going back 179 days from the
  * start of today gives a 180-day window that counts today.
  */
 val halfYearAgoDate = DateUtils.addDays(DateUtils.startOfToday(), -179)

 /**
  * Going back 89 days gives 90 days, today included.
  */
 val quarterAgoDate = DateUtils.addDays(DateUtils.startOfToday(), -89)

 /**
  * Going back 13 days gives 14 days, today included, which is the range getDefaultStartDate
  * returns.
  */
 val twoWeeksAgoDate = DateUtils.addDays(DateUtils.startOfToday(), -13)

 /**
  * Start of the default history range: the last 14 days.
  */
 fun getDefaultStartDate() = twoWeeksAgoDate

 /**
  * This order sets the order of businessConditions. OTHER comes last here, while both label maps
  * add it before INTEREST.
  */
 val businessOthers = listOf(
    ALL,
    AIRDROP,
    COMMISSION_REBATE,
    STAKING,
    REFERAL_REBATE,
    INTEREST,
    LIQUIDATION,
    OTHER
)
 /**
  * Builds one BusinessCondition per entry, in the same order, into a list presized to the number
  * of entries.
  */
 val businessConditions = ArrayList<BusinessCondition>(businessOthers.size).apply {
    for (bOther in businessOthers) {
        add(BusinessCondition(bOther))
    }
}

 fun BusinessOther.getBusinessTypeName(context: Context): String {
    // A value missing from businessTypeNames shows the "other" label instead of throwing.
    return context.getString(businessTypeNames[this] ?: R.string.business_type_other)
}
