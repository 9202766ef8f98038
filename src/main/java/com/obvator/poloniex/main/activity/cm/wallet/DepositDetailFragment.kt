/*
 * Shows the details of one wallet deposit record, passed in the fragment arguments under the key
 * "item". setUpViews reads that record once and fills the bound views with its time, amount,
 * network, address, transaction id and memo. It picks the on-chain or inner-transfer view group
 * from the record type and styles a status badge from the status string. The currency icon and
 * network names are looked up through the view model's market manager and currency list. Each
 * tappable view gets a DepositDetailClickListener built with this fragment and its own integer
 * code, and copyToClipboard places text on the system clipboard and confirms with a toast.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setRoundBackground
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentDepositDetailBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.activity.cm.bean.WalletRecordItem
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class DepositDetailFragment :
    BaseFragment<FragmentDepositDetailBinding, WalletDetailVM>(
        FragmentDepositDetailBinding::inflate
    ) {


    /**
     * The record shown by this screen. setUpViews assigns it from the arguments; when no record
     * was passed it stays null and none of the detail views are filled.
     */
    var item: WalletRecordItem? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Resolves the status bar colour from the theme attribute, returning null when the current
     * theme does not define it.
     */
    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Pads the root at top and bottom by the system bar heights so content is not drawn under
        // the bars; left and right padding are set to zero.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }


    /**
     * 复制文本到剪切板
     */
    fun copyToClipboard(title: String, value: String) {
        // Fetches the system clipboard service from the hosting context, so this must run while
        // the fragment is attached.
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The title becomes the clip's label and value is the copied text.
        val clipData = ClipData.newPlainText(
            title, value
        )
        clipboardManager.setPrimaryClip(clipData)
        // The success toast is shown straight after the clip is set, with no check that the copy
        // took effect.
        PoloToast.showResource(
            binding.root.context, R.string.copy_successful,
            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive
        )
    }


    override fun observeData() {


    }


    override fun setUpViews() {
        // Reads the parcelable record; when arguments are null or lack the key, item stays null.
        item = arguments?.getParcelable("item")
        // The back button gets code 0; the same listener type, with other codes, is attached to
        // the remaining tappable views at the end of this method.
        binding.ivBack.setOnClickListener(DepositDetailClickListener(this, 0))
        item?.let {
            var mCreateTime = it.createTime
            var memo = it.memo
            var address = it.address
            var parentCurrency = it.parentCurrency
            var txId = it.txId

            //转换时间显示
            val createTimeLong = if (mCreateTime.toString().length == 10) {
                mCreateTime * 1000
            } else {
                mCreateTime
            }
            val date = Date(createTimeLong)
            // Formats in the device's default time zone and locale, with a 24-hour clock.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val timeString = simpleDateFormat.format(date)
            binding.tvTime.setText(timeString)
            //币种图标
            Glide.with(binding.root.context)
                .load(viewModel.publicMarketsManager.getIconUrl(it.currency, viewModel.preferences.isDarkThemeEnabled()))
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(binding.ivCoin)
            //币种数量
            binding.tvAmount.setText(
                MoneyFormatter.format(
                    context = binding.root.context,
                    amount = BigDecimal(it.amount),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    minDecimals = 2,
                    maxDecimals = 8,
                    absoluteValue = false
                ) + " " + parentCurrency
            )
            // Finds the currency entry whose currency equals the record's parentCurrency; the
            // first match wins, and the result is null when nothing matches.
            var currencyWrapper = viewModel.currencies.firstOrNull {
                it.currency == parentCurrency
            }

            // Within that currency, takes the first blockchain whose name equals the record's
            // netWork; the label below shows its full name followed by its display name in
            // parentheses.
            val blockchainWrapper = currencyWrapper?.blockchains?.firstOrNull {
                it.blockchain == item?.netWork
            }
            binding.tvNetwork.setText(
                "${blockchainWrapper?.blockchainFullName}(${blockchainWrapper?.blockchainDisplayName})"
            )
            //地址
            binding.tvAddress.setText(address)
            //交易号
            if (txId.isNullOrEmpty()) {
                // The transaction id value and its label are hidden together when there is no id.
                binding.tvTxId.visibility = View.GONE
                binding.txId.visibility = View.GONE
            } else {
                binding.tvTxId.visibility = View.VISIBLE
                binding.txId.visibility = View.VISIBLE
                // An id longer than 11 characters shows only its last 6, so a 64-character hash
                // shows characters 59 to 64; an id of 11 characters or fewer is shown whole.
                val text = if (txId.length > 11) {
                    txId.substring(txId.length - 6)
                } else {
                    txId
                }
                binding.tvTxId.setText(text)
            }

            // Any type other than 1 is treated as an on-chain deposit: the on-chain view group is
            // shown and the inner group is hidden.
            if (it.type != 1) {
                binding.tvType.setText(requireContext().getString(R.string.recharge_on_chain))
                binding.gpOnChain.visibility = View.VISIBLE
                binding.gpInner.visibility = View.GONE
                // The memo value, its label and its copy button are shown or hidden together,
                // depending on whether a memo is present.
                if (memo.isNullOrEmpty()) {
                    binding.tvMemo.visibility = View.GONE
                    binding.memo.visibility = View.GONE
                    binding.ivCopyMemo.visibility = View.GONE
                } else {
                    binding.tvMemo.visibility = View.VISIBLE
                    binding.memo.visibility = View.VISIBLE
                    binding.ivCopyMemo.visibility = View.VISIBLE
                    binding.tvMemo.text = memo
                }
            } else {
                // Type 1 shows the inner-transfer group and puts the address into the receive
                // field as well as the address field.
                binding.tvType.setText(requireContext().getString(R.string.withdrawal_inner_transfer))
                binding.gpOnChain.visibility = View.GONE
                binding.gpInner.visibility = View.VISIBLE
                binding.tvReceive.setText(address)
            }
            // Maps the raw status string to a badge. Cancelled and failed states get a red failed
            // icon, pending, approval, processing and email states get an orange processing icon,
            // and complete states get a green check. Several states accept both spaced and
            // underscored spellings. Each branch returns the text that is then set on tvState.
            val status = when (item?.status) {
                "CANCELLED" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_failed,0,0,0)
                    // The !! requires the theme to define every colour attribute used in these
                    // branches; a missing attribute throws.
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_redLine)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_red10)!!
                    )
                    getString(R.string.otc_canceled)
                }
                "CONFIRM_PENDING", "PENDING" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_processing,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                    // Pending wire transfers read as processing, and other pending records read as
                    // pending.
                    if (it.isWireTransfer) {
                        getString(R.string.processing)
                    } else {
                        getString(R.string.pending)
                    }

                }
                "AWAITING APPROVAL", "AWAITING_APPROVAL" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_processing,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                    getString(R.string.awaiting_approval)
                }
                "COMPLETE", "COMPLETED" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_checked,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_green10)!!
                    )
                    getString(R.string.complete)
                }
                "PROCESSING", "CREATED" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_processing,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                    getString(R.string.processing)
                }
                "EMAIL SENT", "EMAIL_SENT" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_processing,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_orange)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)!!
                    )
                    getString(R.string.email_sent)
                }
                "INVALID", "ERROR", "ERROR: INVALID ADDRESS", "COMPLETE: ERROR", "FAILED" -> {
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_failed,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_redLine)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_red10)!!
                    )
                    getString(R.string.failed)
                }
                else -> {
                    // Any unlisted or null status gets the red failed styling with an
                    // unsupported-status label.
                    binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.svg_icon_wallet_failed,0,0,0)
                    binding.tvState.setTextColor(binding.root.context.getThemeColorOrNull(R.attr.design_redLine)!!)
                    binding.tvState.setRoundBackground(
                        dimensionSize = binding.root.context.resources.getDimension(R.dimen.design_100dp),
                        colorOfBg = binding.root.context.getThemeColorOrNull(R.attr.design_red10)!!
                    )
                    getString(R.string.unssuported_status)
                }
            }
            binding.tvState.setText(status)
        }



        // Codes 1 to 5 go to help, the transaction id text, and the address, transaction id and
        // memo copy buttons; these listeners are attached whether or not a record was loaded.
        binding.tvHelp.setOnClickListener(DepositDetailClickListener(this, 1))
        binding.tvTxId.setOnClickListener(DepositDetailClickListener(this, 2))
        binding.ivCopyAddress.setOnClickListener(DepositDetailClickListener(this, 3))
        binding.ivCopyTxId.setOnClickListener(DepositDetailClickListener(this, 4))
        binding.ivCopyMemo.setOnClickListener(DepositDetailClickListener(this, 5))
    }
}
