/*
 * Renders a pair of deposit and withdrawal controls from a layout and sets which of them can be
 * pressed. The constructor inflates the layout and reads the button type from the view's XML
 * attributes. Each time the view is attached to a window, that type is mapped to one of the three
 * public state methods. Each state method sets the enabled flags and tints both labels and icons,
 * white for enabled and whiteAlpha60 for disabled.
 */
package com.obvator.poloniex.main.deposit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvator.poloniex.Id
import com.obvator.poloniex.R
import com.obvator.poloniex.Styleable

class DepositWithdrawalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Looked up anew on every access rather than cached, so each read does a findViewById over this
   * view's children.
   */
  val depositButton: View
    get() = findViewById<LinearLayout>(Id.deposit)
  val withdrawalButton: View
    get() = findViewById<LinearLayout>(Id.withdrawal)

  /**
   * Set in init or the constructor throws, so onAttachedToWindow never reads it uninitialized.
   */
  private lateinit var buttonType: ButtonType

  init {
    // Inflating with this as root must come before any child lookup, or every findViewById returns
    // null.
    View.inflate(context, R.layout.deposit_withdrawal_view, this)
    val array: TypedArray? =
      context.theme.obtainStyledAttributes(attrs, Styleable.DepositWithdrawalButton, 0, 0)
    try {
      // The button type is the first attribute of the styleable
      val value = array?.getInteger(0, 0)
      // With the attribute absent the default 0 yields BOTH; any other number, for example 3,
      // throws from the constructor.
      buttonType = when (value) {
        0 -> ButtonType.BOTH
        1 -> ButtonType.DEPOSITS
        2 -> ButtonType.WITHDRAWALS
        else -> throw Exception("Unknown Deposits/Withdrawals button type")
      }
    } finally {
      // In finally so the TypedArray is released even when the unknown-type exception is thrown.
      array?.recycle()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Runs on every attach, so a state set earlier, such as setAllDisabled, is replaced by the
    // declared type's state whenever the view is attached again.
    when (buttonType) {
      ButtonType.BOTH -> setDefault()
      ButtonType.DEPOSITS -> setDepositsOnly()
      ButtonType.WITHDRAWALS -> setWithdrawalsOnly()
    }
  }

  fun setAllDisabled() {
    depositButton.isEnabled = false
    withdrawalButton.isEnabled = false
    findViewById<TextView>(Id.deposit_text).setTextColor(ContextCompat.getColor(context, R.color.whiteAlpha60))
    findViewById<TextView>(Id.withdrawal_text).setTextColor(ContextCompat.getColor(context, R.color.whiteAlpha60))
    // SRC_IN keeps the icon's shape from its alpha but replaces its colour with the tint.
    findViewById<ImageView>(Id.deposit_icon).setColorFilter(
      ContextCompat.getColor(context, R.color.whiteAlpha60),
      PorterDuff.Mode.SRC_IN
    )
    findViewById<ImageView>(Id.withdrawal_icon).setColorFilter(
      ContextCompat.getColor(context, R.color.whiteAlpha60),
      PorterDuff.Mode.SRC_IN
    )
  }

  fun setDefault() {
    depositButton.isEnabled = true
    withdrawalButton.isEnabled = true
    findViewById<TextView>(Id.deposit_text).setTextColor(
      ContextCompat.getColor(context, android.R.color.white)
    )
    findViewById<TextView>(Id.withdrawal_text).setTextColor(
      ContextCompat.getColor(context, android.R.color.white)
    )
    findViewById<ImageView>(Id.deposit_icon).setColorFilter(
      ContextCompat.getColor(context, android.R.color.white),
      PorterDuff.Mode.SRC_IN
    )
    findViewById<ImageView>(Id.withdrawal_icon).setColorFilter(
      ContextCompat.getColor(context, android.R.color.white),
      PorterDuff.Mode.SRC_IN
    )
  }

  /**
   * Each state method sets the enabled flag and the matching tint together, keeping look and
   * clickability in step.
   */
  fun setDepositsOnly() {
    depositButton.isEnabled = true
    findViewById<ImageView>(Id.deposit_icon).setColorFilter(
      ContextCompat.getColor(context, android.R.color.white),
      PorterDuff.Mode.SRC_IN
    )
    findViewById<TextView>(Id.deposit_text).setTextColor(
      ContextCompat.getColor(context, android.R.color.white)
    )
    withdrawalButton.isEnabled = false
    findViewById<ImageView>(Id.withdrawal_icon).setColorFilter(
      ContextCompat.getColor(context, R.color.whiteAlpha60),
      PorterDuff.Mode.SRC_IN
    )
    findViewById<TextView>(Id.withdrawal_text).setTextColor(
      ContextCompat.getColor(context, R.color.whiteAlpha60)
    )
  }

  fun setWithdrawalsOnly() {
    depositButton.isEnabled = false
    findViewById<ImageView>(Id.deposit_icon).setColorFilter(
      ContextCompat.getColor(context, R.color.whiteAlpha60),
      PorterDuff.Mode.SRC_IN
    )
    findViewById<TextView>(Id.deposit_text)
        .setTextColor(ContextCompat.getColor(context, R.color.whiteAlpha60))
    withdrawalButton.isEnabled = true
    findViewById<ImageView>(Id.withdrawal_icon).setColorFilter(
      ContextCompat.getColor(context, android.R.color.white),
      PorterDuff.Mode.SRC_IN
    )
    findViewById<TextView>(Id.withdrawal_text)
        .setTextColor(ContextCompat.getColor(context, android.R.color.white))
  }
}
