/*
 * Shows a crypto amount, its currency and a fiat amount, and keeps them from being shown until the
 * crypto text has been laid out. setAmounts fills the three texts, then registers two listeners
 * that share the binding through a weak reference. The global-layout listener derives the fiat
 * text size from the crypto text size and switches the crypto text to WRAP_CONTENT width. The
 * layout-change listener ignores layouts until it sees that width, then makes the texts visible.
 * Each listener removes itself once it has done its work, so they take effect in that order.
 */
package com.obvator.poloniex.main.assets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.AssetWalletAmountBinding
import java.lang.ref.WeakReference

class AssetWalletAmountView @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val binding = AssetWalletAmountBinding.inflate(LayoutInflater.from(context), this, true)

  fun setAmounts(cryptoAmount: String, fiatAmount: String, currency: String, isPreferredCurrencyFiat: Boolean) {
    binding.currencyText.text = currency
    binding.cryptoAmountText.text = cryptoAmount
    binding.fiatAmountText.text = fiatAmount

    // The listeners reach the binding only through this weak reference, so once the binding has
    // been collected they do nothing.
    val amountViewRef = WeakReference(binding)

    binding.cryptoAmountText.viewTreeObserver
        .addOnGlobalLayoutListener(AutoSizeLayoutListener(amountViewRef))

    binding.cryptoAmountText
        .addOnLayoutChangeListener(VisibilityLayoutListener(amountViewRef, isPreferredCurrencyFiat))
  }

  private class AutoSizeLayoutListener(
    private val weakBinding: WeakReference<AssetWalletAmountBinding>
  ) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
      weakBinding.get()?.apply {
        val initialTextSize = ViewUtils.pixelsToSp(cryptoAmountText.textSize)

        // The fiat text is set 3sp smaller than the crypto text but is not shrunk when the crypto
        // size is 12sp or less: 16sp gives 13sp, while 12sp stays 12sp.
        fiatAmountText.textSize = if (initialTextSize <= 12f) {
          initialTextSize
        } else {
          initialTextSize - 3
        }

        // Reassigning layoutParams requests a new layout, and that pass is the one the visibility
        // listener waits for.
        cryptoAmountText.layoutParams = cryptoAmountText.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        cryptoAmountText.viewTreeObserver.removeOnGlobalLayoutListener(this@AutoSizeLayoutListener)
      }
    }
  }

  private class VisibilityLayoutListener(
    private val weakBinding: WeakReference<AssetWalletAmountBinding>,
    private val isPreferredCurrencyFiat: Boolean
  ) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
      v: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
    ) {
      val isPreferredCurrencyFiat = isPreferredCurrencyFiat
      weakBinding.get()?.apply {
        // Until the auto-size listener has switched the width, layout changes are ignored and the
        // texts keep their current visibility.
        if (cryptoAmountText.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
          // The fiat text is made visible only when fiat is the preferred currency; otherwise its
          // visibility is left as it was.
          if (isPreferredCurrencyFiat) {
            fiatAmountText.visibility = View.VISIBLE
          }
          cryptoAmountText.visibility = View.VISIBLE
          currencyText.visibility = View.VISIBLE

          cryptoAmountText.removeOnLayoutChangeListener(this@VisibilityLayoutListener)
        }
      }
    }
  }
}
