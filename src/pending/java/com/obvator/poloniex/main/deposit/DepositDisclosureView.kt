/*
 * Wraps the DepositDisclosure layout in a FrameLayout, inflating and attaching it on construction
 * and exposing the binding publicly.
 */
package com.obvator.poloniex.main.deposit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvator.poloniex.databinding.DepositDisclosureBinding

class DepositDisclosureView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding = DepositDisclosureBinding.inflate(LayoutInflater.from(context), this, true)
}
