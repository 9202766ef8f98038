/*
 * Routes the withdrawal screen's callbacks through one function object. Each instance is built
 * with a fixed case index, and when it is invoked with an emitted value, it casts that value to
 * the type its case expects. It then updates the fragment's bound views or calls into its view
 * model. The cases cover address and memo validation, the network list and selection, fee and
 * received-amount display, the max-amount button, the confirm dialog and the success hand-off. All
 * cases share the fragment's state (binding, viewModel, selectedAddress, isFirstAttach,
 * currencyName and the dialogs read through .value). Only case 18 checks that the fragment is
 * attached before acting.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.OpenMarginError
import com.velrivex.poloniex.domain.model.WithdrawalAddressSuccessBean
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.nts.trade.util.OpenMarginUtil
import com.obvator.poloniex.main.state.getEnableTimeText
import com.obvator.poloniex.main.state.getReasonDetail
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.withdrawal.v3.dialog.BlockchainItem
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawConfirmInfo
import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment
import com.obvator.poloniex.utils.CashierInputFilter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Callbacks of [WithdrawalFragment] (observers, clicks and text changes), picked by [caseIndex]. */
class WithdrawalInputHandler(
    private val fragment: WithdrawalFragment,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The index chosen at construction decides which cast is applied to p1, so a value of the
     * wrong type for that index throws ClassCastException. Every path ends by returning Unit,
     * which satisfies the (Any?) -> Any? signature.
     */
    override fun invoke(p1: Any?): Any? {
        with(fragment) {
            when (caseIndex) {
                // A true value marks the address as invalid. The red-bordered background replaces
                // the normal one and the usage-count row is hidden. A false value restores the
                // background and refreshes the count.
                0 -> (p1 as Boolean).let {
                    if (it) {
                        binding.clAddress.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_8_red_kuang)
                        binding.clAddressCount.visibility = View.GONE
                    } else {
                        binding.clAddress.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_8)
                        // Reload how often this address was used for successful withdrawals
                        if (!viewModel.address.value.isNullOrEmpty()) {
                            viewModel.getAddressWithdrawalSuccessCount()
                        }
                    }
                    // The error text follows the same flag. goneIfFalse removes the view from
                    // layout instead of leaving blank space.
                    setViewVisibility(view = binding.addressErrorText, visible = it, goneIfFalse = true)
                    fragment.updateAddressStyle()
                }

                1 -> (p1 as Boolean).let {
                    // The submit button's enabled state mirrors the emitted flag directly.
                    binding.withdrawalButton.isEnabled = it
                }

                // The bean is kept on the fragment so later clicks can use it. The count row is
                // shown again, which undoes the hiding done in case 0 on error.
                2 -> (p1 as WithdrawalAddressSuccessBean).let {
                    fragment.addressSuccessBean = it
                    binding.clAddressCount.visibility = View.VISIBLE
                    binding.tvCounts.text = requireContext().getString(R.string.counts, "${it.count}")
                    // The trailing arrow appears only when the count is not zero. For example, a
                    // count of 0 shows "0" with no arrow, and a count of 3 shows the arrow.
                    binding.tvCounts.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        if (it.count == 0) null else AppCompatResources.getDrawable(requireContext(), R.drawable.ic_common_arrow_right),
                        null
                    )
                }

                // The two amount errors each get the red border and their own message. Any other
                // value, including Empty, restores the normal border and hides the message.
                3 -> (p1 as WithdrawalUiError).let {
                    when (it) {
                        WithdrawalUiError.LessThanMin -> {
                            binding.clWithdrawalAmount.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_8_red_kuang)
                            setViewVisibility(binding.amountErrorText, true, true)
                            binding.amountErrorText.text = requireContext().getString(R.string.error_smaller_than_min_amount_1)
                        }
                        WithdrawalUiError.ExcessAvailable -> {
                            binding.clWithdrawalAmount.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_8_red_kuang)
                            setViewVisibility(binding.amountErrorText, true, true)
                            binding.amountErrorText.text = requireContext().getString(R.string.error_unavailable_balance)
                        }
                        else -> {
                            binding.clWithdrawalAmount.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_8)
                            setViewVisibility(binding.amountErrorText, false, true)
                        }
                    }
                }

                // The value is wrapped as Money in the view model's currency and formatted with
                // that currency's decimals into borrowableText.
                4 -> (p1 as BigDecimal).let {
                    val money = Money(it, viewModel.currency)
                    binding.borrowableText.text = fragment.formatAmount(money, viewModel.getDecimals())
                }

                // Each chain is wrapped once. filter and sortedBy keep references to the same
                // BlockchainItem objects, so the minFee flag set on the filtered list is still
                // present in the sorted list.
                5 -> (p1 as List<Blockchain>).let {
                    val items = it.map { chain -> BlockchainItem(chain) }
                    // Among chains with withdrawal enabled, the lowest txFee gets minFee. For
                    // example, A(enabled, 0.5), B(disabled, 0.1) and C(enabled, 0.2) mark C. B is
                    // skipped even though it is cheaper.
                    items.filter { item -> item.blockchain.withdrawalEnable }
                        .minByOrNull { item -> item.blockchain.txFee.toDouble() }
                        ?.minFee = true
                    // Sorting on !withdrawalEnable puts enabled chains first (false sorts before
                    // true), and the stable sort keeps their original order. In the example the
                    // order becomes A, C, B, and A, the first enabled chain, gets fast.
                    items.sortedBy { item -> !item.blockchain.withdrawalEnable }.let { sortedItem ->
                        sortedItem.firstOrNull { item -> item.blockchain.withdrawalEnable }?.fast = true
                        // The dialog's list is replaced in place and its adapter is told to redraw
                        // everything.
                        fragment.networkSelectionDialog.value.run {
                            this.blockchains.clear()
                            this.blockchains.addAll(sortedItem)
                            adapter?.notifyDataSetChanged()
                        }
                    }

                    // A preselected address fills whichever address input is currently visible.
                    // Its memo is filled only when it is non-empty, so an existing memo is not
                    // blanked.
                    if (fragment.selectedAddress != null) {
                        if (binding.addressInput.isVisible)
                            binding.addressInput.setText(fragment.selectedAddress?.address)
                        else if (binding.whitelistAddressInput.isVisible)
                            binding.whitelistAddressInput.setText(fragment.selectedAddress?.address)
                        if (!fragment.selectedAddress?.memo.isNullOrEmpty()) {
                            binding.memoInput.setText(fragment.selectedAddress?.memo)
                        }
                        // The flag is cleared before selecting, so this block runs once per
                        // fragment even if the chain list is emitted again.
                        if (fragment.isFirstAttach) {
                            fragment.isFirstAttach = false
                            val address = fragment.selectedAddress!!
                            // The network saved with the address is looked up among the loaded
                            // chains. If there is no match, the selected blockchain is set to null
                            // rather than left stale.
                            viewModel.currencyMediator.value?.find { chain ->
                                chain.blockchain == address.network
                            }?.let(fragment::onBlockchainSelected) ?: viewModel.blockchain.setOrPostValue(null)
                            // Called after the chain selection so that inputs reset for the
                            // network just chosen.
                            fragment.clearInputs(false)
                        }
                        binding.tagWhitelist.isVisible = fragment.selectedAddress!!.whitelisted
                        // A non-zero exempt type shows the verified label. With no valid date it
                        // reads as verified. Otherwise the date, taken as epoch milliseconds via
                        // Date(Long), is formatted with the fragment's dateFormat into the text.
                        if (fragment.selectedAddress!!.verificationExemptType != 0) {
                            binding.tvNoVerify.text =
                                if (fragment.selectedAddress!!.verificationExemptValidDate == null) {
                                    requireContext().getString(R.string.has_verified)
                                } else {
                                    requireContext().getString(
                                        R.string.before_date_verified,
                                        fragment.dateFormat.format(Date(fragment.selectedAddress!!.verificationExemptValidDate!!))
                                    )
                                }
                            binding.tvNoVerify.isVisible = true
                        } else {
                            binding.tvNoVerify.isVisible = false
                        }
                    }
                }

                // Memo errors only change the UI when the current chain uses memos. For other
                // chains the flag is ignored and the memo views keep their state.
                6 -> (p1 as Boolean).let {
                    val blockchain = viewModel.blockchain.value
                    if (blockchain?.isMemoCurrencyType() == true) {
                        if (it) {
                            binding.clMemoEditContainer.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                        } else {
                            binding.clMemoEditContainer.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4)
                        }
                        setViewVisibility(
                            view = binding.memoErrorText,
                            visible = it,
                            goneIfFalse = true
                        )
                    }
                }

                // The list is used only for its size. An empty list hides the delisting banner.
                // Otherwise the banner shows the count, followed by a space and a "click to check"
                // suffix colored with the theme's orange attribute.
                7 -> (p1 as List<*>).let {
                    if (it.isEmpty()) {
                        binding.clDelisting.visibility = View.GONE
                    } else {
                        binding.clDelisting.visibility = View.VISIBLE
                        val text1 =
                            fragment.getString(R.string.total_upcoming_token_delisting, it.size)
                        val textBuilder = SpannableStringBuilder(text1).append(" ").append(
                            SpannableString(fragment.getString(R.string.click_to_check)).apply {
                                setForegroundColor(
                                    fragment.requireContext(),
                                    fragment.requireContext()
                                        .getThemeResourceId(R.attr.design_orangeBackground)
                                )
                            }
                        )
                        binding.tvDelisting.text = textBuilder
                    }
                }

                // A fee-type change does not use the emitted value. It reruns amount validation,
                // because the fee type changes how the amount is checked, and publishes the result
                // as an error event.
                8 -> (p1 as WithdrawalFeeType?).let {
                    val errorEvent = viewModel.checkAmountError()
                    viewModel.errorEvent.setOrPostValue(errorEvent)
                }

                // Null clears the network name and hides the disabled tag. A chain with an empty
                // full name shows only its display name. Otherwise the name reads "Full
                // (Display)".
                9 -> (p1 as Blockchain?).let {
                    if (it == null) {
                        binding.networkName.text = ""
                        binding.tvDisableTag.isVisible = false
                    } else {
                        binding.networkName.text =
                            if (it.blockchainFullName.isEmpty()) it.blockchainDisplayName
                            else "${it.blockchainFullName} (${it.blockchainDisplayName})"
                    }
                    // A contract link exists only when the chain has a non-empty contract address
                    // and a non-empty explorer URL. The link is the explorer URL with the address
                    // appended.
                    val contractUrl = it?.let { blockchain ->
                        blockchain.tokenContractAddress?.takeIf { address ->
                            address.isNotEmpty() && !blockchain.tokenExplorerUrl.isNullOrEmpty()
                        }?.let { blockchain.tokenExplorerUrl + it }
                    }
                    // Without a link, the network row loses its trailing icon and stops being
                    // clickable. With a link, it shows the tip icon and accepts clicks.
                    if (contractUrl.isNullOrEmpty()) {
                        binding.network.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        binding.network.isClickable = false
                    } else {
                        binding.network.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            ResourcesCompat.getDrawable(fragment.resources, R.drawable.ic_recharge_circle_tip, null),
                            null
                        )
                        binding.network.isClickable = true
                    }

                    // The memo block is shown only for memo chains.
                    setViewVisibility(binding.clMemo, it?.isMemoCurrencyType() == true, true)
                    // Amount input is limited to the chain's decimals, falling back to 8 when no
                    // chain or no decimals value is set. The filter is reinstalled on every chain
                    // change.
                    binding.amountInput.filters =
                        arrayOf(CashierInputFilter(it?.decimals?.toInt() ?: 8))
                }

                // The fee is shown with at least the currency's decimals and at most 8 fraction
                // digits, followed by the currency code.
                10 -> (p1 as BigDecimal?).let {
                    val decimals = viewModel.getDecimals()
                    val fee = MoneyFormatter.format(
                        requireContext(),
                        it,
                        currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                        moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                        minDecimals = decimals,
                        maxDecimals = 8
                    )
                    binding.networkFeeAmount.text = "$fee ${viewModel.currency}"
                }

                // The received amount uses the currency's decimals as both the minimum and the
                // maximum, so it always shows exactly that many fraction digits.
                11 -> (p1 as BigDecimal?).let {
                    val decimals = viewModel.getDecimals()
                    binding.receivedAmountTv.text = MoneyFormatter.format(
                        requireContext(),
                        it,
                        currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                        moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                        minDecimals = decimals,
                        maxDecimals = decimals
                    )
                }

                // Whitelist mode swaps the address entry. True shows the tip and the whitelist
                // input, and hides the scan icon and the free-text input. False does the reverse,
                // so exactly one address input is visible.
                12 -> (p1 as Boolean).let {
                    binding.tvWhiteAddressTip.visibility = if (it) View.VISIBLE else View.GONE
                    binding.ivScan.visibility = if (!it) View.VISIBLE else View.GONE
                    binding.addressInput.visibility = if (!it) View.VISIBLE else View.GONE
                    binding.whitelistAddressInput.visibility = if (it) View.VISIBLE else View.GONE
                }

                // Money that is not quoted in USD is converted by multiplying its amount by
                // viewModel.multiplier and relabeling it with quoteCurrency. For example, amount 2
                // with multiplier 7.2 becomes 14.4 in the quote currency.
                13 -> (p1 as Money).let {
                    var money = it
                    if ("USD" != viewModel.quoteCurrency) {
                        money = Money(viewModel.multiplier.multiply(money.amount), viewModel.quoteCurrency)
                    }

                    // The fiat line reuses the crypto currency's decimal count for both its
                    // minimum and maximum digits.
                    val decimals = viewModel.getDecimals()
                    binding.tvFiatValue.text = MoneyFormatter.formatMoney(
                        context = fragment.requireContext(),
                        money = money,
                        currencyType = MoneyFormatter.CurrencyType.FIAT,
                        moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                        minDigits = decimals,
                        maxDigits = decimals
                    )
                }

                // Margin errors are handed to the shared utility, which needs the fragment's
                // context and navigation manager.
                14 -> (p1 as OpenMarginError).let {
                    OpenMarginUtil.showMarginError(it, fragment.requireContext(), fragment.navigationManager)
                }

                15 -> (p1 as Boolean).let {
                    // Sets the switch state from the emitted value.
                    binding.autoBorrowSwitch.setIsChecked(it)
                }

                // The emitted value itself is not read. All three borrow-related rows follow
                // viewModel.useMaxTransferable, and they show only when it is exactly true.
                16 -> (p1 as Boolean?).let {
                    setViewVisibility(
                        view = binding.maxTransferrableContainer,
                        visible = viewModel.useMaxTransferable.value == true,
                        goneIfFalse = true
                    )
                    setViewVisibility(
                        view = binding.borrowableContainer,
                        visible = viewModel.useMaxTransferable.value == true,
                        goneIfFalse = true
                    )
                    setViewVisibility(
                        view = binding.hourlyBorrowRateContainer,
                        visible = viewModel.useMaxTransferable.value == true,
                        goneIfFalse = true
                    )
                }

                // After a successful withdrawal, a success toast appears. Then the success screen
                // opens with the currency, the fee text (defaulting to "0.00" when the fee is
                // null) and the emitted string.
                17 -> (p1 as String).let {
                    PoloToast.show(
                        context = requireContext(),
                        text = requireContext().getString(R.string.withdrawal_success_title),
                        iconId = R.drawable.design_ic_circled_success
                    )

                    // openFragment is nullable. When nothing has registered it, the call is
                    // skipped and only the toast is shown.
                    CommonController.openFragment?.invoke(
                        WithdrawSuccessFragment.create(
                            viewModel.currency,
                            viewModel.feeAmount.value?.toString() ?: "0.00",
                            it
                        )
                    )
                }

                // Selection runs only while the fragment is attached and has a context, because
                // onBlockchainSelected may touch views and resources. A null chain is ignored.
                18 -> (p1 as Blockchain?).let {
                    if (fragment.isAdded && fragment.context != null) {
                        it?.let(fragment::onBlockchainSelected)
                    }
                }

                // Internal links are passed to the navigation manager. subscribe() is called with
                // no handlers, so the result is not observed here.
                19 -> (p1 as Uri).let {
                    fragment.navigationManager.handleInternalUri(it).subscribe()
                }

                // The reason text comes first. A recovery time greater than zero adds a new line
                // with the enable time, formatted as yyyy-MM-dd HH:mm:ss in the device's default
                // locale. A time of zero or less adds nothing.
                20 -> (p1 as CurrencyStateDetail?).let { detail ->
                    if (detail != null) {
                        val reasonText = StringBuilder().apply {
                            append(detail.getReasonDetail(fragment.requireContext(), false))
                            if (detail.withdrawalRecoveryTime > 0L) {
                                append("\n")
                                val time = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.getDefault()
                                ).format(detail.withdrawalRecoveryTime)
                                val enableTime = detail.getEnableTimeText(fragment.requireContext(), time, false)
                                append(SpannableString(enableTime))
                            }
                        }
                        binding.tvDisable.text = reasonText
                        // A non-empty withdrawalChannelType means the user is already subscribed.
                        // The button then reads as cancel and calls cancelChannel. Otherwise it
                        // reads as subscribe and calls signChannel. The listener captures this
                        // detail until the next emission.
                        binding.subscribeButton.setText(if (detail.withdrawalChannelType.isNotEmpty()) R.string.cancel_subscribe else R.string.subscribe_now)
                        binding.subscribeButton.setOnClickListener {
                            if (detail.withdrawalChannelType.isNotEmpty()) {
                                viewModel.cancelChannel(fragment.requireContext(), detail)
                            } else {
                                viewModel.signChannel(detail)
                            }
                        }
                    } else {
                        // A null detail only removes the click handler. The button and reason text
                        // keep their previous content.
                        binding.subscribeButton.setOnClickListener(null)
                    }
                }

                // The max button does nothing unless both the asset and the max-mode flag are
                // loaded. In max mode it uses maxTransferable, and otherwise it uses transferable.
                21 -> (p1 as View).let {
                    viewModel.currencyAsset.value?.let { account ->
                        viewModel.useMaxTransferable.value?.let { maxMode ->
                            val decimals = viewModel.getDecimals()
                            val dispose = maxMode == true
                            val transferable = if (dispose)
                                account.maxTransferable
                            else
                                account.transferable
                            var amount = BigDecimal(transferable)
                            // When the fee is charged on top of the amount, the extra fee is
                            // subtracted and the result is clamped at zero. For example, 10 − 0.5
                            // = 9.5, while 10 − 12 gives −2, which becomes 0.
                            if (viewModel.feeType.value == WithdrawalFeeType.FEE_EXTRA) {
                                amount = amount.subtract(viewModel.extraFee.value ?: BigDecimal.ZERO)
                                if (amount < BigDecimal.ZERO) {
                                    amount = BigDecimal.ZERO
                                }
                            }
                            // The amount is written with exactly the currency's decimals. The
                            // cursor is then moved to the end so further typing appends.
                            binding.amountInput.setText(MoneyFormatter.format(
                                fragment.requireContext(),
                                amount,
                                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                                minDecimals = decimals,
                                maxDecimals = decimals
                            ))
                            binding.amountInput.setSelection(binding.amountInput.text.length)
                        }
                    }
                }

                // Shows the auto-borrow explanation in a dialog with an empty title.
                22 -> (p1 as View).let {
                    val context = binding.root.context
                    SimpleTextDialog(
                        context,
                        "",
                        binding.root.context.getString(R.string.auto_borrow_info)
                    ).showDialog()
                }

                // Opens the internal route for the string "kyc" through the navigation manager.
                23 -> (p1 as View).let {
                    "kyc".openUri(fragment.navigationManager)
                }

                // The confirm dialog opens only when validation returns Empty. Any other error is
                // published through errorEvent instead, and the dialog is not built.
                24 -> (p1 as View).let {
                    val errorEvent = viewModel.checkAmountError()
                    if (errorEvent is WithdrawalUiError.Empty) {
                        // The memo is included only for memo chains. Otherwise it is empty, which
                        // later hides the dialog's memo row.
                        val addressNote = viewModel.blockchain.value?.takeIf { blockchain ->
                            blockchain.isMemoCurrencyType()
                        }?.let { viewModel.memo.value ?: "" } ?: ""
                        // The amount and fee are read back from the already-formatted text views,
                        // so the dialog shows the same strings as the screen.
                        val amount = binding.receivedAmountTv.text?.toString() ?: ""
                        val fee = binding.networkFeeAmount.text?.toString() ?: ""
                        // receiveAmount and feeAmount take the borrowable and hourly-rate texts,
                        // but only in max mode. Outside it they stay null, which hides the borrow
                        // rows in the dialog.
                        val maxMode = viewModel.useMaxTransferable.value == true
                        val receiveAmount = if (maxMode) binding.borrowableText.text?.toString() else null
                        val feeAmount = if (maxMode) binding.hourlyBorrowRateText.text?.toString() else null
                        // The price is used only when the pair's first flag is true. Otherwise
                        // zero is used, which makes the fiat fee zero.
                        val price = viewModel.currencyPrice.value.let { pair ->
                            if (pair != null && pair.first) pair.second else BigDecimal.ZERO
                        }
                        // The fiat fee is feeAmount times price in the quote currency. For
                        // example, a fee of 0.001 at a price of 30000 gives 30 before formatting.
                        val spendableAmount = viewModel.feeAmount.value?.multiply(price) ?: BigDecimal.ZERO
                        val money = Money(spendableAmount, viewModel.quoteCurrency)
                        val feeString = MoneyFormatter.formatMoney(
                            context = fragment.requireContext(),
                            money = money,
                            currencyType = MoneyFormatter.CurrencyType.FIAT,
                            moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                            minDigits = 0
                        )
                        // With FEE_FROM_AMOUNT the fee comes out of the typed amount, so the cost
                        // line shows receiveAmount. Otherwise it shows the typed amount as
                        // entered.
                        val cost = if (viewModel.feeType.value == WithdrawalFeeType.FEE_FROM_AMOUNT) {
                            val decimals = viewModel.getDecimals()
                            val formatted = MoneyFormatter.format(
                                fragment.requireContext(),
                                viewModel.receiveAmount.value ?: BigDecimal.ZERO,
                                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                                minDecimals = decimals,
                                maxDecimals = decimals
                            )
                            "$formatted ${viewModel.currency}"
                        } else
                            "${binding.amountInput.text} ${viewModel.currency}"
                        // The transferrable texts shown on the screen are carried into the
                        // dialog's max-transferrable and transferrable rows.
                        val assetName = viewModel.currency
                        val receiveAddress = viewModel.address.value ?: ""
                        val receiveNote = binding.maxTransferrableAmountText.text?.toString()
                        val tag = binding.transferrableAmountText.text?.toString()
                        val iconUrl = fragment.currencyName
                        // The network label follows the same rule as case 9: the display name
                        // alone when the full name is empty, otherwise "Full (Display)".
                        val blockchainName =
                            if (viewModel.blockchain.value?.blockchainFullName?.isEmpty() == true) viewModel.blockchain.value?.blockchainDisplayName ?: ""
                            else "${viewModel.blockchain.value?.blockchainFullName} (${viewModel.blockchain.value?.blockchainDisplayName})"
                        val currencyName = viewModel.getCoinDisplayName(
                            viewModel.blockchain.value?.blockchain ?: ""
                        )
                        val info = WithdrawConfirmInfo(
                            assetName,
                            receiveAddress,
                            amount,
                            fee,
                            addressNote,
                            receiveAmount,
                            feeAmount,
                            receiveNote,
                            tag,
                            iconUrl,
                            cost,
                            feeString,
                            blockchainName,
                            currencyName,
                        )
                        // The dialog is built once and refilled here on every confirm. Each
                        // optional row is therefore explicitly shown or hidden, so no values from
                        // a previous confirm remain.
                        val withdrawConfirmDialog = fragment.confirmDialog.value
                        val dialogBinding = withdrawConfirmDialog.binding
                        val dialogContext = withdrawConfirmDialog.context
                        // Both icons load from the given strings, with a default currency icon as
                        // a placeholder. A null source is passed as an empty string.
                        Glide.with(dialogContext)
                            .load(iconUrl ?: "")
                            .placeholder(R.drawable.design_svg_currency_default_icon)
                            .into(dialogBinding.ivCurrency)
                        Glide.with(dialogContext)
                            .load(currencyName ?: "")
                            .placeholder(R.drawable.design_svg_currency_default_icon)
                            .into(dialogBinding.ivNetwork)
                        dialogBinding.tvRealCost.text = cost
                        dialogBinding.tvAmount.text = amount
                        dialogBinding.tvCurrency.text = assetName
                        dialogBinding.tvFiatValue.text = feeString
                        dialogBinding.tvNetwork.text = blockchainName
                        dialogBinding.tvAddress.text = receiveAddress
                        dialogBinding.tvFee.text = fee
                        if (addressNote.isEmpty()) {
                            setViewVisibility(dialogBinding.memoContainer, false, true)
                        } else {
                            setViewVisibility(dialogBinding.memoContainer, true, true)
                            dialogBinding.tvMemo.text = addressNote
                        }
                        // The borrow and transferrable rows appear together, and only when
                        // receiveAmount is non-empty, which happens only in max mode.
                        if (!receiveAmount.isNullOrEmpty()) {
                            setViewVisibility(dialogBinding.borrowContainer, true, true)
                            setViewVisibility(dialogBinding.transferrableContainer, true, true)
                            dialogBinding.tvBorrowable.text = receiveAmount
                            dialogBinding.tvHourlyBorrowRate.text = feeAmount
                            dialogBinding.tvMaxTransferrable.text = receiveNote
                            dialogBinding.tvTransferrable.text = tag
                        } else {
                            setViewVisibility(dialogBinding.borrowContainer, false, true)
                            setViewVisibility(dialogBinding.transferrableContainer, false, true)
                        }
                        // The dialog is shown only after every field has been written.
                        withdrawConfirmDialog.dialog.show()
                    } else {
                        viewModel.errorEvent.setOrPostValue(errorEvent)
                    }
                }

                25 -> onCurrencyChanged(p1)
                26 -> onAddressInputChanged(p1)
                // The auto-borrow block is shown or removed from layout according to the flag.
                27 -> (p1 as Boolean).let {
                    binding.llAutoBorrow.visibility = if (it) View.VISIBLE else View.GONE
                }

                28 -> onWhitelistInputChanged(p1)
                else -> (p1 as CharSequence?).let {
                    fragment.onAddressChanged(viewModel.address.value ?: "", it?.toString())
                }
            }
        }
        return Unit
    }

    /**
     * The display name of the new currency is stored on the fragment, where the confirm dialog
     * later reuses it as the icon source. Glide loads it into the coin icon.
     */
    private fun onCurrencyChanged(p1: Any?): Any {
        with(fragment) {
            (p1 as NewCurrency).let {
                fragment.currencyName = viewModel.getCoinDisplayName(it.currency)
                Glide.with(fragment.requireContext())
                    .load(fragment.currencyName)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(binding.ivCoin)
                // Both currency labels take viewModel.currency, not the field on the emitted
                // value.
                viewModel.currency.let { text ->
                    binding.receivedCurrencyTv.text = text
                    binding.amountCurrencyName.text = text
                }
                // Only on the first attach are the amount, network name and address inputs
                // cleared. Later currency emissions keep what the user typed.
                if (fragment.isFirstAttach) binding.apply {
                    amountInput.setText("")
                    networkName.setText("")
                    addressInput.setText("")
                }
            }
        }
        return Unit
    }


    /**
     * Free-text address changes are forwarded only while whitelistMode is not true.
     */
    private fun onAddressInputChanged(p1: Any?): Any {
        with(fragment) {
            (p1 as CharSequence?).let {
                // The memo is passed as an empty string when none has been entered.
                if (viewModel.whitelistMode.value != true) fragment.onAddressChanged(it?.toString(), viewModel.memo.value ?: "")
            }
        }
        return Unit
    }

    /**
     * Whitelist input is forwarded only while whitelistMode is true; for any one state only one of
     * the two address handlers forwards.
     */
    private fun onWhitelistInputChanged(p1: Any?): Any {
        with(fragment) {
            (p1 as CharSequence?).let {
                // The forwarded call has the same shape as in onAddressInputChanged, so the
                // fragment treats both inputs alike.
                if (viewModel.whitelistMode.value == true) fragment.onAddressChanged(it?.toString(), viewModel.memo.value ?: "")
            }
        }
        return Unit
    }
}
