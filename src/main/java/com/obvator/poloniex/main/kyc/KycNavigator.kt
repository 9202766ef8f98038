package com.obvator.poloniex.main.kyc

/**
 * Navigation target of the KYC result screen; the screen holds one but calls none of it yet.
 */
interface KycNavigator
