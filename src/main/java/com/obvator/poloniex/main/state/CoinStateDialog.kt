/*
 * A bottom sheet that lists each blockchain's deposit or withdrawal state for one currency and
 * lets the user set or cancel reminders, either for the whole currency or for one chain. Init
 * fills the sheet through contentBinding, so it needs createContentView to have run first. The tab
 * listener and updateReminderState flip the adapter's shared isDepositMode flag and refresh the
 * currency-level reminder controls. Every reminder tap calls setReminderClicked with mode code 0
 * for deposit or 1 for withdrawal, then dismisses the sheet.
 */
package com.obvator.poloniex.main.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.TranslateBgRadioGroup
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogCoinStateBinding
import com.obvator.poloniex.databinding.ItemCoinChainStateBinding

class CoinStateDialog(
    context: Context,
    val state: CurrencyState,
    val detailList: List<CurrencyStateDetail>,
    val showContentClicked: (View, String) -> Unit,
    private val setReminderClicked: (String, Boolean, CurrencyStateDetail?, Int) -> Unit
): BaseBottomSheet(context){

    /**
     * Created on first use and always reached through getListAdapter, so the init code and the row
     * binding share one instance and its mode flag.
     */
    private val adapter by lazy { ListAdapter() }

    /**
     * The adapter uses these colors to tint a chain's state text: green when its reason for the
     * current mode is 0, red otherwise.
     */
    private val greenLineColor: Int = getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)
    private val redLineColor: Int = getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)



    /**
     * Assigned in createContentView. Reading it before then throws
     * UninitializedPropertyAccessException, and init reads it right away.
     */
    lateinit var contentBinding: DialogCoinStateBinding

    init {
        setTitleText(context.getString(R.string.coin_deposit_withdrawal_state, state.currency))

        // The details are set only once here. Switching tabs later only changes the mode flag and
        // rebinds the same rows.
        contentBinding.list.adapter = getListAdapter()
        getListAdapter().apply {
            details = detailList
            notifyDataSetChanged()
        }
        contentBinding.layoutTab.setOnCheckedChangeListener(object: TranslateBgRadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(
                group: TranslateBgRadioGroup?,
                @IdRes tabId: Int,
                btn: CompoundButton
            ) {
                // The deposit tab reuses updateReminderState. The withdrawal branch repeats the
                // same steps with the withdrawal fields.
                if (tabId == R.id.rb_deposit) {
                    updateReminderState()
                } else {
                    getListAdapter().apply {
                        isDepositMode = false
                        notifyDataSetChanged()
                    }
                    // all() is true on an empty list, so with no details the button reads
                    // cancel_subscribe and a tap passes false.
                    val allWithdrawalReminded = detailList.all {
                        it.withdrawalReason != 0 && !it.withdrawalChannelType.isNullOrEmpty()
                    }
                    // The currency-level reminder group shows only when withdrawalEnable is 0. Any
                    // non-zero value hides it.
                    contentBinding.groupReminder.visibility = if (state.withdrawalEnable != 0) View.GONE else View.VISIBLE
                    contentBinding.setReminder.setText(
                        if (allWithdrawalReminded) R.string.cancel_subscribe else R.string.set_reminder
                    )
                    // The handler is set again on every tab change so that it captures the flag
                    // computed for the current tab.
                    ViewUtils.onClick(contentBinding.setReminder) {
                        onReminderClicked(!allWithdrawalReminded)
                    }
                    contentBinding.titleState.setText(R.string.withdrawal_state)
                }
            }
        })
        // The sheet opens on the deposit view, which matches the adapter's default mode.
        updateReminderState()
    }

    override fun createContentView(): View {
        return DialogCoinStateBinding.inflate(LayoutInflater.from(sheetContext)).also {
            contentBinding = it
        }.root
    }

    private fun getListAdapter(): ListAdapter{
        return adapter
    }

    /**
     * Puts the adapter in deposit mode, rebinding rows only if it was in withdrawal mode, then
     * recomputes the currency-level reminder label and click handler from the deposit fields.
     */
    fun updateReminderState(){
        if (!getListAdapter().isDepositMode){
            getListAdapter().apply {
                isDepositMode = true
                notifyDataSetChanged()
            }
        }
        val allDetailReminded = detailList.all {
            it.depositReason != 0 && it.depositChannelType.isNotEmpty()
        }
        contentBinding.groupReminder.visibility = if (state.depositEnable != 0) View.GONE else View.VISIBLE
        contentBinding.setReminder.setText(
            if (allDetailReminded) R.string.cancel_subscribe else R.string.set_reminder
        )
        ViewUtils.onClick(contentBinding.setReminder) {
            onReminderClicked(!allDetailReminded)
        }
        contentBinding.titleState.setText(R.string.deposit_state)

    }

    /**
     * A null detail marks a currency-level reminder. The mode code comes from the adapter flag, so
     * it follows whichever tab was last applied.
     */
    fun onReminderClicked(isChecked: Boolean){
        setReminderClicked.invoke(
            state.currency, isChecked, null, if (getListAdapter().isDepositMode) 0 else 1
        )
        dismissSheet()
    }

    inner class ListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        var details: List<CurrencyStateDetail> = emptyList()

        /**
         * Read by every bound row and by onReminderClicked. Changing it has no visible effect
         * until notifyDataSetChanged runs.
         */
        var isDepositMode: Boolean = true

        override fun getItemCount(): Int{
            return details.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return Holder(
                ItemCoinChainStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Only Holder instances are created, so this guard just returns for any other holder
            // type.
            if (holder !is Holder)
                return
            val info = details[position]
            holder.binding.run {
                name.text = info.blockchainDisplayName
                fullName.text = info.blockchainFullName

                val context = root.context
                val isDepositMode = getListAdapter().isDepositMode
                val currencyState = state

                //state
                tvState.text = info.getReasonText(
                    context, isDepositMode
                )
                // A reason of 0 means the chain is fine in the current mode. The empty click
                // handler replaces any handler a recycled row kept from an earlier bind.
                when{
                    (isDepositMode && info.depositReason == 0)
                            || (!isDepositMode && info.withdrawalReason == 0) -> {
                        icState.setImageResource(R.drawable.ic_coin_state_all_good)
                        tvState.setTextColor(greenLineColor)
                        ViewUtils.onClick(icState) {}
                    }
                    else -> {
                        icState.setImageResource(R.drawable.ic_info_exclamation)
                        tvState.setTextColor(redLineColor)
                        ViewUtils.onClick(icState) {
                            showContentClicked.invoke(
                                icState, when{
                                    isDepositMode -> info.getReasonDetail(context, true)
                                    else -> info.getReasonDetail(context, false)
                                }
                            )
                        }
                    }
                }

                //set reminder
                val canSetReminder = (isDepositMode && currencyState.depositEnable != 0
                            && info.depositReason != 0)
                            || (!isDepositMode && currencyState.withdrawalEnable != 0
                            && info.withdrawalReason != 0)
                // A per-chain button appears only when the direction is enabled (non-zero) and the
                // chain has a non-zero reason. For example, depositEnable 1 with depositReason 2
                // shows it. This is the opposite of the enable check used by the currency-level
                // group.
                if (!canSetReminder){
                    setReminder.visibility = View.GONE
                }else{
                    setReminder.visibility = View.VISIBLE
                }
                // The label reads cancel_subscribe when the chain already has a channel type for
                // the current mode, and set_reminder otherwise.
                setReminder.setText(
                    when{
                        isDepositMode ->{
                            if (info.depositChannelType.isNullOrEmpty()){
                                R.string.set_reminder
                            }else{
                                R.string.cancel_subscribe
                            }
                        }else ->{
                            if (info.withdrawalChannelType.isNullOrEmpty()){
                                R.string.set_reminder
                            }else{
                                R.string.cancel_subscribe
                            }
                        }
                    }
                )
                // isChecked is true when no channel type is stored, so the tap subscribes. When
                // one is stored it passes false to cancel. The mode is captured at bind time.
                ViewUtils.onClick(setReminder) {
                    setReminderClicked.invoke(
                        currencyState.currency, (if (isDepositMode) info.depositChannelType else info.withdrawalChannelType).isNullOrEmpty(),
                        info, if (isDepositMode) 0 else 1
                    )
                    dismissSheet()
                }
            }
        }

        /**
         * Holds the row binding so onBindViewHolder can reach the row's views directly.
         */
        private inner class Holder(
            val binding: ItemCoinChainStateBinding
        ): RecyclerView.ViewHolder(binding.root)
    }
}
