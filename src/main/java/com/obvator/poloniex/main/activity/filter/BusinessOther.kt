/*
 * Pairs each filter entry with a display name and an Int code; the codes do not follow declaration
 * order, since OTHER is 199, below ALL's 200.
 */
package com.obvator.poloniex.main.activity.filter

enum class BusinessOther(val nameValue: String, val value: Int) {
    ALL("ALL", 200),
    AIRDROP("AIRDROP", 201),
    COMMISSION_REBATE("COMMISSION_REBATE", 202),
    STAKING("STAKING", 203),
    REFERAL_REBATE("REFERAL_REBATE", 204),
    OTHER("OTHER", 199),
    INTEREST("INTEREST", 30001),
    LIQUIDATION("LIQUIDATION", 39999)
}
