/*
 * Builds view holders for rows of the wallet's others layout. create inflates that layout under
 * the parent and checks, one by one, that every expected child exists. It throws if one is missing
 * and otherwise wraps the views it keeps in a binding that the holder exposes. The companion also
 * holds a shared date formatter.
 */
package com.obvator.poloniex.main.activity.cm.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemActivityWalletOthersBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the binding for one row; its root is the view RecyclerView recycles.
 */
class WalletOtherViewHolder(val binding: ItemActivityWalletOthersBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): WalletOtherViewHolder {
            // The view is inflated unattached so RecyclerView can add it later, while still taking
            // the parent's layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity_wallet_others, parent, false)
            // Each required child is looked up in turn; the id of the first missing one is reported.
            var id = R.id.amountValue
            // Each failed lookup leaves this block through return@run, which skips building the
            // binding and reaches the throw with id naming the missing child.
            run {
                val amountValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.debtContainer
                // The debt, fee rate, fiat and remark containers are kept in the binding; the type
                // and status containers are only checked for presence.
                val debtContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.debtTV
                val debtTV = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.dividerBottom
                val dividerBottom = ViewBindings.findChildViewById<View>(view, id) ?: return@run
                id = R.id.feeRateContainer
                val feeRateContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.feeRateTV
                val feeRateTV = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.fiatContainer
                val fiatContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.fiatValue
                val fiatValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelAmount
                val labelAmount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelDebt
                // The debt, fee rate, memo and type labels must exist, but their views are dropped
                // after the check.
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelFeeRate
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelFiat
                val labelFiat = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelMemo
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelType
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.memoTV
                val memoTV = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.remarkContainer
                val remarkContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.rightArrowIcon
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.status
                // The status view must be present even though this binding never receives it.
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.statusContainer
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.time
                val time = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.typeContainer
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.typeTV
                val typeTV = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                // The root must be a LinearLayoutCompat, or the cast throws ClassCastException
                // before the holder is built.
                val binding = ItemActivityWalletOthersBinding(
                    view as LinearLayoutCompat,
                    amountValue, debtContainer, debtTV, dividerBottom, feeRateContainer,
                    feeRateTV, fiatContainer, fiatValue, labelAmount, labelFiat,
                    memoTV, name, remarkContainer, time, typeTV
                )
                // Returning from inside the inline run exits create, so reaching the line after
                // the block means a lookup returned null.
                return WalletOtherViewHolder(binding)
            }
            // getResourceName turns the numeric id into its package, type and entry name, so the
            // message names the missing view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        /**
         * This formatter is separate from TransferViewHolder's but uses the same pattern, so both
         * row types show times alike; its locale is fixed when the companion is initialised.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
}
