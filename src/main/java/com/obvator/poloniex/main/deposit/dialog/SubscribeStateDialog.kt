/*
 * Builds a bottom sheet that confirms subscribing to, or cancelling, a reminder for a coin's
 * deposit or withdrawal state. All setup runs in init, which needs contentBinding already set by
 * createContentView during BaseBottomSheet's construction. The message is picked from deposit
 * versus withdrawal and empty versus non-empty chain. When subscribing, notification and email
 * checkboxes gate the confirm button and their states go to onComfirmAction; when cancelling, the
 * boxes are hidden and confirm reports false, false.
 */
package com.obvator.poloniex.main.deposit.dialog

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogCoinStateSubscribeBinding

class SubscribeStateDialog(
    context: Context,
    coin: String,
    chain: String,
    email: String?,
    private val isSubscribing: Boolean,
    deposit: Boolean,
    private val sharedPreferences: SharedPreferences,
    private val onComfirmAction: Function2<Boolean, Boolean, Unit>
) : BaseBottomSheet(context) {

    /**
     * Assigning contentBinding here is the side effect init depends on; if this has not run first,
     * the lateinit read throws.
     */
    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coin_state_subscribe, null, false)
        contentBinding = DialogCoinStateSubscribeBinding.bind(contentView)
        return contentView
    }

    /**
     * Declared without an initializer, so this class's own initialization does not overwrite the
     * value set during superclass construction.
     */
    private lateinit var contentBinding: DialogCoinStateSubscribeBinding

    init {
        if (isSubscribing) {
            // Example: a deposit with a non-empty chain formats set_reminder_deposit_chain_content
            // with coin and chain; an empty chain uses the coin-only set_reminder_deposit_content.
            val content = if (deposit) {
                if (chain.isNotEmpty()) {
                    context.getString(R.string.set_reminder_deposit_chain_content, coin, chain)
                } else {
                    context.getString(R.string.set_reminder_deposit_content, coin)
                }
            } else {
                if (chain.isNotEmpty()) {
                    context.getString(R.string.set_reminder_withdraw_chain_content, coin, chain)
                } else {
                    context.getString(R.string.set_reminder_withdraw_content, coin)
                }
            }
            contentBinding.content.text = content
            setTitleText(context.getString(R.string.subscribe_now))
            setConfirmButton(context.getString(R.string.confirm)) {
                // Checkbox states are read at click time, notification first, email second.
                onComfirmAction.invoke(contentBinding.cbNotification.isChecked, contentBinding.cbPhoneEmail.isChecked)
            }
            // Without an email the email row is hidden and gets no listener, so only the
            // notification box can toggle confirm.
            if (email != null && email.isNotEmpty()) {
                contentBinding.cbPhoneEmail.visibility = View.VISIBLE
                contentBinding.tvPhoneEmail.visibility = View.VISIBLE
                contentBinding.tvPhoneEmail.text = context.getString(R.string.email_with_title, email)
                contentBinding.cbPhoneEmail.setOnCheckedChangeListener { _, _ ->
                    confirmButton?.isEnabled = isAnyChecked()
                }
            } else {
                contentBinding.cbPhoneEmail.visibility = View.GONE
                contentBinding.tvPhoneEmail.visibility = View.GONE
            }
            contentBinding.cbNotification.setOnCheckedChangeListener { _, _ ->
                confirmButton?.isEnabled = isAnyChecked()
            }
            // Confirm starts disabled; the listeners above enable it once either box is checked
            // and disable it when both are cleared.
            confirmButton?.setEnabled(false)
        } else {
            val content = if (deposit) {
                if (chain.isNotEmpty()) {
                    context.getString(R.string.cancel_reminder_deposit_chain_content, coin, chain)
                } else {
                    context.getString(R.string.cancel_reminder_deposit_content, coin)
                }
            } else {
                if (chain.isNotEmpty()) {
                    context.getString(R.string.cancel_reminder_withdraw_chain_content, coin, chain)
                } else {
                    context.getString(R.string.cancel_reminder_withdraw_content, coin)
                }
            }
            contentBinding.content.text = content
            setTitleText(context.getString(R.string.cancel_subscribe))
            setConfirmButton(context.getString(R.string.confirm)) {
                onComfirmAction.invoke(false, false)
            }
            contentBinding.cbPhoneEmail.visibility = View.GONE
            contentBinding.tvPhoneEmail.visibility = View.GONE
            contentBinding.cbNotification.visibility = View.GONE
            contentBinding.tvNotification.visibility = View.GONE
            // Nothing to choose when cancelling, so confirm is enabled at once.
            confirmButton?.setEnabled(true)
        }
    }

    fun isAnyChecked(): Boolean {
        return contentBinding.cbPhoneEmail.isChecked || contentBinding.cbNotification.isChecked
    }

}
