/*
 * Builds the home-list row for the empty-balance state. create inflates the layout, confirms the
 * title and recharge views exist, wraps them in a binding, and routes recharge clicks to
 * rechargeAction. If a required view is absent, it throws a NullPointerException that names the
 * missing resource.
 */
package com.obvator.poloniex.main.home.nobalance

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HolderHomeNoBalanceBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeAdapterCallback2

class NoBalanceHolder(view: View) : BaseHomeHolder(view) {
    /**
     * This is read when the click happens, not when create runs, so it may be assigned after
     * create returns. While it is null, recharge clicks do nothing.
     */
    var rechargeAction: HomeAdapterCallback2? = null

    companion object {
        fun create(parent: ViewGroup): NoBalanceHolder {
            val view = parent.inflateLayout(R.layout.holder_home_no_balance, parent, false)
            // Each required child is looked up in turn; the last id tried names the missing view.
            var missingId = R.id.title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                missingId = R.id.tv_recharge
                val tvRecharge = ViewBindings.findChildViewById<TextView>(view, R.id.tv_recharge)
                if (tvRecharge != null) {
                    // The title view is only checked for presence; the binding keeps only the root
                    // and the recharge view.
                    val binding = HolderHomeNoBalanceBinding(view as ConstraintLayout, tvRecharge)
                    val holder = NoBalanceHolder(binding.root)
                    tvRecharge.setOnClickListener {
                        holder.rechargeAction?.invoke()
                    }
                    return holder
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
