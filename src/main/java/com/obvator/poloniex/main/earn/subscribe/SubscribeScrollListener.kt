/*
 * Any scroll of the watched view hides the soft keyboard and takes focus off the amount input, so
 * amount entry ends once the page is scrolled.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding

class SubscribeScrollListener(private val fragment: SpotEarnSubscribeFragment) : View.OnScrollChangeListener {
  override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    ViewUtils.Companion.hideKeyboard(view)
    (fragment.binding as SpotEarnSubscribeControllerBinding).amountInput.clearFocus()
  }
}
