/*
 * Wraps a bottom-sheet dialog that tells the user their futures account is frozen and offers a
 * contact-support button. The dialog is built once at construction around a nested FrameLayout
 * view, which receives the support URL and the click callback, and show and dismiss just forward
 * to the sheet. Tapping the button runs the callback first and then opens the URL through
 * CustomTabsHelper. That helper is warmed up while the view is attached to a window and unbound
 * when the view detaches.
 */
package com.obvator.poloniex.main.futures.frozen

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.databinding.FuturesFrozenAccountViewBinding
import com.velrivex.design.widgets.DesignBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrerex.nv.R
import com.obvator.poloniex.utils.CustomTabsHelper

class FuturesFrozenAccountDialog(
    private val context: Context,
    private val supportUrl: String,
    val onClick: () -> Unit
) {

  /**
   * Built eagerly, so the view and its CustomTabsHelper exist from construction even if show is
   * never called.
   */
  private val bottomSheet: BottomSheetDialog = DesignBottomSheetDialog(context).apply {
    val view = FuturesFrozenAccountView(context).also {
      // supportUrl is a non-null String, so this setter always leaves the action button visible
      // here.
      it.url = supportUrl
      it.onContactSupportClick = onClick
    }
    setContentView(view)
    // Makes the sheet's container transparent, looking it up by id and doing nothing if it is not
    // found.
    findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
        ContextCompat.getColor(this.context, android.R.color.transparent)
    )
  }

  fun dismiss() = bottomSheet.dismiss()

  fun show() = bottomSheet.show()

  class FuturesFrozenAccountView @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet? = null,
      defStyle: Int = 0
  ) : FrameLayout(context, attrs, defStyle) {

    private val binding = FuturesFrozenAccountViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val urlOpener = CustomTabsHelper(context)

    // A null URL hides the action button, since there would be nothing to open.
    var url: String? = null
      set(value) {
        field = value
        if (value != null) {
          binding.actionButton.visibility = View.VISIBLE
        } else {
          binding.actionButton.visibility = View.GONE
        }
      }

    var onContactSupportClick: (() -> Unit)? = null

    init {
      with(binding) {
        messageText.text = context.getString(R.string.roc__2fa_protected)
        messageText.visibility = View.VISIBLE
        actionButton.text = context.getString(R.string.futures_contact_support)
        actionButton.setOnClickListener { onContactClick(it) }
      }
    }

    override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      urlOpener.warmUp()
    }

    override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      urlOpener.unbind()
    }

    private fun onContactClick(view: View) {
      onContactSupportClick?.invoke()
      // The callback runs before the URL opens, and when there is no URL only the callback runs.
      url?.let { urlOpener.openUrl(Uri.parse(it)) }
    }
  }
}
