/*
 * Shows one withdrawal or deposit record. It reads the record id from the fragment arguments, asks
 * the view model for the detail, and renders the state's withdrawalRequestDetail into the bound
 * views whenever it arrives. Three collectors run while the view is at least STARTED: errors go to
 * defaultOnError, each detail repaints the screen, and a logged-in-server clear event opens the
 * login intent. A deposit address looked up in viewModel.currencies switches the chain type,
 * address and transfer texts to fixed bank-deposit wording. Tapping a clickable row copies the
 * text its value view currently shows to the clipboard and shows a short toast.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.action.SwitchingAction
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerWithdrawalDetailBinding
import com.obvator.poloniex.utils.DividerItemDecoration2
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.WithdrawalProgressBar
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WithdrawalDetailFragment : BaseFragment<ControllerWithdrawalDetailBinding, WalletDetailVM>(
    ControllerWithdrawalDetailBinding::inflate
) {
    companion object {
        /**
         * Stores the record id under the "id" key, which setUpViews reads back; a fragment built
         * without that argument never requests a detail.
         */
        fun newFragment(id: String) = WithdrawalDetailFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    private val switchingAction: SwitchingAction by lazy {
        SwitchingAction(this, 12)
    }
    /**
     * Holds the argument id from setUpViews until the first detail result arrives.
     */
    private var requestId: String? = null

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * The root's left, right and bottom padding are reset to zero, while the main layout's own
     * bottom padding keeps content above the navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.layoutMain.updatePadding(bottom = navigationBarHeight)
    }

    override fun setUpViews() {
        // With no arguments or no "id" entry nothing is requested, and the screen keeps its layout
        // defaults.
        requestId = arguments?.getString("id")
        requestId?.let { id ->
            viewModel.withdrawalDetail(id)
        }

        // Every copy row reads the view's current text at tap time, so a tap before the detail
        // renders copies whatever the layout holds.
        binding.clickable0.setOnClickListener {
            copyToClipboard(
                getString(R.string.withdraw_receiving_address),
                binding.addressLine1.text.toString()
            )
        }
        binding.clickable1.setOnClickListener {
            copyToClipboard(
                getString(R.string.transfer_txid),
                binding.textViewOrderIdValue.text.toString()
            )
        }
        binding.clickable2.setOnClickListener {
            copyToClipboard(
                getString(R.string.withdraw_receiving_address),
                binding.textViewMemoValue.text.toString()
            )
        }
        binding.clickable3.setOnClickListener {
            copyToClipboard(
                getString(R.string.transfer_txid),
                binding.textViewTransferValue.text.toString()
            )
        }
        binding.clickable4.setOnClickListener {
            copyToClipboard(
                getString(R.string.transfer_initiated),
                binding.textViewInitiatedValue.text.toString()
            )
        }
        binding.clickable5.setOnClickListener {
            copyToClipboard(
                getString(R.string.transfer_initiated),
                binding.textViewUpdatedValue.text.toString()
            )
        }
        binding.clickable6.setOnClickListener {
            copyToClipboard(
                getString(R.string.transfer_completed),
                binding.textViewCompletedValue.text.toString()
            )
        }
        binding.clickable7.setOnClickListener {
            copyToClipboard(
                getString(R.string.transfer_order_detailed_error_reason),
                binding.errorMessage.text.toString()
            )
        }
        // Resolves design_text900 from the theme, falling back to GRY900, and paints it as a
        // background rounded by 6dp converted to pixels.
        val backgroundColor = binding.root.context.getThemeColor(
            R.attr.design_text900, R.color.design_GRY900
        )
        binding.backgroundView.background = DrawableUtils.createRoundedDrawable(binding.root.context.dpToPxInt(6), backgroundColor)
    }

    /**
     * The label becomes the clip's description; only value is the pasted text.
     */
    private fun copyToClipboard(label: String, value: String) {
        val clipboard = requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, value)
        clipboard.setPrimaryClip(clip)
        PoloToast.showResource(
            binding.root.context,
            R.string.copy_successful,
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive,
        )
    }

    /**
     * Formats Long values as epoch milliseconds in the device's default time zone, using the
     * default locale's digits.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun observeData() {
        // Each collector captures viewLifecycleOwner once, so launch and repeatOnLifecycle use the
        // same owner; collection stops below STARTED and starts again, from a fresh collect, when
        // the view is started again.
        val errorFlow = viewModel.errorFlow
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorFlow.collect { defaultOnError("", it) }
            }
        }
        // States without a detail are dropped, so the screen keeps its last render while the
        // detail is null.
        val detailFlow = viewModel.state.mapNotNull {
            it.withdrawalRequestDetail
        }
        val detailOwner = viewLifecycleOwner
        detailOwner.lifecycleScope.launch {
            detailOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailFlow.collect { detailResult ->
                    val withdrawalRequestDetail = detailResult
                    // Finds the currency matching the record, then its blockchain matching
                    // chainName; a missing currency, chain or depositAddress leaves null, and only
                    // a non-null value switches to the bank-deposit texts.
                    val depositChainMainAddress = viewModel.currencies
                        .find { it.currency == detailResult.currency }?.blockchains
                        ?.find { it.blockchain == detailResult.chainName }?.depositAddress
                    binding.apply {
                        withdrawalRequestDetail.let { detail ->
                            withdrawAmountText.text = MoneyFormatter.formatAmount(
                                binding.root.context,
                                detail.amount,
                                moneyFormat = MoneyFormatter.MoneyFormat.RAW
                            )
                            tickerDetail.text = detail.currency
                            tickerDetail.visibility = View.VISIBLE
                            if (detail.chainName.isNullOrEmpty()) {
                                binding.addressLine1Wrapper.visibility = View.GONE
                            } else {
                                binding.textViewChainName.text = detail.chainName
                                binding.addressLine1Wrapper.visibility = View.VISIBLE
                            }
                            if (depositChainMainAddress == null) {
                                binding.textViewChainType.text = detail.currency
                            } else {
                                binding.textViewChainType.text = "${detail.currency} - bank deposits"
                            }
                            // The error icon is hidden only when withdrawalStatus equals 5.
                            binding.errorIcon.isVisible = detail.withdrawalStatus != 5

                            // Every emission repaints the list, so old decorations are removed
                            // first; otherwise each detail would stack another divider.
                            while (binding.recyclerview.itemDecorationCount > 0) {
                                binding.recyclerview.removeItemDecorationAt(0)
                            }
                            binding.recyclerview.addItemDecoration(
                                DividerItemDecoration2(
                                    binding.root.context,
                                    binding.root.context.getThemeColor(R.attr.design_dividerColor, R.color.design_GRY300),
                                    resources.getDimensionPixelSize(R.dimen.divider)
                                )
                            )

                            // WITHDRAW shows "To" and DEPOSIT shows "From"; any other type is
                            // shown as it is, and a null type as "N/A".
                            binding.textViewTransfer.text = when (detail.type) {
                                "WITHDRAW" -> "To"
                                "DEPOSIT" -> "From"
                                else -> detail.type ?: "N/A"
                            }

                            val inputAddress = detail.address
                            val memo = detail.memo

                            // Without a deposit address the memo follows the address in
                            // parentheses, e.g. address "abc" and memo "42" give "abc (42)"; an
                            // empty memo adds nothing.
                            addressLine1.text = if (depositChainMainAddress == null) {
                                buildString {
                                    append(inputAddress)
                                    if (!memo.isNullOrEmpty()) {
                                        append(" ($memo)")
                                    }
                                }
                            } else {
                                depositChainMainAddress
                            }

                            // A null or empty status leaves the previous status text in place.
                            if (detail.status.isNullOrEmpty().not()) {
                                textViewTransferStatus.text = detail.status
                            }
                            // Only an empty id is replaced by "N/A".
                            textViewOrderIdValue.text =
                                detail.id.ifEmpty { "N/A" }
                            if (detail.memo.isNullOrEmpty().not()) {
                                textViewMemoValue.text = detail.memo
                                binding.memo.isVisible = true
                            } else {
                                binding.memo.isVisible = false
                            }
                            textViewTransferValue.text =
                                if (depositChainMainAddress == null) {
                                    detail.txid
                                } else {
                                    "Transferred to Northwind via bank deposits"
                                }
                            textViewInitiatedValue.text =
                                dateFormat.format(detail.timestamp)

                            // Only COMPLETED, FAILED and PROCESSING touch the progress views; any
                            // other status leaves them as the previous render set them.
                            when (detail.status) {
                                "COMPLETED",
                                "FAILED" -> {
                                    // The radius is the width of the sample text "2380 min"
                                    // measured with the label's paint, plus 26dp.
                                    binding.progress.setBranchCount(4)
                                    binding.progress.startAngle = -90f
                                    binding.progress.radius =
                                        binding.completedLabel.paint.measureText("2380 min") + binding.root.context.dpToPx(26f)

                                    binding.completedLabel.isVisible = true
                                    // Shows estimatedTime as a number with no fraction digits and
                                    // no fiat symbol, without the "min" suffix that formatDuration
                                    // adds.
                                    binding.completedLabel.text =
                                        MoneyFormatter.format(
                                            binding.root.context,
                                            detail.estimatedTime.toBigDecimal(),
                                            0,
                                            allowFiatCurrencySymbol = false,
                                        )

                                    // Resets to zero so the animation below always starts from an
                                    // empty arc.
                                    binding.progress.setPercent(0f)
                                    binding.estimateTimeLabel.visibility = View.GONE
                                    binding.estimateTimeValue.visibility = View.GONE
                                    // animateProgress only starts the animator and returns, so
                                    // this coroutine ends at once while the animator keeps
                                    // running.
                                    launch {
                                        animateProgress(binding.progress, 180)
                                    }
                                }

                                "PROCESSING" -> {
                                    binding.progress.setBranchCount(2)
                                    binding.progress.startAngle = -90f
                                    binding.progress.setColor(R.color.design_GRN500)
                                    binding.progress.setPercent(0f)

                                    binding.completedLabel.isVisible = true
                                    // 3600 seconds through formatDuration gives 60 minutes with
                                    // the "min" suffix.
                                    binding.completedLabel.text = formatDuration(60 * 60)

                                    launch {
                                        // A processing record that is not pending stays at zero
                                        // percent.
                                        if (detail.isPending) {
                                            animateProgress(binding.progress, 180)
                                        }
                                    }
                                    binding.estimateTimeLabel.visibility = View.VISIBLE
                                    binding.estimateTimeValue.visibility = View.VISIBLE
                                }
                            }

                            // A null updatedAt sets null text, which empties the view.
                            textViewUpdatedValue.text =
                                detail.updatedAt?.let { dateFormat.format(it) }

                            // Pending records show the estimate, e.g. 90 seconds becomes "1min"
                            // through integer division; others show updatedAt, or timestamp when
                            // it is null, moved forward by futureTimeFrom.
                            textViewCompletedValue.text = if (detail.isPending) {
                                val amount = formatDuration(detail.estimatedTime)
                                "Transfer estimated in $amount."
                            } else {
                                dateFormat.format(futureTimeFrom(detail.updatedAt ?: detail.timestamp))
                            }

                            // The marker and error title are made visible for every record;
                            // errorWrapper below decides whether the error block shows at all.
                            errorMessage.text = detail.errorReason ?: "N/A"
                            binding.marker.visibility = View.VISIBLE
                            binding.textViewError.visibility = View.VISIBLE
                        }

                        // Only a null errorReason hides the wrapper; an empty string still shows
                        // it, with empty text.
                        if (withdrawalRequestDetail.errorReason == null) {
                            errorWrapper.visibility = View.GONE
                        } else {
                            errorWrapper.visibility = View.VISIBLE
                        }
                    }
                    // requestId is cleared once a result has arrived; until then the id from the
                    // arguments is kept.
                    requestId = null
                }
            }
        }
        // Each non-null clearViewLoggedInServerEvent value opens the login intent; the event's
        // content is not read.
        val loggedInServerFlow = viewModel.state.mapNotNull {
            it.clearViewLoggedInServerEvent
        }
        val loggedInServerOwner = viewLifecycleOwner
        loggedInServerOwner.lifecycleScope.launch {
            loggedInServerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loggedInServerFlow.collect {
                    navigationManager.emitRouterScreen(RouterScreen.OpenIntent(activity = "login"))
                }
            }
        }
    }

    /**
     * Runs from 0 to targetSweep degrees over 1000 ms; each frame turns degrees into a fraction of
     * a full circle, so 180 ends at 0.5.
     */
    private fun animateProgress(progressBar: WithdrawalProgressBar, targetSweep: Int) {
        ValueAnimator
            .ofInt(0, targetSweep)
            .apply {
                duration = 1000
                addUpdateListener { animation ->
                    val sweepAngle = animation.animatedValue as Int
                    val percent = sweepAngle / 360f
                    progressBar.setPercent(percent)
                }
            }
            .start()
    }

    // Whole minutes from one minute on, seconds below that.
    private fun formatDuration(seconds: Int): String {
        return when {
            // Integer division drops the remainder, so 150 seconds shows as 2 minutes; 45 gives
            // "45S", and zero or negative values also take the seconds branch.
            seconds >= 60 -> "${MoneyFormatter.format(binding.root.context, BigDecimal.valueOf((seconds / 60).toLong()), 0, 2, false, true)}min"
            else -> "${seconds}S"
        }
    }

    // A time already past is replaced by one 15 minutes from now.
    private fun futureTimeFrom(millis: Long): Long {
        return when {
            // The current time is read twice, so the result is measured from a slightly later
            // moment than the comparison; a value equal to now is returned unchanged.
            millis < System.currentTimeMillis() -> {
                System.currentTimeMillis() + 900000
            }
            else -> millis
        }
    }
}
