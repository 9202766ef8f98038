/*
 * Runs a crypto withdrawal screen: it reads a currency name and an optional saved address from its
 * arguments, loads currency, balance and account data into the view model, and mirrors the view
 * model's LiveData into view visibility, enabled flags and dialogs. Text in the address, whitelist
 * address and memo inputs is debounced and passed to onAddressChanged, which stores the values,
 * validates them locally and asks the repository to verify the address. When the view model emits
 * navToSecurityVerify, sendSecurityVerify starts a verification activity with request code 700,
 * and the returned auth token is handed to submitWithdrawal. The QR scanner uses request code 111
 * for the camera permission and 701 for the scan, whose text lands in the address input. Dialogs
 * are either lazy or held in fields so that onDestroyView can dismiss them.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.WithdrawalAddressSuccessBean
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvator.poloniex.R
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.obvator.poloniex.main.state.SwitchSupplier
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.databinding.FragmentWithdrawalBinding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.obvator.poloniex.main.withdrawal.v3.dialog.TokenDelistingDialog
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalConfirmDialog
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalNetworkSelectionDialog
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment for one currency's withdrawal; the data load starts in loadLazily, and setUpViews wires
 * clicks and text streams.
 */
class WithdrawalFragment :
    BaseLazyLoadFragment<FragmentWithdrawalBinding, WithdrawalViewModel>(FragmentWithdrawalBinding::inflate) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    @Inject
    lateinit var navigationManager: NavigationManager

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Holds the open subscribe sheet so that each new subscribeState emission can dismiss the
     * previous one before showing another.
     */
    var subscribeStateDialog: SubscribeStateDialog? = null
    /**
     * Replaced on each tap of the delisting label and dismissed in onDestroyView.
     */
    var tokenDelistingDialog: TokenDelistingDialog? = null
    /**
     * Set from the addressSuccessCount observer.
     */
    var addressSuccessBean: WithdrawalAddressSuccessBean? = null
    /**
     * Holds the text-change subscriptions made in setUpViews. Network calls go to
     * viewModel.disposables instead.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    // Kept as Lazy so that onDestroyView only dismisses dialogs that were actually created
    val networkSelectionDialog = lazy {
        // Built on first access with requireContext, so the first access has to happen while the
        // fragment is attached.
        WithdrawalNetworkSelectionDialog(requireContext(), viewModel.quoteCurrency, WithdrawalInputHandler(this, 18), null)
    }

    /**
     * Built on first access from the showWithdrawalConfirmDialog observer, with the same
     * requireContext requirement.
     */
    val confirmDialog = lazy {
        // Confirming starts the address verification (branch 0 of the factory).
        WithdrawalConfirmDialog(requireContext(), WithdrawalFragmentFactory<Unit>(this, 0)) { SwitchSupplier(4)() }
    }

    /**
     * Saved address from the arguments; onAddressChanged shows its remark when the typed address
     * and memo both match it.
     */
    var selectedAddress: WithdrawalAddress? = null
    /**
     * Written by the selectedCurrencyName observer. loadLazily uses a local variable of the same
     * name, which shadows this field.
     */
    var currencyName: String? = null
    /**
     * Lets the first currencyMediator emission auto-select a network, so later emissions do not
     * replace the user's choice.
     */
    var isFirstAttach = true

    /**
     * Resolved on the first paste tap.
     */
    private val clipboardManager by lazy {
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Non-empty text gets the semibold face and empty text the regular face. This runs from
     * afterTextChanged listeners on the network name, amount and address.
     */
    internal fun updateTypeface(view: TextView) {
        if (view.text.isNotEmpty()) {
            view.typeface = ResourcesCompat.getFont(view.context, R.font.design_sourcesans3_semibold)
            return
        }
        view.typeface = ResourcesCompat.getFont(view.context, R.font.design_sourcesans3_regular)
    }

    /**
     * Starts the currency load before selectedAddress is read, then registers the observers with
     * the fragment as lifecycle owner.
     */
    override fun loadLazily() {
        // A missing or null argument becomes "", and loadCurrency then does nothing.
        val currencyName = arguments?.getString("CURRENCY_NAME", "") ?: ""
        loadCurrency(currencyName)
        selectedAddress = arguments?.getParcelable<WithdrawalAddress>("WITHDRAWAL_ADDRESS")
        // Appends the name with no separator; for example, "BTC" yields the withdrawal string
        // followed directly by BTC.
        binding.tvTitle.text = requireContext().getString(R.string.withdrawal) + currencyName
        viewModel.addressSuccessCount.observe(this) {
            addressSuccessBean = it
        }
        viewModel.showDelisting.observe(this) {
            // These observers compare with true, so a null value counts as false.
            binding.tvDelisting.isVisible = it == true
        }
        viewModel.blockchain.observe(this) {
            binding.networkName.text = it?.blockchain.orEmpty()
        }
        viewModel.submitEnabled.observe(this) {
            binding.withdrawalButton.isEnabled = it == true
        }
        viewModel.showMemo.observe(this) {
            binding.memoInput.isVisible = it == true
        }
        viewModel.whitelistMode.observe(this) {
            // Exactly one of the two address inputs is visible, and clearInputs checks visibility
            // before clearing.
            binding.whitelistAddressInput.isVisible = it == true
            binding.addressInput.isVisible = it != true
        }
        viewModel.feeType.observe(this) {
            // The max button is hidden for FEE_EXTRA alone; any other value, null included, shows
            // it.
            binding.maxAmountBtn.isVisible = when (it) {
                WithdrawalFeeType.FEE_EXTRA -> false
                else -> true
            }
        }
        // Emissions that are not a RouterScreen are dropped.
        viewModel.navigationEvent.observe(this) {
            (it as? RouterScreen)?.let(navigationManager::emitRouterScreen)
        }
        viewModel.navToSecurityVerify.observe(this) {
            sendSecurityVerify()
        }
        // The address check decides between the quota tip, a direct submit and the verification.
        viewModel.addressVerifiedEvent.observe(this) {
            WithdrawalFragmentCallback(this, 2)(it)
        }
        viewModel.autoBorrowSwitch.observe(this) {
            binding.autoBorrowSwitch.isSelected = it == true
        }
        viewModel.allowBorrow.observe(this) {
            binding.tvAutoBorrow.isSelected = it == true
        }
        viewModel.supportBorrow.observe(this) {
            binding.tvAutoBorrow.isVisible = it == true
            binding.autoBorrowSwitch.isVisible = it == true
        }
        viewModel.showWithdrawalConfirmDialog.observe(this) {
            // The first emission builds the dialog through the lazy delegate.
            confirmDialog.value.dialog.show()
        }
        viewModel.currencyMediator.observe(this) { list ->
            if (isFirstAttach) {
                // The flag is cleared even when the list is null or empty, so a later non-empty
                // list does not trigger auto-selection.
                isFirstAttach = false
                list?.firstOrNull()?.let { onBlockchainSelected(it) }
            }
        }
        viewModel.showNetworkSelection.observe(this) {
            networkSelectionDialog.value.bottomSheet.show()
        }
        viewModel.selectedCurrencyName.observe(this) {
            this.currencyName = it
        }
        viewModel.withdrawLimitVisible.observe(this) {
            binding.withdrawLimitContainer.isVisible = it == true
        }
        viewModel.errorMessage.observe(this) {
            // A null message produces a toast with empty text.
            PoloToast.show(requireContext(), it.orEmpty(), iconId = R.drawable.design_ic_circled_error)
        }
        viewModel.withdrawalSuccess.observe(this) {
            // A successful withdrawal clears the address, memo and amount.
            clearInputs(true)
        }
        viewModel.processing.observe(this) {
            // Only clickability is toggled while loading. The enabled look stays controlled by
            // submitEnabled.
            binding.withdrawalButton.isClickable = it != true
        }
        viewModel.addressInvalid.observe(this) {
            // Restyles the address whenever its validity changes.
            updateAddressStyle()
        }
        viewModel.subscribeState.observe(this) { detail ->
            subscribeStateDialog?.dismiss()
            // With no channel set yet the sheet subscribes; otherwise it cancels.
            val isEmpty = detail.withdrawalChannelType.isEmpty()
            // The callback receives the same isEmpty flag as the sheet, together with the detail
            // that produced it.
            subscribeStateDialog = SubscribeStateDialog(
                requireContext(), viewModel.queryText, detail.blockchainFullName ?: "",
                customerManager.customer?.accountInfo?.maskEmail, isEmpty, false, sharedPreferences,
                WithdrawalChannelStateCallback(isEmpty, this, detail)
            ).also { dialog -> dialog.showDialog() }
        }
        viewModel.subscribeButtonEnabled.observe(this) {
            binding.subscribeButton.isEnabled = it == true
        }
        viewModel.disableReason.observe(this) {
            binding.tvDisable.text = it
        }
    }

    /**
     * Uses the class's full name as the tag.
     */
    override val fragmentTag: String get() = WithdrawalFragment::class.java.name

    override fun getStatusBarColor(): Int? {
        return activity?.getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }

    /**
     * Fits the header and the bottom button bar to the system bars. With a 168 px action bar and a
     * 72 px status bar, the header becomes 240 px tall with 72 px of top padding.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        val layoutParam = binding.clTopContainer.layoutParams
        val typedValue = TypedValue()
        val theme = binding.root.context.theme
        // With resolveRefs set to true, typedValue.data holds a complex dimension that the next
        // call converts to pixels.
        theme.resolveAttribute(
            android.R.attr.actionBarSize, typedValue,
            true
        )
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(
            typedValue.data, binding.root.context.resources.displayMetrics
        )
        layoutParam.height = actionBarHeight + statusBarHeight
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
        // Keeps the left, top and right padding and sets the bottom padding to the navigation bar
        // height, so the button sits above that bar.
        binding.withdrawButtonContainer.setPadding(
            binding.withdrawButtonContainer.paddingLeft,
            binding.withdrawButtonContainer.paddingTop,
            binding.withdrawButtonContainer.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * With true, clears the visible address field and the memo; with false, keeps them. The amount
     * is cleared in both cases.
     */
    fun clearInputs(clearAddress: Boolean) {
        if (clearAddress) {
            // The hidden address input keeps its text.
            if (binding.addressInput.visibility == View.VISIBLE)
                binding.addressInput.text = null

            if (binding.whitelistAddressInput.visibility == View.VISIBLE)
                binding.whitelistAddressInput.text = null

            binding.memoInput.text = null
        }

        binding.amountInput.text = null
    }

    /**
     * Formats as crypto with the minimum and maximum fraction digits both set to scale; for
     * example, scale 4 prints four decimals.
     */
    fun formatAmount(money: Money, scale: Int): String {
        return MoneyFormatter.formatMoney(
            requireContext(),
            money,
            MoneyFormatter.CurrencyType.CRYPTO,
            minDigits = scale,
            maxDigits = scale
        )
    }

    /**
     * Highlights the last five characters of a valid address once the input has lost focus.
     */
    fun updateAddressStyle() {
        // The address is read from addressInput alone, so the whitelist input never gets this
        // styling.
        val str = binding.addressInput.text.toString()
        if (str.isEmpty()) return
        // Requires a validity flag of exactly false (null fails), no focus and more than five
        // characters. For "0xabc123", the last five characters are "bc123".
        if (viewModel.addressInvalid.value == false && !binding.addressInput.hasFocus() && str.length > 5) {
            val subStr = str.substring(str.length - 5, str.length)
            TextUtil.highlightText(
                str,
                subStr,
                binding.root.context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900),
                binding.addressInput.textSize,
                binding.addressInput
            )
            return
        }
        // In every other case the whole text is drawn in the plain text colour.
        TextUtil.highlightText(
            str,
            str,
            binding.root.context.getThemeColor(R.attr.design_text900, R.color.design_GRY900),
            binding.addressInput.textSize,
            binding.addressInput
        )
        // While the user is typing, the caret is placed back at the end after the text is
        // restyled.
        if (binding.addressInput.hasFocus()) {
            binding.addressInput.setSelection(str.length)
        }
    }

    /**
     * Shows the wallet remark when both the address and the memo equal the saved address. It then
     * stores both values, validates them locally and, when an address and a network are set,
     * requests server verification.
     */
    fun onAddressChanged(address: String?, memo: String?) {
        val selected = selectedAddress
        if (selected != null && selected.address == address && selected.memo == memo) {
            binding.tvWalletName.text = selected.remark
            binding.tvWalletName.visibility = View.VISIBLE
        } else {
            binding.tvWalletName.text = ""
            binding.tvWalletName.visibility = View.GONE
        }
        // Null inputs are stored as empty strings.
        viewModel.address.setOrPostValue(address ?: "")
        viewModel.memo.setOrPostValue(memo ?: "")
        // Local validation runs even when no network is selected, with an empty blockchain name.
        viewModel.validateAddress(address, viewModel.blockchain.value?.blockchain ?: "", memo)
        if (!address.isNullOrEmpty()) {
            val blockName = viewModel.blockchain.value?.blockchain
            if (blockName != null && blockName.isNotEmpty()) {
                // The remote check needs a non-empty address and a non-empty blockchain name, and
                // it sends the amount from checkAmount.
                viewModel.newTradeSystemRepository.verifyAddress(
                    AddressVerifiedRequest(
                        "", viewModel.currency, viewModel.blockchain.value?.blockchain ?: "",
                        viewModel.checkAmount(), address, memo
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The result goes into addressCheckResult; a failed call stores null.
                        viewModel.addressCheckResult.setOrPostValue(it)
                    }, {
                        viewModel.addressCheckResult.setOrPostValue(null)
                    })
                    .addTo(viewModel.disposables)
            }
        }
    }

    /**
     * Does nothing unless the fragment is attached and has a view. For multi-chain tokens with a
     * contract address, it first shows a warning dialog.
     */
    fun onBlockchainSelected(it: Blockchain) {
        if (isAdded && context != null && view != null) {
            if (it.isMultiChain == true && it.tokenContractAddress?.isNotEmpty() == true) {
                WithdrawalWarnDialog(requireContext(), it, viewModel.currency, navigationManager).show()
            }
            try {
                val selected = viewModel.blockchain
                // Networks are compared by blockchain name, so picking the same name again leaves
                // the screen as it is.
                if (it.blockchain != selected.value?.blockchain) {
                    selected.setOrPostValue(it)
                    // For an enabled network, it shows the withdrawal form and hides the subscribe
                    // button.
                    if (it.withdrawalEnable) {
                        binding.tvDisableTag.visibility = View.GONE
                        binding.layoutEnable.visibility = View.VISIBLE
                        binding.tvDisable.visibility = View.GONE
                        binding.amountReceivedContainer.visibility = View.VISIBLE
                        binding.withdrawalButton.visibility = View.VISIBLE
                        binding.subscribeButton.visibility = View.GONE
                        val address = viewModel.address.value.orEmpty()
                        val blockName = viewModel.blockchain.value?.blockchain.orEmpty()
                        val memo = viewModel.memo.value.orEmpty()
                        viewModel.validateAddress(address, blockName, memo)
                        // Runs onAddressChanged again so that the address is re-verified against
                        // the newly selected network.
                        onAddressChanged(viewModel.address.value.orEmpty(), viewModel.memo.value.orEmpty())
                        // Clears only the amount, so the address and memo carry over to the new
                        // network.
                        clearInputs(false)
                        return
                    }
                    // For a disabled network, it shows the disabled reason and the subscribe
                    // button, then loads that network's state detail.
                    binding.tvDisableTag.visibility = View.VISIBLE
                    binding.layoutEnable.visibility = View.GONE
                    binding.tvDisable.visibility = View.VISIBLE
                    binding.amountReceivedContainer.visibility = View.GONE
                    binding.withdrawalButton.visibility = View.GONE
                    binding.subscribeButton.visibility = View.VISIBLE
                    requestBlockchainDetail(it)
                }
            } catch (e: Exception) {
                // Exceptions during the switch are logged and not rethrown.
                Timber.d(e.message)
            }
        }
    }

    /**
     * Ignores results other than RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result from the verification started by sendSecurityVerify. Without an
                // auth_token extra, nothing is submitted.
                700 -> {
                    data?.let {
                        val authToken = data.getStringExtra("auth_token")
                        authToken?.let { token ->
                            try {
                                submitWithdrawal(token)
                            } catch (e: Exception) {
                                Timber.i(e)
                            }
                        }
                    }
                }
                // Scanner result; setting the text triggers the debounced address stream, which
                // verifies the address.
                701 -> {
                    val address = data?.getStringExtra("result")
                    binding.addressInput.setText(address)
                }
            }
        }
    }

    /**
     * Dismisses the lazy dialogs only if they were built, and swallows failures from dismissing
     * them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (networkSelectionDialog.isInitialized()) {
            kotlin.runCatching {
                networkSelectionDialog.value.bottomSheet.dismiss()
            }
        }
        if (confirmDialog.isInitialized()) {
            kotlin.runCatching {
                confirmDialog.value.dialog.dismiss()
            }
        }
        kotlin.runCatching {
            tokenDelistingDialog?.dismiss()
        }
        tokenDelistingDialog = null
        subscribeStateDialog?.dismiss()
        subscribeStateDialog = null
        // clear() keeps the container usable, so setUpViews on a new view can add subscriptions to
        // it again.
        disposables.clear()
    }

    /**
     * Handles request 111 only; empty grant results, as when the request is interrupted, are
     * ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (111 == requestCode) {
            if (grantResults.isEmpty()) return
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity?.let {
                    // Retries with the same code, and the permission check in openScanner now
                    // passes.
                    openScanner(
                        it,
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * Without the user's security items, it shows a network error toast and stops. Otherwise it
     * starts the verification activity with two request maps built from the view model.
     */
    fun sendSecurityVerify() {
        if (viewModel.securityItems == null) {
            PoloToast.show(
                requireContext(),
                requireContext().getString(R.string.network_error),
                iconId = R.drawable.design_ic_circled_error
            )
            return
        }
        val context = requireContext()
        val userSecurity = viewModel.securityItems!!
        val bizRequest = LinkedHashMap<String, Any>()
        bizRequest["currency"] = viewModel.currency
        bizRequest["address"] = viewModel.address.value ?: ""
        bizRequest["amount"] = viewModel.checkAmount()
        bizRequest["blockchain"] = viewModel.blockchain.value?.blockchain ?: ""
        // The memo is sent only for memo-type networks; otherwise it is sent as "".
        bizRequest["memo"] =
            if (viewModel.blockchain.value?.isMemoCurrencyType() == true) viewModel.memo.value ?: "" else ""
        bizRequest["allowBorrow"] = viewModel.allowBorrow.value == true
        bizRequest["api"] = false
        bizRequest["accountType"] = 0
        bizRequest["account"] = ""

        // The full address goes into smsRequest before the variable is cut down to its tail.
        var address = viewModel.address.value ?: ""
        val smsRequest = LinkedHashMap<String, Any>()
        smsRequest["currency"] = viewModel.currency
        smsRequest["address"] = address
        smsRequest["amount"] = viewModel.checkAmount()
        // Keeps the last six characters; "abcdef123456" becomes "123456", and addresses of six
        // characters or fewer stay whole.
        if (address.length > 6) {
            address = address.substring(address.length - 6)
        }
        smsRequest["tailNumber"] = address
        // Request code 700 is handled in onActivityResult.
        startActivityForResult(
            SecurityVerifyActivity.newIntent(context, userSecurity, BizType.WITHDRAW, bizRequest, smsRequest),
            700
        )
    }

    /**
     * Ignores an empty name. Otherwise it resets the network and inputs, sets the currency, works
     * out the borrow flags, refreshes, and subscribes to the combined data stream.
     */
    fun loadCurrency(newCurrency: String) {
        if (newCurrency.isNotEmpty()) {
            viewModel.blockchain.setOrPostValue(null)
            clearInputs(true)
            val repository = viewModel.newTradeSystemRepository
            val autoBorrowSwitch = viewModel.autoBorrowSwitch
            viewModel.currency = newCurrency
            viewModel.queryText = newCurrency
            val supportBorrow = viewModel.supportBorrow
            // Borrowing requires margin to be enabled and an entry for this currency in
            // ntsCurrencyMap with supportBorrow set.
            supportBorrow.value = viewModel.marginEnabled == true &&
                viewModel.ntsCurrencyMap.containsKey(newCurrency) &&
                viewModel.ntsCurrencyMap[newCurrency]?.supportBorrow == true
            // The switch starts on when borrowing is supported and the stored preference, which
            // defaults to false, is true.
            val switchOn = supportBorrow.value == true &&
                viewModel.sharedPreferences.getBoolean("withdrawal_auto_borrow_switch", false)
            autoBorrowSwitch.setOrPostValue(switchOn)
            // allowBorrow copies the switch value that was just set.
            viewModel.allowBorrow.setOrPostValue(autoBorrowSwitch.value == true)
            viewModel.refresh(null)
            val currencies = viewModel.newTradeSystemRepository.observeRiskState(true)
            // The cast makes the stream fail if the fee call emits something other than a
            // SpotAccountOverview; that error reaches the Timber handler.
            val balances = repository.getTransferFee("", "")
                .compose(SchedulingTransformer(1))
                .cast(SpotAccountOverview::class.java)
                .toFlowable(BackpressureStrategy.LATEST)
            val accountInfo = repository.getAccountInfo().toFlowable(BackpressureStrategy.LATEST)
            // combineLatest emits once all three sources have emitted; after that, any new item
            // from one source pushes the newest triple to updateCurrencyData.
            Flowables.combineLatest(currencies, balances, accountInfo)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.updateCurrencyData(newCurrency, it)
                }, {
                    Timber.d(it.message)
                })
                .addTo(viewModel.disposables)
            viewModel.fetchCurrencyState()
        }
    }

    /**
     * 币种切换后请求币种状态
     */
    fun requestBlockchainDetail(blockchainSelected: Blockchain) {
        // Sets currentStateDetail to the detail whose blockchain matches; with no match, it stores
        // null.
        val blockChain = blockchainSelected.blockchain
        val onDetail: (CurrencyStateDetail?) -> Unit = { detail ->
            viewModel.currentStateDetail.value = detail
        }
        val details = viewModel.currencyStateDetails
        // If no details are loaded yet, it fetches them and looks up the match in the callback.
        if (details == null) {
            viewModel.fetchCurrencyState({
                onDetail(viewModel.currencyStateDetails?.firstOrNull { it.blockchain == blockChain })
            })
            return
        }
        onDetail(details.firstOrNull { it.blockchain == blockChain })
    }

    /**
     * Without camera permission, it requests it with the given code and returns. Only code 111 is
     * handled in onRequestPermissionsResult. With permission, it hides the keyboard and starts the
     * scanner with code 701.
     */
    fun openScanner(activity: FragmentActivity, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 请求权限
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                requestCode
            )
            return
        }
        this.activity?.let { ViewUtils.hideKeyboard(it) }
        startActivityForResult(
            ScanCodeActivity.newInstance(requireContext()),
            701
        )
    }

    /**
     * Registers click handlers and the three debounced text streams; the streams go into the
     * fragment's disposables.
     */
    override fun setUpViews() {
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.ivClearAmount.setOnClickListener {
            clearInputs(false)
        }
        binding.tvPaste.setOnClickListener {
            // Pastes the first clip item's text, or an empty string when nothing is on the
            // clipboard, and moves the caret to the end.
            val clip = clipboardManager.primaryClip
            val address = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString().orEmpty() else ""
            binding.addressInput.setText(address)
            binding.addressInput.setSelection(address.length)
        }
        binding.ivScan.setOnClickListener {
            openScanner(requireActivity(), 111)
        }
        binding.tvBuy.setOnClickListener {
            viewModel.native_openBuy()
        }
        binding.tvDeposit.setOnClickListener {
            viewModel.native_openDeposit()
        }
        binding.tvTransfer.setOnClickListener {
            viewModel.native_openTransfer()
        }
        binding.autoBorrowSwitch.setOnClickListener {
            // This switch toggles allowBorrow, whereas the tvAutoBorrow label below toggles
            // autoBorrowSwitch.
            viewModel.allowBorrow.value = viewModel.allowBorrow.value != true
        }
        binding.tvBorrow.setOnClickListener {
            viewModel.native_openBorrow()
        }
        binding.tvRepay.setOnClickListener {
            viewModel.native_openRepay()
        }

        // The amount input has two listeners: this one posts the text to the view model, and the
        // next one updates the font.
        binding.amountInput.addTextChangedListener(afterTextChanged = {
            viewModel.inputAmount.postValue(it.toString())
        })
        binding.networkName.addTextChangedListener(afterTextChanged = {
            updateTypeface(binding.networkName)
        })
        binding.amountInput.addTextChangedListener(afterTextChanged = {
            updateTypeface(binding.amountInput)
        })
        binding.maxAmountBtn.onClick {
            // A null max text clears the amount.
            binding.amountInput.setText(viewModel.maxAmountText.value)
        }
        binding.tvAutoBorrow.onClick {
            viewModel.autoBorrowSwitch.setOrPostValue(viewModel.autoBorrowSwitch.value != true)
        }
        // The tap action opens the network sheet only while no network is selected.
        binding.amountInputLayout.setClickInterceptorAction {
            if (viewModel.blockchain.value == null) {
                networkSelectionDialog.value.bottomSheet.show()
            }
        }
        binding.withdrawLimitContainer.onClick {
            // The limit container and the withdrawal button hand their clicks to
            // WithdrawalInputHandler with their own numbers.
            WithdrawalInputHandler(this, 23)(binding.withdrawLimitContainer)
        }
        binding.withdrawalButton.onClick {
            WithdrawalInputHandler(this, 24)(binding.withdrawalButton)
        }
        // Restyles on focus change, so the tail highlight appears once the field loses focus.
        binding.addressInput.setOnFocusChangeListener { _, _ ->
            updateAddressStyle()
        }
        binding.addressInput.addTextChangedListener(afterTextChanged = {
            updateTypeface(binding.addressInput)
        })
        binding.ivAddress.setOnClickListener {
            viewModel.native_openAddressBook()
        }
        ViewUtils.onClick(binding.tvDelisting) {
            tokenDelistingDialog?.dismiss()
            // Replaces any open delisting dialog with one that lists the current upcoming
            // delistings.
            tokenDelistingDialog = TokenDelistingDialog(
                requireContext(), viewModel.upcomingTokenDelistings.value.orEmpty(), WithdrawalFragmentCallback(this, 1)
            ).also { it.show() }
        }
        binding.tvAssets.setOnClickListener {
            viewModel.native_openAssets()
        }

        // Waits 300 ms after typing stops, then drops repeated text so an unchanged address is not
        // verified again. debounce emits on RxJava's computation scheduler, so the result is moved
        // back to the main thread.
        RxTextView.textChanges(binding.addressInput)
            .debounce(300, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it.toString() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onAddressChanged(it.toString(), viewModel.memo.value)
            }
            .addTo(disposables)
        // This stream and the memo stream have no distinctUntilChanged, so each settled change
        // triggers onAddressChanged.
        RxTextView.textChanges(binding.whitelistAddressInput)
            .debounce(300, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onAddressChanged(it.toString(), viewModel.memo.value)
            }
            .addTo(disposables)
        RxTextView.textChanges(binding.memoInput)
            .debounce(300, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A memo change is paired with the stored address, not with the field text.
                onAddressChanged(viewModel.address.value, it.toString())
            }
            .addTo(disposables)
    }

    /**
     * 提交提币单
     */
    fun submitWithdrawal(authToken: String?) {
        // Same memo rule as sendSecurityVerify: the memo is sent only for memo-type networks.
        val memo =
            if (viewModel.blockchain.value?.isMemoCurrencyType() == true) viewModel.memo.value ?: "" else ""
        val item = CreateWithdrawalItem(
            currency = viewModel.currency,
            address = viewModel.address.value ?: "",
            amount = viewModel.checkAmount(),
            blockchain = viewModel.blockchain.value?.blockchain,
            memo = memo,
            allowBorrow = viewModel.allowBorrow.value == true,
            authToken = authToken,
            accountType = 0,
            account = ""
        )
        val onSuccess: (Any?) -> Unit = {
            requireActivity().onBackPressed()
        }
        val onError: (String, String) -> Unit = defaultOnError
        viewModel.depositWithdrawalManager.createWithdrawal(item)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result != null) onSuccess(result) else onError("", "")
            }, { error ->
                onError("", error.message.orEmpty())
            })
            .addTo(viewModel.disposables)
    }

    companion object {
        /**
         * Stores the arguments that loadLazily reads; a null address leaves selectedAddress null.
         */
        fun create(currencyName: String, address: WithdrawalAddress? = null): WithdrawalFragment =
            WithdrawalFragment().apply {
                arguments = Bundle().apply {
                    putString("CURRENCY_NAME", currencyName)
                    putParcelable("WITHDRAWAL_ADDRESS", address)
                }
            }
    }
}
