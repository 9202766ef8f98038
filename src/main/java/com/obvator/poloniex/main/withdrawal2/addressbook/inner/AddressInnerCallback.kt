/*
 * Routes one (Any?) -> Unit callback by type: 0, 1 and 2 store SecurityItems into fields of an
 * AddressInnerViewModel target, and any other type dismisses a PopUp2BottomSheet target.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.SecurityItems

class AddressInnerCallback(
  private val target: Any,
  private val type: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        (value as SecurityItems?)?.let {
          (target as AddressInnerViewModel).securityItems = it
        }
      }
      1 -> {
        (value as SecurityItems?)?.let {
          (target as AddressInnerViewModel).lastSecurityItems = it
        }
      }
      // Unlike types 0 and 1, a null value is written through here and clears the field.
      2 -> {
        (target as AddressInnerViewModel).pendingSecurityItems = value as SecurityItems?
      }
      else -> {
        (target as PopUp2BottomSheet).dismiss()
      }
    }
  }

}
