/*
 * Enumerates three withdrawal interstitial kinds: success, email check and awaiting approval.
 */
package com.obvator.poloniex.main.withdrawal.interstitial

enum class WithdrawalInterstitialType {
    SUCCESS, EMAIL_CHECK, AWAITING_APPROVAL
}
