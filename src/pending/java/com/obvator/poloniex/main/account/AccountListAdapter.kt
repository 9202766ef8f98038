/*
 * Shows one row per account type in a RecyclerView, each with a BTC value, an optional fiat
 * equivalent, a prohibited marker and an optional link button. The adapter inflates
 * account_list_item and hands every holder the shared PublishProcessor. Through that processor, a
 * tap on the prohibited icon emits ShowBottomSheet for the row's type. AccountItem carries the row
 * data with hand-written equality. AccountItemDiffCallback uses the type as row identity and that
 * equality to decide which rows to rebind.
 */
package com.obvator.poloniex.main.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.MarginBalance
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AccountListItemBinding
import com.obvator.poloniex.extensions.formatMoney
import io.reactivex.processors.PublishProcessor

class AccountListAdapter(
    private var processor: PublishProcessor<UiEvent>,
    private var items: List<AccountItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates AccountViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.account_list_item, parent, false)
        return AccountViewHolder(view, processor)
    }

    class AccountViewHolder(itemView: View, private val processor: PublishProcessor<UiEvent>) : RecyclerView.ViewHolder(itemView) {

        private val binding = AccountListItemBinding.bind(itemView)

        /**
         * Holders are recycled, so every visibility is set on both branches; otherwise a row could
         * keep the state of the item it showed before.
         */
        fun bind(item: AccountItem) {
            binding.accountTypeText.text = getTypeLabel(itemView.context, item.type)
            // The listener is replaced on each bind, so the event carries the current item's type.
            binding.prohibitedIcon.setOnClickListener { processor.onNext(AccountListEvent.ShowBottomSheet(item.type)) }
            binding.btcValueText.text = MoneyFormatter.formatMoney(
                itemView.context,
                item.btcValue,
                MoneyFormatter.CurrencyType.CRYPTO,
                null,
                true,
                0,
                0,
                false,
                item.isHideValue
            )
            // Fiat text is only filled when the fiat amount is not in BTC; in that case the fiat
            // view is also hidden below, so leftover text from an earlier item is never visible.
            if (!item.fiatValue.isBTC) {
                binding.fiatValueText.text = itemView.context.getString(
                    R.string.approx_fiat_value_format,
                    MoneyFormatter.formatMoney(
                        itemView.context,
                        item.fiatValue,
                        MoneyFormatter.CurrencyType.FIAT,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        0,
                        0,
                        false,
                        item.isHideValue
                    )
                )
            }
            // Prohibited rows hide both values when the BTC value is not greater than zero. For
            // example, a prohibited MARGIN row with 0 BTC shows only the icon and text. One with
            // 0.5 BTC also shows the BTC value and, unless the fiat amount is BTC, the fiat value.
            if (item.isProhibited) {
                binding.prohibitedIcon.visibility = VISIBLE
                binding.prohibitedText.visibility = VISIBLE
                if (!item.btcValue.isGreaterThanZero) {
                    binding.btcValueText.visibility = GONE
                    binding.fiatValueText.visibility = GONE
                } else {
                    binding.btcValueText.visibility = VISIBLE
                    binding.fiatValueText.visibility = if (item.fiatValue.isBTC) GONE else VISIBLE
                }
            } else {
                binding.prohibitedIcon.visibility = GONE
                binding.prohibitedText.visibility = GONE
                binding.btcValueText.visibility = VISIBLE
                binding.fiatValueText.visibility = if (item.fiatValue.isBTC) GONE else VISIBLE
            }
            // The button appears only when both text and callback are present; otherwise a
            // placeholder takes its place.
            if (item.linkText != null && item.linkCallback != null) {
                binding.linkButton.text = item.linkText
                binding.linkButton.visibility = VISIBLE
                binding.linkPlaceholder.visibility = GONE
                binding.linkButton.setOnClickListener { item.linkCallback.invoke() }
            } else {
                binding.linkButton.visibility = GONE
                binding.linkPlaceholder.visibility = VISIBLE
            }
        }

        /**
         * The when is exhaustive over AccountType, so adding a type requires a label here or the
         * code will not compile.
         */
        private fun getTypeLabel(context: Context, type: AccountType): String {
            return when (type) {
                AccountType.SPOT -> context.getString(R.string.spot)
                AccountType.MARGIN -> context.getString(R.string.margin)
                AccountType.LENDING -> context.getString(R.string.lending)
                AccountType.FUTURES -> context.getString(R.string.futures)
                AccountType.EARN -> context.getString(R.string.earn)
                AccountType.RALVOVO -> context.getString(R.string.copy_trading)
                AccountType.STRATEGY -> context.getString(R.string.strategy)
            }
        }
    }

    class AccountItem(
        val type: AccountType,
        val btcValue: Money,
        val fiatValue: Money,
        val isHideValue: Boolean,
        val isProhibited: Boolean,
        val marginBalance: MarginBalance?,
        val linkText: String?,
        val linkCallback: (() -> Unit)?
    ) {
        /**
         * Every field is compared, including linkCallback, which for ordinary lambdas means
         * identity. So two items built with separate callback instances are unequal, and the diff
         * rebinds that row.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountItem) return false

            if (type != other.type) return false
            if (btcValue != other.btcValue) return false
            if (fiatValue != other.fiatValue) return false
            if (isHideValue != other.isHideValue) return false
            if (isProhibited != other.isProhibited) return false
            if (marginBalance != other.marginBalance) return false
            if (linkText != other.linkText) return false
            if (linkCallback != other.linkCallback) return false

            return true
        }

        /**
         * Combines the same fields as equals with the usual 31 multiplier, with null contributing
         * 0, so equal items hash equally.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + btcValue.hashCode()
            result = 31 * result + fiatValue.hashCode()
            result = 31 * result + isHideValue.hashCode()
            result = 31 * result + isProhibited.hashCode()
            result = 31 * result + (marginBalance?.hashCode() ?: 0)
            result = 31 * result + (linkText?.hashCode() ?: 0)
            result = 31 * result + (linkCallback?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccountItem(type=$type, btcValue=$btcValue, fiatValue=$fiatValue, isHideValue=$isHideValue, isProhibited=$isProhibited, marginBalance=$marginBalance, linkText=$linkText, linkCallback=$linkCallback)"
        }
    }

    class AccountItemDiffCallback(private val oldList: List<AccountItem>, private val newList: List<AccountItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are identified by account type, so each list should hold at most one item per type
         * for the diff to pair rows correctly.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = newList[newItemPosition].type == oldList[oldItemPosition].type
        /**
         * Same-type rows are rebound only when AccountItem.equals reports a change in any field.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = newList[newItemPosition] == oldList[oldItemPosition]
    }

    enum class AccountType {
        SPOT, MARGIN, LENDING, FUTURES, RALVOVO, EARN, STRATEGY
    }

    sealed class AccountListEvent : UiEvent {
        data class ShowBottomSheet(val type: AccountType) : AccountListEvent()
    }
}
