/*
 * Declares an empty class with no members, state or behavior.
 */
package com.obvator.poloniex.main.withdrawal

class WithdrawalExtraKeys
