/*
 * Builds view holders for wallet transfer rows and turns raw status codes and account keys into
 * display text. create inflates the transfer item layout under the parent, checks for every
 * expected child, and wraps the views it keeps in a binding that the holder exposes. The companion
 * also holds a shared date formatter and a one-element list.
 */
package com.obvator.poloniex.main.activity.cm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemActivityWalletTransferBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the binding for one transfer row; the binding's root is the view RecyclerView recycles.
 */
class TransferViewHolder(val binding: ItemActivityWalletTransferBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * One instance is shared by all holders; the default locale is read once, when the
         * companion is first initialised, and the pattern gives zero-padded 24-hour timestamps.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        fun create(parent: ViewGroup): TransferViewHolder {
            // attachToRoot is false so the parent's layout params apply while RecyclerView stays
            // in charge of adding the view.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity_wallet_transfer, parent, false)
            // Each required child is looked up in turn; the id of the first missing one is reported.
            var id = R.id.accountFrom
            // A missing child makes return@run leave this block early, so control falls to the
            // throw with id still holding that child; e.g. if status is absent, id was just set to
            // R.id.status and the message names it.
            run {
                val accountFrom = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.accountTo
                val accountTo = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.amountValue
                val amountValue = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.dividerBottom
                val dividerBottom = ViewBindings.findChildViewById<android.view.View>(view, id) ?: return@run
                id = R.id.fromAccountContainer
                // Containers, labels and the arrow icon are only checked for presence; their views
                // are not passed to the binding.
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.iv_point
                val ivPoint = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
                id = R.id.labelAmount
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelFrom
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.labelTo
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.rightArrowIcon
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
                id = R.id.status
                val status = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.statusContainer
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.time
                val time = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.toAccountContainer
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                // The cast throws ClassCastException if the inflated root is not a
                // LinearLayoutCompat.
                val binding = ItemActivityWalletTransferBinding(
                    view as LinearLayoutCompat,
                    accountFrom, accountTo, amountValue, dividerBottom, ivPoint,
                    name, status, time
                )
                // This return leaves create itself, not just run, so the throw below runs only
                // when a lookup failed.
                return TransferViewHolder(binding)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Status codes: 0 pending, 1 complete, 2 failed.
        fun getStatusText(context: Context, status: Int): String {
            // Codes outside 0 to 2 fall back to the number itself, e.g. 7 is shown as "7".
            return when (status) {
                0 -> context.getString(R.string.pending)
                1 -> context.getString(R.string.complete)
                2 -> context.getString(R.string.failed)
                else -> "$status"
            }
        }

        /**
         * Known account keys map to localized long names; any other key is returned unchanged.
         */
        fun getAccountText(context: Context, account: String) = when (account) {
            "spot" -> context.getString(R.string.spot_long)
            "futures" -> context.getString(R.string.futures_long)
            "ralvoVo" -> context.getString(R.string.copy_trade_account)
            else -> account
        }

        /**
         * A single-element list holding 0.
         */
        val emptyItems = listOf(0)
    }
}
