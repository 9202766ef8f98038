/*
 * A screen for redeeming a Spot Earn holding: it reads the asset passed in its arguments, seeds
 * the view model's selected asset, amount limit and available text, and wires the amount field,
 * agreement checkbox and confirm button. Typed amounts flow through a throttled Rx stream into a
 * callback, while four coroutine collectors redraw the available balance, input error, icon and
 * redemption rate whenever the matching field of the view model state changes. The confirm button
 * stays enabled only while an amount exists, no input error is set and the agreement is checked.
 * The text subscription is held in one field so it can be disposed when the view is destroyed.
 */
package com.obvator.poloniex.main.earn.redemption

import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.click
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.poloniex.domain.model.spotearn.FlexiMaxRedeemRate
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnRedemptionControllerBinding
import com.obvator.poloniex.main.earn.InputErrorType
import com.obvator.poloniex.main.earn.productTagLabel
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SpotEarnRedemptionFragment :
    BaseFragment<SpotEarnRedemptionControllerBinding, SpotEarnRedemptionVM>(
        SpotEarnRedemptionControllerBinding::inflate
    ) {
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    private var textChangesDisposable: Disposable? = null

    override fun getStatusBarColor() = requireContext().getThemeColorOrNull(R.attr.design_grayBackground)


    /**
     * The root gets the status bar height as top padding, and the bottom bar adds the navigation
     * bar height to its own existing bottom padding, so the confirm area sits above the system
     * navigation.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.layoutBottom.updatePadding(bottom = binding.layoutBottom.paddingBottom + navigationBarHeight)
    }

    /**
     * Enables confirm only when all three hold: the view model has a parsed amount, the state
     * carries no input error, and the agreement box is checked; if any one fails, the button is
     * disabled.
     */
    fun updateConfirmEnabled() {
        binding.btnConfirm.isEnabled =
            viewModel.amount != null && viewModel.state.value.inputError == null && binding.cbAgreement.isChecked

    }

    /**
     * Analytics parameters come from the selected asset (token, product tag, period as text); with
     * no selected asset the map is empty.
     */
    fun getTrackingParams(): Map<String, String?> {
        return viewModel.selectedAsset?.let {
            mapOf(
                "token" to it.subscribeCurrencyName,
                "productType" to it.productTag,
                "term" to it.period.toString()
            )
        } ?: emptyMap()
    }

    fun redeem() {
        // The button shows its loading state before the request starts.
        binding.btnConfirm.startLoading()
        viewModel.redeem(RedemptionErrorHandler(this, 1), SpotEarnRedemptionCallback(this, 0))
    }

    /**
     * Each collector maps the state to one field and applies distinctUntilChanged, so a view is
     * redrawn only when that field changes; collectLatest cancels an unfinished block when a newer
     * value arrives.
     */
    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state.map { it.available }.distinctUntilChanged().collectLatest {
                binding.tvAvaliable.text = it
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.inputError }.distinctUntilChanged().collectLatest {
                if (it == null) {
                    binding.amountErrorMessage.visibility = View.GONE
                    binding.amountInputContainer.setBackgroundResource(R.drawable.design_background_input_widget)
                } else {
                    binding.amountErrorMessage.visibility = View.VISIBLE
                    binding.amountInputContainer.setBackgroundResource(R.drawable.bg_amount_input_error)
                    binding.amountErrorMessage.text = when (it) {
                        InputErrorType.LESS_THAN_MIN -> getString(R.string.input_less_than_min_redeem_amount)
                        InputErrorType.BIGGER_THAN_MAX -> getString(R.string.input_larger_than_max_redeem_amount)
                        // This error type still shows the error background, but with an empty
                        // message.
                        InputErrorType.BIGGER_THAN_BALANCE -> ""
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.tickerIcon }.distinctUntilChanged().collectLatest {
                Glide.with(requireContext())
                    .load(it)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(binding.ivIcon)
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.flexiMaxRedeemRate }.distinctUntilChanged()
                .collectLatest {
                    // Picks the first rate entry whose currency matches the selected asset; with
                    // no match, or an empty rate list, nothing is shown.
                    var flexiMaxRedeemRate: FlexiMaxRedeemRate? = null
                    for (item in it) {
                        if (item.subscribeCurrencyName == viewModel.selectedAsset?.subscribeCurrencyName) {
                            flexiMaxRedeemRate = item
                            break
                        }
                    }
                    flexiMaxRedeemRate?.redeemRate?.takeIf { rates -> rates.isNotEmpty() }?.let { redeemRate ->
                        viewModel.selectedAsset?.let { selectedAsset ->
                            val target = selectedAsset.lockedDays ?: 0
                            // Chooses the last tier whose minDays is below the locked days,
                            // falling back to tier 0. Example: tiers with minDays 0, 7, 30 and
                            // lockedDays 10 give index 1; lockedDays 0 matches no tier (0 > 0 is
                            // false), so the index is -1 and becomes 0.
                            val selectIndex = redeemRate.indexOfLast { target > it.minDays }.let { index ->
                                if (index < 0) 0
                                else index
                            }
                            binding.tvRate.text = FormatUtils.formatPercentWithDigits(2, 2, redeemRate[selectIndex].rate.toDouble())
                            // On the last tier there is no higher rate to point to, so the tip is
                            // hidden. Otherwise it names the days left to reach the next tier,
                            // next minDays + 1 - locked days; with the tiers above that is 30 + 1
                            // - 10 = 21.
                            if (selectIndex >= redeemRate.size - 1) {
                                binding.tvRateTip.visibility = View.GONE
                            } else {
                                binding.tvRateTip.visibility = View.VISIBLE
                                binding.tvRateTip.text = getString(
                                    R.string.redeem_rate_tip,
                                    redeemRate[selectIndex + 1].minDays + 1 - target,
                                    FormatUtils.formatPercentWithDigits(2, 2, redeemRate[selectIndex + 1].rate.toDouble())
                                )
                            }
                        }

                    }
                }
        }
    }

    override fun setUpViews() {
        binding.ibBack.onClick {
            activity?.onBackPressed()
        }
        // The old subscription is disposed before a new one is made, so calling setUpViews again
        // does not stack two text listeners.
        textChangesDisposable?.dispose()
        // Identical consecutive texts are dropped, then throttleLast passes only the last text in
        // each 300 ms window; results are delivered on the main thread.
        textChangesDisposable = RxTextView.textChanges(binding.amountInput)
            .map { it.toString() }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .throttleLast(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SpotEarnRedemptionCallback(this, 1))

        binding.amountAllBtn.text = getString(R.string.max).uppercase()
        // Fills the field with the asset's whole quantity (zero if absent), formatted to
        // subscribeScale decimals, or 8 when the scale is missing; this edit also goes through the
        // text stream above.
        binding.amountAllBtn.onClick {
            viewModel.selectedAsset?.let {
                val amountMax = it.quantity ?: BigDecimal.ZERO
                binding.amountInput.setText(
                    FormatUtils.formatFixedDecimals(
                        amountMax.toDouble(), viewModel.selectedAsset?.subscribeScale?.toInt() ?: 8, 0
                    )
                )
                // Puts the cursor after the inserted text.
                binding.amountInput.setSelection(binding.amountInput.length())
            }
        }

        // Builds the line "agreement_start" + space + a clickable link whose span covers the whole
        // link text, coloured with the theme's green line colour or gray700 as fallback.
        val agreementText = SpannableStringBuilder(getString(R.string.agreement_start)).append(" ").apply {
            val mAgreementLink = SpannableString(getString(R.string.earn_agreement))
            mAgreementLink.click {
                DataAnalysis.trackSimpleEvent("Earn_RedemptionPage_Click_Agreement_Click")
                // The agreement page of the server's front end.
                RedemptionActionHandler(this@SpotEarnRedemptionFragment, 4).invoke()

            }
            mAgreementLink.setSpan(
                ForegroundColorSpan(
                    requireContext().getThemeColor(
                        R.attr.design_greenLine,
                        R.color.design_gray700
                    )
                ),
                0, mAgreementLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(mAgreementLink)
            binding.tvAgreement.text = this
        }
        // LinkMovementMethod is what lets the clickable span receive taps; the transparent
        // highlight removes the tap highlight colour.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT

        binding.cbAgreement.setOnCheckedChangeListener { _, _ ->
            updateConfirmEnabled()
        }
        binding.btnConfirm.onClick {
            DataAnalysis.trackEvent("Earn_RedemptionPage_Click_Confirm", getTrackingParams())
            redeem()
        }
        // The container's selected state follows the field's focus, so its background can reflect
        // focus.
        binding.amountInput.setOnFocusChangeListener { _, isFocused ->
            binding.amountInputContainer.isSelected = isFocused
        }
        // drop the input focus while the page scrolls
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (binding.amountInput.hasFocus()) {
                // Turning focusable off clears the focus from the field; turning it back on at
                // once lets the field be tapped and focused again.
                binding.amountInput.isFocusable = false
                binding.amountInput.isFocusableInTouchMode = false
                binding.amountInput.isFocusable = true
                binding.amountInput.isFocusableInTouchMode = true
            }
        }
        // With no "asset_item" argument, the selected asset stays null; every asset-based setup
        // below is then skipped and the max button does nothing.
        var selectedAssetItem = arguments?.getParcelable<SpotEarnAssetItem>("asset_item")
        viewModel.selectedAsset = selectedAssetItem
        selectedAssetItem?.let {
            // The whole held quantity (zero if absent) is the redemption limit, and the available
            // text is formatted to the asset's scale, 8 by default.
            viewModel.amountLimit = it.quantity ?: BigDecimal.ZERO
            viewModel.amountLimit?.let {
                viewModel.updateState { state ->
                    state.copy(available = FormatUtils.formatWithPattern(it.toDouble(), viewModel.selectedAsset?.subscribeScale?.toInt() ?: 8))
                }
            } ?: run {
                viewModel.updateState {
                    it.copy(available = "")
                }
            }

            viewModel.getCurrencyIcon()

        }
        selectedAssetItem?.let {
            DataAnalysis.trackEvent("Earn_RedemptionPage_View", getTrackingParams())
            binding.tvTitleCoin.text =
                "${it.subscribeCurrencyName}${productTagLabel(requireContext(), it.productTag.orEmpty())}"
            // The input filter gets the same decimal scale used for display, 8 when the asset
            // gives none.
            binding.amountInput.filters =
                arrayOf<InputFilter>(CashierInputFilter(it.subscribeScale?.toInt() ?: 8))
            // The hint shows the view model's amount step as the minimum redeem amount.
            binding.amountInput.hint = getString(
                R.string.min_redeem_amount,
                FormatUtils.formatWithPattern(viewModel.getAmountStep().toDouble(), it.subscribeScale?.toInt() ?: 8)

            )
            // FlexiMax products show the rate and arrival-date group and request the rate tiers
            // for the product id; other products show the normal group.
            if (it.isFlexiMaxProduct()) {
                binding.groupFlexiMax.visibility = View.VISIBLE
                binding.groupNormal.visibility = View.GONE
                it.productId?.let { productId ->
                    viewModel.getFlexiMaxRedeemRate(productId, RedemptionErrorHandler(this@SpotEarnRedemptionFragment, 0))
                }
                // With a positive redeemPeriod, the date is today's midnight in GMT plus that many
                // hours. For example, 48 gives the day two days after today's GMT date. A null or
                // zero period shows the real-time arrival text instead.
                it.redeemPeriod.takeIf { redeemPeriod -> (redeemPeriod ?: 0) > 0 }?.let { diff ->
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    calendar.timeInMillis = System.currentTimeMillis()
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.HOUR_OF_DAY, diff)
                    binding.tvDate.text = sdf.format(calendar.time)
                } ?: binding.tvDate.setText(R.string.real_time_arrival)
            } else {
                binding.groupFlexiMax.visibility = View.GONE
                binding.groupNormal.visibility = View.VISIBLE
            }
        }

        binding.llFastRedemption.isSelected = true
    }

    /**
     * Disposing before super stops the text stream from delivering into a view that is being torn
     * down.
     */
    override fun onDestroyView() {
        textChangesDisposable?.dispose()
        textChangesDisposable = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
