/*
 * Shows a withdrawal screen for one currency, reads an amount, sends the user through the
 * linked-account authorisation and security verification, and then submits the withdrawal.
 * setUpViews reads the currency name, asks the view model to refresh and wires the input and
 * buttons, while loadLazily keeps the button state, error toasts and token in step with view model
 * state and events. A withdraw click passes its guards, then startSecurityVerify opens the
 * verification activity with request code 700. onActivityResult takes the returned "auth_token"
 * and hands it to submitWithdrawal. The entered amount lives in viewModel.amount, written by both
 * the text watcher and the max button.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalHtxBinding
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class WithdrawalHtxFragment : BaseLazyLoadFragment<FragmentWithdrawalHtxBinding, WithdrawalHtxViewModel>(
    FragmentWithdrawalHtxBinding::inflate
) {

    companion object {
        private const val CURRENCY_NAME: String = "CURRENCY_NAME"

        /**
         * Puts the currency name under CURRENCY_NAME, where setUpViews reads it back; a fragment
         * built without this gets an empty name and never triggers a refresh.
         */
        fun create(currencyName: String): WithdrawalHtxFragment {
            return WithdrawalHtxFragment().apply {
                arguments = Bundle().apply {
                    putString(CURRENCY_NAME, currencyName)
                }
            }
        }

        // Enables the withdraw button once an amount is entered and the HTX uid is known
        fun updateWithdrawButton(fragment: WithdrawalHtxFragment) {
            // Text such as "0" counts as non-empty, so the button can enable with a zero amount
            // once htxUid is set; the text watcher and the htxUid collector both call this, so
            // either change can flip the button.
            val amountEmpty = fragment.binding.amountInput.text.isNullOrEmpty()
            val hasHtxUid = fragment.viewModel.state.value.htxUid != null
            fragment.binding.withdrawalButton.isEnabled = !amountEmpty && hasHtxUid
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Registered as a property initializer so the launcher exists during construction, which the
     * Activity Result API requires before the fragment is created.
     */
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HtxBindResultCallback(this))

    private val securityVerifyLauncher: ActivityResultLauncher<Intent> =
        SecurityVerifyActivity.getLauncher(this) { _, _ ->
        }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        // Missing arguments and a missing key both give "", which skips the refresh while the
        // title still shows the bare withdrawal label.
        val currencyName = arguments?.getString(CURRENCY_NAME, "") ?: ""
        if (currencyName.isNotEmpty()) {
            viewModel.refresh(currencyName)
        }
        // The resource string and the currency name are joined with no separator.
        binding.tvTitle.text = requireContext().getString(R.string.withdrawal) + currencyName
        binding.tvCurrency.text =
            currencyName

        binding.tvAmountCurrency.text =
            currencyName

        val unbindText = requireContext().getString(R.string.bind_state_unbind)
        val bindText = requireContext().getString(R.string.bind_go_to_bind)
        val lightFont = ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_semibold)
        val defaultTextSize = binding.tvBindHtx.textSize
        val color = getThemeColor(R.attr.design_greenFill, this@WithdrawalHtxFragment.requireContext(), R.color.design_GRN900)

        TextUtil.setHighlightedText(unbindText, bindText, lightFont, defaultTextSize, color, binding.tvBindHtx)

        binding.btnAuth.setOnClickListener {
            openWebView()
        }

        binding.btnHistory.setOnClickListener { v ->
        }

        binding.tvBindHtx.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                openWebView()
            }
        })

        binding.amountInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that does not parse, such as "" or ".", stores BigDecimal.ZERO, so
                // viewModel.amount is never null; "12.5" stores 12.5.
                val amount = s?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                viewModel.amount = amount
                updateWithdrawButton(this@WithdrawalHtxFragment)
            }
        })

        // Decimals come from the first blockchain of the currency in state at this moment; if
        // refresh has not filled the currency yet, the filter allows 8 decimals.
        binding.amountInput.filters = arrayOf(
            CashierInputFilter(
                viewModel.state.value.currency?.blockchains?.firstOrNull()?.decimals?.toInt() ?: 8,
            ),
        )

        binding.maxAmountBtn.onClick {
            // A missing or unparseable available balance gives zero; setText then fires
            // onTextChanged, which parses the same value back and re-evaluates the button.
            viewModel.amount = viewModel.state.value.currencyAsset?.available?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // toPlainString avoids exponent form, so 1E-8 is written as 0.00000001 rather than
            // text the parser and filter would see differently.
            binding.amountInput.setText(viewModel.amount.toPlainString())
        }

        binding.withdrawalButton.onClick {
            // Clicks are ignored until the loaded state's currency equals the name this fragment
            // was created with.
            if (viewModel.state.value.currency?.currency != currencyName) {
                return@onClick
            }

            // 判断是否绑定
            if (viewModel.isBind != "1") {
                // Any value other than the string "1", including null, is treated as unbound and
                // routes to the HTX authorisation page.
                openWebView()
                return@onClick
            }

            // 判断是否认证
            if (!viewModel.isHtxAuth) {
                // Bound but not authenticated returns with no message or navigation.
                return@onClick
            }
            // Reached only when the currency matches, isBind is "1" and isHtxAuth is true.
            startSecurityVerify()
        }
    }

    override fun loadLazily() {
        // 收集状态更新事件; collected in the LifecycleOwner scope while at least STARTED
        val htxUidFlow = viewModel.state.mapNotNull { it.htxUid }.distinctUntilChanged()
        (this as LifecycleOwner).lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
            // restarts it on return, so no binding access runs while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                htxUidFlow.collect {
                    updateWithdrawButton(this@WithdrawalHtxFragment)
                }
            }
        }

        val authUrlFlow = viewModel.state.mapNotNull { it.authUrl }.distinctUntilChanged()
        (this as LifecycleOwner).lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                authUrlFlow.collect { authUrl ->
                    binding.btnAuth.setOnClickListener {
                        openWebView()
                    }
                }
            }
        }

        // 处理错误事件
        viewModel.errorEvent.observe(this) {
            // Only the amount errors have a message; Empty shows nothing.
            val text = when (it) {
                WithdrawalUiError.LessThanMin -> getString(R.string.error_smaller_than_min_amount_1)
                WithdrawalUiError.ExcessAvailable -> getString(R.string.error_unavailable_balance)
                else -> return@observe
            }
            PoloToast.show(context = requireActivity(), text = text, iconId = R.drawable.design_ic_circled_error)
        }

        val remoteCurrenciesFlow = viewModel.state.map { it.remoteCurrencies }.distinctUntilChanged()
        (this as LifecycleOwner).lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                remoteCurrenciesFlow.collect { translateBalance ->
                }
            }
        }

        // 处理 addressVerifiedEvent 事件
        viewModel.addressVerifiedEvent.observe(this) {
            // A null event or a null resToken keeps whatever token was stored before.
            if (it?.resToken != null) {
                viewModel.resToken = it.resToken
            }
        }
    }

    fun startSecurityVerify() {
        // Without security items the user gets a network error toast and no verification starts.
        val items = viewModel.securityItems ?: run {
            PoloToast.show(context = requireContext(), text = requireContext().getString(R.string.network_error), iconId = R.drawable.design_ic_circled_error)
            return
        }

        // Both maps carry the amount as toPlainString and the account, with null replaced by "",
        // and send address, blockchain and memo as empty strings.
        val body = mapOf( "currency" to viewModel.exchangeRate, "address" to "", "amount" to viewModel.amount.toPlainString(), "blockchain" to "", "memo" to "", "allowBorrow" to false, "api" to false, "accountType" to viewModel.decimalPlaces, "account" to (viewModel.account ?: "") )
        val bodyParam = mapOf( "currency" to viewModel.exchangeRate, "address" to "", "amount" to viewModel.amount.toPlainString(), "tailNumber" to (viewModel.account ?: "") )
        val intent = SecurityVerifyActivity.newIntent(requireContext(), items, BizType.WITHDRAW, body, bodyParam)
        // The request code 700 must match the branch in onActivityResult, or the auth token is
        // never read.
        startActivityForResult(intent, 700)
    }

    fun openWebView() {
        // A null or empty authUrl makes the click do nothing.
        viewModel.authUrl?.takeIf { it.isNotEmpty() }?.let {
            // The URL's host is added to WebViewFragment.allowedHosts before the activity starts;
            // a URL without a host is launched without adding one.
            Uri.parse(it).host?.let { host ->
                (WebViewFragment.allowedHosts as MutableSet<String>).add(host)
            }
            val intent = requireActivity().let { activity ->
                WebViewActivity.newIntent(
                    context = activity, // 使用 Activity Context
                    uri = Uri.parse(it),
                    htxLogin = true,
                )
            }
            startActivityLauncher.launch(intent)
        }
    }

    /**
     * The request mirrors the fields sent to verification, except that account stays nullable
     * here.
     */
    fun submitWithdrawal(authToken: String) {
        val requestItem = CreateWithdrawalItem(
            currency = viewModel.exchangeRate,
            address = "",
            amount = viewModel.amount.toPlainString(),
            blockchain = "",
            memo = "",
            allowBorrow = false,
            authToken = authToken,
            accountType = viewModel.decimalPlaces,
            account = viewModel.account,
        )
        lifecycleScope.launch {
            // Null error code and message become empty strings for defaultOnError; on success,
            // state is refreshed with viewModel.exchangeRate.
            viewModel.withdrawal(requestItem, { code, msg -> defaultOnError(code.orEmpty(), msg.orEmpty()) }) {
                viewModel.refresh(viewModel.exchangeRate)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 700 and a non-null "auth_token" leads to a submission;
        // any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                700 -> { // security verification result
                    val param = data?.getStringExtra("auth_token")
                    if (param != null) {
                        try {
                            // launch returns at once, so the catch only covers exceptions thrown
                            // while building the request and starting the coroutine, not those
                            // inside it.
                            submitWithdrawal(param)
                        } catch (e: Exception) {
                            Timber.i(e)
                        }
                    }
                }
            }
        }
    }
}
