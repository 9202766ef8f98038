/*
 * Filter condition on a BusinessOther value; its shared default wraps BusinessOther.ALL.
 */
package com.obvator.poloniex.main.activity.filter

class BusinessCondition(val businessType: BusinessOther): Condition() {
    companion object{
        val all = BusinessCondition(BusinessOther.ALL)
        fun getDefaultCondition() = all
    }
}
