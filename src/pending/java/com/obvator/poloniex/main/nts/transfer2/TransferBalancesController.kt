/*
 * Runs a screen that moves one currency's balance between two account types, starting as Exchange
 * to Futures in USDT. The view model holds the currency, the ordered pair of balance types and the
 * available amount, and observers copy these into the binding. The amount field, the percent chips
 * and the swap button send input back. Pressing transfer first checks the customer's futures
 * status and whether a futures contract exists, and shows an explanatory sheet instead when either
 * blocks it; only then does submitTransfer send the typed amount. Results come back through
 * transferSuccess, which opens a success sheet with a dismiss timer, and transferError, which is
 * routed by API error code.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.linkify
import com.velrivex.design.extensions.resolveColor
import com.velrivex.design.extensions.setButtonEnabled
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.toDecimalOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.utils.DecimalUtils
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.TransferBalanceError
import com.cylabex.utils.extensions.core.setSafeClickListener
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransferBalancesBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.isDarkTheme
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.futures.terms.FuturesTermsBottomSheet
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.main.transferbalances2.TransferBalanceSuccessBottomSheet
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import com.elremex.futures.FuturesAccountManager
import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Setup is split across the lifecycle: onAttach builds the alert dialog, onBindView creates the
 * sheets and all listeners, and onViewDetached removes the text watcher and the layout listener
 * that onBindView and onViewCreated register.
 */
class TransferBalancesController : BaseMvvmController<TransferBalancesBinding, TransferBalancesViewModel>() {

    override val viewModel: TransferBalancesViewModel by viewModels { viewModelFactory }

    override val layoutResId: Int = R.layout.transfer_balances
    override val menuResId: Int = -1

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One dialog is reused for every error; showAlert overwrites its title and message before each
     * show.
     */
    private lateinit var dialog: AlertDialog
    private lateinit var successBottomSheet: TransferBalanceSuccessBottomSheet
    private lateinit var transferWarningBottomSheet: SimpleBottomSheet
    private lateinit var futuresStatusBottomSheet: SimpleBottomSheet
    /**
     * Nullable because it is only built when the open-contract link is tapped, and it is rebuilt
     * on each tap.
     */
    private var futuresTermsBottomSheet: FuturesTermsBottomSheet? = null

    /**
     * Kept as a field because ViewTreeObserver removes listeners by reference, so onViewDetached
     * must pass the same instance that was added.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Set when a chip or transfer-all writes the amount, so the watcher's next run keeps the chip
     * selection instead of clearing it; the watcher resets it after every change.
     */
    private var amountSetByButton = false
    /**
     * The "0%" pattern multiplies by 100 and drops decimals, so 0.25 is shown as "25%".
     */
    private val decimalFormat = DecimalFormat("0%")

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Registers whatever listener the field holds at this point; the matching removal happens
        // in onViewDetached.
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = TransferBalancesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        viewModel.observeCustomer()
        viewModel.observeRemoteConfig()
        // Order sets direction: the first type is the source and the second the destination, as
        // submitTransfer passes them in that order.
        viewModel.setBalanceTypes(BalanceType.Exchange, BalanceType.Futures)
        viewModel.selectCurrency("USDT")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The empty dismiss listener and null positive action mean OK only closes the dialog.
        dialog = PoloAlertDialogBuilder(context)
            .setOnDismissListener { }
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun observeData() {
        viewModel.balanceTypes.observe(this) { types ->
            binding.setAccountLabels(types.first, types.second)
        }
        viewModel.currency.observe(this) { currency ->
            binding.assetNameText.text = currency
        }
        viewModel.availableAmount.observe(this) {
            binding.updateAssetInfo()
        }
        viewModel.assets.observe(this) {

        }
        viewModel.assetsFetching.observe(this) {

        }
        viewModel.assetsFetchingError.observe(this) {

        }
        viewModel.transferInProgress.observe(this) { progress ->
            binding.transferButton.setButtonEnabled(progress)
        }
        viewModel.transferError.observe(this) { error ->
            binding.handleTransferError(error)
        }
        // The sheet stays up until the view model's dismiss timer emits dismissTransferDialogFlag,
        // which the next observer uses to close it.
        viewModel.transferSuccess.observe(this) {
            val message = controllerContext.getString(R.string.generic_success)
            successBottomSheet.showMessage(message)
            successBottomSheet.show()
            viewModel.startDismissTimer()
        }
        viewModel.dismissTransferDialogFlag.observe(this) {
            successBottomSheet.dismiss()
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewModel.clear()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // Balances the add in onBindView; without it each rebind would stack another watcher on
        // the same field.
        binding.amountInput.removeTextChangedListener(amountTextWatcher)
    }

    override fun onBindView(view: View) {
        // Hides the keyboard before going back so it does not stay open over the previous screen.
        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onRightClicked =  {
            val activity = this.activity ?: return@setupToolbar
            ViewUtils.hideKeyboard(activity)
            activity.onBackPressed()
        })
        // Returning false lets the field still handle the touch normally, such as placing the
        // cursor; the keyboard is requested only on release.
        binding.amountInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ViewUtils.showKeyboard(binding.amountInput)
            }
            false
        }
        successBottomSheet = TransferBalanceSuccessBottomSheet(view.context) {
            activity?.onBackPressed()
        }
        // The callback given with the confirm_transfer label re-runs checkAndTransfer, so a
        // transfer confirmed after a warning passes the same futures checks again.
        transferWarningBottomSheet = SimpleBottomSheet(view.context)
            .d(view.context.getString(R.string.confirm_transfer)) {
                checkAndTransfer()
                transferWarningBottomSheet.g()
            }
            .a(view.context.getString(R.string.cancel)) {
                transferWarningBottomSheet.g()
            }
        futuresStatusBottomSheet = SimpleBottomSheet(view.context)
        // Clears the amount first, so a value checked against the old source's balance is not kept
        // for the new one, then passes the pair reversed to swap direction.
        binding.switchAccountButton.setSafeClickListener {
            binding.amountInput.setText(null)
            viewModel.setBalanceTypes(
                viewModel.secondBalanceType,
                viewModel.firstBalanceType
            )
        }
        binding.amountInput.addTextChangedListener(amountTextWatcher)

        // Labels come from the same formatter, for example ".25" becomes "25%".
        binding.amount25.text = decimalFormat.format(BigDecimal(".25"))
        binding.amount50.text = decimalFormat.format(BigDecimal(".5"))
        binding.amount75.text = decimalFormat.format(BigDecimal(".75"))
        binding.amount100.text = decimalFormat.format(BigDecimal("1"))

        // If the chip reads as checked, the amount is that share of availableMoney, otherwise "0"
        // clears all chips and writes zero. Example: 200 available and 25% gives 50.
        binding.amount25.setSafeClickListener {
            val percent = if (binding.amount25.isChecked) "0.25" else "0"
            binding.selectPercentChip(percent, true)
            val amount = viewModel.availableMoney.multiply(BigDecimal(percent))
            binding.setAmountText(amount)
        }

        binding.amount50.setSafeClickListener {
            // The string must be "0.50", not "0.5", because selectPercentChip matches its cases by
            // exact string.
            val percent = if (binding.amount50.isChecked) "0.50" else "0"
            binding.selectPercentChip(percent, true)
            val amount = viewModel.availableMoney.multiply(BigDecimal(percent))
            binding.setAmountText(amount)
        }

        binding.amount75.setSafeClickListener {
            val percent = if (binding.amount75.isChecked) "0.75" else "0"
            binding.selectPercentChip(percent, true)
            val amount = viewModel.availableMoney.multiply(BigDecimal(percent))
            binding.setAmountText(amount)

        }

        binding.amount100.setSafeClickListener {
            val percent = if (binding.amount100.isChecked) "1" else "0"
            binding.selectPercentChip(percent, true)
            val amount = viewModel.availableMoney.multiply(BigDecimal(percent))
            binding.setAmountText(amount)
        }

        // Writes the full available amount but clears every chip instead of checking the 100%
        // chip.
        binding.transferAllBtn.setSafeClickListener {
            binding.selectPercentChip("0", true)
            binding.setAmountText(viewModel.availableMoney)
        }

        binding.transferButton.setSafeClickListener {
            checkAndTransfer()
        }
        // Compares the bottom of the visible window frame with the root height to estimate how
        // much the keyboard covers.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()

            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height

            // Example: root height 2000 and visible bottom 1300 give 700, which is above 300, so
            // the spacer is shown.
            val keypadHeight = screenHeight - r.bottom

            // The soft keyboard is treated as open when it covers more than 15% of the screen
            if (keypadHeight > screenHeight * 0.15) {
                binding.keyboardSpacer.visibility = View.VISIBLE
                // Scrolls after the spacer becomes visible so the content moves up by the added
                // space.
                binding.contentScrollContainer.scrollToBottomDelayed()
            } else {
                binding.keyboardSpacer.visibility = View.GONE
            }
        }

        // The spacer background follows the theme: black in dark mode, a fixed light colour
        // otherwise.
        if (PoloniexApplication.instance.userDefaultPreferences.isDarkTheme()) {
            binding.keyboardSpacer.setBackgroundColor(Color.BLACK)
        } else {
            binding.keyboardSpacer.setBackgroundColor(Color.parseColor("#ECEFF0"))
        }
    }

    /**
     * Does nothing if the currency or either balance type is missing. An empty field is sent as an
     * empty string, since the "0" fallback only applies when the text itself is null.
     */
    private fun submitTransfer() {
        val currency = viewModel.currency.value
        val firstBalanceType = viewModel.firstBalanceType?.code
        val secondBalanceType = viewModel.secondBalanceType?.code
        val amount = binding.amountInput.text?.toString() ?: "0"
        if (currency != null && firstBalanceType != null && secondBalanceType != null) {
            viewModel.transferBalance(currency, amount, firstBalanceType, secondBalanceType)
        }
    }

    /**
     * Delayed 100 ms so the layout pass after the spacer's visibility change has run; the target y
     * is the scroll view's own height, not its child's bottom.
     */
    private fun ScrollView.scrollToBottomDelayed() {
        postDelayed({
            val lastChildBottom = height
            smoothScrollTo(0, lastChildBottom)
        }, 100)
    }

    /**
     * A null title or message falls back to the generic error strings.
     */
    private fun showAlert(title: String?, message: String?) {
        dialog.setTitle(title ?: activity?.getString(R.string.error))
        dialog.setMessage(message ?: activity?.getString(R.string.generic_error_message))
        dialog.show()
    }

    /**
     * With usePoloniexAsLinkPart, the message is linkified in the primary colour, and a link tap
     * runs linkOnClick and then calls g on the sheet; the close string labels the dismiss action.
     */
    private fun showFuturesStatusSheet(
        message: String,
        usePoloniexAsLinkPart: Boolean = false,
        linkOnClick: (String) -> Unit = {}
    ) {
        val title = controllerContext.getString(R.string.close)

        // Tries the theme attribute first and falls back to the colour resource when the attribute
        // does not resolve.
        @ColorInt val color =
            controllerContext.resolveColor(R.attr.polo_colorPrimary) ?: ContextCompat.getColor(controllerContext,
                R.color.polo_colorPrimary
            )

        val formattedMessage = if (usePoloniexAsLinkPart) {
            message.linkify(true, color) {
                linkOnClick(it)
                futuresStatusBottomSheet.g()
            }
        } else {
            message
        }

        futuresStatusBottomSheet.apply {
            a(title) { futuresStatusBottomSheet.g() }
            t(formattedMessage)
            // LinkMovementMethod is needed for the clickable spans to react to taps.
            if (usePoloniexAsLinkPart) {
                j().movementMethod = LinkMovementMethod.getInstance()
            }
            v()
        }
    }

    /**
     * A null type shows the select hint in the medium font; a set type clears the hint and uses
     * the semibold font.
     */
    private fun TransferBalancesBinding.setAccountLabels(from: BalanceType?, to: BalanceType?) {
        val context = root.context

        fromAccountText.text = from?.getText(context)
        if (from == null) {
            fromAccountText.setHint(R.string.transfer_balances_select)
            fromAccountText.applyAccountFont(false)
        } else {
            fromAccountText.hint = ""
            fromAccountText.applyAccountFont(true)
        }

        toAccountText.text = to?.getText(context)
        if (to == null) {
            toAccountText.setHint(R.string.transfer_balances_select)
            toAccountText.applyAccountFont(false)
        } else {
            toAccountText.hint = ""
            toAccountText.applyAccountFont(true)
        }
    }

    /**
     * Setting the text fires the watcher, which reads amountSetByButton to decide whether to keep
     * the chip selection.
     */
    private fun TransferBalancesBinding.setAmountText(amount: BigDecimal) {
        amountInput.setText(MoneyFormatter.formatAmount(root.context, amount))
    }

    /**
     * With no currency, the label ends in "-" and the balance is blank. Otherwise a missing
     * available amount is shown as zero in that currency.
     */
    private fun TransferBalancesBinding.updateAssetInfo() {
        val currency = viewModel.currency.value
        val context = assetContainer.context

        if (currency == null) {
            assetNameText.text = null
            assetNameText.applyAccountFont(false)
            assetBalanceLabel.text = "${context.getString(R.string.asset_balance)}-"
            assetBalanceText.text = null

            return
        }

        val amount = viewModel.availableAmount.value ?: Money(BigDecimal.ZERO, currency)

        assetNameText.text = currency
        assetNameText.applyAccountFont(true)

        assetBalanceLabel.text = context.getString(R.string.asset_balance)
        // Shows up to eight decimals, or none when DecimalUtils rejects the amount.
        assetBalanceText.text = MoneyFormatter.formatMoney(
            context,
            amount,
            MoneyFormatter.CurrencyType.CRYPTO,
            maxDecimals = if (!DecimalUtils.isValid(amount.amount)) 0 else 8
        )
    }

    /**
     * Each known string leaves exactly one chip checked, and "0" clears all of them; any other
     * string matches no branch and leaves the chips as they are. A false byButton does not reset
     * the flag.
     */
    private fun TransferBalancesBinding.selectPercentChip(percent: String, byButton: Boolean) {
        if (byButton) amountSetByButton = true
        when (percent) {
            "0.25" -> {
                amount25.isChecked = true
                amount50.isChecked = false
                amount75.isChecked = false
                amount100.isChecked = false
            }

            "0.50" -> {
                amount25.isChecked = false
                amount50.isChecked = true
                amount75.isChecked = false
                amount100.isChecked = false
            }

            "0.75" -> {
                amount25.isChecked = false
                amount50.isChecked = false
                amount75.isChecked = true
                amount100.isChecked = false
            }

            "1" -> {
                amount25.isChecked = false
                amount50.isChecked = false
                amount75.isChecked = false
                amount100.isChecked = true
            }

            "0" -> {
                amount25.isChecked = false
                amount50.isChecked = false
                amount75.isChecked = false
                amount100.isChecked = false
            }
        }
    }

    /**
     * Semibold marks a real value and medium a hint or empty state; if the font does not load, the
     * typeface is left unchanged.
     */
    private fun TextView.applyAccountFont(displayText: Boolean) {
        val fontRes = if (displayText) R.font.hk_grotesk_semibold else R.font.hk_grotesk_medium
        ResourcesCompat.getFont(context, fontRes)?.let { typeface = it }
    }

    /**
     * The button is enabled only when the text parses, DecimalUtils accepts it, and it does not
     * exceed availableMoney. The error shows for zero or over-limit input. Example with 100
     * available: "150" disables and shows the error, "50" enables and hides it, and unparsable
     * text hides it.
     */
    private val amountTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val context = binding.root.context
            val maxAmount = viewModel.availableMoney
            val inputAmount = if (s == null || s.isEmpty()) {
                null
            } else {
                s.toString().toDecimalOrNull()
            }
            val isValidAmount = inputAmount != null
                    && DecimalUtils.isValid(inputAmount)
                    && inputAmount.compareTo(maxAmount) <= 0
            binding.transferButton.isEnabled = isValidAmount
            binding.amountInput.applyAccountFont(inputAmount != null)
            if (inputAmount == null || !DecimalUtils.isZero(inputAmount) && inputAmount.compareTo(maxAmount) <= 0) {
                binding.amountErrorText.text = ""
                binding.amountErrorText.visibility = View.GONE
            } else {
                context.resolveColor(R.attr.polo_textColor)?.let { color ->
                    binding.amountErrorText.setTextColor(color)
                }
                binding.amountErrorText.setText(R.string.assets_transfer_amount_more_error)
                binding.amountErrorText.visibility = View.VISIBLE
            }
            // Typed edits clear any chip, while edits written by a chip or transfer-all keep it;
            // the flag is reset after every change either way.
            if (!amountSetByButton) {
                binding.selectPercentChip("0", false)
            }
            amountSetByButton = false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Order matters: blocking futures statuses come first, then the contract check, and only then
     * submitTransfer. The frozen-type statuses offer a support link, using the remote-config URL
     * when present and a fixed fallback otherwise.
     */
    private fun checkAndTransfer() {
        when (val futuresStatus = viewModel.getCustomerFuturesStatus()) {
            is Customer.FuturesStatus.TierLimitation, is Customer.FuturesStatus.CountryBlock -> {
                val message = controllerContext.getString(R.string.futures_status_eligible)
                showFuturesStatusSheet(message)
            }

            is Customer.FuturesStatus.Unsupported -> {
                val message = controllerContext.getString(R.string.futures_status_unsupport)
                showFuturesStatusSheet(message)
            }

            is Customer.FuturesStatus.AccountFrozen, is Customer.FuturesStatus.TradeFrozen,
            is Customer.FuturesStatus.AccountLocked, is Customer.FuturesStatus.Redirect -> {
                val message = controllerContext.getString(R.string.futures_status_frozen)
                showFuturesStatusSheet(message, usePoloniexAsLinkPart = true) {
                    val url = viewModel.remoteConfig.value?.url?.supportForm
                        ?: "https://support.exchange.example/hc/en-us/requests/new"
                    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            else -> {
                // Without a contract, the link opens the terms sheet, whose callback opens a
                // futures account and reports through showTransferResult; no transfer is submitted
                // on this path.
                if (!viewModel.hasFuturesContract()) {
                    val message = controllerContext.getString(R.string.futures_status_open_contract)
                    showFuturesStatusSheet(message, usePoloniexAsLinkPart = true) {
                        futuresTermsBottomSheet = FuturesTermsBottomSheet(
                            context = controllerContext,
                            url = viewModel.remoteConfig.value?.url?.futuresSupport
                        ) {
                            FuturesAccountManager.openFuturesAccount {
                                showTransferResult(it)
                            }
                        }
                        futuresTermsBottomSheet?.show()
                    }
                } else {
                    submitTransfer()
                }
            }
        }
    }

    /**
     * Picks the success or the generic error string based on the account-opening result.
     */
    private fun showTransferResult(result: Boolean) {
        if (result) {
            ToastUtils.s(controllerContext.getString(R.string.generic_success))
        } else {
            ToastUtils.s(controllerContext.getString(R.string.generic_error_message))
        }
    }

    /**
     * An ApiException's code selects the status, and any other error is Generic. Generic and
     * Amount show an alert. Warning puts the message into the confirm sheet, or shows the generic
     * alert if the message is null. Other statuses show nothing here.
     */
    private fun TransferBalancesBinding.handleTransferError(e: Throwable) {
        val message = e.message ?: controllerContext.getString(R.string.generic_error_message)
        val status = when (e) {
            is ApiException -> TransferBalanceError.Status.valueOf(e.errorCode.toInt())
            else -> TransferBalanceError.Status.Generic
        }
        if (status == TransferBalanceError.Status.Generic || status == TransferBalanceError.Status.Amount) {
            showAlert(null, message)
        } else if (status == TransferBalanceError.Status.Warning) {
            val msg = e.message
            if (msg == null) {
                showAlert(null, null)
            } else {
                transferWarningBottomSheet.t(msg)
                transferWarningBottomSheet.v()
            }
        }
    }
}
