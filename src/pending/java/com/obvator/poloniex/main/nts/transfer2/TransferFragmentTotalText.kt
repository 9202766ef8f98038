/*
 * Casts the fragment's binding to TransferBalancesControllerBinding and sets its totalText to s.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.obvator.poloniex.databinding.TransferBalancesControllerBinding

internal suspend fun TransferFragment.setTotalText(s: String) {
  (binding as TransferBalancesControllerBinding).totalText.setText(s)
}
