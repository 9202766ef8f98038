/*
 * Shows a bottom-anchored dialog at full screen width that lists the given blockchain beans. On
 * creation it sets the content view, configures the window and attaches the lazily built adapter
 * to a linear list. It then fills the list by diffing the adapter's current rows against the
 * supplied data.
 */
package com.obvator.poloniex.main.withdrawal2.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickDispatcher
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWithdrawDurationSelectBlockchainBinding
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalBlockchainSelectCallback

class WithdrawDurationBlockchainSelectDialog(context: Context, val data: ArrayList<WithdrawDurationBlockchainBean>, val clickAction: WithdrawalBlockchainSelectCallback) : Dialog(context, R.style.base_dialog) {
    private val adapter by lazy(WeldaNiaDetailLambda(this, 28) as () -> WithdrawDurationBlockchainAdapter)
    val binding = DialogWithdrawDurationSelectBlockchainBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            setContentView(root)
            window?.attributes?.gravity = Gravity.BOTTOM
            window?.attributes?.width = ScreenUtils.getScreenWidth()
            window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
            blockchainList.layoutManager = LinearLayoutManager(root.context)
            blockchainList.adapter = adapter;
            // On first creation the lazy adapter is still empty, so the diff reports every bean as
            // an insertion.
            val old = adapter.items
            // The items are replaced before dispatching so that the adapter's count already
            // matches the new list when the insert notifications arrive. The adapter then holds
            // the same ArrayList instance as data.
            adapter.items = data
            DiffUtil.calculateDiff(WithdrawDurationBlockchainAdapter.DiffCallback(old, data)).dispatchUpdatesTo(adapter)

            ivClose.setOnClickListener(ClickDispatcher(this@WithdrawDurationBlockchainSelectDialog, 9))
        }
    }
}
