/*
 * Runs the screen for buying from or selling to one OTC advertisement, which is passed in through
 * the fragment arguments. setUpViews hands the advertisement to OtcBuyVM, asks it for the trading
 * symbol and wires the amount tabs, amount input, pay-method picker and buy button to view-model
 * calls. observeData collects separate slices of viewModel.state, and each collector redraws its
 * own part of the screen. The buy button is enabled only once symbol, currency, quote and
 * advertisement are all present in the state. Pressing buy first runs verification under request
 * code 600, and the auth token that comes back in onActivityResult creates the order and opens the
 * order page.
 */
package com.obvator.poloniex.main.otc

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.animation.doOnEnd
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.click
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.otc.OtcManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcBuyFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.mfa.AuthManager
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.extensions.isVerifyEmail
import com.obvator.poloniex.main.webview.WebViewFragment
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.LocaleUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class OtcBuyFragment : BaseFragment<OtcBuyFragmentBinding, OtcBuyVM>(OtcBuyFragmentBinding::inflate) {

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var otcManager: OtcManager

    /**
     * Stays false until the first symbol reaches observeData, so typing before then does not call
     * getAdvertisement.
     */
    private var ready = false
    /**
     * Created on first access; onDestroyView clears it with clear rather than dispose, so the same
     * container can still take new disposables afterwards.
     */
    private val disposables by lazy { CompositeDisposable() }

    companion object {
        /**
         * Stores the detail under the "item" key, which setUpViews reads back; a fragment built
         * without this key shows an error toast and closes.
         */
        fun newFragment(detail: AdvertisementDetail): Fragment {
            val fragment = OtcBuyFragment()
            val args = Bundle()
            args.putParcelable("item", detail)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_grayBackground)

    /**
     * The top padding keeps content below the status bar. Only the bottom padding of the bottom
     * bar changes, so it clears the navigation bar while its other padding stays as it was.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.llBottom.setPadding(
            binding.llBottom.paddingLeft,
            binding.llBottom.paddingTop,
            binding.llBottom.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        // The symbol request sent here is what later sets ready, through the symbol collector in
        // observeData.
        arguments?.getParcelable<AdvertisementDetail>("item")?.also {
            binding.nickname.text = it.userName
            binding.avatar.setLabel(it.userName.first(), "#616161")
            viewModel.advertisementDetail = it
            viewModel.getSymbol(it.quoteAssetId.toString(), onError = defaultOnError)
        } ?: run {
            PoloToast.show(
                requireContext(),
                "detail can not be null",
                iconId = R.drawable.design_ic_toast_error
            )
            activity?.onBackPressed()

        }

        // Skipped only when viewModel.advertisementDetail is still null. With two or more pay
        // methods the field opens the picker and shows a down arrow. With one or none it gets no
        // click handler and no drawable.
        viewModel.advertisementDetail?.let {
            binding.payAmount.visibility = if (viewModel.isSell()) View.GONE else View.VISIBLE
            if (it.payMethods.size > 1) {
                binding.payWay.onClick {
                    OtcPayWayDialog(
                        requireContext(),
                        it.payMethods,
                    ) {
                        viewModel.selectPayMethod(it)
                    }.bottomSheetDialog.show()
                }
                binding.payWay.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.ic_otc_arrow_down
                    ),
                    null
                )
            } else {
                binding.payWay.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }

        binding.ibBack.onClick {
            activity?.onBackPressed()
        }

        binding.amountAllBtn.onClick {
            viewModel.amountAll()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Switching tabs moves between crypto (0) and fiat (1) amount entry and re-requests
            // the advertisement with the same input text, now read in the new unit.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val text = when (tab?.position) {
                    0 -> {
                        viewModel.setAmountType(0)
                        binding.amountUnit.text = viewModel.getCryptoText()
                        binding.amountInput.text?.toString() ?: ""
                    }
                    1 -> {
                        viewModel.setAmountType(1)
                        binding.amountUnit.text = viewModel.getFiatText()
                        binding.amountInput.text?.toString() ?: ""
                    }
                    else -> ""
                }
                binding.amountInput.setText(text)
                viewModel.getAdvertisement(text)
            }

        })
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit re-requests the advertisement once ready is set, so the quote follows the
            // typed amount.
            override fun afterTextChanged(s: Editable?) {
                if (ready) {
                    viewModel.getAdvertisement(text = s?.toString() ?: "")
                }
            }
        })

        // Each branch passes 600, the request code that onActivityResult matches to place the
        // order. A validated MFA device goes straight to SMS. Otherwise, a verified email leads to
        // MFA device verification and an unverified one leads to the email step.
        binding.buy.onClick {
            if (customerManager.isMFADeviceValidated()) {
                navigationManager.openSms(600)
            } else {
                if (sharedPreferences.isVerifyEmail()) {
                    AuthManager.needVerifyMfaDevice(this@OtcBuyFragment, 600)
                } else {
                    navigationManager.openEmailStepTwoPage(from = 600)
                }
            }
        }
        binding.time.onClick {
            binding.llBottom.add()
        }

        // Toggles the merchant info. When hiding, it is set to GONE only after the fade-out
        // finishes. When showing, it becomes visible first and then the bottom bar fades in, and
        // the arrow flips when the animation ends.
        binding.nickname.onClick {
            if (binding.merchantInfo.visibility == View.VISIBLE) {
                binding.llBottom.remove {
                    binding.merchantInfo.visibility = View.GONE
                    binding.nicknameArrow.setImageResource(R.drawable.ic_arrow_down)
                }
            } else {
                binding.merchantInfo.visibility = View.VISIBLE
                binding.llBottom.add {
                    binding.nicknameArrow.setImageResource(R.drawable.ic_arrow_up)
                }
            }
        }

        // Builds the tip text with a tappable agreement link in the theme's green text color.
        // LinkMovementMethod is needed for the span to get clicks, and the transparent highlight
        // stops the link from being tinted while pressed.
        val builder = SpannableStringBuilder(getString(R.string.otc_agreement_tip))
        val string = SpannableString(getString(R.string.otc_agreement))
        string.click {
            CommonController.replaceFragment?.invoke(
                WebViewFragment.create(
                    Uri.parse("https://help.example/articles/otc-agreement"),
                    getString(R.string.otc_name)
                )
            )
        }
        string.setForegroundColor(
            requireContext(),
            requireContext().getThemeResourceId(R.attr.design_grnTextColor)
        )
        builder.append(string)
        binding.agreement.text = builder
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
        binding.agreement.highlightColor = Color.TRANSPARENT
    }

    override val uploadPage get() = false

    override fun observeData() {
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { data ->
                when (data.payCurrency?.type.toString()) {
                    OtcAdvertisment.PAY_METHOD_MANUAL -> {
                        binding.coinIcon.visibility = View.GONE
                        binding.manualPay.visibility = View.VISIBLE
                    }
                    OtcAdvertisment.PAY_METHOD_CHAIN -> {
                        binding.coinIcon.visibility = View.VISIBLE
                        binding.manualPay.visibility = View.GONE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // distinctUntilChanged compares with equals, so the icon reloads only when a different
        // currency object arrives, not on every state emission.
        viewModel.state.mapNotNull { it.payCurrency }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                Glide.with(requireContext())
                    .load(Uri.parse(it.image))
                    .into(binding.coinIcon)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.otcOrderQuote }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { otcOrderQuote ->
                binding.payName.text = otcOrderQuote.payName
                binding.receiveAccount.text = otcOrderQuote.receiveAccountName
                binding.pairName.text = "${otcOrderQuote.payAssetName} / ${otcOrderQuote.cryptoAssetName}"
                // Set again here because the unit text depends on both the quote and the selected
                // tab. For example, tab 1 shows the fiat text and any other position shows the
                // crypto text.
                binding.amountUnit.text =
                    if (binding.tabLayout.selectedTabPosition == 1) viewModel.getFiatText() else viewModel.getCryptoText()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.otcOrderQuote }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                val tip = getString(R.string.otc_new_price_generated)
                // formatElapsedTime takes seconds, so a remainTime of 75 shows as "(01:15s)". At
                // 0, only the tip is shown.
                if (it.remainTime == 0L) {
                    binding.time.text = tip
                } else {
                    binding.time.text = tip + " (${DateUtils.formatElapsedTime(it.remainTime)}s)"
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.symbol }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                ready = true
                val cryptoName = it.baseCurrencyName
                val fiatName = viewModel.getAdvFiatCurrency()

                binding.cryptoName.text = cryptoName
                binding.fiatName.text = fiatName
                binding.quoteUnit.text = "$fiatName / $cryptoName"
                binding.fiatUnit.text = fiatName
                binding.priceUnit.text = "$fiatName / $cryptoName"

                // Each collector that updates the buy button checks only the other three of
                // symbol, currency, quote and advertisement detail. Its own value is already
                // non-null because of mapNotNull.
                binding.buy.isEnabled = !(viewModel.mutableState.value.currency == null
                        || viewModel.mutableState.value.otcOrderQuote == null
                        || viewModel.mutableState.value.advertisementDetail == null)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.currency }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                binding.currencyName.text = "${it.name}(${it.baseCurrencyName})"
                binding.balance.text = it.balance
                binding.available.text = it.available
                binding.buy.isEnabled = !(viewModel.mutableState.value.symbol == null
                        || viewModel.mutableState.value.otcOrderQuote == null
                        || viewModel.mutableState.value.advertisementDetail == null)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.advertisementDetail?.otcOrderOpen }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // ORDER_CREATE and any unrecognised value share the same label. Only ORDER_REUSE
                // and ORDER_CONTINUE get their own text.
                binding.buy.setText(
                    when (it) {
                        AdvertisementDetail.ORDER_CREATE -> {
                            getString(R.string.otc_buy_post_button_2)
                        }
                        AdvertisementDetail.ORDER_REUSE -> {
                            getString(R.string.otc_reorder)
                        }
                        AdvertisementDetail.ORDER_CONTINUE -> {
                            getString(R.string.otc_continue_order)
                        }
                        else -> {
                            getString(R.string.otc_buy_post_button_2)
                        }
                    }
                )
                // The advertisement detail is known to be present here because otcOrderOpen was
                // read from it.
                binding.buy.isEnabled = !(viewModel.mutableState.value.symbol == null
                        || viewModel.mutableState.value.otcOrderQuote == null
                        || viewModel.mutableState.value.currency == null)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.advertisementDetail?.paySideFeeRate }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { feeRate ->
                val quote = viewModel.mutableState.value.otcOrderQuote
                // The fee is fiatAmount times the pay-side rate. For example, 200 × 0.01 gives
                // 2.00. A null fiatAmount gives a null fee. The quote object is changed in place
                // and put back into the current state value.
                quote?.fee = viewModel.fiatAmount?.multiply(feeRate)
                viewModel.mutableState.value.otcOrderQuote = quote
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.otcOrderQuote?.fee }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // The quote is known to be present here because its fee passed mapNotNull.
                binding.buy.isEnabled = !(viewModel.mutableState.value.symbol == null
                        || viewModel.mutableState.value.currency == null
                        || viewModel.mutableState.value.advertisementDetail == null)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel.state.mapNotNull { it.otcOrderQuote?.payAmount }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // toPlainString writes the amount without an exponent, so 1E+3 shows as "1000".
                binding.payAmount.text = it.toPlainString()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.mapNotNull { it.otcOrderQuote?.orderId }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Customer fields may go in as null values. The "coin" and "buy_sell" keys are added only when
     * a quote or an advertisement detail exists.
     */
    override fun extraProperty(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["polo_id"] = customerManager.customer?.uuid
        map["locale"] = LocaleUtils.getLangValue()
        map["kyc_country"] = customerManager.customer?.accountInfo?.signCountry

        viewModel.state.value.otcOrderQuote?.also {
            map["coin"] = it.cryptoAssetName
        }
        viewModel.advertisementDetail?.also {
            map["buy_sell"] = if (it.isSell()) "buy" else "sell"
        }
        return map
    }

    /**
     * The update listener sets VISIBLE on every frame while alpha goes from 0 to 1 over 300 ms.
     * onEnd runs once the animation ends.
     */
    private fun View.add(onEnd: (() -> Unit)? = null) {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            addUpdateListener {
                visibility = View.VISIBLE
            }
            doOnEnd {
                onEnd?.invoke()
            }
        }.setDuration(300).start()
    }

    /**
     * Fades alpha from 1 to 0 over 200 ms. The update listener sets the view to GONE from the
     * first frame, and onEnd runs once the animation ends.
     */
    private fun View.remove(onEnd: (() -> Unit)? = null) {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            addUpdateListener {
                visibility = View.GONE
            }
            doOnEnd {
                onEnd?.invoke()
            }
        }.setDuration(200).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An order is attempted only when the result is RESULT_OK, data is present and it carries
        // an "auth_token" extra.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val authToken = data.getStringExtra("auth_token")
            authToken?.also {
                // 600: verification started from the buy button, its token places the order
                when (requestCode) {
                    600 -> {
                        createOrder(it)
                    }
                }
            }
        }
    }

    private fun createOrder(authToken: String?) {
        // The button shows loading until onError or onResponse stops it. On success the new order
        // id is used to open the order page.
        binding.buy.startLoading()
        viewModel.createOrder(
            authToken,
            onParseError = { code, msg ->
                defaultOnError.invoke(code, msg)
            },
            onError = { _, _ ->
                binding.buy.stopLoading()
            },
            onResponse = {
                binding.buy.stopLoading()
                openOrderPage(it.orderId)
            }
        )
    }

    internal fun openOrderPage(orderId: String) {
        // The completion flag on otcManager is set before the screen is replaced with the order
        // fragment.
        otcManager.isBuyCompleted = true
        CommonController.replaceFragment?.invoke(
            OtcOrderExt.newOrderFragment(0, orderId, viewModel.isSell())
        )
    }
}
