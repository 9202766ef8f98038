/*
 * Runs the screen that moves an amount of one currency between two balance accounts: Exchange,
 * Futures and RalvoVo. Typed amounts pass through amountTextWatcher into validateAmount and into
 * viewModel.amount. Flows collected in observeData then drive the account texts, percent chips,
 * hint texts, button state and result dialogs. The first account pair comes from the fragment
 * arguments and is handed to viewModel.setAccounts. confirmTransfer runs its checks and then
 * starts viewModel.transferBalances, whose result comes back through transferSuccess,
 * transferError and transferLoading. The isUserInput flag is shared by checkPercentChip and the
 * text watcher, so that a chip-driven text change keeps its chip checked.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.content.SharedPreferences
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.toBigDecimalOrZero
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.strategy.StrategyManager
import com.velrivex.poloniex.domain.utils.extensions.setOnClick
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransferBalancesControllerBinding
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerConfigAction
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.TransferBalanceType
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * The base class gets the binding's inflate reference, and `binding` and `viewModel` used
 * throughout come from BaseFragment.
 */
class TransferFragment :
    BaseFragment<TransferBalancesControllerBinding, TransferViewModel>(
        TransferBalancesControllerBinding::inflate,
    ) {

    companion object {
        const val initialFlag = 0
    }

    var resultDialog: TransferResultDialog? = null
    /**
     * Built in setUpViews with confirm and cancel buttons that both route through
     * TransferClickAction.
     */
    var bottomSheet: SimpleBottomSheet? = null
    /**
     * The pattern multiplies by 100 and drops decimals, so BigDecimal(".25") formats as "25%" for
     * the chip labels.
     */
    val percentFormat = DecimalFormat("0%")
    /**
     * Created in setUpViews, added to the root view tree in onResume and removed in onPause.
     */
    var globalLayoutListener: KeyboardVisibilityListener? = null
    /**
     * Set to true only by checkPercentChip when a chip comes from viewModel.selectedPercent. The
     * watcher then skips clearing the chips on the next text change and resets the flag, so it
     * covers just that one change.
     */
    var isUserInput = false

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var strategyManager: StrategyManager

    val amountTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Empty text yields null rather than a number, so the view model can tell "no input"
            // from an entered value.
            val amount =
                if (editable.isNullOrEmpty()) {
                    null
                } else {
                    editable.toString().toBigDecimalOrZero()
                }
            // Runs against viewModel.availableAmount with the raw text, before the view model
            // receives the new amount below.
            validateAmount(editable)
            // Typing by hand clears the selected percent chip
            if (!isUserInput) {
                checkPercentChip("0", false)
            }
            // Cleared after every change, so a later keystroke by hand goes back to clearing the
            // chips.
            isUserInput = false
            // The amount is stored first so that updateAmounts works from the value just typed.
            viewModel.amount = amount
            viewModel.updateAmounts()
            val amountInput = binding.amountInput
            // Regular weight while the field is empty and shows its hint, semibold once it holds
            // text.
            val fontRes =
                if (editable.isNullOrEmpty()) {
                    R.font.design_sourcesans3_regular
                } else {
                    R.font.design_sourcesans3_semibold
                }
            // If the font cannot be loaded, getFont gives null and the current typeface stays.
            ResourcesCompat.getFont(amountInput.context, fontRes)?.let { amountInput.typeface = it }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // The top bar grows by the status bar height. For example, a 24 px status bar and a 56 px
        // title height give 80 px, and the top padding of 24 px keeps the content under the bar.
        binding.clTopContainer.layoutParams.apply {
            height = statusBarHeight + SdkHelpers.getDimension(binding.rootLayout, R.dimen.common_title_height).toInt()
        }
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
        // Only the bottom padding changes, to the navigation bar height, so the buttons sit above
        // that bar while the other paddings stay.
        binding.transferButtonsContainer.setPadding(
            binding.transferButtonsContainer.paddingLeft,
            binding.transferButtonsContainer.paddingTop,
            binding.transferButtonsContainer.paddingRight,
            navigationBarHeight,
        )
    }

    var ralvoVoFollower: FollowerConfigAction? = null
    /**
     * Filled from the fragment arguments in observeData; the target may also be derived from the
     * source there.
     */
    var balanceTypeFrom: BalanceType? = null
    var balanceTypeTo: BalanceType? = null

    override fun getStatusBarColor(): Int? {
        // Null when the theme does not define the gradient attribute.
        return requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)
    }

    /**
     * Each side shows the account's display name, or the "select account" hint when the type is
     * null. The hint is cleared once a type is set. Called on every state emission.
     */
    fun updateAccountTexts(fromType: BalanceType?, toType: BalanceType?) {
        val context = binding.rootLayout.context
        val fromText = binding.fromAccountText
        fromText.text = fromType?.getDisplayName(context)
        if (fromType == null) {
            fromText.setHint(R.string.hint_select_account)
        } else {
            fromText.hint = ""
        }
        applyBalanceTextColor(fromText, fromType)
        val toText = binding.toAccountText
        toText.text = toType?.getDisplayName(context)
        if (toType == null) {
            toText.setHint(R.string.hint_select_account)
        } else {
            toText.hint = ""
        }
        applyBalanceTextColor(toText, toType)
    }

    /**
     * Checks run in this order: open contract, then identity verification when RalvoVo is on
     * either side, then required fields. Each failed check ends the call.
     */
    fun confirmTransfer() {
        // An open contract is required for every transfer, not only for transfers that involve
        // Futures.
        if (!viewModel.state.value.hasOpenContract) {
            OpenFutureMarginDialog(requireContext(),
                { TransferDialogAction(this@TransferFragment, 1)() }).show()
            return
        }
        if ((viewModel.getFromAccount() == BalanceType.RalvoVo
                    || viewModel.getToAccount() == BalanceType.RalvoVo)
            && !viewModel.identityVerified) {
            OpenFutureRalvoVoDialog(
                requireContext(),
                navigationManager,
                { TransferDialogAction(this@TransferFragment, 2)() },
            )
                .show()
            return
        }

        // Values are read at tap time. The amount is the raw input text, and "0" is used only when
        // the text is null.
        val currencyCode = viewModel.state.value.currencyCode
        val transferFrom = viewModel.getFromAccount()?.getAccountCode()
        val transferTo = viewModel.getToAccount()?.getAccountCode()
        val amount = binding.amountInput.text?.toString() ?: "0"

        // A missing currency or account code ends the call without any message to the user.
        if (currencyCode == null || transferFrom == null || transferTo == null) return

        realTransferBalances(currencyCode, amount, transferFrom, transferTo)
    }

    /**
     * The launch is tied to lifecycleScope, so the call is cancelled with the lifecycle. Its
     * outcome arrives through the flows collected in observeData, not through a return value.
     */
    fun realTransferBalances(currency: String, amount: String, from: String, to: String) {
        lifecycleScope.launch {
            viewModel.transferBalances(currency, amount, from, to)
        }
    }

    // Turns cross margin on; ShowMarginAgreeCollector handles the result.
    suspend fun enableCrossMargin() = ShowMarginAgreeCoroutine(this)()

    // Opens the futures contract and reports the outcome in a toast.
    suspend fun navigateToContract() {
        // The Rx result is turned into a Flow. An error goes to showRequestError and ends the
        // flow, so the success toast shows only for emitted items.
        viewModel.futureManager.openContract().asFlow()
            .catch { e -> showRequestError(e) }
            .collect {
                PoloToast.showResource(requireContext(), R.string.open_contract_success, iconId = R.drawable.design_svg_polotoast_positive)
            }
    }

    // Opens copy trading; identityVerified follows the outcome.
    suspend fun navigateToCopyTrade() = OpenCopyTradeFlow(this).run()

    private fun showRequestError(e: Throwable) {
        // API errors give their own errorMsg, other throwables their message. A null or empty text
        // falls back to the no_network string.
        val message = if (e is ApiException) e.errorMsg else e.message
        PoloToast.show(requireContext(), message.orEmpty().ifEmpty { getString(R.string.no_network) }, iconId = R.drawable.design_svg_polotoast_negative)
    }

    fun applyBalanceTextColor(tv: TextView, balanceType: BalanceType?) {
        // A Futures side is greyed out until a contract is open. Every other case uses the theme
        // text colour, and if that attribute is missing the colour is left unchanged.
        if (balanceType is BalanceType.Futures && !viewModel.state.value.hasOpenContract) {
            tv.setTextColor(requireContext().getColor(R.color.design_gray500))
        } else {
            val color = requireContext().getThemeColorOrNull(R.attr.design_text900) ?: return
            tv.setTextColor(color)
        }
    }

    fun showResultDialog(errorMessage: String?) {
        // The false flag marks a failure; observeData passes true for success. A null message
        // falls back to the generic error string.
        TransferResultDialog(requireContext(),
                             false,
                             SpannableString(errorMessage
                                             ?: activity?.getString(R.string.generic_error_message)),
                             { AnalysisFactory(4)() }).showDialog()
    }

    /**
     * Each option is offered only when the other side is not already set to it, so source and
     * target cannot match. For example, picking the target while the source is Exchange lists
     * Futures and RalvoVo. The boolean marks the option currently chosen on this side.
     */
    fun showAccountPicker(isFrom: Boolean) {
        // Built fresh on each call, in the fixed order Exchange, Futures, RalvoVo.
        val accountTypes = ArrayList<TransferBalanceType>()
        if (!isFrom && viewModel.getFromAccount() != BalanceType.Exchange
            || isFrom && viewModel.getToAccount() != BalanceType.Exchange
        ) {
            accountTypes.add(
                TransferBalanceType(
                    if (isFrom) {
                        viewModel.getFromAccount() == BalanceType.Exchange
                    } else {
                        viewModel.getToAccount() == BalanceType.Exchange
                    },
                    binding.rootLayout.context,
                    BalanceType.Exchange,
                ),
            )
        }

        if (!isFrom && viewModel.getFromAccount() != BalanceType.Futures
            || isFrom && viewModel.getToAccount() != BalanceType.Futures
        ) {
            accountTypes.add(
                TransferBalanceType(
                    if (isFrom) {
                        viewModel.getFromAccount() == BalanceType.Futures
                    } else {
                        viewModel.getToAccount() == BalanceType.Futures
                    },
                    binding.rootLayout.context,
                    BalanceType.Futures,
                ),

                )
        }

        if (!isFrom && viewModel.getFromAccount() != BalanceType.RalvoVo
            || isFrom && viewModel.getToAccount() != BalanceType.RalvoVo
        ) {
            accountTypes.add(TransferBalanceType(
                if (isFrom) {
                    viewModel.getFromAccount() == BalanceType.RalvoVo
                } else {
                    viewModel.getToAccount() == BalanceType.RalvoVo
                },
                binding.rootLayout.context,
                BalanceType.RalvoVo,
            ))
        }

        // The first callback argument is ignored, and only the chosen item's balanceType is used.
        CheckBoxBottomSheet<TransferBalanceType>(
            binding.rootLayout.context,
        ) { _, item ->
            // The picked type replaces this side and the other side stays as it is.
            val from = if (isFrom) item.balanceType else viewModel.getFromAccount()
            val to = if (isFrom) viewModel.getToAccount() else item.balanceType
            // If the side that was not picked is still null, nothing is set. For example, picking
            // a target while the source is unset leaves both sides unchanged.
            if (from != null && to != null) viewModel.setAccounts(from, to)
        }.apply {
            setItems(accountTypes)
        }.show()
    }

    /**
     * setText fires the text watchers, so the formatted value also goes through validateAmount and
     * viewModel.amount.
     */
    fun setAmountText(number: BigDecimal?) {
        binding.amountInput.setText(
            MoneyFormatter.formatCrypto(
                binding.rootLayout.context,
                number))
    }

    /**
     * The flag is only ever raised here, never lowered. Matching is on exact strings, so a value
     * such as "0.5" hits no branch and leaves every chip as it was. The "0" branch unchecks all
     * four chips.
     */
    fun checkPercentChip(percent: String, isUserInput: Boolean) {
        if (isUserInput) {
            this.isUserInput = true
        }
        when (percent) {
            "0" -> {
                binding.amount25.isChecked = false
                binding.amount50.isChecked = false
                binding.amount75.isChecked = false
                binding.amount100.isChecked = false
            }

            "1" -> {
                binding.amount25.isChecked = false
                binding.amount50.isChecked = false
                binding.amount75.isChecked = false
                binding.amount100.isChecked = true
            }

            "0.25" -> {
                binding.amount25.isChecked = true
                binding.amount50.isChecked = false
                binding.amount75.isChecked = false
                binding.amount100.isChecked = false
            }

            "0.50" -> {
                binding.amount25.isChecked = false
                binding.amount50.isChecked = true
                binding.amount75.isChecked = false
                binding.amount100.isChecked = false
            }

            "0.75" -> {
                binding.amount25.isChecked = false
                binding.amount50.isChecked = false
                binding.amount75.isChecked = true
                binding.amount100.isChecked = false
            }
        }
    }

    override fun observeData() {
        // Each flow gets its own coroutine, so a collector that never completes does not block the
        // ones after it.
        lifecycleScope.launch {
            viewModel.state.collect {
                // The emitted state is ignored. The texts are read back from the view model's
                // current accounts.
                updateAccountTexts(viewModel.getFromAccount(), viewModel.getToAccount())
            }
        }
        lifecycleScope.launch {
            // Revalidates the current input only when availableAmount changes. For example, a
            // balance arriving after the user typed can enable or disable the button.
            viewModel.state.map { it.availableAmount }.distinctUntilChanged().collect { validateAmount(binding.amountInput.text) }
        }
        lifecycleScope.launch {
            viewModel.fillAmount.collect { setAmountText(it) }
        }
        lifecycleScope.launch {
            // Passes true so that the text change from the matching fillAmount emission keeps this
            // chip checked.
            viewModel.selectedPercent.collect { checkPercentChip(it, true) }
        }
        lifecycleScope.launch {
            viewModel.transferError.collect { showResultDialog(it) }
        }
        lifecycleScope.launch {
            viewModel.transferSuccess.collect { message ->
                TransferResultDialog(
                    requireContext(),
                    true,
                    SpannableString(message),
                    { AnalysisFactory(4)() },
                ).showDialog()
            }
        }
        lifecycleScope.launch {
            // validateAmount also writes isEnabled, so whichever of the two runs last decides the
            // button state.
            viewModel.transferLoading.collect { binding.transferButton.isEnabled = !it }
        }
        lifecycleScope.launch {
            viewModel.autoBorrowChecked.collect { binding.switchAutoBorrow.setIsChecked(it) }
        }
        lifecycleScope.launch {
            viewModel.autoBorrowVisible.collect {
                binding.tvAutoBorrow.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            viewModel.availableText.collect { binding.availableTipsText.text = it }
        }
        lifecycleScope.launch {
            viewModel.maxText.collect { binding.maxTipsText.text = it }
        }
        lifecycleScope.launch {
            viewModel.currentDebtText.collect { binding.currentDebtTipsText.text = it }
        }
        // Data requests start after all collectors are launched above.
        viewModel.streamCustomer()
        viewModel.getMyIdentity()

        // Missing targets are filled from the source: Exchange goes to Futures, Futures goes to
        // Exchange, and with neither argument the target is Futures. A RalvoVo source with no
        // target leaves the target null, so the `when` below makes no setAccounts call.
        balanceTypeFrom = arguments?.getParcelable("balanceType_from")
        val argumentTo: BalanceType? = arguments?.getParcelable("balanceType")
        balanceTypeTo = argumentTo
        // Fill in the missing target account from the given source account
        if (balanceTypeFrom != null) {
            if (balanceTypeFrom == BalanceType.Exchange) {
                if (balanceTypeTo == null) {
                    balanceTypeTo = BalanceType.Futures
                }
            } else if (balanceTypeFrom == BalanceType.Futures && balanceTypeTo == null) {
                balanceTypeTo = BalanceType.Exchange
            }
        } else if (argumentTo == null) {
            balanceTypeTo = BalanceType.Futures
        }
        // Only the target chooses the account pair here. Exchange gives Futures to Exchange,
        // RalvoVo gives Exchange to RalvoVo, and Futures gives Exchange to Futures. The
        // two non-Futures targets also hide the auto-borrow controls and details.
        when (balanceTypeTo) {
            is BalanceType.Exchange -> {
                binding.switchAutoBorrow.visibility = View.GONE
                binding.tvAutoBorrow.visibility = View.GONE
                binding.groupBorrow.visibility = View.GONE
                binding.availableTipsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // Any non-null source argument is replaced by the fixed pair chosen for this
                // target.
                viewModel.setAccounts(BalanceType.Futures, BalanceType.Exchange)
            }

            is BalanceType.RalvoVo -> {
                binding.switchAutoBorrow.visibility = View.GONE
                binding.tvAutoBorrow.visibility = View.GONE
                binding.groupBorrow.visibility = View.GONE
                binding.availableTipsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                viewModel.setAccounts(BalanceType.Exchange,
                    BalanceType.RalvoVo)
            }

            is BalanceType.Futures -> {
                viewModel.setAccounts(BalanceType.Exchange, BalanceType.Futures)
            }

            else -> {}
        }

        viewModel.updateState {
            TradeErrorAndUiHandler(15)(it) as TransferViewModel.UiState
        }

        // Requested with the fixed code "USDT", whatever currency the state holds.
        viewModel.getBalance("USDT")

        // The auto-borrow switch shows once the currency is known to support borrowing.
        lifecycleScope.launch { observeBalanceVisibility() }
        viewModel.getNtsCurrencies()
        viewModel.getIcon()
        viewModel.getExchange()
        viewModel.getSpotBorrowRate()
        // The two account texts share one listener type, told apart by the second argument.
        binding.fromAccountText.setOnClickListener(TransferClickListener(this, 2))
        binding.toAccountText.setOnClickListener(TransferClickListener(this, 3))
    }

    override fun onDestroyView() {
        // The watcher is removed before super.onDestroyView runs, while binding can still be read.
        binding.amountInput.removeTextChangedListener(amountTextWatcher)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the layout listener is attached only while the fragment is
        // resumed.
        binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
            globalLayoutListener)
    }

    fun validateAmount(amountEditable: Editable?) {
        // Enablement rules: an empty input, zero or a negative amount, or more than the available
        // amount disables the button. With 100 available, 150 disables it and shows the red error,
        // 0 disables it with no error shown, and 40 enables it.
        val maxAmount = viewModel.availableAmount
        val currentAmount =
            if (amountEditable.isNullOrEmpty()) {
                null
            } else {
                amountEditable.toString().toBigDecimalOrZero()
            }

        binding.transferButton.isEnabled = when {
            currentAmount == null -> false
            !currentAmount.isPositive -> false
            currentAmount > maxAmount -> false
            else -> true
        }

        // `color` holds the Context used for theme lookups. When the red attribute is missing, the
        // error text keeps its current colour.
        val color = binding.rootLayout.context
        when {
            currentAmount == null -> {
                binding.errorText.text = ""
                binding.errorText.visibility = View.GONE
            }

            // A negative amount gets the same unavailable-balance message as an amount over the
            // maximum.
            currentAmount.isNegative -> {
                color.getThemeColorOrNull(R.attr.design_redTextColor)?.let { color ->
                    binding.errorText.setTextColor(color)
                }
                binding.errorText.setText(R.string.error_unavailable_balance)
                binding.errorText.visibility = View.VISIBLE
            }

            currentAmount > maxAmount -> {
                color.getThemeColorOrNull(R.attr.design_redTextColor)?.let { color ->
                    binding.errorText.setTextColor(color)
                }
                binding.errorText.setText(R.string.error_unavailable_balance)
                binding.errorText.visibility = View.VISIBLE
            }

            else -> {
                binding.errorText.text = ""
                binding.errorText.visibility = View.GONE
            }
        }
    }

    override fun setUpViews() {
        // Starts in the regular font to match an empty field, as the watcher does.
        ResourcesCompat.getFont(
            binding.amountInput.context,
            R.font.design_sourcesans3_regular)?.let { binding.amountInput.typeface = it }
        binding.amountInput.setOnTouchListener(TouchKeyboardListener(this))
        // The confirm and cancel buttons get action codes 0 and 1, and each call site passes its
        // own code.
        bottomSheet = SimpleBottomSheet(requireContext()).apply {
            setPositiveButton(
                requireContext().getString(R.string.confirm_transfer),
                TransferClickAction(this@TransferFragment, 0),
            )
            setNegativeButton(
                requireContext().getString(R.string.cancel),
                TransferClickAction(this@TransferFragment, 1),
            )
        }
        SimpleBottomSheet(
            requireContext())

        binding.switchAccountButton.setOnClick(TransferClickAction(this@TransferFragment, 2))

        // Registered here and removed in onDestroyView; this is the watcher that feeds
        // viewModel.amount.
        binding.amountInput.addTextChangedListener(amountTextWatcher)

        // Labels render as "25%", "50%", "75%" and "100%" through percentFormat.
        binding.amount25.text = percentFormat.format(BigDecimal(".25"))
        binding.amount50.text = percentFormat.format(BigDecimal(".5"))
        binding.amount75.text = percentFormat.format(BigDecimal(".75"))
        binding.amount100.text = percentFormat.format(BigDecimal("1"))
        binding.amount25.setOnClick(TransferClickAction(this@TransferFragment, 3))
        binding.amount50.setOnClick(TransferClickAction(this@TransferFragment, 4))
        binding.amount75.setOnClick(TransferClickAction(this@TransferFragment, 5))
        binding.amount100.setOnClick(TransferClickAction(this@TransferFragment, 6))
        binding.tvDone.setOnClick(TransferClickAction(this@TransferFragment, 7))
        binding.transferAllBtn.setOnClick(TransferClickAction(this@TransferFragment, 9))

        binding.transferButton.setOnClick(TransferClickAction(this@TransferFragment, 8))
        // Created here and registered in onResume, which follows setUpViews in the fragment
        // lifecycle.
        globalLayoutListener = KeyboardVisibilityListener(this)

        // Starts from the view model's stored setting. Later changes arrive through
        // autoBorrowChecked in observeData.
        binding.switchAutoBorrow.setIsChecked(viewModel.autoBorrowEnabled)
        // The switch runs this interceptor when it is tapped, and the action's result is cast to
        // Boolean and handed back to the switch.
        binding.switchAutoBorrow.setClickInterceptorAction {
            TransferDialogAction(this@TransferFragment, 3)() as Boolean
        }
        binding.tvAutoBorrow.setOnClick(TransferClickAction(this@TransferFragment, 11))
        binding.availableTipsText.setOnClick(TransferClickAction(this@TransferFragment, 12))
        binding.maxTipsText.setOnClick(TransferClickAction(this@TransferFragment, 13))
        binding.currentDebtTipsText.setOnClick(TransferClickAction(this@TransferFragment, 14))

        binding.amountInput.setOnFocusChangeListener(FocusBackgroundListener(this))
        // A second watcher on the same field, in addition to amountTextWatcher. Both run on every
        // text change.
        binding.amountInput.addTextChangedListener(AmountTextWatcher(this))
            binding.ivClearInput.setOnClickListener(TransferClickListener(this, 4))
            binding.ivBack.setOnClickListener(TransferClickListener(this, 0))
        binding.ivRight.setOnClickListener(TransferClickListener(this, 1))
    }

}
