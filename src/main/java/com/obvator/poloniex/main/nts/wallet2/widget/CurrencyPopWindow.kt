/*
 * Builds and shows a dropdown popup listing PopCurrencyBean entries. The init block inflates the
 * layout, makes the PopupWindow focusable and closable by outside taps, and wires a
 * PopCurrencyAdapter whose row clicks tell onDismiss whether the tapped entry is a currency, then
 * close the popup. Callers may set the size with setWidthPx and setHeightWrapContent before
 * calling show. show does nothing when the popup is already visible, when the anchor has no
 * window, or when no live Activity is found from the anchor's or the constructor's context.
 */
package com.obvator.poloniex.main.nts.wallet2.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CurrencySelectBinding
import timber.log.Timber

class CurrencyPopWindow(
    private val context: Context,
    private val list: List<PopCurrencyBean>,
    val onDismiss: (Boolean)->Unit
) {


    val popupWindow: PopupWindow = PopupWindow(context)
    /**
     * Assigned in init, so it is set before any caller can reach it.
     */
    lateinit var adapter: PopCurrencyAdapter

    init {
        val binding = CurrencySelectBinding.inflate(LayoutInflater.from(context))
        popupWindow.contentView = binding.root
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.rvPopCurrency.layoutManager = LinearLayoutManager(binding.root.context)
        adapter = PopCurrencyAdapter()
        binding.rvPopCurrency.adapter = adapter
        adapter.setNewData(list)
        // A null item, such as an out-of-range position, is ignored and the popup stays open.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position) ?: return@setOnItemClickListener
            if (data.isCurrency) {
                // onDismiss runs before dismiss(), with true for currency rows and false for all
                // others.
                onDismiss.invoke(true)
                popupWindow.dismiss()
            } else {
                onDismiss.invoke(false)
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Pixels; a size change takes effect the next time the popup is shown.
     */
    fun setWidthPx(widthPx: Int) {
        popupWindow.width = widthPx
    }

    fun setHeightWrapContent() {
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    /**
     * Redraws every row, e.g. after isSelect flags in the shared list are changed.
     */
    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }


    fun show(anchor: View, offsetX: Int, offsetY: Int) {
        // A second call while the popup is visible is a no-op.
        if (popupWindow.isShowing) return

        // A detached anchor has no window token for the popup to attach to.
        if (anchor.isAttachedToWindow.not() || anchor.windowToken == null) {
            Timber.w("CurrencyPopWindow.show skipped: anchor view not attached to window")
            return
        }

        // Unwraps the ContextWrapper chain until it reaches an Activity; the result is null if the
        // chain ends without one.
        val anchorActivity = run {
            var currentContext: Context? = anchor.context
            while (currentContext is ContextWrapper) {
                if (currentContext is Activity) break
                currentContext = currentContext.baseContext
            }
            (currentContext as? Activity)
        }
        // Falls back to the same walk over the constructor's context.
        val activity = anchorActivity ?: run {
            var currentContext: Context? = context
            while (currentContext is ContextWrapper) {
                if (currentContext is Activity) break
                currentContext = currentContext.baseContext
            }
            currentContext as? Activity
        }
        // Both cases are skipped with a warning, since the popup needs a live Activity window.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Timber.w("CurrencyPopWindow.show skipped: activity is finishing/destroyed")
            return
        }

        // Exceptions from showing are logged, not rethrown.
        try {
            // Gravity.CENTER sets the alignment against the anchor, and offsetX and offsetY are
            // added in pixels.
            popupWindow.showAsDropDown(anchor, offsetX, offsetY, Gravity.CENTER)
        } catch (e: Exception) {
            Timber.e(e, "CurrencyPopWindow.show failed")
        }
    }
}
