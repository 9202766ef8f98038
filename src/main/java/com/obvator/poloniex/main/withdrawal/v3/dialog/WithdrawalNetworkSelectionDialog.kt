/*
 * Shows a bottom sheet that lists withdrawal blockchain networks in a RecyclerView, with each row
 * showing fee, arrival time and enabled state. Rows are drawn from three mutable fields on the
 * outer dialog: blockchains, selectedNetworkName and feeState. The inner adapter reads these
 * fields again on every bind, so a change only shows once rows are rebound. Taps on rows, the
 * close button and tvShowState are all handed, together with this dialog, to outside click
 * helpers; the dialog does not handle them itself.
 */
package com.obvator.poloniex.main.withdrawal.v3.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.AdapterItemClickListener
import app.click.ClickDispatcher
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.Money
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSelectWithdrawNetworkBinding
import com.obvator.poloniex.databinding.ItemWithdrawalNetworkSheetBinding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.main.futures.trade.position.PositionDismissListener
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.state.SwitchSupplier
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalInputHandler
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

class WithdrawalNetworkSelectionDialog(
    val context: Context,
    val fiatCurrency: String,
    val onItemSelected: WithdrawalInputHandler,
    val stateProvider: SwitchSupplier?
) {
    /**
     * Backs the adapter directly: its size is the row count, and each row binds the item at the
     * same index.
     */
    val blockchains = mutableListOf<BlockchainItem>()
    /**
     * Shown in every row's fee text, not just the selected row.
     */
    var selectedNetworkName = ""
    /**
     * The Boolean gates the fiat fee estimate; the BigDecimal is multiplied by each chain's txFee
     * to produce it.
     */
    var feeState: Pair<Boolean, BigDecimal> = Pair(false, BigDecimal.ZERO)

    inner class BlockchainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = blockchains.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemWithdrawalNetworkSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BlockchainViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BlockchainViewHolder) {
                val item = blockchains[position]
                holder.bind(item)
                // A new listener is attached on every bind so that a recycled holder carries the
                // item for its current position, not its previous one.
                holder.binding.contentRoot.setOnClickListener(
                    AdapterItemClickListener(6, this@WithdrawalNetworkSelectionDialog, item)
                )
            }
        }

        inner class BlockchainViewHolder(val binding: ItemWithdrawalNetworkSheetBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: BlockchainItem) {
                val c = context
                val chain = item.blockchain

                SdkHelpers.setTextConcat(chain.blockchainFullName, " (", chain.blockchainDisplayName, ")", binding.blockchainName)
                // The fiat estimate is nonzero only when the chain allows withdrawal and the flag
                // is true. For example, feeState (true, 2.5) with txFee 0.004 gives 0.0100 in
                // fiatCurrency.
                val networkFeeMoney = if (chain.withdrawalEnable && feeState.first) Money(feeState.second * chain.txFee.toBigDecimal(), fiatCurrency) else Money(BigDecimal.ZERO, fiatCurrency)
                // The decimals value is parsed as an integer and falls back to 2 when it isn't
                // one. It caps both the fiat and the crypto fee digits.
                val maxDecimal = chain.decimals.toIntOrNull() ?: 2
                val money = c.getString(
                    R.string.approx_fiat_value_format,
                    MoneyFormatter.formatMoney(c, networkFeeMoney, MoneyFormatter.CurrencyType.FIAT, minDigits = 2, maxDigits = maxDecimal)
                )
                val networkFee = MoneyFormatter.formatCrypto(c, chain.txFee.toBigDecimal(), 2, maxDecimal, true)
                // Both branches pass the same transparent color, 1dp and 12dp. Only the second
                // color differs, and each theme attribute falls back to a fixed color when it
                // doesn't resolve.
                if (item.selected) {
                    itemView.background = DrawableUtils.createRoundedDrawable(
                        c.getColor(R.color.transparent),
                        c.getThemeColorOrNull(R.attr.design_text900) ?: c.getColor(R.color.design_GRY900),
                        ViewUtils.dpToPixels(1.0f),
                        ViewUtils.dpToPixels(12.0f)
                    )
                } else {
                    itemView.background = DrawableUtils.createRoundedDrawable(
                        c.getColor(R.color.transparent),
                        c.getThemeColorOrNull(R.attr.design_light_gray200__dark_gray700) ?: c.getColor(R.color.design_GRY200),
                        ViewUtils.dpToPixels(1.0f),
                        ViewUtils.dpToPixels(12.0f)
                    )
                }
                binding.networkFee.text = c.getString(R.string.network_fee_choose_dialog, networkFee, selectedNetworkName, money)
                binding.tvDisable.isVisible = chain.withdrawalEnable.not()
                // A null time leaves the label empty. For values under 60, the number is printed
                // as is with the time_second suffix. From 60 up, it is divided by 60 with integer
                // division, so 150 gives 2 and 119 gives 1.
                val minutes = chain.withdrawableConfirmationTime?.toLong()
                if (minutes != null) {
                    val time = if (minutes < 60) {
                        "${minutes}${c.getString(R.string.time_second)}"
                    } else {
                        c.getString(R.string.minute_unit, (minutes / 60).toString())
                    }
                    binding.tvArriveTime.text = c.getString(R.string.est_arrival_time, time)

                } else {
                    // Cleared explicitly because a recycled holder would otherwise still show the
                    // previous row's time.
                    binding.tvArriveTime.text = ""
                }
                binding.tvFast.isVisible = item.fast
                binding.tvMinFee.isVisible = item.minFee
                val enable = chain.withdrawalEnable
                // Disabled chains get one dimmer color on all three texts. Since every path sets
                // all three colors, recycled rows never keep stale colors.
                if (enable) {
                    val c1 = getThemeColor(R.attr.design_text900, c, R.color.design_GRY900)
                    val c2 = getThemeColor(R.attr.design_text500, c, R.color.design_GRY500)
                    binding.blockchainName.setTextColor(c1)
                    binding.networkFee.setTextColor(c2)
                    binding.tvArriveTime.setTextColor(c2)
                } else {
                    val color = getThemeColor(R.attr.design_text400, c, R.color.design_GRY400)
                    binding.blockchainName.setTextColor(color)
                    binding.networkFee.setTextColor(color)
                    binding.tvArriveTime.setTextColor(color)
                }
            }
        }
    }

    val bottomSheet = ExpandableBottomSheetDialog(context)
    /**
     * Not thread-safe, so first access must happen on one thread. The init block triggers
     * inflation here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogSelectWithdrawNetworkBinding.inflate(LayoutInflater.from(context))
    }
    val adapter = BlockchainAdapter()

    /**
     * Runs after bottomSheet and adapter are initialized, since property initializers above it run
     * in declaration order.
     */
    init {
        bottomSheet.setContentView(binding.root)
        // If the sheet container view isn't found, the background change is skipped silently.
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)?.let {
            bottomSheet.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
        bottomSheet.setCanceledOnTouchOutside(true)
        bottomSheet.setOnDismissListener(PositionDismissListener())
        binding.viewList.layoutManager = LinearLayoutManager(context)
        binding.viewList.adapter = adapter
        // The close button and the tvShowState tap are both routed through outside helpers with
        // fixed codes rather than dismissing the sheet here.
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 4))
        ViewUtils.onClick(binding.tvShowState) { WeldaNiaDetailLambda(this, 25).invoke() }
    }

}
