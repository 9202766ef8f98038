/*
 * Shows a bottom-anchored, full-width dialog listing tokens due for delisting, one row per
 * UpcomingTokenDelisting. onCreate inflates the layout, sizes the window and attaches an inner
 * adapter over the token list passed to the constructor. Each row loads the token icon, fills its
 * text, colors the date and day count red when fewer than 30 days remain, and its withdraw button
 * dismisses the dialog before handing that row's item to the callback.
 */
package com.obvator.poloniex.main.withdrawal.v3.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTokenDelistingBinding
import com.obvator.poloniex.databinding.LayoutTokenDelistingBinding
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragmentCallback

class TokenDelistingDialog(
    context: Context,
    private val tokens: List<UpcomingTokenDelisting>,
    val onWithdrawClicked: WithdrawalFragmentCallback
) : Dialog(context, R.style.base_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val view = DialogTokenDelistingBinding.inflate(inflater)
        setContentView(view.root)

        // Attributes are changed after setContentView; if window is null both the sizing and the
        // animation are skipped and the dialog keeps its style defaults.
        window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = LayoutParams.MATCH_PARENT
            it.height = LayoutParams.WRAP_CONTENT
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        view.list.adapter = ListAdapter(tokens)
        view.ivClose.onClick {
            dismiss()
        }
    }

    /**
     * Declared inner so it can use the dialog's context for theme colors and call dismiss from row
     * clicks.
     */
    inner class ListAdapter(
        val items: List<UpcomingTokenDelisting>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Colors are resolved once per adapter from theme attributes, falling back to the given
         * color resources, instead of on every bind.
         */
        private val redColor = getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)
        private val textColor = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = LayoutTokenDelistingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever returns a Holder, so this check passes for every row.
            if (holder is Holder) {
                val item = items[position]
                holder.binding.run {
                    Glide.with(ivIcon)
                        .load(item.iconUrl)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(ivIcon)
                    tvName.text = item.currency
                    tvAmount.text = item.amount
                    // Prefixes the fiat value with an approximately-equal sign, so "12.50" shows
                    // as "≈12.50".
                    tvFiat.text = "≈${item.fiatAmount}"
                    tvDate.text = item.delistingDate
                    // The day count is passed to the days string resource as a string argument.
                    tvDays.text = root.context.getString(R.string.days, "${item.delistingDays}")
                    // Both branches set both colors because rows are recycled: a view last bound
                    // to a 10-day item would otherwise keep red text when rebound to a 45-day
                    // item; 29 days shows red, 30 shows normal.
                    if (item.delistingDays < 30) {
                        tvDays.setTextColor(redColor)
                        tvDate.setTextColor(redColor)
                    } else {
                        tvDays.setTextColor(textColor)
                        tvDate.setTextColor(textColor)
                    }
                    // The listener is reassigned on every bind, so a recycled row acts on its
                    // current item; the dialog closes first, then the item goes to the callback.
                    btnWithdrawal.onClick {
                        dismiss()
                        onWithdrawClicked(item)
                    }
                }
            }
        }

        inner class Holder(val binding: LayoutTokenDelistingBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
