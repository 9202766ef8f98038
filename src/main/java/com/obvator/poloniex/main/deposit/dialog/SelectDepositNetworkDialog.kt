/*
 * Shows the available deposit networks as a bottom-anchored, screen-width list dialog. onCreate
 * builds a fresh DepositSelectNetworkAdapter around selectNetworkAction, diffs its current
 * networks against chainDatas and dispatches the changes. The adapter's selectionListener closes
 * the dialog, the close icon only dismisses, and tvShowState runs networkChangeCallback before
 * dismissing.
 */
package com.obvator.poloniex.main.deposit.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSelectDepositNetworkBinding
import com.obvator.poloniex.main.deposit.adapter.DepositSelectNetworkAdapter
import com.obvator.poloniex.main.deposit.bean.DepositNetworkBean
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyCallback
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyInvokeAction

class SelectDepositNetworkDialog(
    context: Context,
    private val chainDatas: List<DepositNetworkBean>,
    private val selectNetworkAction: DepositCurrencyCallback,
    val networkChangeCallback: DepositCurrencyInvokeAction?
) : Dialog(context, R.style.base_dialog) {
    companion object {
        const val defaultFlag = 0
    }

    private lateinit var binding: DialogSelectDepositNetworkBinding
    /**
     * Handed to the adapter as selectionListener; it ignores the chosen network and only closes
     * the dialog.
     */
    private val adapterListener: (DepositNetworkBean) -> Unit = { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and bound separately, so binding is ready before setContentView
        // installs the same view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_deposit_network, null, false)
        binding = DialogSelectDepositNetworkBinding.bind(contentView)
        setContentView(contentView)
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // LinearLayoutManager lays the networks out as a vertical list by default.
        binding.blockchainList.layoutManager = LinearLayoutManager(context)
        // A new adapter is built on each onCreate, so the diff's old list is whatever that adapter
        // starts with.
        val adapter = DepositSelectNetworkAdapter(selectNetworkAction).apply { selectionListener = adapterListener }
        binding.blockchainList.adapter = adapter
        // The adapter's current networks must be read as the old list before it is replaced. true
        // lets the diff report moved items as moves.
        val diffResult = DiffUtil.calculateDiff(
            DepositSelectNetworkAdapter.DiffCallback(adapter.networks, chainDatas),
            true
        )
        adapter.networks = chainDatas
        // Updates are dispatched only after networks holds chainDatas, so the adapter binds the
        // new items.
        diffResult.dispatchUpdatesTo(adapter)
        // Closes without calling either callback.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        ViewUtils.onClick(binding.tvShowState) {
            // networkChangeCallback may be null; the dialog dismisses either way.
            networkChangeCallback?.invoke()
            dismiss()
        }

    }
}
